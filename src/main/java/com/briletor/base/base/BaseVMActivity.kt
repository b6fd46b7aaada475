/*
 * A base activity that sets up an MVVM page in onCreate, but only when initParam accepts the
 * launch parameters. It builds the content view from data binding (or a layout id), applies the
 * status and navigation bar options, then creates the ViewModel, binds it into the layout and
 * routes each uc event stream to an overridable handle method. The order matters: databinding and
 * viewmodel must both be assigned before they are linked and observed. Rx disposables added
 * through addDispose are cleared in onDestroy, and the param helpers read saved state before
 * intent extras.
 */
package com.briletor.base.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.orhanobut.logger.Logger
import com.briletor.base.R
import com.briletor.base.utils.StatusBarUtil
import com.briletor.base.utils.netmanager.NetState
import com.briletor.base.utils.netmanager.NetworkStateManager
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * MVVMActivity基类.
 * 做了文件的绑定，ViewModel的初始化，页面状态监听.
 * 如果使用非MVVM模式，直接使用AppCompactActivity+IBaseActivityView免去了ViewModel继承和其他麻烦的事情
 */
abstract class BaseVMActivity<VM : BaseViewModel, DB : ViewDataBinding>
    : AppCompatActivity(), IBaseActivityView {

    /**
     * This is the binding variable id under which onCreate sets viewmodel on the layout.
     */
    abstract fun getVariableId(): Int

    /**
     * initViewModel assigns this during onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewmodel: VM

    /**
     * The JvmName renames the generated getter so it does not clash on the JVM with the explicit
     * getDatabinding() below, which has the same signature.
     */
    @get:JvmName("getDatabindingField")
    lateinit var databinding: DB

    /**
     * databinding, for callers that read it as getDatabinding().
     */
    fun getDatabinding(): DB = databinding

    /**
     * The container is created lazily on the first addDispose, so remove and clear do nothing
     * while it is still null.
     */
    private var compositeDisposable: CompositeDisposable? = null

    fun addDispose(disposable: Disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }
        compositeDisposable?.add(disposable)
    }

    fun removeDispose(disposable: Disposable) {
        compositeDisposable?.remove(disposable)
    }

    /**
     * clear disposes every added disposable, and the container can still accept new ones
     * afterwards.
     */
    fun clearDispose() {
        compositeDisposable?.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When initParam returns false, no view is set; an optional toast is shown and the
        // activity finishes.
        if (initParam(savedInstanceState)) {
            // The default initDataBinding always returns the binding root, so layoutId() is used
            // only when a subclass override returns null.
            var mainLayoutView = initDataBinding()
            if (mainLayoutView != null) {
                setContentView(mainLayoutView)
            } else {
                setContentView(layoutId())
            }

            //是否要设置沉浸式状态栏
            if (needTransStatusBar()) {
                //需要沉浸的特定View了
                val translucentView = needTransView()
                val translucentViews = needTransViews()
                // With no list, only the single view is passed to StatusBarUtil.
                if (translucentViews == null || translucentViews.isNullOrEmpty()) {
                    StatusBarUtil.setTranslucentForImageView(this, 0, translucentView)
                } else {
                    if (translucentView != null) {
                        // The spread operator merges the list and the single view into one vararg,
                        // with the single view last.
                        StatusBarUtil.setTranslucentForImageView(this, 0, *translucentViews, translucentView)
                    } else {
                        StatusBarUtil.setTranslucentForImageView(this, 0, *translucentViews)
                    }
                }

                //页面是浅色还是深色模式
                if (needLightMode()) {
                    StatusBarUtil.setLightMode(this)
                } else {
                    StatusBarUtil.setDarkMode(this)
                }
            }

            //单独设置导航栏颜色，-10086 表示不设置
            val needNavigationColor = needNavigationColor();
            if (needNavigationColor != -10086) {
                window.navigationBarColor = needNavigationColor
            }
            //单独设置导航栏半透明
            if (needTransNavigation()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            }

            //单独设置状态栏颜色，-10086 表示不设置
            val needStatusColor = needStatusColor();
            if (needStatusColor != -10086) {
                window.statusBarColor = needStatusColor
            }

            // This must run after initDataBinding, because the next lines use both databinding and
            // viewmodel. The return value is ignored because the field is set inside the method.
            initViewModel()
            //关联ViewModel
            databinding.setVariable(getVariableId(), viewmodel)
            //支持LiveData
            databinding.lifecycleOwner = this
            //让viewModel拥有View的生命周期感应
            lifecycle.addObserver(viewmodel)
            //注册 ViewModel 与 View 的UI事件
            registeViewChangeEvent()
            //子类可以在这里注册抽取的一些ViewModel的监听事件
            initViewObservable()
            //子类可以在这里初始化一些View的监听事件
            initViewListener()
            //子类可以在这里做进一步的初始化
            initData(savedInstanceState)

            // The network observer is registered last, after the subclass hooks and initData have
            // run.
            NetworkStateManager.getInstance().mNetworkStateCallback.observe(this) {
                onNetStateChange(it)
            }
        } else {
            if (showParamErrorDefaultHint()) {
                showToast(getString(R.string.error_unknow))
            }
            finish()
        }
    }

    private fun registeViewChangeEvent() {
        // Each uc stream is observed with this activity as owner and forwarded to an open handler,
        // so subclasses change the behaviour by overriding that handler.
        viewmodel.uc.showErrorMsg.observe(this, Observer<String> { this.handleShowErrorMsg(it) })
        viewmodel.uc.showDialog.observe(this, Observer { this.handleShowLoading(it) })
        viewmodel.uc.updatePercent.observe(this, Observer { this.handleUpdatePercent(it) })
        viewmodel.uc.dismissDialog.observe(this, Observer { this.handleDismissLoading(it) })
        viewmodel.uc.finish.observe(this, Observer { this.handleFinish(it) })
        viewmodel.uc.onBackPressed.observe(this, Observer { this.handleBackpress(it) })
        viewmodel.uc.startActivity.observe(this, Observer { this.handleStartActivity(it) })
        viewmodel.uc.startIntentActivity.observe(this, Observer { this.handleStartIntentActivity(it) })
    }

    /**
     * 显示错误信息
     */
    open fun handleShowErrorMsg(errorMsg: String) {
        showToast(errorMsg)
    }

    /**
     * finish页面
     */
    open fun handleFinish(finish: Boolean) {
        // The Boolean payload is ignored, so any emission finishes the page.
        finish()
    }

    /**
     * back回退
     */
    open fun handleBackpress(finish: Boolean) {
        // Here too the payload is ignored, and every emission triggers onBackPressed.
        onBackPressed();
    }

    /**
     * 第三方Activity的跳转等
     *
     */
    open fun handleStartIntentActivity(param: BaseViewModel.StartIntentActivityParams) {
        // An exception from building or starting the intent, such as no activity matching the
        // action, is caught and shown as a toast instead.
        try {
            val mIntent = Intent(param.action)
            mIntent.data = param.mData
            startActivity(mIntent)
        } catch (e: Exception) {
            showToast("无法跳转")
        }
    }

    /**
     * 跳转页面
     */
    open fun handleStartActivity(param: BaseViewModel.StartActivityParams) {
        // A ready-made intent takes priority over clazz. If both are null, nothing starts.
        if (param.intent != null) {
            startActivity(param.intent)
        } else if (param.clazz != null) {
            val intent = Intent(this, param.clazz)
            if (param.bundle != null) {
                intent.putExtras(param.bundle!!)
            }
            // A flag of -1 keeps the default flags; any other value replaces them all.
            if (param.flag != -1) {
                intent.flags = param.flag
            }
            startActivity(intent)
        }
    }

    /**
     * These empty hooks receive the progress and loading-dialog events; subclasses override them
     * to show any UI.
     */
    open fun handleUpdatePercent(percent: Int) {
    }

    open fun handleShowLoading(msg: BaseViewModel.ShowLoadingParam) {
    }

    open fun handleDismissLoading(dismiss: Boolean) {
    }

    /**
     * The -1 default is used only when initDataBinding returns null.
     */
    open fun layoutId(): Int {
        return -1
    }

    open fun initViewModel(): VM {
        // The ViewModel class comes from getClassByParameterized, and the result is cast unchecked
        // to VM.
        viewmodel = ViewModelProvider(this).get(getClassByParameterized<ViewModel>(this)) as VM
        return viewmodel
    }

    open fun initDataBinding(): View? {
        // The generic inflation result is cast unchecked to DB before its root is returned.
        databinding = inflateWithGeneric(this, layoutInflater) as DB
        return databinding.root
    }

    override fun onNetStateChange(netState: NetState) {
        super.onNetStateChange(netState)
        Logger.wtf("activity 网络状态变更:" + netState.isSuccess + "___" + this.javaClass.simpleName)
    }

    override fun onDestroy() {
        super.onDestroy()
        clearDispose()
    }

    /**
     * Lookup order is the saved bundle, then the intent extra, then the default. For example, a
     * key present in both the bundle and the intent returns the bundle's value. A swallowed
     * exception still returns default, because value starts there.
     */
    protected open fun getBooleanParams(instance: Bundle?, key: String?, default: Boolean = false): Boolean {
        var value: Boolean? = default
        try {
            if (instance != null && instance.containsKey(key)) {
                value = instance.getBoolean(key, default)
            } else if (intent != null && intent.hasExtra(key)) {
                value = intent.getBooleanExtra(key, default)
            } else {
                value = default
            }
        } catch (e: Exception) {
        }
        return value!!
    }

    protected open fun getStringParams(instance: Bundle?, key: String?): String? {
        // The default here is an empty string, not null.
        return getStringParams(instance, key, "");
    }

    /**
     * The same precedence applies as in getBooleanParams. The intent branch calls getStringExtra
     * without a default, so it returns whatever is stored under that key.
     */
    protected open fun getStringParams(instance: Bundle?, key: String?, defalut: String?): String? {
        try {
            if (instance != null && instance.containsKey(key)) {
                return instance.getString(key, defalut)
            } else if (intent != null && intent.hasExtra(key)) {
                return intent.getStringExtra(key)
            } else {
                return defalut
            }
        } catch (e: Exception) {
        }
        return defalut
    }

    /**
     * A null bundle is skipped silently, and errors from putString are swallowed.
     */
    protected open fun saveStringParams(bundle: Bundle?, key: String?, param: String?) {
        if (bundle != null) {
            try {
                bundle.putString(key, param)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The activity itself is the Context handed to IBaseActivityView callers.
     */
    override fun getIBContext(): Context {
        return this;
    }

    companion object {
        const val EXTRA_PARAMS_KEY = "extra_params_key"

        const val EXTRA_RESULT_KEY = "extra_params_key"
    }
}
