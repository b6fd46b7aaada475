package com.briletor.base.base

import android.content.Context
import android.os.Bundle
import com.briletor.base.utils.ToastUtils
import com.briletor.base.utils.netmanager.NetState
import io.reactivex.rxjava3.disposables.Disposable

/**
 * UI层相关接口
 */
interface IBaseView {

    /**
     * 是否展示初始化约束条件错误提示
     */
    fun showParamErrorDefaultHint(): Boolean {
        // Defaults to showing the hint. Override to return false to suppress it.
        return true
    }

    /**
     * 初始化传递参数
     * @return 初始化的参数是否都对
     */
    fun initParam(savedInstanceState: Bundle?): Boolean {
        // The default reports every parameter as valid. Override to check the arguments and return
        // false when a value is wrong.
        return true
    }

    /**
     * 初始化界面
     * bundle 传递的数据
     */
    fun initData(bundle: Bundle?)

    /**
     * 初始化数据观察
     */
    fun initViewObservable() {

    }

    /**
     * 初始化UI点击事件监听
     */
    fun initViewListener() {

    }

    /**
     * 显示Toast
     */
    fun showToast(msg: String) {
        ToastUtils.showShort(msg)
    }

    /**
     * 显示可取消的加载对话框
     */
    fun showCancelableDialog(disposable: Disposable?)

    /**
     * 显示可取消的加载对话框
     * @param disposable 传递可以取消的进度操作
     * @param forceCancel 人为取消
     */
    fun showCancelableDialog(disposable: Disposable?, forceCancel: Boolean)

    /**
     * 更新回调对话框信息
     */
    fun updateDialogMsg(msg: String?)

    /**
     * 更新回调对话框进度
     */
    fun updateDialogProgress(progress: Int)

    /**
     * 隐藏加载对话框
     */
    fun dismissDialog()

    /**
     * 展示错误弹窗信息
     */
    fun showError(errorMsg: String?)

    /**
     * 网络状态发生变化
     */
    fun onNetStateChange(netState: NetState) {

    }

    /**
     * Returns null unless overridden, so callers must handle a missing context.
     */
    fun getIBContext(): Context? {
        return null
    }

    /**
     * getIBContext() read as a property.
     */
    val ibContext: Context?
        get() = getIBContext()
}

/**
 * getIBContext() read as a property (import com.briletor.base.base.iBContext).
 */
val IBaseView.iBContext: Context?
    get() = getIBContext()
