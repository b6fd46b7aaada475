package com.briletor.clockplan.entries

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage
import com.briletor.clockplan.R
import com.briletor.clockplan.module.appwidget.AppWidgetCacheBean
import com.briletor.clockplan.module.appwidget.AppWidgetCacheType
import com.briletor.clockplan.module.plan.activity.PlanDetailActivity
import com.briletor.clockplan.module.scheme.activity.EmptySchemeLaunchActivity
import com.briletor.clockplan.repo.Injection
import com.briletor.clockplan.testing.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J26–J32: what Android starts from outside the app's own screens. */
@RunWith(RobolectricTestRunner::class)
class EntriesJobsTest {

    @Before
    fun setUp() = Links.freshDevice()

    @Test
    fun j26_deepLink_pushMessage_opensThatPlan() {
        val me = AppHost.signIn("13800126001")
        val plan = Links.planToday("Read", me.id!!)

        Links.open("clockplan://push_message?data_id=${plan.id}")

        assertEquals(plan.id, Links.follow(PlanDetailActivity::class.java)!!.getStringExtra("extra_params_key"))
    }

    @Test
    fun j27_push_arrivalRefreshesTheOwnersWidget_tapOpensThePlan() {
        val (a, b) = Links.friends("13800127001", "13800127002")
        Links.startApp()
        val widget = Widgets.add()
        Injection.provideDemoRepository().updateAppWidgetCache(AppWidgetCacheBean(widget, b, null, AppWidgetCacheType.PLAN))
        Widgets.update(widget)
        assertEquals(AppHost.context.getString(R.string.widget_empty_planname_hint), Widgets.text(widget, "plan_name"))
        // B plans a swim with A; the server pushes it to A.
        AppHost.signIn("13800127002"); val plan = Links.planToday("Swim", b.id!!, a.id!!)
        AppHost.signIn("13800127001")
        val push = NotificationMessage().apply {
            msgId = "m1"; notificationId = 7; notificationTitle = "Swim"; notificationContent = "B planned a swim with you"
            notificationExtras = """{"type":"topic_schedule_plan","planScheduleData":{"id":"${plan.id}","name":"Swim","created_time":0,"owner":{"id":"${b.id}"}}}"""
            deeplink = "clockplan://push_message"
        }

        assertTrue(JPushInterface.deliverNotification(AppHost.context, push))
        AppHost.idle(1500)
        assertEquals("Swim", Widgets.text(widget, "plan_name"))

        JPushInterface.openNotification(AppHost.context, push)
        AppHost.idle()
        val tap = shadowOf(AppHost.context).nextStartedActivity
        AppHost.launch(Links.resolve(tap).also { assertEquals(EmptySchemeLaunchActivity::class.java.name, it.component!!.className) })
        assertEquals(plan.id, Links.follow(PlanDetailActivity::class.java)!!.getStringExtra("extra_params_key"))
    }

    @Test
    fun j28_widget_addingAsksForAContact_thenShowsTheirPlan() {
        val (a, b) = Links.friends("13800128001", "13800128002")
        AppHost.signIn("13800128002"); val plan = Links.planToday("Yoga", b.id!!, a.id!!)
        AppHost.signIn("13800128001")

        val widget = Widgets.add()
        AppHost.idle()
        assertEquals(AppHost.context.getString(R.string.widget_empty_hint), Widgets.text(widget, "empty_hint"))

        val screen = AppHost.launch(Widgets.configureIntent(widget)).get()
        val list = AppHost.view("recyclerview") as RecyclerView
        val row = (0 until list.adapter!!.itemCount).first { i ->
            AppHost.all(list.findViewHolderForAdapterPosition(i)!!.itemView).any { (it as? android.widget.TextView)?.text == b.nickname }
        }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        AppHost.click("btn_done")
        AppHost.idle(1500)

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(widget, shadowOf(screen).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
        assertEquals(plan.name, Widgets.text(widget, "plan_name"))
        assertNotNull("B has not checked in: the check-in hint shows", Widgets.text(widget, "empty_hint2"))
    }
}
