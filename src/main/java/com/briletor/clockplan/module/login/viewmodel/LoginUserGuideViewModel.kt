/*
 * Backs the profile setup screen shown after login. When its lifecycle owner is created it seeds
 * avatar and nickname from observeUser, and the screen can then change or clear them. updateClick
 * takes one of three paths: upload a local avatar file and save the name with the uploaded url;
 * save only the name when it changed; or go straight to MainActivity when nothing changed. Both
 * network paths show loading on subscription, hand the subscription to a container built on
 * compositeDisposable, and on success jump to MainActivity and finish all activities.
 */
package com.briletor.clockplan.module.login.viewmodel

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LifecycleOwner
import com.briletor.base.base.AppManager
import com.briletor.base.base.rxjava3.RxJava3BaseCompositeDisposeContainer
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.exception.ResponseThrowable
import com.briletor.base.http.ExceptionHandle
import com.briletor.base.utils.FileUtil
import com.briletor.base.utils.RxUtils
import com.briletor.base.utils.getGlobalString
import com.briletor.clockplan.BaseAuthViewModel
import com.briletor.clockplan.R
import com.briletor.clockplan.base.LoginLogic
import com.briletor.clockplan.module.main.activity.MainActivity
import com.briletor.clockplan.repo.http.RetrofitClient
import com.briletor.clockplan.repo.http.beans.FileRouteType
import com.briletor.clockplan.repo.http.beans.UserBean
import com.briletor.clockplan.repo.http.beans.request.UploadImgRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import java.io.File

class LoginUserGuideViewModel(application: Application) :
    BaseAuthViewModel(application) {

    // 界面UI观察者
    var avatar = ObservableField<String>()
    /**
     * Default icon resource for the avatar view; nothing in this class changes it.
     */
    var placeHolder = ObservableInt(R.mipmap.icon_user_default)
    var nickname = ObservableField<String>()

    /**
     * Sets "" rather than null; updateClick rejects either with the name hint message.
     */
    val inputClearClick = BindingCommand<Void> {
        this.nickname.set("")
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Runs on create, so a value given to changeAvatar before this point is replaced by the
        // stored avatar.
        avatar.set(observeUser.get()?.avatar)
        nickname.set(observeUser.get()?.nickname)
    }

    /**
     * An avatar string that is a path to an existing file counts as a new local pick. Any other
     * value, including null or a remote url, falls to the run branch. Upload progress reaches
     * updatePercent as a whole percent; for example, 512 of 2048 gives 25.
     */
    fun updateClick(context: Context) {
        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(nickname.get())) {
            showErrorMsg(getGlobalString(R.string.login_user_guide_name_hint))
            return
        }

        // Upload a local avatar file first, then update the user info with its url
        this.avatar.get()?.takeIf { FileUtil.isFileExists(it) }?.let { avatarPath ->
            dataRepo.fetchPicUploadUrl(UploadImgRequest(arrayListOf(avatarPath), FileRouteType.AVATAR))
                .concatMap(
                    RetrofitClient.putUploadFileWithOSS(30000L, File(avatarPath)) { total, progress ->
                        updatePercent((progress * 1.0f / total * 100).toInt())
                    })
                .concatMap<UserBean> { response ->
                    response.data?.get(0)?.let { bean ->
                        return@concatMap dataRepo.updateUserInfo(
                            this.nickname.get() ?: "",
                            bean.url
                        ).concatMap<UserBean> { res -> RxUtils.createObservable(res.data) }
                    }
                    // Reached when the upload response has null data or a null first entry. This
                    // becomes an EMPTY_DATA error, so the error consumer shows the page_empty text
                    // instead of saving.
                    return@concatMap Observable.error<UserBean>(
                        ResponseThrowable(
                            null,
                            ExceptionHandle.EMPTY_DATA,
                            getGlobalString(R.string.page_empty)
                        )
                    )
                }
                .compose(RxUtils.schedulersTransformer())
                .subscribe(
                    Consumer<UserBean> {
                        // Loading is dismissed before navigating away.
                        dismissLoading()
                        LoginLogic.jump(context, MainActivity::class.java)
                        AppManager.getAppManager().finishAllActivity()
                    },
                    Consumer<Throwable> { throwable ->
                        showErrorMsg(this.getErrorMsg(throwable))
                        // On failure the user stays on this screen with the message shown and can
                        // submit again.
                        dismissLoading()
                    },
                    Action { },
                    object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            // super.onSubscribe is called before showLoading so the base container
                            // still receives the disposable; loading then shows before the upload
                            // begins.
                            showLoading()
                        }
                    }
                )
        } ?: run {
            // Only a nickname difference triggers a save here. An avatar that is not an existing
            // file is never compared, so changing it alone does not cause a request.
            if (!TextUtils.equals(nickname.get(), observeUser.get()?.nickname)) {
                // A null avatar is sent as "" and a null nickname as "".
                dataRepo.updateUserInfo(
                    this.nickname.get() ?: "",
                    this.avatar.get() ?: ""
                ).concatMap<UserBean> { response -> RxUtils.createObservable(response.data) }
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(
                        Consumer<UserBean> {
                            dismissLoading()
                            LoginLogic.jump(context, MainActivity::class.java)
                            AppManager.getAppManager().finishAllActivity()
                        },
                        Consumer<Throwable> { throwable ->
                            dismissLoading()
                            // Here dismissLoading runs before the message, the reverse of the
                            // upload path; either way the user stays on the screen.
                            showErrorMsg(this.getErrorMsg(throwable))
                        },
                        Action { },
                        object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                            override fun onSubscribe(d: Disposable) {
                                super.onSubscribe(d)
                                showLoading()
                            }
                        }
                    )
            } else {
                // Nothing changed, so this navigates without a request or a loading indicator.
                LoginLogic.jump(context, MainActivity::class.java)
                AppManager.getAppManager().finishAllActivity()
            }
        }
    }

    /**
     * Stores the string as given; updateClick later decides whether it is a local file to upload.
     */
    fun changeAvatar(avartar: String?) {
        this.avatar.set(avartar)
    }


}
