/*
 * Base fragment on top of BaseLazyFragment that wires a data-binding view to a ViewModel typed by
 * the VM parameter and maps the ViewModel's uc events to navigation, toasts and loading hooks.
 * onCreateView performs setup only when initParam accepts the arguments. It creates the binding
 * and the ViewModel, sets the binding variable and lifecycle observer, registers the event
 * observers, then calls initViewObservable, initViewListener and initData. The event observers
 * follow viewLifecycleOwner, while Rx subscriptions gathered through addDispose are kept until
 * onDestroy.
 */
package com.briletor.base.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.orhanobut.logger.Logger
import com.briletor.base.R
import com.briletor.base.utils.netmanager.NetState
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

abstract class BaseVMFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseLazyFragment() {
    /**
     * Created on the first addDispose call and cleared in onDestroy, so subscriptions outlive a
     * destroyed view until the fragment itself is destroyed.
     */
    private var compositeDisposable: CompositeDisposable? = null


    lateinit var viewmodel: VM
    lateinit var databinding: DB

    fun addDispose(disposable: Disposable) {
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


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If initParam fails, an optional error toast is shown and the superclass view is returned
        // without a binding or ViewModel, so both lateinit fields stay unset.
        if (initParam(savedInstanceState)) {
            // Generic inflation comes first and layoutId() is the fallback, so a subclass must
            // support one of them.
            initDataBinding(container) ?: let {
                databinding = DataBindingUtil.inflate(inflater, layoutId(), container, false)
            }
            initViewModel()
            // setVariable needs both the binding and the ViewModel created above; the lifecycle
            // owner lets LiveData used in the layout update the view.
            databinding.setVariable(getVariableId(), viewmodel)
            databinding.setLifecycleOwner(this)
            lifecycle.addObserver(viewmodel)

            registeViewChangeEvent()
            initViewObservable()

            initViewListener()
            initData(savedInstanceState)
            return databinding.root;
        } else {
            if (showParamErrorDefaultHint())
                showToast(getString(R.string.error_unknow))
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    /**
     * -1 is read only when generic inflation returns null.
     */
    open fun layoutId(): Int {
        return -1;
    }

    //根据泛型参数创建databinding，返回根布局
    open fun initDataBinding(container: ViewGroup?): View? {
        // The return inside also exits the function with the root.
        return inflateWithGeneric<DB>(this, getLayoutInflater(), container, false)?.also {
            databinding = it
            return it.root
        }?.root
    }

    abstract fun getVariableId(): Int

    /**
     * 初始化ViewModel
     *
     * @return 继承BaseViewModel的ViewModel
     */
    open fun initViewModel(): VM {
        // The ViewModel is scoped to this fragment, and its class is taken from the VM type
        // argument.
        val t = ViewModelProvider(this).get(getClassByParameterized<VM>(this))
        viewmodel = t
        return viewmodel;
    }

    private fun registeViewChangeEvent() {
        // Using viewLifecycleOwner removes these observers with the view, so a recreated view
        // registers fresh ones instead of stacking them.
        viewmodel.uc.showErrorMsg.observe(viewLifecycleOwner, Observer {
            handleShowErrorMsg(it!!)
        })
        viewmodel.uc.showDialog.observe(viewLifecycleOwner, Observer {
            handleShowLoading(it)
        })
        viewmodel.uc.updatePercent.observe(viewLifecycleOwner, Observer {
            handleUpdatePercent(it)
        })
        viewmodel.uc.dismissDialog.observe(viewLifecycleOwner, Observer {
            handleDismissLoading(it!!)
        })
        viewmodel.uc.finish.observe(viewLifecycleOwner, Observer {
            handleFinish(it!!)
        })
        viewmodel.uc.onBackPressed.observe(viewLifecycleOwner, Observer
        {
            handleBackpress(it!!)
        })
        viewmodel.uc.startActivity.observe(viewLifecycleOwner, Observer
        {
            handleStartActivity(it!!)
        })
        viewmodel.uc.startIntentActivity.observe(viewLifecycleOwner, Observer {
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

    open fun handleFinish(b: Boolean) {
        activity?.finish()
    }

    open fun handleBackpress(b: Boolean) {
        // Forwards the back request to the hosting activity, which applies its own back handling.
        activity?.onBackPressed()
    }


    /**
     * Builds an implicit intent from the action and data URI; if starting it throws, a fixed toast
     * is shown instead.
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

        // A ready Intent takes priority. Otherwise one is built for clazz with an optional bundle,
        // and flag -1 leaves the flags untouched.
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

    open override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onNetStateChange(netState: NetState) {
        super.onNetStateChange(netState)
        Logger.wtf("fragment 网络状态变更:${netState.isSuccess}___${this.javaClass.simpleName}")
    }

    /**
     * Disposables are cleared only when the fragment is destroyed, not in onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearDispose()
    }
}
