/*
 * Runs end-to-end journeys that begin outside the app's own screens: a deep link, a push
 * notification delivered through JPushInterface, the home-screen widget and its configure screen,
 * a rewarded ad from the items tab, SDK start after consent, the list page's error and empty
 * states, and the test screen that has no launcher entry. Each test begins on a fresh device,
 * signs users in through AppHost and creates server data through the repository. It then drives
 * screens and asserts on the intents Robolectric records as started, the widget's rendered views
 * or the analytics events recorded. Links.follow starts each requested screen in turn and returns
 * the request for the expected screen unstarted, so the assertions read that request's extras.
 */
package com.briletor.clockplan.entries

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage
import com.briletor.clockplan.R
import com.briletor.clockplan.TestActivity
import com.briletor.clockplan.module.appwidget.AppWidgetCacheBean
import com.briletor.clockplan.module.appwidget.AppWidgetCacheType
import com.briletor.clockplan.module.main.activity.MainActivity
import com.briletor.clockplan.module.message.activity.ClockInActivity
import com.briletor.clockplan.module.plan.activity.CreatePlanActivity
import com.briletor.clockplan.module.plan.activity.CreatePlanParamConcat
import com.briletor.clockplan.module.plan.activity.PlanChooseContactActivity
import com.briletor.clockplan.module.plan.activity.PlanDetailActivity
import com.briletor.clockplan.module.scheme.activity.EmptySchemeLaunchActivity
import com.briletor.clockplan.module.smartrefresh.SmartRefreshFooter
import com.briletor.clockplan.module.smartrefresh.SmartRefreshHeader
import com.briletor.clockplan.repo.Injection
import com.briletor.clockplan.repo.http.beans.MainMatterType
import com.briletor.clockplan.testing.AppHost
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J26–J32: what Android starts from outside the app's own screens. */
@RunWith(RobolectricTestRunner::class)
class EntriesJobsTest {

    /**
     * Runs before each test so that open activities, sticky events and queued started intents from
     * an earlier test cannot steer this one.
     */
    @Before
    fun setUp() = Links.freshDevice()

    @Test
    fun j26_deepLink_pushMessage_opensThatPlan() {
        // The AppHost.signIn call returns the signed-in user, whose id becomes the plan's only
        // member.
        val me = AppHost.signIn("13800126001")
        val plan = Links.planToday("Read", me.id!!)

        Links.open("clockplan://push_message?data_id=${plan.id}")

        // The plan id travels to the detail screen as the "extra_params_key" string extra. A null
        // from follow, meaning the detail screen was never requested within its step limit, throws
        // here.
        assertEquals(plan.id, Links.follow(PlanDetailActivity::class.java)!!.getStringExtra("extra_params_key"))
    }

    @Test
    fun j27_push_arrivalRefreshesTheOwnersWidget_tapOpensThePlan() {
        val (a, b) = Links.friends("13800127001", "13800127002")
        Links.startApp()
        val widget = Widgets.add()
        // Binds the widget to contact b in the cache before the update, so the provider draws b's
        // plan or, while b has none, the empty plan-name hint.
        Injection.provideDemoRepository().updateAppWidgetCache(AppWidgetCacheBean(widget, b, null, AppWidgetCacheType.PLAN))
        Widgets.update(widget)
        // The placeholder hint proves that the plan name asserted later is drawn only after the
        // push arrives.
        assertEquals(AppHost.context.getString(R.string.widget_empty_planname_hint), Widgets.text(widget, "plan_name"))
        // B plans a swim with A; the server pushes it to A.
        AppHost.signIn("13800127002"); val plan = Links.planToday("Swim", b.id!!, a.id!!)
        AppHost.signIn("13800127001")
        val push = NotificationMessage().apply {
            msgId = "m1"; notificationId = 7; notificationTitle = "Swim"; notificationContent = "B planned a swim with you"
            // The extras JSON carries the push type and a plan payload holding the new plan's id
            // and b as owner. The refreshed widget, bound to b, can therefore pick up this plan.
            notificationExtras = """{"type":"topic_schedule_plan","planScheduleData":{"id":"${plan.id}","name":"Swim","created_time":0,"owner":{"id":"${b.id}"}}}"""
            deeplink = "clockplan://push_message"
        }

        // The test requires delivery to report success. Idling 1500 ms gives the widget refresh
        // time to finish before its text is read.
        assertTrue(JPushInterface.deliverNotification(AppHost.context, push))
        AppHost.idle(1500)
        assertEquals("Swim", Widgets.text(widget, "plan_name"))

        JPushInterface.openNotification(AppHost.context, push)
        AppHost.idle()
        // Drains the started-activity queue until the ACTION_VIEW request carrying the push's
        // deeplink appears. first throws NoSuchElementException if the queue empties without one.
        val tap = generateSequence { shadowOf(AppHost.context).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        // The implicit link is resolved through the manifest filters and must land on
        // EmptySchemeLaunchActivity before follow traces the hops to the plan.
        AppHost.launch(Links.resolve(tap).also { assertEquals(EmptySchemeLaunchActivity::class.java.name, it.component!!.className) })
        assertEquals(plan.id, Links.follow(PlanDetailActivity::class.java)!!.getStringExtra("extra_params_key"))
    }

    @Test
    fun j28_widget_addingAsksForAContact_thenShowsTheirPlan() {
        val (a, b) = Links.friends("13800128001", "13800128002")
        AppHost.signIn("13800128002"); val plan = Links.planToday("Yoga", b.id!!, a.id!!)
        AppHost.signIn("13800128001")

        // bindNew yields an id bound to the provider but not yet drawn, as a launcher leaves a
        // widget before its configure screen finishes.
        val widget = Widgets.bindNew()
        val screen = AppHost.launch(Widgets.configureIntent(widget)).get()
        val list = AppHost.view("recyclerview") as RecyclerView
        // Finds the row index by scanning each row's views for a TextView showing b's nickname.
        // Every index must have a laid-out holder, or the non-null assertion throws. first throws
        // if no row matches.
        val row = (0 until list.adapter!!.itemCount).first { i ->
            AppHost.all(list.findViewHolderForAdapterPosition(i)!!.itemView).any { (it as? TextView)?.text == b.nickname }
        }
        AppHost.tap(list.findViewHolderForAdapterPosition(row)!!.itemView)
        AppHost.click("btn_done")
        AppHost.idle(1500)

        // The configure screen must answer RESULT_OK with the same widget id in its result intent.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(widget, shadowOf(screen).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
        assertEquals(plan.name, Widgets.text(widget, "plan_name"))
        // Widgets.text returns null only for a view that is not VISIBLE, so a non-null value means
        // the hint is shown.
        assertNotNull("B has not checked in: the check-in hint shows", Widgets.text(widget, "empty_hint2"))
    }

    @Test
    fun j29_rewardedAd_fromTheItemsTab_unlocksPlanCreation() {
        val me = AppHost.signIn("13800129001")
        // Today's free unlock is used up, so the next ad item asks for an ad.
        val run = Links.planToday("Free run", me.id!!, method = MainMatterType.ADV).category!!
        Links.startApp()
        Links.reach(MainActivity::class.java)!!
        (AppHost.view("viewpager") as ViewPager2).currentItem = 1 // the user swipes to the system items
        AppHost.idle()

        // Searches the views of all windows for the shown TextView carrying the category name. It
        // then climbs parents to the view whose parent is the RecyclerView, which is the row
        // itself, and taps that row.
        AppHost.windows().flatMap { AppHost.all(it) }.first { it is TextView && it.isShown && it.text == run.name }
            .let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.parent is RecyclerView } }.let(AppHost::tap)
        AppHost.click("confirm_sure")
        AppHost.idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the ad is watched to the end

