/*
 * Backs the user-center screen with data-bound state for the VIP card, version label and a group
 * key, and runs the screen's account actions. onCreate loads the default VIP plan, and onResume
 * reloads user info. Both then call refreshUser, which picks one of three card states from
 * observeUser and observeVip. The remaining methods show loading in onSubscribe, hide it on
 * success or failure, and report errors through showErrorMsg. Every subscription is tied to
 * compositeDisposable.
 */
package com.briletor.clockplan.module.usercenter.viewmodel

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LifecycleOwner
import com.briletor.base.base.AppManager
import com.briletor.base.base.rxjava3.RxJava3BaseCompositeDisposeContainer
import com.briletor.base.binding.command.BindingAction
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.exception.ResponseThrowable
import com.briletor.base.http.ExceptionHandle
import com.briletor.base.utils.copyToClipboard
import com.briletor.base.utils.getGlobalColor
import com.briletor.base.utils.getGlobalDimen
import com.briletor.base.utils.getGlobalDrawable
import com.briletor.base.utils.getGlobalString
import com.briletor.base.utils.getVersionName
import com.briletor.base.utils.JumpUtils
import com.briletor.base.utils.RxUtils
import com.briletor.clockplan.App
import com.briletor.clockplan.BaseAuthViewModel
import com.briletor.clockplan.R
import com.briletor.clockplan.base.ChannelUtil
import com.briletor.clockplan.base.LoginLogic
import com.briletor.clockplan.module.login.activity.LoginActivity
import com.briletor.clockplan.repo.http.BaseResponse
import com.briletor.clockplan.repo.http.RetrofitClient
import com.briletor.clockplan.repo.http.beans.FileRouteType
import com.briletor.clockplan.repo.http.beans.UserBean
import com.briletor.clockplan.repo.http.beans.VersionBean
import com.briletor.clockplan.repo.http.beans.VipBean
import com.briletor.clockplan.repo.http.beans.request.UploadImgRequest
import com.briletor.clockplan.utils.time.TimeUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import java.util.TimeZone
import com.briletor.base.R as BaseR

/**
 * Most observables here are written only by refreshUser, so the card reflects the last user and
 * plan it saw.
 */
class UserCenterViewModel(application: Application) : BaseAuthViewModel(application) {

    val observeVipTagVisible: ObservableBoolean = ObservableBoolean(false)
    /**
     * Starts as the upgrade label, which matches the non-VIP branch of refreshUser before any user
     * data arrives.
     */
    val observeVipBtnText: ObservableField<String> =
        ObservableField<String>(getGlobalString(R.string.usercenter_vip_upgrade))
    /**
     * Holds the plan unit flagged is_default from the VIP config; refreshUser reads its
     * description texts, so hint text stays unchanged until this is set.
     */
    val observeVip: ObservableField<VipBean> = ObservableField()
    val observeVipHintVisible: ObservableBoolean = ObservableBoolean(false)
    val observeVipHintTextSize = ObservableInt(getGlobalDimen(BaseR.dimen.dp_16).toInt())
    val observeVipHintText: ObservableField<String> = ObservableField("")
    val observeVipHint2Visible: ObservableBoolean = ObservableBoolean(false)
    val observeVipHint2Text: ObservableField<String> = ObservableField()
    val observeVipHint2TextSize = ObservableInt(getGlobalDimen(BaseR.dimen.dp_12).toInt())
    val observeVipHint2TextColor = ObservableInt(getGlobalColor(R.color.text_gray))
    val observeVipBg =
        ObservableField<Drawable>(getGlobalDrawable(R.drawable.selector_bgwhite_dividerbf8110_corner10dp))

