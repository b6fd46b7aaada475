/*
 * Holds the nickname typed in the rename dialog and saves it. onCreate copies the current user's
 * nickname into observeNickname, and the clear command empties it. changeNickname rejects an empty
 * value and otherwise sends the new nickname with the user's current avatar to the repository. A
 * loading state opens when the request is subscribed and closes on success or error. The
 * subscription goes into compositeDisposable.
 */
package com.briletor.clockplan.module.usercenter.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import com.briletor.base.base.rxjava3.RxJava3BaseCompositeDisposeContainer
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.utils.RxUtils
import com.briletor.base.utils.getGlobalString
import com.briletor.clockplan.BaseAuthViewModel
import com.briletor.clockplan.R
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 修改昵称-对话框-ViewModel层
 */
class DialogChangeNicknameViewModel(application: Application) :
    BaseAuthViewModel(application) {

    val observeNickname = ObservableField<String>()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // With no user the field stays null, so pressing confirm straight away shows the name hint
        // as an error.
        observeNickname.set(observeUser.get()?.nickname)
    }

    /**
     * 输入框清除输入点击
     */
    val inputClearClick = BindingCommand<Void> { observeNickname.set("") }

    /**
     * 修改名字
     * @param doneCall 成功后的回调
     */
    fun changeNickname(doneCall: () -> Unit) {
        when {
            // Catches both null and "", but whitespace such as " " is not empty and is sent as the
            // nickname.
            TextUtils.isEmpty(observeNickname.get()) -> {
                showErrorMsg(getGlobalString(R.string.login_user_guide_name_hint))
            }
            else -> {
                // The avatar is passed back unchanged, or "" when there is no user, so only the
                // nickname is meant to change.
                dataRepo.updateUserInfo(observeNickname.get() ?: "", observeUser.get()?.avatar ?: "")
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(
                        { response ->
                            dismissLoading()
                            // The repository saved the new user: read it again, so doneCall
                            // hands on the renamed user. On error the message is shown instead.
                            refreshUser()
                            doneCall()
                        },
                        { e ->
                            dismissLoading()
                            // doneCall is skipped here, so the caller's success callback does not
                            // run and the user can retry.
                            showErrorMsg(getErrorMsg(e))
                        },
                        {},
                        object : RxJava3BaseCompositeDisposeContainer(compositeDisposable) {
                            override fun onSubscribe(disposable: Disposable) {
                                super.onSubscribe(disposable)
                                // Loading starts as soon as the request is subscribed, and each
                                // result handler closes it with dismissLoading.
                                showLoading()
                            }
                        }
                    )
            }
        }
    }
}