        val create = Links.follow(CreatePlanActivity::class.java)!!
        // The CreatePlanActivity request carries a CreatePlanParamConcat, whose matter id must be
        // the tapped category and whose is_adv_unlock flag must be set.
        val param = create.getParcelableExtra<CreatePlanParamConcat>("extra_params_key")!!
        assertEquals(run.id, param.mainMatterBean.id)
        assertTrue(param.is_adv_unlock)
    }

    @Test
    fun j30_analytics_and_crashReporting_startAfterConsent() {
        Links.startApp()
        AppHost.signIn("13800130001")
        AppHost.launch(Intent(AppHost.context, ClockInActivity::class.java))

        // Collects the ids of the events MobclickAgent recorded. Both the registration event and a
        // page-start event must appear once the app has started and a screen is open.
        val events = MobclickAgent.recordedEvents().map { it.id }
        assertTrue(events.toString(), "__register" in events && "page_start" in events)
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID())
    }

    @Test
    fun j31_pages_errorPageRetries_thenEmptyPage_refreshHeaderAndFooter() {
        // Nobody is signed in: the list request fails and the error page offers a retry.
        val screen = AppHost.launch(Intent(AppHost.context, ClockInActivity::class.java)).get()
        // The error text is shown because the list request made while signed out failed. Signing
        // in before the tap lets the retry succeed.
        val error = AppHost.view("error_text") as TextView
        AppHost.signIn("13800131001")
        // The tap goes to the error text's parent view, not to the text itself.
        AppHost.tap(error.parent as View)

        // After the retry, the freshly signed-in user's list is empty, so the empty page and its
        // text replace the error page.
        assertEquals(AppHost.context.getString(R.string.page_empty), (AppHost.view("empty_text") as TextView).text)
        val refresh = screen.findViewById<SmartRefreshLayout>(R.id.refreshlayout)!!
        // The screen's SmartRefreshLayout must use the app's own header and footer classes.
        assertTrue(refresh.refreshHeader is SmartRefreshHeader && refresh.refreshFooter is SmartRefreshFooter)
    }

    @Test
    fun j32_testActivity_isRegisteredButNoLauncher() {
        val pm = AppHost.context.packageManager
        // An exported value of false means other apps cannot start TestActivity.
        assertEquals(false, pm.getActivityInfo(ComponentName(AppHost.context, TestActivity::class.java), 0).exported)
        // Lists every activity matching a MAIN/LAUNCHER intent to prove TestActivity is not among
        // them.
        val launchers = pm.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
        assertTrue(launchers.none { it.activityInfo.name == TestActivity::class.java.name })

        AppHost.launch(Intent(AppHost.context, TestActivity::class.java)) // a developer starts it (adb)
        AppHost.click("btn_widget_setting")
        // The widget-setting button on the test screen requests PlanChooseContactActivity.
        assertEquals(PlanChooseContactActivity::class.java.name, shadowOf(AppHost.context).nextStartedActivity.component!!.className)
    }
}
