/*
 * Robolectric tests drive the app's main screen with AppHost against the API server, covering the
 * tabs, the system and custom matters, the plans tab and the messages tab. Helpers build the data
 * first through the demo repository, acting for whichever phone AppHost.signIn signed in last, so
 * each sign-in has to come before the repository calls it is meant for. Each test then starts the
 * app from the launcher with `main`, finds pages with `page` and rows with `row` or `tap`, and
 * presses views. Results are checked on the activities the app asked for, which `started` consumes
 * one at a time, and on the repository's state. `setUp` fetches the server and resets the
 * rewarded-ad flag before every test.
 */
package com.briletor.clockplan.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.briletor.apiserver.ApiServer
import com.briletor.clockplan.R
import com.briletor.clockplan.module.main.activity.MainActivity
import com.briletor.clockplan.module.main.adapter.MainTabItemAdapter
import com.briletor.clockplan.module.main.fragment.MainTabEachFragment
import com.briletor.clockplan.module.main.fragment.MainTabItemCusFragment
import com.briletor.clockplan.module.main.fragment.MainTabItemFragment
import com.briletor.clockplan.module.main.fragment.MainTabItemSystemFragment
import com.briletor.clockplan.module.main.fragment.MainTabMessageFragment
import com.briletor.clockplan.module.plan.activity.CreatePlanActivity
import com.briletor.clockplan.module.plan.activity.CreatePlanParamConcat
import com.briletor.clockplan.module.plan.activity.PlanDetailActivity
import com.briletor.clockplan.module.vip.activity.VipPayActivity
import com.briletor.clockplan.repo.Injection
import com.briletor.clockplan.repo.http.beans.ContactInviteStatus
import com.briletor.clockplan.repo.http.beans.MainMatterBean
import com.briletor.clockplan.repo.http.beans.PlanBean
import com.briletor.clockplan.repo.http.beans.PlanScheduleEnum
import com.briletor.clockplan.repo.http.beans.request.BaseRequestPage
import com.briletor.clockplan.repo.http.beans.request.MainItemRequestPage
import com.briletor.clockplan.repo.http.beans.request.MainItemRequestType
import com.briletor.clockplan.repo.http.beans.request.PlanCreateOnceRequest
import com.briletor.clockplan.testing.AppHost
import com.qq.e.ads.rewardvideo.RewardVideoAD
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId

/** J6–J10: the main screen, its items (system and custom), plans and messages tabs. */
@RunWith(RobolectricTestRunner::class)
class MainJobsTest {
    /**
     * Taken again in setUp before each test, and used to change the latest version and VIP expiry
     * and to build file URLs.
     */
    private lateinit var server: ApiServer
    /**
     * A getter rather than a stored value, so every use asks Injection for the repository afresh.
     */
    private val repo get() = Injection.provideDemoRepository()

    @Before
    fun setUp() {
        server = AppHost.server()
        // Rewarded ads count as watched to the end unless a test turns this off, as the ad-unlock
        // test does for one attempt.
        RewardVideoAD.watchedToEnd = true
    }

    /** Signs [phone] in, then starts the app from the launcher (privacy agreed on the first run) to the main screen. */
    private fun main(phone: String): MainActivity {
        // The sign-in comes before the launch so the app starts with that user already signed in.
        AppHost.signIn(phone)
        AppHost.launch(AppHost.launcherIntent())
        // The agreement dialog appears only when it is needed, so it is clicked only if it is on
        // screen.
        if (AppHost.view("secret_btn_agree") != null) AppHost.click("secret_btn_agree")
        AppHost.idle(1000)
        // next() is the activity the launch led to after the idle, and the cast fails the test if
        // that is not the main screen.
        return AppHost.next()!!.get() as MainActivity
    }

    /** Lets [millis] of the app's (fake) clock pass, so its delayed main-thread work runs. */
    private fun later(millis: Long) {
        // idleFor moves the main looper's clock forward, which runs messages posted with a delay
        // up to that point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        AppHost.idle()
    }

    /** The activity the app asked for last (consumed), or null. */
    private fun started(): Intent? = shadowOf(AppHost.context).nextStartedActivity

