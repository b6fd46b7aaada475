/*
 * Turns UI requests into one-shot events: each helper method posts a value to one of the
 * EventLiveData fields held in uc, so observers get navigation, loading, progress and error
 * signals without holding a reference to the view. RxJava subscriptions passed to addDispose
 * collect in one CompositeDisposable, and onCleared clears it when the view model ends. All event
 * methods use postValue, so they can be called from background threads, and LiveData delivers the
 * value on the main thread.
 */
package com.briletor.base.base

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import com.briletor.base.R
import com.briletor.base.base.livedata.EventLiveData
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.utils.getGlobalString
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Fragment&Activity视图共享的ViewModel
 */
abstract class BaseViewModel(application: Application) : AndroidViewModel(application),
    DefaultLifecycleObserver {

    /**
     * Built on first access; being an inner class, every event holder keeps a reference to this
     * view model.
     */
    val uc by lazy { UiLoadingChange() }
    /**
     * Lazy, so onCleared creates an empty container if nothing was ever added.
     */
    val compositeDisposable by lazy { CompositeDisposable() }

    /*===============================RxJava相关操作========================================*/

    /**
     * 添加订阅者
     */
    fun addDispose(disposable: Disposable?) {
        // A null disposable is silently ignored, so callers can pass optional subscriptions
        // directly.
        disposable?.run {
            compositeDisposable.add(this)
        }
    }

    /**
     * 移除订阅者
     */
    fun removeDispose(disposable: Disposable?) {
        disposable?.run {
            compositeDisposable.remove(this)
        }
    }

    /**
     * 清理所有的订阅者
     */
    fun clearDispose() {
        // clear disposes every added subscription but leaves the container usable for later adds.
        compositeDisposable.clear()
    }

    override fun onCleared() {
        super.onCleared()
        // Runs after the base cleanup, so pending Rx work is cancelled whenever the view model is
        // cleared.
        clearDispose()
    }

    /*===============================UI层相关操作========================================*/

    inner class UiLoadingChange {
        //显示回调对话框
        val showDialog by lazy { EventLiveData<ShowLoadingParam>() }

        //更新回调对话框进度
        val updatePercent by lazy { EventLiveData<Int>() }

        //隐藏回调对话框
        val dismissDialog by lazy { EventLiveData<Boolean>() }

        //展示错误信息
        val showErrorMsg by lazy { EventLiveData<String>() }

        //关闭界面
        val finish by lazy { EventLiveData<Boolean>() }

        //返回上一页面回调
        val onBackPressed by lazy { EventLiveData<Boolean>() }

        //跳转页面
        val startActivity by lazy { EventLiveData<StartActivityParams>() }

        //跳转页面(通过Uri和action)
        val startIntentActivity by lazy { EventLiveData<StartIntentActivityParams>() }
    }

    /**
     * 返回上一页面
     */
    val simpleBack = BindingCommand<Void>({ backPress() })

    fun finish() {
        uc.finish.postValue(true)
    }

    fun backPress() {
        uc.onBackPressed.postValue(true)
    }

    /**
     * 显示加载对话框
     * @param msg 展示信息
     * @param disposable 传递可以取消的进度操作
     */
    fun showLoading(msg: String? = getGlobalString(R.string.loading), disposable: Disposable? = null) {
        // The default message is read from R.string.loading; the disposable travels with the event
        // so an observer can cancel that operation.
        uc.showDialog.postValue(ShowLoadingParam(disposable, msg))
    }

    /**
     * 更新加载对话框进度
     */
    fun updatePercent(percent: Int) {
        uc.updatePercent.postValue(percent)
    }

    /**
     * 隐藏加载对话框
     */
    fun dismissLoading() {
        uc.dismissDialog.postValue(true)
    }

    /**
     * 显示错误信息
     */
    fun showErrorMsg(errorMsg: String?) {
        uc.showErrorMsg.postValue(errorMsg)
    }

    class ShowLoadingParam(val disposable: Disposable?, val msg: String?)

    /**
     * 跳转页面
     */
    inner class StartActivityParams(
        val clazz: Class<*>?,
        val bundle: Bundle?,
        val flag: Int = -1,
        val intent: Intent?,
        val canonicalName: String?
    ) {
        /**
         * Both shorter constructors fix flag at -1 and leave intent and canonicalName null.
         */
        constructor(clazz: Class<*>?) : this(clazz, null, -1, null, null)

        constructor(clazz: Class<*>?, bundle: Bundle?) : this(clazz, bundle, -1, null, null)
    }

    inner class StartIntentActivityParams(val mData: Uri, val action: String)

    fun startActivity(clazz: Class<*>?) {
        startActivity(StartActivityParams(clazz))
    }

    fun startActivity(clazz: Class<*>?, bundle: Bundle?) {
        // The named arguments resolve to the two-argument constructor, because the primary one has
        // no defaults for intent and canonicalName.
        startActivity(StartActivityParams(clazz = clazz, bundle = bundle))
    }

    fun startActivity(param: StartActivityParams) {
        uc.startActivity.postValue(param)
    }

    fun startActivity(intentParams: StartIntentActivityParams) {
        uc.startIntentActivity.postValue(intentParams)
    }

}
