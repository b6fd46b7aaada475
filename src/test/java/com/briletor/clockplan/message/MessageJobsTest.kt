/*
 * Robolectric tests check that the four message lists and a notice push show what the other user
 * did, and mark it read. The helpers build the data through the demo repository, signing in the
 * right user before each call because the repository acts for the user signed in last. The first
 * test gives A one unread item of each kind. It then opens each list screen, checks that its count
 * goes from 1 to 0 once the first row is tapped, and checks which screen the tap opens. The second
 * test builds the deep-link intent a notice push would give the app and follows the started
 * activities until the notices screen.
 */
package com.briletor.clockplan.message

import android.content.Intent
import android.net.Uri
import com.briletor.clockplan.module.contact.activity.ContactNewFriendActivity
import com.briletor.clockplan.module.message.activity.BulletChatActivity
import com.briletor.clockplan.module.message.activity.ClockInActivity
import com.briletor.clockplan.module.message.activity.CommentActivity
import com.briletor.clockplan.module.message.activity.NotifyActivity
import com.briletor.clockplan.module.plan.activity.PlanDetailActivity
import com.briletor.clockplan.repo.Injection
import com.briletor.clockplan.repo.http.beans.ContactInviteStatus
import com.briletor.clockplan.repo.http.beans.MainMatterType
import com.briletor.clockplan.repo.http.beans.MessageUnreadCountBean
import com.briletor.clockplan.repo.http.beans.PlanBean
import com.briletor.clockplan.repo.http.beans.PlanCommentType
import com.briletor.clockplan.repo.http.beans.PlanScheduleEnum
import com.briletor.clockplan.repo.http.beans.request.BaseRequestPage
import com.briletor.clockplan.repo.http.beans.request.MainItemRequestPage
import com.briletor.clockplan.repo.http.beans.request.MainItemRequestType
import com.briletor.clockplan.repo.http.beans.request.PlanCreateOnceRequest
import com.briletor.clockplan.repo.http.beans.request.SimpleRequestPage
import com.briletor.clockplan.testing.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.ZoneId

/** J21: the four message lists show what the other user produced; opening one marks it read. */
@RunWith(RobolectricTestRunner::class)
class MessageJobsTest {
    private val repo get() = Injection.provideDemoRepository()

    @Before
    fun setUp() {
        AppHost.server()
    }

    /**
     * The unread counts of the user signed in at the time of the call.
     */
    private fun unread(): MessageUnreadCountBean = repo.fetchUnReadMsg().blockingFirst().data!!

    /** A and B become contacts (B accepts A's request, which leaves A a notice). */
    private fun friends(a: String, b: String): Pair<String, String> {
        // Both sign in before anything else so both ids exist; then A sends the request and B
        // accepts it, each signed in as themselves.
        val ua = AppHost.signIn(a); val ub = AppHost.signIn(b)
        AppHost.signIn(a); repo.addContact(ub.id!!, ContactInviteStatus.PENDING).blockingFirst()
        AppHost.signIn(b); repo.addContact(ua.id!!, ContactInviteStatus.AGREED).blockingFirst()
        return ua.id!! to ub.id!!
    }

    private fun planToday(vararg with: String): PlanBean {
        // The first FREE matter on page 1 of 20 system matters; first() throws if there is none.
        val matter = repo.fetchMainMatters(MainItemRequestPage(BaseRequestPage(1, 20), MainItemRequestType.SYSTEM)).blockingFirst()
            .data!!.result.first { it.method == MainMatterType.FREE }
        val midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // Passes 20 * 3600 = 72000 together with today's midnight in the default zone.
        return repo.createOncePlan(PlanCreateOnceRequest("Walk", matter.id, with.toList(), PlanScheduleEnum.ONCE, 20 * 3600L, midnight, false, false))
            .blockingFirst().data!!
    }

