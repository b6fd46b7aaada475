package com.briletor.clockplan.entries

import android.appwidget.AppWidgetManager
import android.content.Intent
import com.briletor.clockplan.R
import com.briletor.clockplan.TestActivity
import com.briletor.clockplan.module.appwidget.AppWidgetCacheBean
import com.briletor.clockplan.module.appwidget.AppWidgetCacheType
import com.briletor.clockplan.module.login.activity.LoginActivity
import com.briletor.clockplan.module.main.activity.MainActivity
import com.briletor.clockplan.module.main.activity.WelcomActivity
import com.briletor.clockplan.module.message.activity.NotifyActivity
import com.briletor.clockplan.module.plan.activity.PlanChooseContactActivity
import com.briletor.clockplan.module.plan.activity.PlanDetailActivity
import com.briletor.clockplan.repo.Injection
import com.briletor.clockplan.testing.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules the entries rest on: each link host's route, signed in or out, and the widget's three states. */
@RunWith(RobolectricTestRunner::class)
class EntriesRulesTest {

    @Before
    fun setUp() = Links.freshDevice()

    @Test
    fun linkHosts_signedIn_eachOpensItsOwnScreen() {
        // a and b become contacts. Later, b's id serves as the bind code.
        val (a, b) = Links.friends("13800126101", "13800126102")
        AppHost.signIn("13800126101")
        val plan = Links.planToday("Walk", a.id!!)

        Links.open("clockplan://launch")
        // The launch host only leads to the welcome screen.
        assertNotNull("launch: the welcome screen", Links.follow(WelcomActivity::class.java))

        Links.noScreens()
        Links.open("clockplan://push_attendance?data_id=${plan.id}")
        // push_attendance ends on the main screen, which must show a dialog fragment tagged
        // "dialog_plancheckin". reach starts MainActivity so the fragment manager can be searched.
        assertNotNull("push_attendance: the check-in reminder", Links.reach(MainActivity::class.java)!!
            .supportFragmentManager.findFragmentByTag("dialog_plancheckin"))

        Links.noScreens()
        // A bind link carrying a user id as its code ends on the main screen with the add-contact
        // dialog tagged "dialog_contact_addnew".
        Links.open("clockplan://bind?code=${b.id}")
        assertNotNull("bind: the add-contact dialog", Links.reach(MainActivity::class.java)!!
            .supportFragmentManager.findFragmentByTag("dialog_contact_addnew"))

        Links.noScreens()
        Links.open("clockplan://push_notify")
        assertNotNull("push_notify: the notices", Links.follow(NotifyActivity::class.java))
    }

    @Test
    fun linkHosts_signedOut_loginFirst_thenThePendingTarget() {
        val me = AppHost.signIn("13800126201")
        val plan = Links.planToday("Walk", me.id!!)
        // signOut clears only the saved token and user, so the server still holds the account and
        // its plan for the later sign-in.
        Links.signOut()

        // App not running: the welcome screen sends the signed-out user to login.
        Links.open("clockplan://push_message?data_id=${plan.id}")
        // With no screen running, the link passes through the welcome screen, which asks for
        // login.
        assertNotNull(Links.follow(LoginActivity::class.java))
        // The user signs in; the login flow ends on the main screen, which opens the waiting plan.
        AppHost.signIn("13800126201")
        AppHost.launch(Intent(AppHost.context, MainActivity::class.java))
        // The plan the link asked for is still pending after login, so the main screen opens its
        // detail with the same id.
        assertEquals(plan.id, Links.follow(PlanDetailActivity::class.java)!!.getStringExtra("extra_params_key"))

        // App running on another screen: straight to login.
        Links.signOut(); Links.noScreens()
        AppHost.launch(Intent(AppHost.context, TestActivity::class.java))
        Links.open("clockplan://push_message?data_id=${plan.id}")
        // With a screen already running, the first thing the link requests is the login screen.
        // That request is read directly, without follow.
        assertEquals(LoginActivity::class.java.name, shadowOf(AppHost.context).nextStartedActivity.component!!.className)
    }

    @Test
    fun widgetStates_unbound_boundWithoutPlan_boundWithPlan() {
        val (a, b) = Links.friends("13800128101", "13800128102")
        // Pairing the same first phone with a third phone makes c a second contact of a. Only c is
        // kept from that pair.
        val c = Links.friends("13800128101", "13800128103").second
        AppHost.signIn("13800128101")
        val plan = Links.planToday("Climb", a.id!!, b.id!!)
        // Three widgets are created in order. The destructuring gives them the roles unbound,
        // noPlan and withPlan.
        val (unbound, noPlan, withPlan) = List(3) { Widgets.add() }
        // noPlan is bound to c, who shares no plan with a. withPlan is bound to b, who shares
        // "Climb". unbound gets no cache entry.
        Injection.provideDemoRepository().updateAppWidgetCache(AppWidgetCacheBean(noPlan, c, null, AppWidgetCacheType.PLAN))
        Injection.provideDemoRepository().updateAppWidgetCache(AppWidgetCacheBean(withPlan, b, null, AppWidgetCacheType.PLAN))

        Widgets.update(unbound, noPlan, withPlan)

        assertEquals(AppHost.context.getString(R.string.widget_empty_hint), Widgets.text(unbound, "empty_hint"))
        // A null means the plan-name view is hidden on an unbound widget.
        assertNull(Widgets.text(unbound, "plan_name"))
        Widgets.tap(unbound)
        val choose = shadowOf(AppHost.context).nextStartedActivity
        assertEquals(PlanChooseContactActivity::class.java.name, choose.component!!.className)
        // Tapping the unbound widget asks for a contact, carrying the widget's id so that the
        // choice binds this widget.
        assertEquals(unbound, choose.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))

        assertEquals(AppHost.context.getString(R.string.widget_empty_planname_hint), Widgets.text(noPlan, "plan_name"))
        assertNull(Widgets.text(noPlan, "empty_hint"))

        assertEquals("Climb", Widgets.text(withPlan, "plan_name"))
        Widgets.tap(withPlan)
        // Tapping a widget with a plan fires the push_attendance link for that plan, the same
        // route as the check-in reminder.
        assertEquals("clockplan://push_attendance?data_id=${plan.id}", shadowOf(AppHost.context).nextStartedActivity.dataString)
    }

    @Test
    fun appStart_refreshServiceRedrawsEveryCachedWidget() {
        val (a, b) = Links.friends("13800128201", "13800128202")
        AppHost.signIn("13800128201")
        Links.planToday("Row", a.id!!, b.id!!)
        val widget = Widgets.bindNew()
        Injection.provideDemoRepository().updateAppWidgetCache(AppWidgetCacheBean(widget, b, null, AppWidgetCacheType.PLAN))

        AppHost.idle(1500) // the widget service that App started at the app's start runs

        // Widgets.update is never called, so a drawn plan name shows that the redraw came from the
        // refresh started at app start.
        assertEquals("Row", Widgets.text(widget, "plan_name"))
    }
}