    /**
     * Recurses through each fragment's child manager, so pages held by inner managers, such as
     * those of a pager, are found at every depth.
     */
    private fun fragments(list: List<Fragment>): List<Fragment> = list + list.flatMap { fragments(it.childFragmentManager.fragments) }

    /**
     * single() throws when the page does not exist yet or exists twice, so a test fails right at
     * the lookup instead of acting on the wrong fragment.
     */
    private inline fun <reified F : Fragment> FragmentActivity.page(): F =
        fragments(supportFragmentManager.fragments).filterIsInstance<F>().single()

    /** The shown row of [list] that holds the text [text], or null. */
    private fun row(list: RecyclerView, text: String): View? = (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { r -> AppHost.all(r).any { it is TextView && it.isShown && it.text.toString() == text } }

    private fun tap(list: RecyclerView, text: String) {
        // Waits up to 20 × 300 ms, about 6 s, and skips the wait on any round where the row is
        // already there; the `!!` below fails the test if the row never appears.
        repeat(20) { if (row(list, text) == null) AppHost.idle(300) } // the page loads over the network
        AppHost.tap(row(list, text)!!)
    }

    /**
     * Throws if no activity was started or if it carries no CreatePlanParamConcat under
     * "extra_params_key".
     */
    private fun ticks(intent: Intent?) = intent!!.getParcelableExtra<CreatePlanParamConcat>("extra_params_key")!!

    /**
     * Looks only at the first page of 20 system matters, and first() throws if no matter there has
     * that name.
     */
    private fun matter(name: String): MainMatterBean =
        repo.fetchMainMatters(MainItemRequestPage(BaseRequestPage(1, 20), MainItemRequestType.SYSTEM)).blockingFirst()
            .data!!.result.first { it.name == name }

    /**
     * Start of the given day in the JVM's default time zone, as epoch milliseconds.
     */
    private fun midnight(day: LocalDate) = day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

    /**
     * Creates the plan directly on the server for the signed-in user, passing 9 * 3600 = 32400
     * with the day's midnight; the default matter "Drink water" must be among the first 20 system
     * matters.
     */
    private fun plan(name: String, day: LocalDate, matter: String = "Drink water", adUnlock: Boolean = false, with: List<String> = emptyList()): PlanBean =
        repo.createOncePlan(PlanCreateOnceRequest(name, matter(matter).id, with, PlanScheduleEnum.ONCE, 9 * 3600L, midnight(day), false, adUnlock))
            .blockingFirst().data!!

    /**
     * The tab layout's child 0 is the strip that holds the tabs, and that strip's child 1 is the
     * tab being tapped.
     */
    private fun systemGrid(main: MainActivity): RecyclerView {
        // the user taps the "Recommended" tab of the items tab
        AppHost.tap((main.page<MainTabItemFragment>().databinding.tablayout.getChildAt(0) as ViewGroup).getChildAt(1))
        // The system page must exist once the tab is tapped, or page() throws.
        return main.page<MainTabItemSystemFragment>().databinding.recyclerview
    }

    @Test
    fun j6_threeTabs_unreadBadge_versionDialog_doubleBackExits() {
        val me = AppHost.signIn("13800160001")
        // The second sign-in makes the contact request below come from this second user, addressed
        // to `me`.
        AppHost.signIn("13800160002")
        repo.addContact(me.id!!, ContactInviteStatus.PENDING).blockingFirst() // leaves an unread notice
        // Version 99 is above the app's own, so the update dialog comes up; the finally block puts
        // back version 1 whatever the outcome.
        server.setLatestVersion(99, "9.9.9", false)
        try {
            val main = main("13800160001")
            // AppHost.screen() is the failure message, so a failing check shows what was on
            // screen.
            assertTrue(AppHost.screen(), AppHost.view("btn_done") != null && AppHost.texts().any { it.contains("9.9.9") })
            AppHost.click("btn_cancel")
            // The badge shows because of the pending contact notice left above.
            assertEquals(View.VISIBLE, main.findViewById<View>(R.id.main_message_icon_tag)!!.visibility)

            val pager = main.findViewById<ViewPager2>(R.id.main_viewpager2)!!
            // Starts on the plans tab rather than the items tab, which the pager shows at first,
            // so every click has to move the pager.
            for ((tab, index) in listOf("tab_each" to 1, "tab_message" to 2, "tab_item" to 0)) {
                AppHost.click(tab)
                assertEquals(index, pager.currentItem)
            }
            // The first back press only warns and keeps the activity; the second finishes it.
            main.onBackPressed()
            assertFalse(main.isFinishing)
            main.onBackPressed()
            assertTrue(main.isFinishing)
            AppHost.idle() // the system destroys it
        } finally {
            server.setLatestVersion(1, "1.0.0", false)
        }
    }

    @Test
    fun j7_systemMatters_freeOpensPlanCreation_vipOnlyGoesThroughUpsellToVipPay() {
        val grid = systemGrid(main("13800170001"))
        tap(grid, "Get up early")
        // started() consumes the intent, so the next call sees only activities asked for after
        // this one.
        val create = started()
        assertEquals(CreatePlanActivity::class.java.name, create!!.component!!.className)
        assertEquals("Get up early", ticks(create).mainMatterBean.name)

        // For a user without VIP, a VIP-only matter shows the unlock dialog instead of opening
        // plan creation.
        tap(grid, "Meditate")
        assertTrue(AppHost.texts().contains(AppHost.context.getString(R.string.main_item_unlock_specialitem_title)))
        AppHost.click("confirm_sure")
        assertEquals(VipPayActivity::class.java.name, started()!!.component!!.className)
    }

    @Test
    fun j7_vipUserUsesVipMatterDirectly() {
        AppHost.signIn("13800170101")
        // The VIP expiry is set one day ahead (86,400,000 ms).
        server.setVip("13800170101", System.currentTimeMillis() + 86_400_000L)
        val grid = systemGrid(main("13800170101"))
        tap(grid, "Meditate")
        assertEquals("Meditate", ticks(started()).mainMatterBean.name)
    }

    @Test
    fun j7_adMatter_freeUnlockFirst_thenRewardedAd_thenUpsell() {
        val grid = systemGrid(main("13800170201"))
        tap(grid, "Run")
        assertTrue(ticks(started()).is_adv_unlock) // the day's free unlock

        // `plan` goes through the repository, so the day's free unlock is used up without opening
        // any screen.
        plan("Run 1", LocalDate.now(), "Run", adUnlock = true) // uses the free unlock
        RewardVideoAD.watchedToEnd = false
        tap(grid, "Run")
        AppHost.click("confirm_sure")
        // The ad result is handled after a delay, so the clock is moved on before checking that
        // nothing opened.
        later(1000)
        assertNull(started()) // closed early: no reward
        RewardVideoAD.watchedToEnd = true
        tap(grid, "Run")
        // After the free unlock, three video unlocks remain, because the abandoned ad did not use
        // one.
        assertTrue(AppHost.texts().any { it.contains("3 video unlocks left") })
        AppHost.click("confirm_sure")
        later(1000)
        val byAd = started()
        assertEquals("Run", ticks(byAd).mainMatterBean.name)
        assertTrue(ticks(byAd).is_adv_unlock)

        // Watching the ad only opened plan creation without making a plan, so these three
        // ad-unlocked plans use up the three video unlocks, and the next tap reaches the limit
        // dialog.
        repeat(3) { plan("Run ad $it", LocalDate.now(), "Run", adUnlock = true) }
        tap(grid, "Run")
        assertTrue(AppHost.texts().contains(AppHost.context.getString(R.string.main_item_unlock_countlimit_title)))
    }

    @Test
    fun j8_customMatterWithPicture_countsAgainstFreeCount_thenBatchDelete() {
        val main = main("13800180001")
        val cus = main.page<MainTabItemCusFragment>()
        val grid = cus.databinding.recyclerview
        // The 64 bytes give the gallery pick a real, non-empty file to upload.
        val picture = File(AppHost.context.cacheDir, "matter.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // Storage permissions are granted first, so the picture flow goes straight to the gallery
        // choice.
        shadowOf(AppHost.context).grantPermissions(
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        tap(grid, AppHost.context.getString(R.string.main_item_custom_create))
        AppHost.click("picture")
        AppHost.click("btn_gallery")
        // The gallery request is captured and answered as if the user picked the file, which hands
        // its Uri back to the activity.
        val pick = shadowOf(main).nextStartedActivityForResult.intent
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        AppHost.idle()
        (AppHost.view("name") as EditText).setText("Swim")
        AppHost.click("btn_done")
        // Allows time for the upload and the matter's creation before the plan screen is checked.
        AppHost.idle(1500)

        val create = started()
        assertEquals("Swim", ticks(create).mainMatterBean.name)
        // The icon URL points at the server's files path, which shows the picture was uploaded.
        assertTrue(ticks(create).mainMatterBean.icon!!.startsWith(server.url() + "files/"))
        // One creation out of the free allowance leaves 2; the next test uses up the allowance
        // with three matters.
        assertEquals(2, repo.fetchCustomMatterFreeCount().blockingFirst().data!!.available_count)
        assertTrue(AppHost.texts().contains("2 free custom matters left"))

        // A long click on the row enters the selection mode that the choose_all and btn_del
        // controls below act in.
        row(grid, "Swim")!!.performLongClick()
        AppHost.idle()
        AppHost.click("choose_all") // takes in the matter created just now
        assertEquals(listOf("Swim"), (grid.adapter as MainTabItemAdapter).selectedItem().map { it.name })
        AppHost.click("choose_all")
        tap(grid, "Swim")
        AppHost.click("btn_del")
        AppHost.click("confirm_sure")
        // Deletion is confirmed, and the clock is moved on so the list can refresh before the row
        // is checked.
        later(1000)
        assertNull(row(grid, "Swim"))
        // Fetching with no custom matters left may fail instead of returning an empty page, so the
        // check passes on either a failure or an empty result.
        val left = runCatching { repo.fetchMainMatters(MainItemRequestPage(BaseRequestPage(1, 20), MainItemRequestType.USER)).blockingFirst() }
        assertTrue(left.getOrNull()?.data?.result.isNullOrEmpty())
    }

    @Test
    fun j8_freeCountUsedUp_upsellsNonVip_vipStillCreates() {
        val me = "13800180101"
        AppHost.signIn(me)
        // Three matters made through the repository use up the free custom count before the screen
        // is opened.
        repeat(3) { repo.addMainMatter(server.url() + "files/icon1.png", "Mine $it").blockingFirst() }
        var cus = main(me).page<MainTabItemCusFragment>()
        tap(cus.databinding.recyclerview, AppHost.context.getString(R.string.main_item_custom_create))
        assertTrue(AppHost.texts().contains(AppHost.context.getString(R.string.main_item_custom_count_limit_dialog_title)))
        AppHost.click("confirm_sure")
        assertEquals(VipPayActivity::class.java.name, started()!!.component!!.className)

        server.setVip(me, System.currentTimeMillis() + 86_400_000L)
        // The main screen is started again after the VIP change, so it reads the new state; the
        // page type comes from `cus`.
        cus = main(me).page()
        tap(cus.databinding.recyclerview, AppHost.context.getString(R.string.main_item_custom_create))
        assertTrue(AppHost.view("btn_done") != null && AppHost.view("picture") != null)
    }

    /** Taps the day [day] in the plans tab's week calendar, as a finger would. */
    private fun tapDay(each: MainTabEachFragment, day: LocalDate) {
        // The calendar's first child is the grid of day cells, which receives the touch events.
        val grid = each.databinding.calender.getChildAt(0)
        // DayOfWeek runs from Monday = 1 to Sunday = 7, and `% 7` puts Sunday in column 0; for
        // example, Wednesday (3) gives x = 3 × width / 7 + 5, just inside the fourth cell.
        val x = grid.width / 7f * (day.dayOfWeek.value % 7) + 5
        val t = SystemClock.uptimeMillis()
        // A DOWN and an UP at the same point 50 ms apart make a plain tap, not a long press.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10f, 0))
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 10f, 0))
        AppHost.idle()
    }

    @Test
    fun j9_plansTab_showsTheCheckedDaysPlans_otherDayFilters_tapOpensDetail() {
        val today = LocalDate.now()
        // In the Sunday-first row, Sunday is column 0, so its previous day would fall in the row
        // before; on Sunday the test uses Monday instead.
        val other = if (today.dayOfWeek.value == 7) today.plusDays(1) else today.minusDays(1) // same week row
        AppHost.signIn("13800190001")
        val walk = plan("Walk", today)
        plan("Swim", other)
        val main = main("13800190001")
        AppHost.click("tab_each")
        AppHost.idle()
        val each = main.page<MainTabEachFragment>()
        val list = each.databinding.recyclerview
        assertTrue(row(list, "Walk") != null && row(list, "Swim") == null)
        // The month count map is keyed by Joda-Time dates and counts one plan for today.
        assertEquals(1, each.viewmodel.observeMonthCountMap.get()!![org.joda.time.LocalDate.now()])

        tapDay(each, other)
        assertTrue(row(list, "Swim") != null && row(list, "Walk") == null)
        tapDay(each, today)
        tap(list, "Walk")
        val detail = started()!!
        assertEquals(PlanDetailActivity::class.java.name, detail.component!!.className)
        // The detail screen gets the plan's id as a plain string extra.
        assertEquals(walk.id, detail.getStringExtra("extra_params_key"))
    }

    @Test
    fun j10_messagesTab_countsPerEntry_tapReadsAndOpensPlan_readAllClears_pushRefreshes() {
        // Both users sign in first so both ids exist, then each sign-in comes before the request
        // or the acceptance that user sends.
        val a = AppHost.signIn("13800200001").id!!
        val b = AppHost.signIn("13800200002").id!!
        AppHost.signIn("13800200001"); repo.addContact(b, ContactInviteStatus.PENDING).blockingFirst()
        AppHost.signIn("13800200002"); repo.addContact(a, ContactInviteStatus.AGREED).blockingFirst()
        // The last sign-in was B, so B owns this plan and the check-in that follows.
        val walk = plan("Walk", LocalDate.now(), with = listOf(a, b))
        repo.createPlanAttendance(walk.id, server.url() + "files/icon1.png", "B went").blockingFirst()

        val main = main("13800200001")
        AppHost.click("tab_message")
        val messages = main.page<MainTabMessageFragment>()
        val vm = messages.viewmodel
        // B's check-in, and the notice that B accepted the request
        assertEquals(listOf("1", "0", "0", "1"), listOf(vm.observeAttendanceStr, vm.observeBulletChatStr, vm.observeAttCommentStr, vm.observeNotifyStr).map { it.get() })
        assertTrue(vm.observeAttendance.get() && !vm.observeBulletChat.get() && !vm.observeAttComment.get() && vm.observeNotify.get())
        val list = messages.databinding.recyclerview
        // The format is filled with an empty first argument, and only what follows the first space
        // is kept, so the search text is the part that names the plan; single() below fails if no
        // row matches or if several do.
        val text = AppHost.context.getString(R.string.main_message_matter_formater, "", "Walk").substringAfter(" ")
        val walkRow = (0 until list.childCount).map { list.getChildAt(it) }.single { r -> AppHost.all(r).any { it is TextView && it.text.contains(text) } }

        AppHost.tap(walkRow)
        assertEquals(walk.id, started()!!.getStringExtra("extra_params_key"))
        // Opening the entry marks that plan message read on the server.
        assertEquals(0, repo.fetchUnReadMsg().blockingFirst().data!!.plan)

        // The read-all control is searched for in every window, and the first TextView with that
        // exact text is tapped.
        AppHost.windows().flatMap { AppHost.all(it) }.first { it is TextView && it.text.toString() == AppHost.context.getString(R.string.layouts_messages_read_all) }.let { AppHost.tap(it) }
        assertEquals(0, repo.fetchUnReadMsg().blockingFirst().data!!.total)
        assertFalse(vm.observeAttendance.get())
        assertEquals(View.GONE, main.findViewById<View>(R.id.main_message_icon_tag)!!.visibility)

        // B makes a second plan for both, then A signs back in, since the repository acts for
        // whoever signed in last.
        AppHost.signIn("13800200002"); plan("Swim", LocalDate.now(), with = listOf(a, b))
        AppHost.signIn("13800200001")
        // This broadcast stands for an arriving push; after it, the list must show the new plan's
        // entry, with "Swim" in quotes.
        AppHost.context.sendBroadcast(Intent(AppHost.context.packageName + ".push.MY_PUSH_ARRIVE_RECEIVER"))
        AppHost.idle()
        assertTrue((0 until list.childCount).any { i -> AppHost.all(list.getChildAt(i)).any { it is TextView && it.text.contains("\"Swim\"") } })
    }
}
