/*
 * Runs end-to-end checks of the account screens, under Robolectric, against the ApiServer that
 * AppHost provides. Each test signs in its own phone number, opens a screen and drives it with
 * AppHost clicks and idle time. It then compares what the screen shows with what the repository
 * fetches back from that server. VIP cases are reached by setting server state directly with
 * setVip and confirmOrders. PayTask.paidByTest is reset after each test, so a paid state cannot
 * carry into the next one.
 */
package com.briletor.clockplan.account

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.alipay.sdk.app.PayTask
import com.briletor.apiserver.ApiServer
import com.briletor.base.utils.FileUtil
import com.briletor.clockplan.R
import com.briletor.clockplan.module.contact.activity.ContactActivity
import com.briletor.clockplan.module.dialog.DialogPlanShare
import com.briletor.clockplan.module.dialog.ShareData
import com.briletor.clockplan.module.usercenter.activity.UserCenterActivity
import com.briletor.clockplan.module.vip.activity.VipPayActivity
import com.briletor.clockplan.module.vip.viewmodel.VipPayViewModel
import com.briletor.clockplan.module.web.activity.WebOriginActivity
import com.briletor.clockplan.repo.Injection
import com.briletor.clockplan.repo.http.beans.MenuType
import com.briletor.clockplan.testing.AppHost
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import java.io.File
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Locale

