package com.briletor.clockplan.entries

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.briletor.base.base.AppManager
import com.briletor.clockplan.repo.Injection
import com.briletor.clockplan.repo.http.beans.ContactInviteStatus
import com.briletor.clockplan.repo.http.beans.MainMatterType
import com.briletor.clockplan.repo.http.beans.PlanBean
import com.briletor.clockplan.repo.http.beans.PlanScheduleEnum
import com.briletor.clockplan.repo.http.beans.UserBean
import com.briletor.clockplan.repo.http.beans.request.BaseRequestPage
import com.briletor.clockplan.repo.http.beans.request.MainItemRequestPage
import com.briletor.clockplan.repo.http.beans.request.MainItemRequestType
import com.briletor.clockplan.repo.http.beans.request.PlanCreateOnceRequest
import com.briletor.clockplan.module.main.activity.WelcomActivity
import com.briletor.clockplan.testing.AppHost
import org.robolectric.Shadows.shadowOf
import org.greenrobot.eventbus.EventBus
import java.time.LocalDate
import java.time.ZoneId

/** Host-side steps of the entry tests: a fresh device, links as the system resolves them, screens started as asked, server data. */
object Links {
    private val repo get() = Injection.provideDemoRepository()

    /** A new device: the API replacement pointed at, and the app not running. */
    fun freshDevice() {
        AppHost.server()
        noScreens()
    }

    /** Nobody is signed in on this device (what signing out leaves: no token, no saved user). */
    fun signOut() {
        repo.saveAuthor(""); repo.clearUserInfo()
    }

    /** The app is not running: no screen open, no jump pending (the app keeps both in statics, which outlive one test). */
    fun noScreens() {
        AppManager.appManager.finishAllActivity()
        EventBus.getDefault().removeAllStickyEvents()
        while (shadowOf(AppHost.context).nextStartedActivity != null) continue
    }

    /** The activity the system picks for an implicit [intent] of this app (its manifest filters). */
    fun resolve(intent: Intent): Intent {
        val info = AppHost.context.packageManager.queryIntentActivities(intent.setPackage(AppHost.context.packageName), 0)
            .first().activityInfo
        return Intent(intent).setClassName(info.packageName, info.name)
    }

    /** Opens [uri] as a browser or a notification would; [extra] is the push's "JMessageExtra". */
    fun open(uri: String, extra: String? = null) {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE)
        extra?.let { link.putExtra("JMessageExtra", it) }
        AppHost.launch(resolve(link))
    }

    /**
     * Starts each screen the app asks for, as the system would, until it asks for [type]: returns that request
     * (not started), or null if none comes.
     */
    fun follow(type: Class<out Activity>, steps: Int = 8): Intent? {
        repeat(steps) {
            val asked = shadowOf(AppHost.context).peekNextStartedActivity()
            if (asked == null) { AppHost.idle(); return@repeat }
            if (asked.component?.className == type.name) return shadowOf(AppHost.context).nextStartedActivity
            val screen = AppHost.next()?.get()
            // First run: the welcome screen asks to agree to the privacy terms (once).
            if (screen is WelcomActivity) AppHost.view("secret_btn_agree")?.let { AppHost.click("secret_btn_agree") }
        }
        return null
    }

    /** Like [follow], then starts the screen asked for and lets it settle. */
    fun <T : Activity> reach(type: Class<T>): T? = follow(type)?.let { type.cast(AppHost.launch(it).get()) }

    /** [a] and [b] become contacts; returns both users. */
    fun friends(a: String, b: String): Pair<UserBean, UserBean> {
        val ua = AppHost.signIn(a); val ub = AppHost.signIn(b)
        AppHost.signIn(a); repo.addContact(ub.id!!, ContactInviteStatus.PENDING).blockingFirst()
        AppHost.signIn(b); repo.addContact(ua.id!!, ContactInviteStatus.AGREED).blockingFirst()
        return ua to ub
    }

    /** The user opens the app from the launcher (agreeing to the terms on the first run): the SDKs start. */
    fun startApp() {
        AppHost.launch(AppHost.launcherIntent())
        AppHost.view("secret_btn_agree")?.let { AppHost.click("secret_btn_agree") }
    }

    /** A plan of the signed-in user for today, with [with] (user ids, the owner included). */
    fun planToday(name: String, vararg with: String, method: MainMatterType = MainMatterType.FREE): PlanBean {
        val matter = repo.fetchMainMatters(MainItemRequestPage(BaseRequestPage(1, 20), MainItemRequestType.SYSTEM)).blockingFirst()
            .data!!.result.first { it.method == method }
        val midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        return repo.createOncePlan(PlanCreateOnceRequest(name, matter.id, with.toList(), PlanScheduleEnum.ONCE, 23 * 3600L + 3000, midnight,
            false, method == MainMatterType.ADV)).blockingFirst().data!!
    }
}
