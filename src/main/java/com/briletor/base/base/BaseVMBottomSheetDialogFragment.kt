/*
 * Gives bottom sheet dialogs a shared setup: it builds a data binding and a view model, routes the
 * view model's UI events to handlers that subclasses can override, and tracks Rx subscriptions.
 * onCreateView runs the steps in a fixed order: parameter check, binding, view model, binding
 * hookup, event registration, subclass hooks, then a network observer. The binding and view model
 * are lateinit, so nothing may touch them before that path has set them. Subscriptions added
 * through addDispose are cleared each time the view is destroyed.
 */
package com.briletor.base.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.orhanobut.logger.Logger
import com.briletor.base.R
import com.briletor.base.base.BaseViewModel.ShowLoadingParam
import com.briletor.base.base.BaseViewModel.StartActivityParams
import com.briletor.base.base.BaseViewModel.StartIntentActivityParams
import com.briletor.base.utils.netmanager.NetState
import com.briletor.base.utils.netmanager.NetworkStateManager
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

abstract class BaseVMBottomSheetDialogFragment<VM : BaseViewModel, DB : ViewDataBinding> :
    BottomSheetDialogFragment(), IBaseView {
    protected lateinit var databinding: DB
    lateinit var viewmodel: VM
    /**
     * Stays null until the first addDispose call, so removeDispose and clearDispose do nothing
     * before then.
     */
    protected var compositeDisposable: CompositeDisposable? = null

    fun addDispose(disposable: Disposable) {
        if (compositeDisposable != null) {
            compositeDisposable!!.add(disposable)
        } else {
            compositeDisposable = CompositeDisposable()
            compositeDisposable!!.add(disposable)
        }
    }

    fun removeDispose(disposable: Disposable) {
        if (compositeDisposable != null) {
            compositeDisposable!!.remove(disposable)
        }
    }

    /**
     * clear disposes the held subscriptions but leaves the container usable for later adds.
     */
    fun clearDispose() {
        if (compositeDisposable != null) {
            compositeDisposable!!.clear()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var s = getStyle()
        // A value of -1 means no custom theme. Any other value is applied together with
        // STYLE_NO_TITLE.
        if (s != -1) {
            setStyle(STYLE_NO_TITLE, s)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When initParam returns false, nothing is inflated and the dialog dismisses itself
        // instead.
        if (initParam(savedInstanceState)) {
            //这里看传入是选择创建databinding还是直接布局
            var dv = initDataBinding(container);
            // layoutId is used only when initDataBinding returns null. The default initDataBinding
            // returns the inflated root, so a subclass must override it to return null to use
            // layoutId.
            if (dv == null) {
                databinding = DataBindingUtil.inflate(inflater, layoutId(), container, false);
            }
            // Must run before setVariable and addObserver, which read the lateinit viewmodel.
            initViewModel();
            databinding.setVariable(getVariableId(), viewmodel);
            databinding.setLifecycleOwner(this);
            lifecycle.addObserver(viewmodel);
            registeViewChangeEvent()
            initViewObservable();
            //初始化监听
            initViewListener();
            //初始化数据
            initData(savedInstanceState);
            //添加网络监听
            NetworkStateManager.getInstance().mNetworkStateCallback.observe(this) {
                onNetStateChange(it)
            }
            return databinding.root
        } else {
            if (showParamErrorDefaultHint()) {
                showToast(getString(R.string.error_unknow))
            }
            dismissAllowingStateLoss()
        }
        // Reached only after a failed parameter check. It hands back the superclass view while the
        // dismissal is pending.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Each observer uses this fragment as its lifecycle owner, so delivery follows the fragment's
     * lifecycle.
     */
    private fun registeViewChangeEvent() {
        viewmodel.uc.showErrorMsg.observe(this, ::handleShowErrorMsg)
        viewmodel.uc.showDialog.observe(this, ::handleShowLoading)
        viewmodel.uc.updatePercent.observe(this, ::handleUpdatePercent)
        viewmodel.uc.dismissDialog.observe(this, ::handleDismissLoading)
        viewmodel.uc.finish.observe(this, ::handleFinish)
        viewmodel.uc.onBackPressed.observe(this, ::handleBackpress)
        viewmodel.uc.startActivity.observe(this, ::handleStartActivity)
        viewmodel.uc.startIntentActivity.observe(
            this,
            ::handleStartIntentActivity
        )
    }

    open fun handleShowErrorMsg(errorMsg: String) {
        showToast(errorMsg)
    }

    open fun handleShowLoading(msg: ShowLoadingParam) {}
    open fun handleUpdatePercent(percent: Int) {}
    open fun handleDismissLoading(b: Boolean) {}
    /**
     * Finishes the host activity, not just this dialog. It does nothing when the fragment is
     * detached.
     */
    open fun handleFinish(b: Boolean) {
        activity?.finish()
    }

    /**
     * Unlike handleFinish, a back press only closes the dialog.
     */
    open fun handleBackpress(b: Boolean) {
        dismissAllowingStateLoss()
    }

    /**
     * Builds an implicit intent from the action and data. Any exception thrown while starting it,
     * such as no matching activity, becomes a toast instead of a crash.
     */
    open fun handleStartIntentActivity(param: StartIntentActivityParams) {
        try {
            var intent = Intent(param.action)
            intent.setData(param.mData)
            startActivity(
                intent
            )
        } catch (e: Exception) {
            showToast("无法跳转")
        }
    }

    open fun handleStartActivity(param: StartActivityParams) {
        val intent = param.intent
        val clazz = param.clazz


        // A prepared intent takes priority. Otherwise one is built from the class, and if both are
        // null nothing starts.
        if (intent != null) {
            startActivity(intent)
        } else {
            if (clazz != null) {
                val clazzIntent = Intent(context, clazz)
                param.bundle?.let {
                    clazzIntent.putExtras(it)
                }
                // A flag of -1 keeps the intent's default flags.
                if (param.flag != -1) {
                    clazzIntent.flags = param.flag
                }
                startActivity(clazzIntent)
            }
        }
    }

    open fun initViewModel() : VM{
        // ViewModelProvider scopes the instance to this fragment, so later calls with the same
        // class return the same view model.
        viewmodel = ViewModelProvider(this).get(getClassByParameterized(this))
        return viewmodel
    }

    /**
     *  初始化databinding
     */
    open fun initDataBinding(container: ViewGroup?): View? {
        // Assigns databinding as a side effect, which is why onCreateView skips its own inflation
        // whenever this returns a view.
        databinding = inflateWithGeneric(
            this,
            getLayoutInflater(),
            container,
            false
        )
        return databinding.root
    }

    /**
     * 返回layoutid
     */
    @LayoutRes
    open fun layoutId(): Int {
        // -1 is not a valid layout, so a subclass that returns null from initDataBinding must
        // override this.
        return -1;
    }

    /**
     * Binding variable id under which onCreateView stores the view model.
     */
    abstract fun getVariableId(): Int

    @StyleRes
    open fun getStyle(): Int {
        return -1;
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears subscriptions when the view is torn down, so they do not outlive it, while the
        // container stays reusable for the next onCreateView.
        clearDispose();
    }

    override fun onNetStateChange(netState: NetState) {
        super.onNetStateChange(netState)
        Logger.wtf("dialogfragment 网络状态变更:${netState.isSuccess}___${this::class.java.simpleName}")
    }

    override fun getIBContext(): Context? {
        // Null while the fragment is not attached to an activity.
        return activity
    }


    companion object {
        const val EXTRA_PARAMS_KEY: String = "extra_params_key";
    }

}