    @Test
    fun j21_eachListShowsTheOthersMessage_openingMarksItRead() {
        val (a, b) = friends("13800121001", "13800121002")
        AppHost.signIn("13800121001")
        val plan = planToday(a, b)
        // A's own check-in is kept so that B can comment on it below.
        val mine = repo.createPlanAttendance(plan.id, AppHost.server().url() + "files/a.jpg", "A went").blockingFirst().data!!
        AppHost.signIn("13800121002")
        // B leaves one check-in, one bullet chat and one comment on A's check-in, so A has exactly
        // one unread item of each kind, plus the acceptance notice from `friends`.
        repo.createPlanAttendance(plan.id, AppHost.server().url() + "files/b.jpg", "B went").blockingFirst()
        repo.createPlanBulletChat(plan.id, PlanCommentType.TEXT, "Go A").blockingFirst()
        repo.createPlanAttendanceComment(mine.id, PlanCommentType.TEXT, "Nice walk").blockingFirst()

        AppHost.signIn("13800121001")
        // Each entry holds the list screen, text that must appear on it, and the property of the
        // unread counts that belongs to it.
        val lists = listOf(
            Triple(ClockInActivity::class.java, "B went", MessageUnreadCountBean::plan_attendance),
            Triple(BulletChatActivity::class.java, "Go A", MessageUnreadCountBean::plan_comment),
            Triple(CommentActivity::class.java, "Nice walk", MessageUnreadCountBean::plan_attendance_comment),
            Triple(NotifyActivity::class.java, "Request accepted", MessageUnreadCountBean::tip))
        for ((screen, text, count) in lists) {
            assertEquals(screen.simpleName, 1, count.get(unread()))
            AppHost.launch(Intent(AppHost.context, screen))
            assertTrue(screen.simpleName, AppHost.texts().any { it.contains(text) })
            // Tapping the first row must clear that list's count; the notices list opens the
            // new-friend screen, and the others open the plan detail.
            AppHost.tapRow("recyclerview", 0)
            assertEquals(screen.simpleName, 0, count.get(unread()))
            val opened = shadowOf(AppHost.context).nextStartedActivity.component!!.className
            val expected = if (screen == NotifyActivity::class.java) ContactNewFriendActivity::class.java else PlanDetailActivity::class.java
            assertEquals(expected.name, opened)
        }
    }

    @Test
    fun noticePush_opensNoticesAndMarksThatNoticeRead() {
        friends("13800121101", "13800121102")
        AppHost.signIn("13800121101")
        // single() also checks that accepting the request left exactly one notice.
        val notice = repo.fetchMainNotifyMessages(SimpleRequestPage(BaseRequestPage(1, 10))).blockingFirst().data!!.result.single()
        assertEquals(1, unread().tip)

        // What opening the notice's push notification hands the app: the scheme link and the push's extras.
        val push = Intent(Intent.ACTION_VIEW, Uri.parse("clockplan://push_notify")).setPackage(AppHost.context.packageName)
            .putExtra("JMessageExtra", """{"n_extras":{"type":"topic_message_notify","mainNotifyMessageData":{"id":"${notice.id}"}}}""")
        // The link is resolved to the first activity that handles it, and then launched with that
        // class set explicitly.
        val target = AppHost.context.packageManager.queryIntentActivities(push, 0).first().activityInfo
        AppHost.launch(push.setClassName(target.packageName, target.name))
        var screen: Any? = null
        var agreed = false
        // Up to 10 rounds follow each new activity until the notices screen is reached; a round
        // with no new activity idles and keeps the previous one, and return@repeat only skips the
        // rest of that round.
        repeat(10) {
            if (screen is NotifyActivity) return@repeat
            // A first start asks once for the privacy agreement.
            if (!agreed && AppHost.view("secret_btn_agree") != null) AppHost.click("secret_btn_agree").also { agreed = true }
            screen = AppHost.next()?.get() ?: screen.also { AppHost.idle() }
        }
        assertTrue(screen is NotifyActivity)
        // Opening the notice through the push marks it read.
        assertEquals(0, unread().tip)
    }
}
