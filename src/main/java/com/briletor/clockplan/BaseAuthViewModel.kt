package com.briletor.clockplan

import android.app.Application
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.briletor.base.base.BaseViewModel
import com.briletor.clockplan.base.Constant
import com.briletor.clockplan.repo.DataRepository
import com.briletor.clockplan.repo.Injection
import com.briletor.clockplan.repo.http.beans.UserBean

/**
 * View model of every screen that works with the signed-in user: it holds the repository, the
 * saved user for the layouts (avatar, nickname, VIP state) with the default avatar and picture
 * placeholders, and the session's end.
 */
abstract class BaseAuthViewModel(application: Application) : BaseViewModel(application) {

    val dataRepo: DataRepository = Injection.provideDemoRepository()

    /**
     * The saved user, null when nobody is signed in. Read once here; refreshUser reads it again.
     */
    val observeUser: ObservableField<UserBean> = ObservableField(dataRepo.getUserInfo())

    /**
     * Avatar shown while the user's picture loads or when there is none; it follows the gender.
     */
    val observeUserPlaceHolder = ObservableInt(Constant.GLOBAL_AVATAR_DEFAULT)

    /**
     * Placeholder of the other pictures (items, check-ins).
     */
    val observeImgPlaceHolder = ObservableInt(R.mipmap.icon_default_image)

    /**
     * Reloads the saved user, e.g. after the server answered a new profile.
     */
    open fun refreshUser() {
        observeUser.set(dataRepo.getUserInfo())
        observeUserPlaceHolder.set(Constant.GLOBAL_AVATAR_DEFAULT)
    }

    /**
     * Ends the session on this device: the token and its time-out, the saved user and the VIP
     * sale counters are cleared, so the next request goes out without a token.
     */
    fun logoutLogic() {
        dataRepo.saveAuthor("")
        dataRepo.saveAuthorTimeOut(0)
        dataRepo.clearUserInfo()
        dataRepo.clearVipSaleAbout()
        refreshUser()
    }

    open fun getErrorMsg(t: Throwable?): String? {
        return com.briletor.clockplan.ext.getErrorMsg(t)
    }
}

/**
 * Same text as ext/ConstantExt's getErrorMsg, as an extension of the failure.
 */
fun Throwable?.getErrorMsg(): String? = com.briletor.clockplan.ext.getErrorMsg(this)
