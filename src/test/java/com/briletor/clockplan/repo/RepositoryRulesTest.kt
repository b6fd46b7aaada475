/*
 * Checks DataRepository's session and error rules against the local API server. Login must store
 * the user and a token the server accepts, and logout through BaseAuthViewModel must clear them.
 * An empty page must come back as error 1009 with the page_empty text. Page numbers must be sent
 * as whole numbers, and getErrorMsg must toast only a login timeout. Tests sign in through AppHost
 * and block on Observables with value and error.
 */
package com.briletor.clockplan.repo

import com.briletor.apiserver.ApiServer
import com.briletor.apiserver.LocalApi
import com.briletor.base.exception.ResponseThrowable
import com.briletor.clockplan.BaseAuthViewModel
import com.briletor.clockplan.R
import com.briletor.clockplan.ext.getErrorMsg
import com.briletor.clockplan.repo.http.beans.request.BaseRequestPage
import com.briletor.clockplan.repo.http.beans.request.SimpleRequestPage
import io.reactivex.rxjava3.core.Observable
import com.briletor.clockplan.testing.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The session and error rules of DataRepository as Injection builds it, against the API replacement. */
@RunWith(RobolectricTestRunner::class)
class RepositoryRulesTest {
    private lateinit var server: ApiServer
    private lateinit var repo: DataRepository

    @Before
    fun setUp() {
        server = LocalApi.sharedServer()
        repo = Injection.provideDemoRepository()
    }

    /**
     * Waits up to 20 s, fails the test on any error and returns the first emitted item.
     */
    private fun <T : Any> Observable<T>.value(): T = test().also { it.await(20, TimeUnit.SECONDS); it.assertNoErrors() }.values().first()
    /**
     * Blocks until the Observable ends and returns its ResponseThrowable; the cast throws if there
     * was no error or a different type.
     */
    private fun Observable<*>.error(): ResponseThrowable {
        var error: Throwable? = null
        blockingSubscribe({}, { error = it })
        return error as ResponseThrowable
    }

    private fun signIn(phone: String) = AppHost.signIn(phone)

    @Test
    fun loginSavesTheUserAndATokenTheServerAccepts() {
        val login = signIn("13800001101")

        // getUserInfo reads the user saved at login, while fetchUserInfo asks the server with the
        // saved token, so both the stored user and the token are checked.
        assertEquals(login.id, repo.getUserInfo()!!.id)
        assertEquals(login.id, repo.fetchUserInfo().value().data!!.id)
    }

    @Test
    fun logoutClearsTheSession() {
        signIn("13800001201")
        // An anonymous subclass gives a view model bound to the Robolectric application.
        val vm = object : BaseAuthViewModel(RuntimeEnvironment.getApplication()) {}

        vm.logoutLogic()

        assertNull(repo.getUserInfo())
        assertNull(vm.observeUser.get())
        // Logout leaves an empty token rather than none, and the server then refuses the call with
        // 50010.
        assertEquals("", repo.getAuthor())
        assertEquals(50010, repo.fetchUserInfo().error().code)
    }

    @Test
    fun anEmptyPageIsError1009() {
        signIn("13800001301")

        // A new user has no messages, so page 1 is empty; the repository turns this into error
        // 1009 instead of an empty list.
        val error = repo.fetchMainMessages(SimpleRequestPage(BaseRequestPage(1, 10))).error()

        assertEquals(1009, error.code)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.page_empty), error.errorMessage)
    }

    @Test
    fun requestNumbersReachTheServerAsWholeNumbers() {
        signIn("13800001501")

        // Only the request body matters here, so the result is ignored.
        repo.fetchMainMessages(SimpleRequestPage(BaseRequestPage(2, 10))).test().await(20, TimeUnit.SECONDS)

        val body = server.lastRequest().toString()
        // The value must be followed by a comma or a closing brace, so 2.0 or a quoted "2" would
        // fail the match.
        assertTrue(body, Regex("\"page\":2[,}]").containsMatchIn(body) && Regex("\"page_size\":10[,}]").containsMatchIn(body))
    }

    @Test
    fun aLoginTimeoutIsToastedOtherErrorsAreOnlyReturned() {
        repo.getVerifyCode("13800001401").value()
        val code = server.lastSmsCode("13800001401")!!
        // A wrong code cannot equal the issued one: 654321 if the server sent 123456, else 123456.
        val wrongCode = repo.login("13800001401", if (code == "123456") "654321" else "123456").error()
        assertEquals(wrongCode.errorMessage, getErrorMsg(wrongCode))
        // Toasts are posted to the main looper, so it must run before the latest toast is read.
        ShadowLooper.idleMainLooper()
        assertNull(ShadowToast.getTextOfLatestToast())

        // A token the server does not accept makes the next authenticated call fail with the
        // login-timeout error, and getErrorMsg toasts its message.
        repo.saveAuthor("expired")
        val timeout = repo.fetchUserInfo().error()
        assertEquals(timeout.errorMessage, getErrorMsg(timeout))
        ShadowLooper.idleMainLooper()
        assertEquals(timeout.errorMessage, ShadowToast.getTextOfLatestToast())
    }
}
