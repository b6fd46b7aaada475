/*
 * Runs the repository that Injection.provideDemoRepository builds against the shared local API
 * server, covering SMS login, plan creation, check-ins and contacts. Each test signs users in by
 * phone through AppHost, which switches the saved session. The test then calls repository methods
 * and blocks on the returned Observables with value or errorCode. The server's lastSmsCode gives
 * the code it issued, and each test uses its own phone numbers.
 */
package com.briletor.clockplan.repo

import com.briletor.apiserver.ApiServer
import com.briletor.apiserver.LocalApi
import com.briletor.base.exception.ResponseThrowable
import com.briletor.clockplan.repo.http.beans.ContactInviteStatus
import com.briletor.clockplan.repo.http.beans.LoginBean
import com.briletor.clockplan.repo.http.beans.MainMatterType
import com.briletor.clockplan.repo.http.beans.PlanBean
import com.briletor.clockplan.repo.http.beans.PlanScheduleEnum
import com.briletor.clockplan.repo.http.beans.request.BaseRequestPage
import com.briletor.clockplan.repo.http.beans.request.MainItemRequestPage
import com.briletor.clockplan.repo.http.beans.request.MainItemRequestType
import com.briletor.clockplan.repo.http.beans.request.MainPlanRequestPage
import com.briletor.clockplan.repo.http.beans.request.PlanCreateOnceRequest
import com.briletor.clockplan.repo.http.beans.request.SimpleRequestPage
import com.briletor.clockplan.repo.source.local.LocalDataMMKVSourceImpl
import io.reactivex.rxjava3.core.Observable
import com.briletor.clockplan.testing.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.TimeUnit

/** The repository as Injection builds it, against the API replacement server (stubs/server). */
@RunWith(RobolectricTestRunner::class)
class ApiServerRepositoryTest {
    private lateinit var server: ApiServer
    private lateinit var repo: DataRepository

    @Before
    fun setUp() {
        server = LocalApi.sharedServer()
        repo = Injection.provideDemoRepository()
    }

    /**
     * Subscribes with a TestObserver, waits up to 20 s, fails the test on any error and returns
     * the first item; first() throws if nothing arrived in that time.
     */
    private fun <T : Any> Observable<T>.value(): T = test().also { it.await(20, TimeUnit.SECONDS); it.assertNoErrors() }.values().first()
    /**
     * Blocks until the Observable ends and returns the code of its error; the cast throws if it
     * completed without error or failed with another Throwable type.
     */
    private fun Observable<*>.errorCode(): Int {
        var error: Throwable? = null
        blockingSubscribe({}, { error = it })
        return (error as ResponseThrowable).code
    }

    private fun signIn(phone: String): LoginBean = AppHost.signIn(phone)

    /**
     * The first two sign-ins create both accounts; each later sign-in makes that user the current
     * session, because addContact acts as whoever is signed in: a sends a PENDING invite, b
     * answers it with AGREED.
     */
    private fun befriend(a: String, b: String): Pair<LoginBean, LoginBean> {
        val userA = signIn(a); val userB = signIn(b)
        signIn(a); repo.addContact(userB.id!!, ContactInviteStatus.PENDING).value()
        signIn(b); repo.addContact(userA.id!!, ContactInviteStatus.AGREED).value()
        return userA to userB
    }

    private fun createPlanToday(vararg with: String): PlanBean {
        // Takes page 1 (20 items) of the system matters and the first whose method is FREE; first
        // throws if the page has none.
        val matter = repo.fetchMainMatters(MainItemRequestPage(BaseRequestPage(1, 20), MainItemRequestType.SYSTEM)).value()
            .data!!.result.first { it.method == MainMatterType.FREE }
        // Start of today in the device's zone as epoch milliseconds, used as the plan's date so
        // the plan lands on today's day page.
        val midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        return repo.createOncePlan(PlanCreateOnceRequest("Walk", matter.id, with.toList(), PlanScheduleEnum.ONCE, 20 * 3600L, midnight, false, false))
            .value().data!!
    }

    @Test
    fun smsCodeThenLogin_refusesAWrongCode() {
        repo.getVerifyCode("13800000101").value()
        val code = server.lastSmsCode("13800000101")!!
        // The wrong code is chosen so it can never equal the issued one: 654321 if the server sent
        // 123456, otherwise 123456; the server answers 50003.
        assertEquals(50003, repo.login("13800000101", if (code == "123456") "654321" else "123456").errorCode())

        // This number has not logged in before, so the account is new, and the repository stores
        // its token as the author in MMKV.
        val user = repo.login("13800000101", code).value().data!!
        assertTrue(user.is_new_user)
        assertEquals(user.token, LocalDataMMKVSourceImpl.getInstance().getAuthor())
    }

    @Test
    fun createdPlanIsInTheDayPage() {
        val me = signIn("13800000201")
        val plan = createPlanToday(me.id!!)

        // The page for the current time holds exactly the new plan, since this user has no other
        // plans.
        val page = repo.fetchPlanPage(MainPlanRequestPage(BaseRequestPage(1, 10), System.currentTimeMillis())).value().data!!
        assertEquals(listOf(plan.id), page.result.map { it.id })
    }

    @Test
    fun checkInGivesTheOwnerAMessageAndAnUnreadCount() {
        val (owner, friend) = befriend("13800000301", "13800000302")
        signIn("13800000301")
        // The friend is a participant of the plan, which lets the friend sign in and check in on
        // it.
        val plan = createPlanToday(owner.id!!, friend.id!!)
        signIn("13800000302")
        val checkIn = repo.createPlanAttendance(plan.id, "http://127.0.0.1/files/none.jpg", "done").value().data!!

        signIn("13800000301")
        // The owner, not the friend who checked in, gets the unread attendance count of 1 and the
        // message.
        assertEquals(1, repo.fetchUnReadMsg().value().data!!.plan_attendance)
        val messages = repo.fetchPlanAttendanceMessages(SimpleRequestPage(BaseRequestPage(1, 10))).value().data!!.result
        assertEquals(checkIn.id, messages.single().plan_attendance.id)
    }

    @Test
    fun contactInviteThenAccept() {
        val a = signIn("13800000401"); val b = signIn("13800000402")
        signIn("13800000401"); repo.addContact(b.id!!, ContactInviteStatus.PENDING).value()

        signIn("13800000402")
        // The invite shows up as pending only for its recipient, b, with a as the other user.
        assertEquals(listOf(a.id), repo.fetchContacts(ContactInviteStatus.PENDING).value().data!!.map { it.user.id })
        repo.addContact(a.id!!, ContactInviteStatus.AGREED).value()

        signIn("13800000401")
        // After b agrees, a's agreed contacts list b.
        assertEquals(listOf(b.id), repo.fetchContacts(ContactInviteStatus.AGREED).value().data!!.map { it.user.id })
    }
}