    /**
     * Starts with a built-in key, and onCreate replaces it with the server's key when the group
     * request returns one.
     */
    val obserQQGroup: ObservableField<String> = ObservableField("bshZ8ehMkgefR7rThq_YBnxcom9v-TpY")
    val observeVersion: ObservableField<String> = ObservableField("")

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Builds the label as "<version label>:<versionName>(<channel>)".
        observeVersion.set("${getGlobalString(R.string.usercenter_version)}:${getVersionName()}(${ChannelUtil.umengChannel})")
        Observable.zip(
            dataRepo.fetchVipConfig(),
            dataRepo.fetchQQGroup().concatMap {
                // A response without data or key puts the built-in default back, so the field is
                // never null.
                obserQQGroup.set(it.data?.key ?: "bshZ8ehMkgefR7rThq_YBnxcom9v-TpY")
                RxUtils.createObservable(it)
            }.onErrorResumeNext {
                RxUtils.createObservable(BaseResponse())
            }
        ) { t1, _ -> t1 }
            .concatMap {
                // Only the first unit marked is_default is used; without one the stream fails with
                // EMPTY_DATA, the empty error handler runs, and observeVip is not set.
                val vip = it.data?.units?.firstOrNull { u -> u.is_default }
                vip ?: return@concatMap Observable.error<VipBean>(
                    ResponseThrowable(
                        null, ExceptionHandle.EMPTY_DATA, getGlobalString(R.string.error_data)
                    )
                )
                RxUtils.createObservable(vip)
            }.compose(RxUtils.schedulersTransformer())
            .subscribe({ vip ->
                observeVip.set(vip)
                //刷新一次
                refreshUser()
            }, {
            }, {
            }, object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }
            })
    }

    /**
     * 刷新user
     */
    override fun refreshUser() {
        super.refreshUser()
        // Order matters: an active VIP is tested before an expired one, and any other user,
        // including a null observeUser, falls into the upgrade state.
        when {
            observeUser.get()?.isVip() ?: false -> {
                observeVipTagVisible.set(true)
                observeVipHintVisible.set(false)
                observeVipHint2Visible.set(true)
                // Lifetime members get the dark container background and a fixed text, with no
                // date or day count.
                if (observeUser.get()?.isForeverVip() ?: false) {
                    observeVipBg.set(getGlobalDrawable(R.mipmap.bg_vip_container))
                    observeVipBtnText.set(getGlobalString(R.string.usercenter_vip_center))
                    observeVipHint2Text.set(getGlobalString(R.string.vip_hint_forevervip))
                    observeVipHint2TextSize.set(getGlobalDimen(BaseR.dimen.dp_16).toInt())
                    observeVipHint2TextColor.set(Color.parseColor("#FEE5BD"))
                } else {
                    observeVipBg.set(getGlobalDrawable(R.drawable.selector_bg35363d_corner10dp))
                    observeVipBtnText.set(getGlobalString(R.string.usercenter_vip_renew))
                    // Days left use integer division toward zero. For example, an expiry 3 days
                    // and 5 hours ahead gives 277,200,000 ms, which becomes 277,200 s, then 4,620
                    // min, then 77 h, then 3 days. A missing expire_date counts as 0.
                    observeVipHint2Text.set(
                        TimeUtil.millsToTime(
                            observeUser.get()?.vipBean?.expire_date ?: 0L,
                            getGlobalString(
                                R.string.vip_hint_viping_formater,
                                (((observeUser.get()?.vipBean?.expire_date ?: 0L) - System.currentTimeMillis())) / 1000 / 60 / 60 / 24
                            ), TimeZone.getDefault()
                        )
                    )
                    observeVipHint2TextSize.set(getGlobalDimen(BaseR.dimen.dp_12).toInt())
                    observeVipHint2TextColor.set(Color.WHITE)
                }
            }
            // Reached only when isVip is false, so an expired member sees the renew label together
            // with both hint lines.
            observeUser.get()?.isExpireVip() ?: false -> {
                //已过期
                observeVipTagVisible.set(true)
                observeVipHintVisible.set(true)
                observeVipHint2Visible.set(true)
                observeVipBg.set(
                    getGlobalDrawable(R.drawable.selector_bgwhite_dividerbf8110_corner10dp)
                )
                observeVipBtnText.set(getGlobalString(R.string.usercenter_vip_renew))
                // Days since expiry use the same truncating division. Expiry 36 hours ago gives 1
                // day.
                observeVipHint2Text.set(
                    getGlobalString(
                        R.string.vip_hint_expired_formater,
                        ((System.currentTimeMillis() - (observeUser.get()?.vipBean?.expire_date
                            ?: 0L))) / 1000 / 60 / 60 / 24
                    )
                )
                observeVipHint2TextSize.set(getGlobalDimen(BaseR.dimen.dp_12).toInt())
                observeVipHint2TextColor.set(getGlobalColor(R.color.text_gray))
                observeVipHintTextSize.set(getGlobalDimen(BaseR.dimen.dp_14).toInt())
                // The expired description comes from the loaded plan and is left unchanged if
                // onCreate has not set observeVip yet.
                observeVip.get()?.let {
                    observeVipHintText.set(it.user_center_expired_description)
                }
            }
            else -> {
                //升级VIP
                observeVipTagVisible.set(false)
                observeVipHintVisible.set(true)
                observeVipHint2Visible.set(false)
                observeVipBg.set(getGlobalDrawable(R.drawable.selector_bgwhite_dividerbf8110_corner10dp))
                observeVipBtnText.set(getGlobalString(R.string.usercenter_vip_upgrade))
                observeVipHintTextSize.set(getGlobalDimen(BaseR.dimen.dp_16).toInt())
                // The upgrade description also needs observeVip, so onCreate calls refreshUser
                // again after setting it.
                observeVip.get()?.let {
                    observeVipHintText.set(it.user_center_description)
                }
            }
        }

    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Runs on every resume, so returning to the screen re-applies refreshUser after the user
        // info request succeeds. Failures are ignored.
        dataRepo.fetchUserInfo()
            .compose(RxUtils.schedulersTransformer())
            .subscribe({
                //刷新一次
                refreshUser()
            }, {
            }, {
            }, object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
            })
    }

    /**
     * Copy user id
     */
    val copyClick: BindingCommand<Void?> = BindingCommand(BindingAction {
        // With no user, an error_data message is shown. On success the copy confirmation is also
        // shown through showErrorMsg.
        observeUser.get()?.let {
            it.id.copyToClipboard()
            showErrorMsg(getGlobalString(R.string.copytoboard))
        } ?: showErrorMsg(getGlobalString(R.string.error_data))
    })


    /**
     * jump market
     */
    val marketClick: BindingCommand<Void?> = BindingCommand(BindingAction {
        // App.instance is nullable. When it is null, the market is not opened and error_data is
        // shown instead.
        App.instance?.also {
            JumpUtils.openMarket(it)
        } ?: showErrorMsg(getGlobalString(R.string.error_data))
    })

    /**
     * 版本检测
     */
    fun versionCheck(call: (bean: VersionBean) -> Unit) {
        // The callback runs only on success, after loading is dismissed. A failure shows the
        // message and never calls it.
        dataRepo.versionUpdate(false)
            .compose(RxUtils.schedulersTransformer())
            .subscribe({
                dismissLoading()
                call.invoke(it)
            }, {
                showErrorMsg(getErrorMsg(it))
                dismissLoading()
            }, {
            }, object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    showLoading()
                }
            })
    }

    /**
     * 退出登录
     */
    fun logoutClick(context: Context) {
        // logoutLogic runs inside the stream, so the loading indicator shown in onSubscribe covers
        // it, and a thrown exception reaches the error branch instead of the navigation.
        Observable.create<Boolean> { emitter ->
            logoutLogic()
            emitter.onNext(true)
            emitter.onComplete()
        }.compose(RxUtils.schedulersTransformer())
            .subscribe({
                dismissLoading()
                // The login screen is started before finishAllActivity is called.
                LoginLogic.jump(context, LoginActivity::class.java)
                AppManager.getAppManager().finishAllActivity()
            }, {
                dismissLoading()
                showErrorMsg(getErrorMsg(it))
            }, {
            }, object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    showLoading()
                }
            })
    }


    /**
     * 注销账户
     */
    fun unregisteClick(context: Context) {
        // Local logout runs only after logoff emits, so if the server call fails, the session is
        // left untouched and only the error is shown.
        dataRepo.logoff()
            .concatMap {
                logoutLogic()
                RxUtils.createObservable(it)
            }.compose(RxUtils.schedulersTransformer())
            .subscribe({
                dismissLoading()
                LoginLogic.jump(context, LoginActivity::class.java)
                AppManager.getAppManager().finishAllActivity()
            }, {
                dismissLoading()
                showErrorMsg(getErrorMsg(it))
            }, {
            }, object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    showLoading()
                }
            })
    }


    /**
     * 头像更改
     */
    fun changeAvatar(
        avartar: String,
        doneCall: () -> Unit,
    ) {
        // Runs three steps in order: request an upload URL for the local file, upload the file
        // while reporting progress, then save the first returned URL as the avatar.
        dataRepo.fetchPicUploadUrl(UploadImgRequest(arrayListOf(avartar), FileRouteType.AVATAR))
            .concatMap(
                RetrofitClient.putUploadFileWithOSS(30000L, File(avartar)) { sumLength, currentLength ->
                    updatePercent((currentLength * 1.0f / sumLength * 100).toInt())
                }
            ).concatMap<UserBean> {
                // The current nickname is sent back unchanged, or an empty string when there is no
                // user. An empty upload result fails with the page_empty message.
                it.data?.get(0)?.let { bean ->
                    dataRepo.updateUserInfo(
                        observeUser.get()?.nickname ?: "",
                        bean.url
                    ).concatMap { response ->
                        RxUtils.createObservable(response.data)
                    }
                } ?: Observable.error<UserBean>(
                    ResponseThrowable(
                        null, ExceptionHandle.EMPTY_DATA, getGlobalString(R.string.page_empty)
                    )
                )
            }
            .compose(RxUtils.schedulersTransformer())
            .subscribe({
                // Runs refreshUser before doneCall, so the card state is re-applied before the
                // caller continues.
                refreshUser()
                dismissLoading()
                doneCall()
            }, {
                showErrorMsg(getErrorMsg(it))
                dismissLoading()
            }, {
            }, object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    showLoading()
                }
            })
    }
}
