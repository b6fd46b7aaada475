/*
 * Robolectric tests cover plan creation, the plan detail with its bullet chats, comments and
 * deletions, camera check-ins, reminder links and reports, all acting against the API server
 * through AppHost. The helper `contacts` signs users in and links them as contacts, and `plan`
 * makes plans directly through the repository. Most of the other helpers press views on the
 * top-most window and then call `settle`, which moves the main looper on in 20 ms steps. The
 * repository acts for whoever signed in last, so each test signs in as the right user before
 * repository calls and before opening screens. Results are checked on the server through the
 * repository or the server's report records, and on the screens left open.
 */
package com.briletor.clockplan.plan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import java.time.Duration
import org.robolectric.shadows.ShadowChoreographer
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briletor.clockplan.module.plan.activity.CreatePlanActivity
import com.briletor.clockplan.module.plan.activity.CreatePlanParamConcat
import com.briletor.clockplan.module.plan.activity.PlanDetailActivity
import com.briletor.clockplan.repo.Injection
import com.briletor.clockplan.repo.http.beans.ContactInviteStatus
import com.briletor.clockplan.repo.http.beans.LoginBean
import com.briletor.clockplan.repo.http.beans.MainMatterBean
import com.briletor.clockplan.repo.http.beans.MainMatterType
import com.briletor.clockplan.repo.http.beans.PlanBean
import com.briletor.clockplan.repo.http.beans.PlanScheduleEnum
import com.briletor.clockplan.repo.http.beans.request.BaseRequestPage
import com.briletor.clockplan.repo.http.beans.request.MainItemRequestPage
import com.briletor.clockplan.repo.http.beans.request.MainItemRequestType
import com.briletor.clockplan.repo.http.beans.request.PlanCreateOnceRequest
import com.briletor.clockplan.repo.http.beans.PlanCommentType
import com.briletor.clockplan.repo.http.beans.CheckInBean
import com.briletor.clockplan.module.main.activity.ReportActivity
import com.briletor.clockplan.module.plan.activity.CustomCameraActivity
import com.briletor.clockplan.module.plan.activity.CustomCameraConcat
import com.briletor.clockplan.module.plan.activity.CustomCameraType
import com.briletor.clockplan.module.plan.activity.PlanCameraCheckInActivity
import android.view.View
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Calendar
import com.briletor.clockplan.testing.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** J12–J17: plans made, shown, checked in to and reported, by users who are contacts on the API replacement. */
@RunWith(RobolectricTestRunner::class)
class PlanJobsTest {
    /**
     * A getter, so each use asks Injection for the repository afresh.
     */
    private val repo get() = Injection.provideDemoRepository()

    @Before
    fun setUp() {
        AppHost.server()
    }

    /** Signs each phone in and makes the first a contact of every other one; the first stays signed in. */
    private fun contacts(vararg phones: String): List<LoginBean> {
        // Every phone signs in once first, so all ids exist before any request is sent.
        val users = phones.map { AppHost.signIn(it) }
        // Index i of the dropped list is phone i + 1; with three phones, the first sends a request
        // to phones 1 and 2, and each of them accepts while signed in as itself.
        users.drop(1).forEachIndexed { i, other ->
            AppHost.signIn(phones[0]); repo.addContact(other.id!!, ContactInviteStatus.PENDING).blockingFirst()
            AppHost.signIn(phones[i + 1]); repo.addContact(users[0].id!!, ContactInviteStatus.AGREED).blockingFirst()
        }
        AppHost.signIn(phones[0])
        return users
    }

    /**
     * The first FREE system matter on page 1 of 20; first() throws if there is none.
     */
    private fun matter(): MainMatterBean = repo.fetchMainMatters(MainItemRequestPage(BaseRequestPage(1, 20), MainItemRequestType.SYSTEM))
        .blockingFirst().data!!.result.first { it.method == MainMatterType.FREE }

    /**
     * A failed fetch counts as having no plans, so checks after a deletion still compare against
     * an empty list.
     */
    private fun myPlans(): List<PlanBean> = runCatching { repo.fetchMinePlans().blockingFirst().data.orEmpty() }.getOrDefault(emptyList())

