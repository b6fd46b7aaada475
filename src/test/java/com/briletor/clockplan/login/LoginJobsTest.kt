/*
 * Drives the sign-in journeys from the launcher on: the first-run privacy dialog, one-tap login
 * using the SIM number set through OneKeyLoginManager, SMS login with the code the ApiServer
 * issued, the new-user guide that uploads an avatar and a nickname, and the hidden API environment
 * switch. setUp starts a server and forgets the stored session before each test. The private
 * helpers chain toLogin into toCodeCheck or oneTap, so each test begins on the screen it needs.
 * Outcomes are read as the simple name of the last requested activity, the latest toast's text, or
 * the text of views looked up by id name through AppHost.
 */
package com.briletor.clockplan.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import com.briletor.apiserver.ApiServer
import com.briletor.clockplan.module.login.activity.LoginActivity
import com.briletor.clockplan.module.login.activity.LoginUserGuideActivity
import com.briletor.clockplan.module.login.activity.LoginVerifyActivity
import com.briletor.clockplan.module.login.activity.LoginVerifyCheckActivity
import com.briletor.clockplan.module.main.activity.MainActivity
import com.briletor.clockplan.repo.Injection
import com.briletor.clockplan.testing.AppHost
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.File

/** J1–J5: start, one-tap and SMS sign-in, the new-user guide and the API switch, from the launcher on. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    /**
     * Reassigned in setUp for each test. The tests ask it for the last SMS code issued to a phone.
     */
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = AppHost.server()
        // A fresh install: the app's store outlives each test's application here, so clear what an earlier test saved.
        forgetSession()
        // Resets the SIM number to the library default, so one-tap has a number unless a test sets
        // another.
        OneKeyLoginManager.setSimPhone(OneKeyLoginManager.DEFAULT_PHONE)
    }

    /** The simple name of the activity the app asked for last, consumed; null when it asked for none. */
    private fun started(): String? = shadowOf(AppHost.context).nextStartedActivity?.component?.className?.substringAfterLast('.')

    /** The text of the last toast (the app's toasts carry their own view). */
    private fun toast(): String? = ShadowToast.getLatestToast()?.let { t ->
        ShadowToast.getTextOfLatestToast() ?: t.view?.let { AppHost.all(it) }?.filterIsInstance<TextView>()?.firstOrNull()?.text?.toString()
    }

    /**
     * The 100 ms idle lets listeners that react to the new text run before the test's next click.
     */
    private fun type(id: String, text: String) {
        (AppHost.view(id) as EditText).setText(text)
        AppHost.idle(100)
    }

    private fun text(id: String) = (AppHost.view(id) as TextView).text.toString()

    /** The launcher's screen, its privacy dialog agreed on a first run, and the login screen the app opens. */
    private fun toLogin(): Activity {
        val welcome = AppHost.launch(AppHost.launcherIntent())
        // The agree button exists only on a first run, so later launches skip the click.
        if (AppHost.view("secret_btn_agree") != null) AppHost.click("secret_btn_agree")
        // The welcome screen must be finishing before the login screen it requested is started.
        gone(welcome)
        // AppHost.next starts the most recently requested activity. It must be LoginActivity.
        return AppHost.next()!!.get().also { assertTrue(it is LoginActivity) }
    }

    /** The screen finished (the host destroys it, and its dialogs with it, as the system would). */
    private fun gone(screen: ActivityController<Activity>) {
        assertTrue(screen.get().isFinishing)
    }

    /** The session this device saved ends (the server still knows the user). */
    private fun forgetSession() = Injection.provideDemoRepository().run { clearUserInfo(); saveAuthor(""); saveShowSplashSecret(true) }

    /** From the login screen over the SMS screens to the code check of [phone]. */
    private fun toCodeCheck(phone: String): Activity {
        toLogin()
        AppHost.click("login_container_btn_switch2verify")
        // The switch button must open the SMS entry screen.
        assertTrue(AppHost.next()!!.get() is LoginVerifyActivity)
        type("login_container_phone", phone)
        // The privacy checker has to be ticked before done, or the login screens refuse with a
        // toast, as privacyCheckerIsRequiredOnBothLoginScreens shows.
        AppHost.click("login_container_checker")
        AppHost.click("login_container_btn_done")
        return AppHost.next()!!.get().also { assertTrue(it is LoginVerifyCheckActivity) }
    }

    private fun oneTap(phone: String) {
        OneKeyLoginManager.setSimPhone(phone)
        toLogin()
        // The login screen shows the SIM number masked as the first three digits, four asterisks
        // and the last four. For example, 13800100201 shows as 138****0201.
        assertEquals(phone.take(3) + "****" + phone.takeLast(4), text("login_container_phone"))
        AppHost.click("login_container_checker")
        AppHost.click("login_container_btn_done")
        // Idles one second so the login request completes and the next screen is requested.
        AppHost.idle(1000)
    }

    @Test
    fun j1_firstRunAsksForPrivacy_thenLoginOrMainBySavedUser() {
        val first = AppHost.launch(AppHost.launcherIntent())
        // A first launch shows the privacy content.
        assertNotNull(AppHost.view("secret_content"))
        AppHost.click("secret_btn_agree")
        assertEquals("LoginActivity", started())
        gone(first)

        val second = AppHost.launch(AppHost.launcherIntent())
        // After the agreement is saved, a second launch shows no dialog but still requests login,
        // since nobody is signed in.
        assertNull(AppHost.view("secret_btn_agree"))
        assertEquals("LoginActivity", started())
        gone(second)

        AppHost.signIn("13800100001")
        AppHost.launch(AppHost.launcherIntent())
        // With a saved user, a one-second idle lets the welcome screen request the main screen
        // instead.
        AppHost.idle(1000)
        assertEquals("MainActivity", started())
    }

    @Test
    fun j1_disagreeClosesTheApp() {
        val welcome = AppHost.launch(AppHost.launcherIntent()).get()
        AppHost.click("secret_btn_disagree")
        // Disagreeing finishes the welcome screen and requests no other screen.
        assertTrue(welcome.isFinishing)
        assertNull(started())
    }

    @Test
    fun j2_oneTapLoginOfANewPhoneOpensTheGuide() {
        oneTap("13800100201")
        // A phone the server has never seen goes to the new-user guide, not to the main screen.
        assertEquals("LoginUserGuideActivity", started())
    }

    @Test
    fun j3_smsLogin_wrongCodeRefused_issuedCodeOpensTheGuide() {
        val phone = "13800100301"
        toCodeCheck(phone)
        assertTrue(text("login_container_sended_hint").contains(phone))

        // Chooses a code that must differ from the issued one: "111111" if the issued code is
        // "000000", otherwise "000000". The code field on the check screen shares the id
        // login_container_phone.
        type("login_container_phone", if (server.lastSmsCode(phone) == "000000") "111111" else "000000")
        AppHost.click("login_container_btn_done")
        assertEquals("Wrong verification code", toast())
        // A refused code leaves the user on the check screen.
        assertNull(started())

        type("login_container_phone", server.lastSmsCode(phone)!!)
        AppHost.click("login_container_btn_done")
        assertEquals("LoginUserGuideActivity", started())
    }

    @Test
    fun j3_emptyPhoneIsRefused() {
        toLogin()
        AppHost.click("login_container_btn_switch2verify")
        AppHost.next()
        AppHost.click("login_container_checker")
        // With no phone entered, the done button is disabled and clicking it requests nothing.
        assertFalse(AppHost.view("login_container_btn_done")!!.isEnabled)
        AppHost.click("login_container_btn_done")
        assertNull(started())

        // Without a SIM the login screen itself asks for the number, and refuses a malformed one.
        OneKeyLoginManager.setSimPhone(null)
        toLogin()
        assertTrue(AppHost.view("login_container_phone")!!.isEnabled)
        // Seven digits are too few, so the number is refused with a toast.
        type("login_container_phone", "1380013")
        AppHost.click("login_container_checker")
        AppHost.click("login_container_btn_done")
        assertEquals("Please enter a valid phone number", toast())
        assertNull(started())
    }

    @Test
    fun j4_guideUploadsAvatarAndNickname_thenMain() {
        oneTap("13800100401")
        val guide = AppHost.next()!!.get()
        assertTrue(guide is LoginUserGuideActivity)
        // A 64-byte file in the cache directory serves as the picked picture. Its content is never
        // checked.
        val picture = File(AppHost.context.cacheDir, "avatar.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // Granting storage permissions up front keeps a runtime permission request from stopping
        // the gallery path.
        shadowOf(AppHost.context).grantPermissions(
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        AppHost.click("avatar")
        AppHost.click("btn_gallery")
        // The gallery choice starts an ACTION_GET_CONTENT request for a result. Answering it with
        // RESULT_OK and the file's Uri completes the pick.
        val pick = shadowOf(guide).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        shadowOf(guide).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        AppHost.idle()
        // The guide's nickname field reuses the id login_container_phone.
        type("login_container_phone", "Ann")
        AppHost.click("login_container_btn_done")
        // Idles 1.5 s so the upload and the profile update finish before the next screen is read.
        AppHost.idle(1500)

        assertEquals("MainActivity", started())
        val user = Injection.provideDemoRepository().fetchUserInfo().blockingFirst().data!!
        assertEquals("Ann", user.nickname)
        // The avatar URL must lie under the server's files/ path, so the picture was uploaded to
        // this server.
        assertTrue(user.avatar!!.startsWith(server.url() + "files/"))
    }

    @Test
    fun j5_fiveQuickTapsCycleTheApiEnvironment() {
        toLogin()
        val repo = Injection.provideDemoRepository()
        val debug = AppHost.view("apidebug")!!
        for (name in listOf("product", "test", "local")) {
            // Five quick clicks switch to the next environment. The loop passes through product,
            // test and local in that order, and a toast names each one.
            repeat(5) { debug.performClick() }
            AppHost.idle(100)
            assertEquals("API environment: $name", toast())
        }
        // After the three switches, the repository reports 2 as the selected environment.
        assertEquals(2, repo.isApiDebug())
    }

    @Test
    fun privacyCheckerIsRequiredOnBothLoginScreens() {
        toLogin()
        AppHost.click("login_container_btn_done")
        // Without the ticked checker, the login screen shows the privacy toast and requests
        // nothing.
        assertEquals("Please read and agree to the User Agreement and the Privacy Policy first", toast())
        assertNull(started())

        AppHost.click("login_container_btn_switch2verify")
        AppHost.next()
        type("login_container_phone", "13800100501")
        AppHost.click("login_container_btn_done")
        assertEquals("Please read and agree to the User Agreement and the Privacy Policy first", toast())
        assertNull(started())
        // No SMS code was issued for the phone, so the refused attempt never reached the server.
        assertNull(server.lastSmsCode("13800100501"))
    }

    @Test
    fun knownPhoneGoesToMain_byOneTapAndBySms() {
        val phone = "13800100601"
        AppHost.signIn(phone)
        // forgetSession clears only the local session. The server still knows the phone, so both
        // sign-in paths end on the main screen.
        forgetSession()
        oneTap(phone)
        assertEquals("MainActivity", started())
        forgetSession()

        toCodeCheck(phone)
        type("login_container_phone", server.lastSmsCode(phone)!!)
        AppHost.click("login_container_btn_done")
        assertEquals("MainActivity", started())
    }

    @Test
    fun resendUnlocksAfterTheCountdownAndRestartsIt() {
        val phone = "13800100701"
        toCodeCheck(phone)
        val first = server.lastSmsCode(phone)
        // The resend control opens with its 60-second countdown. A click during the countdown
        // leaves the server's last code unchanged.
        assertEquals("Resend in 60 s", text("login_container_cop"))
        AppHost.click("login_container_cop")
        assertEquals(first, server.lastSmsCode(phone))

        // Idling 61.5 s lets the 60-second countdown run out, so the control offers a resend.
        AppHost.idle(61_500)
        assertEquals("Resend the code", text("login_container_cop"))
        AppHost.click("login_container_cop")
        assertEquals("Resend in 60 s", text("login_container_cop"))
        // The click after the countdown issued a new code and restarted the countdown.
        assertFalse(first == server.lastSmsCode(phone))
    }
}