/** J22–J25: user center, VIP purchase, web page and sharing, on the API replacement. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private lateinit var server: ApiServer
    /**
     * A getter, so each access asks Injection for the repository instead of holding one from an
     * earlier test.
     */
    private val repo get() = Injection.provideDemoRepository()
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000).
     */
    private val day = 86_400_000L

    @Before
    fun setUp() {
        // The server is obtained before any test signs in or opens a screen.
        server = AppHost.server()
    }

    @After
    fun tearDown() {
        PayTask.paidByTest = false
    }

    /**
     * Launches the activity from the app context and returns the created instance.
     */
    private fun open(type: Class<*>) = AppHost.launch(Intent(AppHost.context, type)).get()

    /** The user center's upgrade button opens the VIP screen. */
    private fun openVip(): Activity {
        open(UserCenterActivity::class.java)
        AppHost.click("btn_upgrade")
        // Fails right away if the upgrade click started anything other than VipPayActivity.
        return AppHost.next()!!.get().also { assertTrue(it is VipPayActivity) }
    }

    /** Forgets the activities the app asked for so far. */
    private fun drainStarted() {
        // Pops queued started intents until none is left, so started() then sees only what comes
        // after.
        while (shadowOf(AppHost.context).nextStartedActivity != null) Unit
    }

    /**
     * Takes the next started activity and returns its simple class name, or null when nothing was
     * started.
     */
    private fun started(): String? = shadowOf(AppHost.context).nextStartedActivity?.component?.className?.substringAfterLast('.')

    /**
     * Prefers the toast's text; when that is null, it reads the first TextView in the toast's
     * custom view.
     */
    private fun toast(): String? = ShadowToast.getLatestToast()?.let { t ->
        ShadowToast.getTextOfLatestToast() ?: t.view?.let { AppHost.all(it) }?.filterIsInstance<TextView>()?.firstOrNull()?.text?.toString()
    }

    private fun text(id: String) = (AppHost.view(id) as TextView).text.toString()

    /**
     * Grants camera and storage, so picking an avatar or saving an image meets no permission
     * prompt.
     */
    private fun grantMedia() = shadowOf(AppHost.context).grantPermissions(
        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    @Test
    fun j22_userCenterShowsServerUser_savesNicknameAndAvatar_logoutClearsUser() {
        val me = AppHost.signIn("13800122001")
        val center = open(UserCenterActivity::class.java)
        // The shown name comes from the user the server returned at sign-in.
        assertEquals(me.nickname, text("nickname"))

        AppHost.click("nickname")
        (AppHost.view("nickname") as EditText).setText("Renamed")
        AppHost.click("btn_sure")
        AppHost.idle(1000)
        assertEquals("Renamed", text("nickname"))
        // fetchUserInfo asks the server, so this proves the rename was sent and not only shown.
        assertEquals("Renamed", repo.fetchUserInfo().blockingFirst().data!!.nickname)

        // The gallery reply points at this 64-byte file of bytes 0 to 63 in the cache dir.
        val picture = File(AppHost.context.cacheDir, "avatar.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        grantMedia()
        AppHost.click("avatar")
        AppHost.click("btn_gallery")
        // The gallery button asks for a result; answering that same intent with RESULT_OK and the
        // file URI acts as the picker's reply.
        val pick = shadowOf(center).nextStartedActivityForResult.intent
        shadowOf(center).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        AppHost.idle(1500)
        val avatar = repo.getUserInfo()!!.avatar!!
        // The uploaded avatar is served under the server's files/ path, and the server stores the
        // same URL.
        assertTrue(avatar.startsWith(server.url() + "files/"))
        assertEquals(avatar, repo.fetchUserInfo().blockingFirst().data!!.avatar)

        // Clears earlier starts, so started() sees only what logout opens.
        drainStarted()
        AppHost.click("btn_logout")
        AppHost.click("confirm_sure")
        AppHost.idle()
        assertEquals("LoginActivity", started())
        assertNull(repo.getUserInfo())
    }

    @Test
    fun j23_vipShowsServerCombos_buyingLeavesUserUnpaid_backOffersSale() {
        AppHost.signIn("13800123001")
        val vip = openVip()
        val texts = AppHost.texts()
        assertTrue(texts.containsAll(listOf("Monthly VIP", "Yearly VIP", "Lifetime VIP", "Unlimited custom matters", "No ads")))
        assertEquals("Buy Yearly VIP", text("vip_btn_buy"))
        // Walks the combo list's views and keeps the selected containers: by default only the
        // yearly combo is highlighted.
        val highlighted = AppHost.all(AppHost.view("vip_combo_recyclerview")!!).filter { it.id == R.id.container && it.isSelected }
        assertEquals(listOf("Yearly VIP"), highlighted.map { it.findViewById<TextView>(R.id.name)!!.text.toString() })

        AppHost.click("vip_btn_buy")
        AppHost.idle(1000)
        // With paidByTest false, the payment ends as cancelled and the server still reports the
        // user as non-VIP.
        assertEquals("Payment cancelled", toast())
        assertFalse(repo.fetchUserInfo().blockingFirst().data!!.isVip())

        // Back offers the sale; its 11 s countdown closes the dialog, not the page.
        vip.onBackPressed()
        AppHost.idle()
        assertTrue(AppHost.view("btn_done") != null)
        // Twelve seconds passes the 11 s countdown; afterwards the dialog's button is gone, but
        // the page stays.
        AppHost.idle(12_000)
        assertNull(AppHost.view("btn_done"))
        assertFalse(vip.isFinishing)
        vip.onBackPressed()
        AppHost.idle()
        // The second back shows the dialog again, and cancelling it finishes the page.
        AppHost.click("btn_cancel")
        assertTrue(vip.isFinishing)
    }

    @Test
    fun payment_weChatWithoutWeChatIsRefused_unconfirmedIsNoSuccess_confirmedRefreshesUser() {
        AppHost.signIn("13800123101")
        val vip = openVip()
        // No WeChat package is installed in this test, so choosing WeChat Pay is refused with a
        // toast.
        AppHost.click("vip_payway_weixin")
        AppHost.click("vip_btn_buy")
        AppHost.idle(1000)
        assertEquals("WeChat is not installed or too old for WeChat Pay", toast())
        assertFalse(vip.isFinishing)

        // Only a test pays. Paid in the SDK but never confirmed on the server: a VIP already is not told it worked.
        PayTask.paidByTest = true
        // The user is VIP on the server already, yet with no confirmed order the polling must not
        // report success.
        server.setVip("13800123101", System.currentTimeMillis() + 10 * day)
        AppHost.click("vip_payway_alipay")
        AppHost.click("vip_btn_buy")
        // Waits for every poll, VERIFY_TIMES × VERIFY_INTERVAL_MILLS, plus 1.5 s of margin, so
        // polling runs out.
        AppHost.idle(VipPayViewModel.VERIFY_TIMES * VipPayViewModel.VERIFY_INTERVAL_MILLS + 1500)
        assertEquals(AppHost.context.getString(R.string.pay_error_polling_outrange), toast())
        assertFalse(vip.isFinishing)

        // The gateway confirms the order while the app asks the server again.
        AppHost.click("vip_btn_buy")
        AppHost.idle(500)
        // Confirming 500 ms into the second round lets a later poll see the order and the 30-day
        // expiry.
        server.confirmOrders("13800123101", System.currentTimeMillis() + 30 * day)
        AppHost.idle(VipPayViewModel.VERIFY_TIMES * VipPayViewModel.VERIFY_INTERVAL_MILLS + 1500)
        // More than 20 days left shows the expiry came from confirmOrders, not from the earlier
        // 10-day setVip.
        assertTrue(repo.getUserInfo()!!.vipBean!!.expire_date > System.currentTimeMillis() + 20 * day)
        assertEquals("Welcome, you are VIP now", toast())
        assertTrue(vip.isFinishing)
    }

    @Test
    fun vipHintTexts_notVip_vipUntilADate_forever_expired() {
        val phone = "13800123201"
        AppHost.signIn(phone)
        // The extra hour keeps the remainder above 10 whole days while the test runs, so the hint
        // reads 10 days left.
        val until = System.currentTimeMillis() + 10 * day + 3_600_000
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(until)
        for ((expire, hint) in listOf(
            0L to "Not VIP yet",
            until to "VIP until $date, 10 days left",
            System.currentTimeMillis() + 300L * 365 * day to "VIP forever",
            System.currentTimeMillis() - 5 * day - 3_600_000 to "VIP expired 5 days ago"
        )) {
            server.setVip(phone, expire)
            // Refreshes the stored user, so the VIP screen reads the new expiry.
            repo.fetchUserInfo().blockingFirst()
            val vip = openVip()
            assertEquals(hint, text("vip_hint"))
            vip.finish()
            // Finishing the VIP screen uncovers the user center that openVip started from.
            AppHost.idle(100)
            if (expire != 0L) assertEquals(hint, text("vip_hint2")) // the user center's card below it
        }
    }

    @Test
    fun j24_webPageLoadsItsUrl_takesPageTitle_downloads_savesThePressedImage() {
        AppHost.signIn("13800124001")
        open(UserCenterActivity::class.java)
        AppHost.click("privacy_container")
        val web = AppHost.next()!!.get() as WebOriginActivity
        val webView = web.getDatabinding().webView
        // The privacy row opens the web page on UserCenterActivity.URL_PRIVACY.
        assertEquals(UserCenterActivity.URL_PRIVACY, shadowOf(webView).lastLoadedUrl)

        // Robolectric's WebView renders nothing: call back as the WebView would.
        shadowOf(webView).webChromeClient.onReceivedTitle(webView, "Privacy policy")
        assertEquals("Privacy policy", web.getDatabinding().title.text.toString())
        // A download goes to DownloadManager as one request carrying the file's URL.
        shadowOf(webView).downloadListener.onDownloadStart("https://app.example/files/guide.pdf", "", "", "application/pdf", 1024)
        val downloads = shadowOf(AppHost.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
        assertEquals(Uri.parse("https://app.example/files/guide.pdf"), shadowOf(downloads.getRequest(0)).uri)

        // Long-press an image and save it, close the menu; then another image: each save writes the one pressed.
        grantMedia()
        // Two images in turn make sure the second save does not write the first image again.
        for (icon in listOf("icon1.png", "icon2.png")) {
            val url = server.url() + "files/" + icon
            shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, url))
            shadowOf(webView).onLongClickListener.onLongClick(webView) // Robolectric's WebView takes no touch
            AppHost.idle()
            AppHost.click("btn_saveimg")
            AppHost.idle(1500)
            // The saved file is taken as the gallery file with the greatest name.
            val saved = File(FileUtil.getGallaryPath()).listFiles()!!.maxBy { it.name }
            // Its bytes must equal what the server serves at that URL.
            assertArrayEquals(URL(url).readBytes(), saved.readBytes())
            (web.supportFragmentManager.findFragmentByTag("dialog_webimg_menu") as DialogFragment).dismiss()
            AppHost.idle()
        }
    }

    @Test
    fun j25_inviteSharesToWeChatThroughWXEntry_planShareUsesItsData() {
        // Installing these packages makes the share targets look present on the device.
        listOf("com.tencent.mm", "com.tencent.mobileqq").forEach {
            shadowOf(AppHost.context.packageManager).installPackage(PackageInfo().apply { packageName = it })
        }
        grantMedia()
        // The share SDKs start once the privacy terms are agreed at the app's start.
        AppHost.launch(AppHost.launcherIntent())
        AppHost.click("secret_btn_agree")
        drainStarted()
        AppHost.signIn("13800125001")
        val contacts = open(ContactActivity::class.java) as FragmentActivity
        AppHost.click("btn_invite")
        AppHost.tapRow("recyclerview", 0) // WeChat: the WeChat app answers through wxapi.WXEntryActivity
        // The reply activity finishes itself at once.
        assertTrue(AppHost.next()!!.get().isFinishing)
        AppHost.idle()
        assertTrue(ShadowLog.getLogsForTag("sharetag").any { it.msg == "分享完成:WEIXIN" })
        assertEquals("分享到WeChat", toast()) // the caller's callback ran

        var toShareUnit = false
        // MenuType.REPORT is the only extra menu entry; tapping QQ must not call shareUnit.
        DialogPlanShare().show(contacts.supportFragmentManager, ShareData("", "Plan", "Check in with me", "https://app.example/plan/1"),
            mutableListOf(MenuType.REPORT), shareUnit = { toShareUnit = true })
        AppHost.idle()
        AppHost.tapRow("type_recyclerview", 1) // QQ
        AppHost.idle()
        assertFalse(toShareUnit)
        assertTrue(ShadowLog.getLogsForTag("sharetag").any { it.msg == "分享完成:QQ" })
    }
}
