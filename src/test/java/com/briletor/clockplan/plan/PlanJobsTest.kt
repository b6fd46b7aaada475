package com.briletor.clockplan.plan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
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
import com.briletor.clockplan.testing.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** J12–J17: plans made, shown, checked in to and reported, by users who are contacts on the API replacement. */
@RunWith(RobolectricTestRunner::class)
class PlanJobsTest {
    private val repo get() = Injection.provideDemoRepository()

    @Before
    fun setUp() {
        AppHost.server()
    }

    /** Signs each phone in and makes the first a contact of every other one; the first stays signed in. */
    private fun contacts(vararg phones: String): List<LoginBean> {
        val users = phones.map { AppHost.signIn(it) }
        users.drop(1).forEachIndexed { i, other ->
            AppHost.signIn(phones[0]); repo.addContact(other.id!!, ContactInviteStatus.PENDING).blockingFirst()
            AppHost.signIn(phones[i + 1]); repo.addContact(users[0].id!!, ContactInviteStatus.AGREED).blockingFirst()
        }
        AppHost.signIn(phones[0])
        return users
    }

    private fun matter(): MainMatterBean = repo.fetchMainMatters(MainItemRequestPage(BaseRequestPage(1, 20), MainItemRequestType.SYSTEM))
        .blockingFirst().data!!.result.first { it.method == MainMatterType.FREE }

    private fun myPlans(): List<PlanBean> = repo.fetchMinePlans().blockingFirst().data.orEmpty()

    private fun toast(): String? = ShadowToast.getLatestToast()?.let { t ->
        ShadowToast.getTextOfLatestToast() ?: t.view?.let { AppHost.all(it) }?.filterIsInstance<TextView>()?.firstOrNull()?.text?.toString()
    }

    /** Taps row [index] of the list [list] on the top-most window, as a finger would. */
    private fun tapRow(list: String, index: Int) {
        (AppHost.view(list) as RecyclerView).findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        AppHost.idle()
    }

    private fun type(view: String, text: String) {
        (AppHost.view(view) as EditText).setText(text)
        AppHost.idle(100)
    }

    private fun openCreatePlan() = AppHost.launch(Intent(AppHost.context, CreatePlanActivity::class.java)
        .putExtra("extra_params_key", CreatePlanParamConcat(matter(), false, false)))

    /** Chooses the contacts at [rows] (row 0 is the user) in the contact dialog. */
    private fun chooseContacts(vararg rows: Int) {
        AppHost.click("contact_title")
        rows.forEach { tapRow("contact_choose_recyclerview", it) }
        AppHost.click("confirm_sure")
    }

    private fun chooseDefaultTime() {
        AppHost.click("timing_hint")
        AppHost.click("confirm_sure")
    }

    @Test
    fun j12_onceAndWeeklyPlansWithTwoContacts_openTheirDetail() {
        val (a, b, c) = contacts("13800112001", "13800112002", "13800112003")
        openCreatePlan()
        chooseContacts(1, 2)
        chooseDefaultTime()
        AppHost.click("btn_sure")
        val once = myPlans().single()
        assertEquals(PlanScheduleEnum.ONCE, once.schedule!!.type)
        assertEquals(setOf(a.id, b.id, c.id), once.users!!.map { it.id }.toSet())
        val detail = AppHost.next()!!.get()
        assertTrue(detail is PlanDetailActivity)
        assertTrue(AppHost.texts().contains(once.name))
        assertEquals(3, (AppHost.view("participant_recycleview") as RecyclerView).adapter!!.itemCount)

        openCreatePlan()
        chooseContacts(1, 2)
        AppHost.click("frequency_weekly_hint")
        tapRow("contact_choose_recyclerview", 0) // Monday
        tapRow("contact_choose_recyclerview", 2) // Wednesday
        AppHost.click("confirm_sure")
        chooseDefaultTime()
        AppHost.click("btn_sure")
        val weekly = myPlans().single { it.id != once.id }
        assertEquals(PlanScheduleEnum.WEEK, weekly.schedule!!.type)
        assertEquals("MONDAY,WEDNESDAY", weekly.schedule!!.day_of_weeks)
        assertEquals(3, weekly.users!!.size)
        AppHost.next()
        assertTrue(AppHost.texts().contains(weekly.name))
    }

    @Test
    fun createPlan_missingNameContactsOrTimeIsRefused() {
        contacts("13800112101", "13800112102")
        openCreatePlan()
        AppHost.click("btn_sure")
        assertEquals("Choose who the plan is for", toast())
        chooseContacts(1)
        AppHost.click("btn_sure")
        assertEquals("Choose a time", toast())
        chooseDefaultTime()
        type("name", "")
        AppHost.click("btn_sure")
        assertEquals("Enter the plan's name", toast())
        assertEquals(emptyList<PlanBean>(), myPlans())
    }
}
