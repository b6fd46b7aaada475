/*
 * Base dialog fragment that builds a data-binding view, gets a ViewModel typed by the VM
 * parameter, and turns the ViewModel's uc events into UI actions. onCreateView drives the whole
 * setup, which runs only when initParam accepts the arguments. It creates the binding, sets the
 * ViewModel as the layout variable, adds it as a lifecycle observer and registers the event
 * observers. Then the subclass hooks initViewObservable, initViewListener and initData run in that
 * order. Rx subscriptions collected through addDispose are cleared in onDestroyView, and
 * NetworkStateManager updates are logged through onNetStateChange.
 */
package com.briletor.base.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.orhanobut.logger.Logger
import com.briletor.base.R
import com.briletor.base.utils.netmanager.NetState
import com.briletor.base.utils.netmanager.NetworkStateManager
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

abstract class BaseVMDialogFragment<VM : BaseViewModel, DB : ViewDataBinding> :
    AppCompatDialogFragment(), IBaseView {

    companion object {
        public const val EXTRA_PARAMS_KEY = "extra_params_key";
    }

    /**
     * Created on the first addDispose call and cleared, not disposed, in onDestroyView, so the
     * same container still accepts new disposables afterwards.
     */
    protected var compositeDisposable: CompositeDisposable? = null

    lateinit  var viewmodel: VM
    /**
     * The JVM getter is renamed so it does not clash with the explicit getDatabinding() below,
     * which keeps that name for Java-style callers.
     */
    @get:JvmName("getDatabindingField")
    lateinit var databinding: DB

    /**
     * databinding, for callers that read it as getDatabinding().
     */
    fun getDatabinding(): DB = databinding

    fun addDispose(disposable: Disposable) {
        // The safe call yields null only when the container does not exist yet; in that case it is
        // created and the disposable is added to the new one.
        compositeDisposable?.add(disposable) ?: run {
            compositeDisposable = CompositeDisposable()
            compositeDisposable?.add(disposable)
        }
    }

    fun removeDispose(disposable: Disposable) {
        compositeDisposable?.remove(disposable)
    }

    fun clearDispose() {
        compositeDisposable?.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 keeps the default dialog style; any other value, such as a theme resource id returned
        // by an override, is applied together with STYLE_NO_TITLE.
        val style = getStyle()
        if (style != -1)
            setStyle(STYLE_NO_TITLE, style)
    }

    open fun getStyle():Int{
        return  -1;
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // When initParam rejects the arguments, nothing is built: an optional generic error toast
        // is shown, the dialog dismisses itself and the superclass view is returned.
        if (initParam(savedInstanceState)) {
            // Generic inflation is tried first and layoutId() is used only if it returns null, so
            // a subclass must support one of the two.
            initDataBinding(container) ?: let {
                databinding = DataBindingUtil.inflate(inflater, layoutId(), container, false)
            }
            // The ViewModel must exist before it is set as the binding variable and added as a
            // lifecycle observer on the next lines.
            initViewModel()
            databinding?.setVariable(getVariableId(), viewmodel)
            databinding?.setLifecycleOwner(this)
            lifecycle.addObserver(viewmodel)

            // The observers on the ViewModel's event LiveData are in place before initData runs.
            registeViewChangeEvent()
            initViewObservable()

            initViewListener()
            initData(savedInstanceState)
            // With the dialog as owner, updates arrive only while it is started, and the observer
            // is removed when it is destroyed.
            NetworkStateManager.getInstance().mNetworkStateCallback.observe(this, {
                onNetStateChange(it)
            })
            return databinding.root
        } else {
            if (showParamErrorDefaultHint())
                showToast(getString(R.string.error_unknow))
            dismissAllowingStateLoss()
            return super.onCreateView(inflater, container, savedInstanceState)
        }


    }

    abstract fun getVariableId(): Int

    open fun layoutId(): Int {
        return -1
    }

    private fun registeViewChangeEvent() {
        // Each event observer is bound to the fragment's own lifecycle and forwards the value to
        // an overridable handle method below.
        viewmodel.uc.showErrorMsg.observe(this, Observer {
            handleShowErrorMsg(it!!)
        })
        viewmodel.uc.showDialog.observe(this, Observer {
            handleShowLoading(it)
        })
        viewmodel.uc.updatePercent.observe(this, Observer {
            handleUpdatePercent(it)
        })
        viewmodel.uc.dismissDialog.observe(this, Observer {
            handleDismissLoading(it!!)
        })
        viewmodel.uc.finish.observe(this, Observer {
            handleFinish(it!!)
        })
        viewmodel.uc.onBackPressed.observe(this, Observer
        {
            handleBackpress(it!!)
        })
        viewmodel.uc.startActivity.observe(this, Observer
        {
            handleStartActivity(it!!)
        })
        viewmodel.uc.startIntentActivity.observe(this, Observer {
            handleStartIntentActivity(it!!)
        })
    }

    open fun handleShowErrorMsg(errorMsg: String) {
        showToast(errorMsg)
    }

    open fun handleUpdatePercent(percent: Int) {

    }

    open fun handleShowLoading(msg: BaseViewModel.ShowLoadingParam) {

    }

    open fun handleDismissLoading(b: Boolean) {

    }

    /**
     * Finishes the hosting activity, not only this dialog.
     */
    open fun handleFinish(b: Boolean) {
        activity?.finish()
    }

    open fun handleBackpress(b: Boolean) {
        // A back request from the ViewModel only closes this dialog.
        dismissAllowingStateLoss()
    }


    /**
     * Builds an implicit intent from the action and data URI; any exception, such as no activity
     * matching it, is caught and shown as a fixed toast.
     */
    open fun handleStartIntentActivity(param: BaseViewModel.StartIntentActivityParams) {
        try {
            val intent = Intent(param!!.action)
            intent.data = param.mData
            startActivity(intent)
        } catch (e: Exception) {
            showToast("无法跳转")
        }
    }

    open fun handleStartActivity(param: BaseViewModel.StartActivityParams) {

        // A ready Intent takes priority. Otherwise an explicit intent to clazz gets the optional
        // extras and flags, where flag -1 leaves the flags unset. When both are null, nothing
        // starts.
        if (param.intent != null) {
            startActivity(param.intent)
        } else if (param.clazz != null) {
            val intent = Intent(context, param.clazz)
            if (param != null && param.bundle != null) {
                intent.putExtras(param.bundle)
            }
            if (param != null && param.flag != -1)
                intent.flags = param.flag
            startActivity(intent)
        }
    }

    /**
     * 初始化ViewModel
     *
     * @return 继承BaseViewModel的ViewModel
     */
    open fun initViewModel(): VM {
        // The VM class is resolved from the generic type argument, and the instance is scoped to
        // this fragment through ViewModelProvider.
        val t = ViewModelProvider(this).get(getClassByParameterized<VM>(this))
        viewmodel = t
        return viewmodel
    }

    /**
     * 根据泛型参数创建databinding，返回根布局
     */
    open fun initDataBinding(container: ViewGroup?): View? {
        // The return inside also exits the function with the root.
        return inflateWithGeneric<DB>(this, getLayoutInflater(), container, false)?.also {
            databinding = it
            return it.root
        }?.root
    }

    /**
     * 页面销毁的时候同时销毁所有订阅事件
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Ends every subscription added through addDispose once the view is gone.
        clearDispose()
    }

    override fun onNetStateChange(netState: NetState) {
        super.onNetStateChange(netState)
        Logger.wtf(
            "dialogfragment 网络状态变更:${netState.isSuccess}___${this.javaClass.simpleName}"
        )
    }

    /**
     * Returns the hosting activity, which is null while the dialog is not attached.
     */
    override fun getIBContext(): Context? {
        return activity;
    }

}