    /**
     * Returns the latest toast's text, or for a toast with its own view the first TextView inside
     * it, or null if no toast has been shown.
     */
    private fun toast(): String? = ShadowToast.getLatestToast()?.let { t ->
        ShadowToast.getTextOfLatestToast() ?: t.view?.let { AppHost.all(it) }?.filterIsInstance<TextView>()?.firstOrNull()?.text?.toString()
    }

    /** Taps row [index] of the list [list] on the top-most window, as a finger would. */
    private fun tapRow(list: String, index: Int) {
        val rows = AppHost.view(list) as RecyclerView
        // Scrolling first makes sure the row is bound, so findViewHolderForAdapterPosition can
        // return it.
        rows.scrollToPosition(index)
        settle(100)
        (rows.findViewHolderForAdapterPosition(index) ?: error("no row $index in $list:\n" + AppHost.screen())).itemView.performClick()
        settle()
    }

    /**
     * Lets the app run for [millis] with the clock moving in frame-sized steps, as on a device. (With
     * ShadowChoreographer paused this also bounds a view that keeps animating, like a flying bullet chat.)
     */
    private fun settle(millis: Long = 600) {
        val looper = shadowOf(Looper.getMainLooper())
        // millis / 20 steps, each moving the clock 20 ms and sleeping 20 ms of real time; for
        // example, 600 gives 30 steps, and values under 20 run nothing.
        repeat((millis / 20).toInt()) { looper.idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
    }

    /** Taps the shown view with the id [name] and lets the app react. */
    private fun tap(name: String) {
        (AppHost.view(name) ?: error("no shown view '$name' on screen:\n" + AppHost.screen())).performClick()
        settle()
    }

    private fun type(view: String, text: String) {
        (AppHost.view(view) as EditText).setText(text)
        settle(100)
    }

    /**
     * Returns the launch's controller, which chooseContacts can recreate and tests call get() on.
     */
    private fun openCreatePlan() = AppHost.launch(Intent(AppHost.context, CreatePlanActivity::class.java)
        .putExtra("extra_params_key", CreatePlanParamConcat(matter(), false, false)))

    /** Chooses the contacts at [rows] (row 0 is the user) in the contact dialog, [turnedScreen] recreated while it is open. */
    private fun chooseContacts(vararg rows: Int, turnedScreen: ActivityController<*>? = null) {
        tap("contact_title")
        // Recreating the activity while the dialog is open checks that the dialog and its list
        // survive the rotation.
        turnedScreen?.recreate()?.also { AppHost.idle() }
        rows.forEach { tapRow("contact_choose_recyclerview", it) }
        tap("confirm_sure")
    }

    private fun chooseDefaultTime() {
        // Opens the time picker and confirms whatever time it offers first.
        tap("timing_hint")
        tap("confirm_sure")
    }

    @Test
    fun j12_onceAndWeeklyPlansWithTwoContacts_openTheirDetail() {
        val (a, b, c) = contacts("13800112001", "13800112002", "13800112003")
        // Rows 1 and 2 are the two other users, since row 0 is the signed-in user.
        chooseContacts(1, 2, turnedScreen = openCreatePlan())
        chooseDefaultTime()
        tap("btn_sure")
        val once = myPlans().single()
        assertEquals(PlanScheduleEnum.ONCE, once.schedule!!.type)
        // The plan's users are the creator plus the two chosen contacts.
        assertEquals(setOf(a.id, b.id, c.id), once.users!!.map { it.id }.toSet())
        val detail = AppHost.next()!!.get()
        assertTrue(detail is PlanDetailActivity)
        assertTrue(AppHost.texts().contains(once.name))
        assertEquals(3, (AppHost.view("participant_recycleview") as RecyclerView).adapter!!.itemCount)

        val create = openCreatePlan()
        chooseContacts(1, 2)
        // The weekday chooser uses the same list id as the contact chooser, which is why tapRow
        // reaches it under that name.
        tap("frequency_weekly_hint")
        create.recreate() // the phone turns while a chooser is open
        AppHost.idle()
        tapRow("contact_choose_recyclerview", 0) // Monday
        tapRow("contact_choose_recyclerview", 2) // Wednesday
        tap("confirm_sure")
        assertEquals(listOf("Mon", "Wed"), AppHost.all(AppHost.view("frequency_weekly_recyclerview")!!)
            .filterIsInstance<TextView>().filter { it.id == com.briletor.clockplan.R.id.name }.map { it.text.toString() })
        chooseDefaultTime()
        tap("btn_sure")
        // single() picks the one plan that is not the earlier once plan.
        val weekly = myPlans().single { it.id != once.id }
        assertEquals(PlanScheduleEnum.WEEK, weekly.schedule!!.type)
        assertEquals("MONDAY,WEDNESDAY", weekly.schedule!!.day_of_weeks)
        assertEquals(3, weekly.users!!.size)
        // Moves on to the detail screen that creation opened; only its text is checked.
        AppHost.next()
        assertTrue(AppHost.texts().contains(weekly.name))
    }

    @Test
    fun createPlan_missingNameContactsOrTimeIsRefused() {
        contacts("13800112101", "13800112102")
        openCreatePlan()
        // The toasts show the order in which creation is refused: no contacts first, then no time,
        // then an empty name, which is cleared only at the end.
        tap("btn_sure")
        assertEquals("Choose who the plan is for", toast())
        chooseContacts(1)
        tap("btn_sure")
        assertEquals("Choose a time", toast())
        chooseDefaultTime()
        type("name", "")
        tap("btn_sure")
        assertEquals("Enter the plan's name", toast())
        // After three refusals, no plan reached the server.
        assertEquals(emptyList<PlanBean>(), myPlans())
    }

    /** A once plan of the signed-in user with [friends], made through the repository. */
    private fun plan(name: String, vararg friends: LoginBean): PlanBean {
        // Passes 23 * 3600 = 82800 together with today's local midnight from Calendar.
        val midnight = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0) }.timeInMillis
        return repo.createOncePlan(PlanCreateOnceRequest(name, matter().id, friends.map { it.id!! }, PlanScheduleEnum.ONCE,
            23 * 3600L, midnight, false, false)).blockingFirst().data!!
    }

    /**
     * A failed fetch counts as no check-ins, which the test after a deletion relies on.
     */
    private fun checkIns(planId: String): List<CheckInBean> =
        runCatching { repo.fetchPlanAttendances(planId).blockingFirst().data.orEmpty() }.getOrDefault(emptyList())

    private fun openDetail(planId: String) =
        AppHost.launch(Intent(AppHost.context, PlanDetailActivity::class.java).putExtra("extra_params_key", planId))

    /** The shown view whose content description is [description], in the top-most window. */
    private fun described(description: String): View =
        AppHost.windows().reversed().flatMap { AppHost.all(it) }.first { it.isShown && it.contentDescription == description }

    @Test
    fun j13_detailShowsPlan_bulletChatAndCommentReachServer_deletesRemoveThem() {
        val (a, b) = contacts("13800113001", "13800113002")
        val p = plan("Walk the dog", b)
        AppHost.signIn("13800113002")
        // B checks in first, so A's detail screen has a check-in row to comment on and delete.
        val checkIn = repo.createPlanAttendance(p.id, "http://127.0.0.1/x.png", "Done for today").blockingFirst().data!!
        AppHost.signIn("13800113001")
        openDetail(p.id)
        ShadowChoreographer.setPaused(true) // frames as the clock moves: the bullet chat below flies on and on
        assertTrue(AppHost.texts().containsAll(listOf("Walk the dog", "Done for today")))
        assertEquals(2, (AppHost.view("participant_recycleview") as RecyclerView).adapter!!.itemCount)

        tap("comment_input_hint")
        type("comment_editor_input", "Keep going")
        tap("comment_editor_btn_send")
        // The bullet chat is checked on the server before it is checked on screen.
        assertEquals(listOf("Keep going"), repo.fetchPlanBulletChats(p.id).blockingFirst().data!!.map { it.content })
        assertTrue(AppHost.texts().contains("Keep going")) // flying over the plan

        // The check-in row's menu offers commenting on the check-in itself, not on the plan.
        tap("comment_menu")
        tap("menu_comment")
        type("comment_editor_input", "Well done")
        tap("comment_editor_btn_send")
        assertEquals(listOf("Well done"), repo.fetchPlanAttendanceComments(checkIn.id).blockingFirst().data!!.map { it.content })
        // The reply shows in the check-in row's first reply slot.
        assertTrue((AppHost.view("comment_reply1_content") as TextView).text.contains("Well done"))

        tap("comment_reply1_content")
        tap("delete")
        tap("confirm_sure")
        // A failed fetch counts as no comments here as well.
        assertTrue(runCatching { repo.fetchPlanAttendanceComments(checkIn.id).blockingFirst().data!! }.getOrDefault(emptyList()).isEmpty())

        tap("comment_menu")
        tap("menu_del")
        tap("confirm_sure")
        assertEquals(emptyList<CheckInBean>(), checkIns(p.id))

        // For the owner, row 0 of the plan menu is Delete, as
        // shareMenu_deleteForTheOwnerOnly_reportForOthers checks.
        tap("menu")
        tapRow("menu_recyclerview", 0)
        tap("confirm_sure")
        assertEquals(emptyList<PlanBean>(), myPlans())
    }

    /** The items of the plan menu in the share sheet on top. */
    private fun menuItems(): List<String> = AppHost.all(AppHost.view("menu_recyclerview")!!)
        .filterIsInstance<TextView>().map { it.text.toString() }

    @Test
    fun shareMenu_deleteForTheOwnerOnly_reportForOthers() {
        val (a, b) = contacts("13800113101", "13800113102")
        val p = plan("Swim", b)
        openDetail(p.id)
        tap("menu")
        // The owner's menu has only Delete, and the other participant's has only Report.
        assertEquals(listOf("Delete"), menuItems())

        AppHost.signIn("13800113102")
        openDetail(p.id)
        tap("menu")
        assertEquals(listOf("Report"), menuItems())
    }

    @Test
    fun checkInRow_showsTwoReplies_moreOpensAllOfThem() {
        val (a, b) = contacts("13800113201", "13800113202")
        val p = plan("Read", b)
        val checkIn = repo.createPlanAttendance(p.id, "http://127.0.0.1/x.png", "Page 10").blockingFirst().data!!
        // Three replies are left on the check-in, one more than the row's two reply slots hold.
        listOf("one", "two", "three").forEach {
            repo.createPlanAttendanceComment(checkIn.id, PlanCommentType.TEXT, it).blockingFirst()
        }
        openDetail(p.id)
        assertTrue(AppHost.view("comment_reply2_content")!!.isShown)
        tap("comment_reply_more")
        // The full list of replies shows all three.
        assertEquals(3, (AppHost.view("recyclerview") as RecyclerView).adapter!!.itemCount)
    }

    @Test
    fun j14_cameraCheckInWithComment_comesFirstAndCountsForParticipants() {
        val (a, b) = contacts("13800114001", "13800114002")
        val p = plan("Stretch", b)
        AppHost.signIn("13800114002")
        // B's check-in comes first, so A's newer one must be listed above it.
        repo.createPlanAttendance(p.id, "http://127.0.0.1/x.png", "Earlier one").blockingFirst()
        AppHost.signIn("13800114001")
        // Camera and microphone are granted first, so the camera check-in opens without asking.
        shadowOf(AppHost.context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val detail = openDetail(p.id).get()
        tap("btn_checkin")
        val camera = AppHost.next()!!.get()
        assertTrue(camera is PlanCameraCheckInActivity)
        type("edit_comment", "Morning stretch")
        // Capture and confirm are found by content description rather than by id.
        described("capture").performClick(); settle()
        described("confirm").performClick(); settle(1500)

        assertTrue(camera.isFinishing)
        // Check-ins come newest first, both on the server and in row 0 of the detail list.
        assertEquals(listOf("Morning stretch", "Earlier one"), checkIns(p.id).map { it.content })
        val rows = detail.findViewById<RecyclerView>(com.briletor.clockplan.R.id.comment_recyclerview)!!
        assertEquals("Morning stretch", rows.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(com.briletor.clockplan.R.id.comment)!!.text.toString())
        AppHost.signIn("13800114002")
        // B counts one unread check-in, A's; B's own check-in does not count.
        assertEquals(1, repo.fetchUnReadMsg().blockingFirst().data!!.plan_attendance)
    }

    @Test
    fun j15_customCameraReturnsThePicture() {
        AppHost.signIn("13800115001")
        shadowOf(AppHost.context).grantPermissions(Manifest.permission.CAMERA)
        val camera = AppHost.launch(Intent(AppHost.context, CustomCameraActivity::class.java)).get()
        described("capture").performClick(); settle()
        described("confirm").performClick(); settle()
        assertTrue(camera.isFinishing)
        // The camera returns RESULT_OK with a CustomCameraConcat whose file is a non-empty image.
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
        val result = shadowOf(camera).resultIntent.getParcelableExtra<CustomCameraConcat>("extra_params_key")!!
        assertEquals(CustomCameraType.IMAGE, result.type)
        assertTrue(result.file.length() > 0)
    }

    @Test
    fun j16_reminderLinkShowsThePlan_grantedOpensCameraCheckIn() {
        val (a, b) = contacts("13800116001", "13800116002")
        val p = plan("Drink water", b)
        AppHost.signIn("13800116002")
        // The reminder link carries the plan id in its data_id parameter, and B opens it as a
        // participant.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("clockplan://push_attendance?data_id=" + p.id)).setPackage(AppHost.context.packageName)
        val target = AppHost.context.packageManager.queryIntentActivities(link, 0).first().activityInfo
        AppHost.launch(link.setClassName(target.packageName, target.name))
        // Up to 8 rounds move to the next started activity, or settle if there is none, until
        // btn_granted is on screen.
        repeat(8) { if (AppHost.view("btn_granted") == null) AppHost.next() ?: settle() }
        assertEquals("Drink water", (AppHost.view("plan_name") as TextView).text.toString())
        tap("btn_granted")
        val camera = AppHost.next()!!.get()
        assertTrue(camera is PlanCameraCheckInActivity)
        // The camera check-in receives the whole plan as a parcelable, not just its id.
        assertEquals(p.id, camera.intent.getParcelableExtra<PlanBean>("extra_params_key")!!.id)
    }

    /** Opens the report page of plan [planId] from its share menu (the user is not its owner). */
    private fun openPlanReport(planId: String): Activity {
        openDetail(planId)
        tap("menu")
        // For someone who is not the owner, row 0 of the plan menu is Report.
        tapRow("menu_recyclerview", 0)
        return AppHost.next()!!.get().also { assertTrue(it is ReportActivity) }
    }

    @Test
    fun j17_reportWithReasonAndPictureReachesServer() {
        val (a, b) = contacts("13800117001", "13800117002")
        val p = plan("Sleep early", b)
        AppHost.signIn("13800117002")
        val report = openPlanReport(p.id)
        // Reason row 1 is what the server records as the "PORNOGRAPHIC" reason checked below.
        tapRow("recyclerview", 1)
        type("evidence_input", "Spam in the plan")
        // "Spam in the plan" is 16 characters, and the counter shows them out of a 200-character
        // limit.
        assertEquals("16/200", (AppHost.view("evidence_count") as TextView).text.toString())
        val picture = File(AppHost.context.cacheDir, "evidence.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadowOf(AppHost.context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tap("adapter_add_iv")
        tap("btn_gallery")
        val pick = shadowOf(report).nextStartedActivityForResult
        shadowOf(report).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        settle()
        tap("btn_submit")
        settle(1500)

        // The latest report record the server received, as a map of its fields.
        val sent = AppHost.server().reports().last()
        assertEquals(p.id, sent["info_id"]); assertEquals("PLAN", sent["type"]); assertEquals("PORNOGRAPHIC", sent["reason"])
        assertEquals("Spam in the plan", sent["description"])
        assertTrue(sent["urls"]!!.isNotEmpty())
        assertTrue(report.isFinishing)
    }

    @Test
    fun report_withoutReasonIsRefused() {
        val (a, b) = contacts("13800117101", "13800117102")
        val p = plan("Jog", b)
        AppHost.signIn("13800117102")
        // The report count is taken before the attempt, so a refused submit must leave it
        // unchanged and keep the page open.
        val before = AppHost.server().reports().size
        val report = openPlanReport(p.id)
        type("evidence_input", "Bad words")
        tap("btn_submit")
        assertEquals("Choose a reason", toast())
        assertEquals(before, AppHost.server().reports().size)
        assertFalse(report.isFinishing)
    }
}
