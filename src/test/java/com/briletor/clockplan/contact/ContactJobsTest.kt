/*
 * Checks contact flows with several users on the API replacement. Repository calls made as one
 * user set up requests or acceptances. A screen is then opened as another user and checked through
 * AppHost, and each side's contact list is read back from the server. AppHost.signIn switches the
 * current user, so the order of signIn calls decides whose data each repository call and screen
 * uses.
 */
package com.briletor.clockplan.contact

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.TextView
import com.briletor.clockplan.module.contact.activity.ContactActivity
import com.briletor.clockplan.module.contact.activity.ContactNewFriendActivity
import com.briletor.clockplan.repo.Injection
import com.briletor.clockplan.repo.http.beans.ContactInviteStatus
import com.briletor.clockplan.repo.http.beans.LoginBean
import com.briletor.clockplan.testing.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J18–J20: contacts, new friends and the invite link, with two (or three) users on the API replacement. */
@RunWith(RobolectricTestRunner::class)
class ContactJobsTest {
    /**
     * A getter, so each use asks Injection for the repository again.
     */
    private val repo get() = Injection.provideDemoRepository()

    @Before
    fun setUp() {
        // Runs before each test; its result is not kept here.
        AppHost.server()
    }

    /**
     * Signs in as from and sends a PENDING request to to, leaving from signed in.
     */
    private fun request(from: String, to: LoginBean) {
        AppHost.signIn(from); repo.addContact(to.id!!, ContactInviteStatus.PENDING).blockingFirst()
    }

    /**
     * Leaves phone signed in and returns the ids of its AGREED contacts, or an empty list when
     * data is null.
     */
    private fun contactsOf(phone: String): List<String?> {
        AppHost.signIn(phone)
        return repo.fetchContacts(ContactInviteStatus.AGREED).blockingFirst().data.orEmpty().map { it.user.id }
    }

    private fun open(type: Class<*>) = AppHost.launch(Intent(AppHost.context, type))

    @Test
    fun j18_contactsShowFriendAndPendingBadge_removeRemovesOnBothSides() {
        val a = AppHost.signIn("13800118001"); val b = AppHost.signIn("13800118002")
        // A asks B and B agrees, making them contacts; a third user then leaves a request pending
        // for A.
        request("13800118001", b); AppHost.signIn("13800118002"); repo.addContact(a.id!!, ContactInviteStatus.AGREED).blockingFirst()
        request("13800118003", a)

        AppHost.signIn("13800118001")
        open(ContactActivity::class.java)
        assertTrue(AppHost.texts().contains(b.nickname))
        // The third child of container holds the badge count, 1 for the third user's pending
        // request.
        val badge = (AppHost.view("container") as ViewGroup).getChildAt(2) as TextView
        assertEquals("1", badge.text.toString())

        AppHost.click("menu")
        AppHost.click("dismissrelation")
        AppHost.click("confirm_sure")
        assertFalse(AppHost.texts().contains(b.nickname))
        // Read back from the server for both users: removing the contact cleared it on each side.
        assertEquals(emptyList<String>(), contactsOf("13800118001"))
        assertEquals(emptyList<String>(), contactsOf("13800118002"))
    }

    @Test
    fun j19_acceptInNewFriends_bothListsShowTheOther() {
        val a = AppHost.signIn("13800119001"); val b = AppHost.signIn("13800119002")
        // B asks A, so A's new-friends screen lists B.
        request("13800119002", a)

        AppHost.signIn("13800119001")
        open(ContactNewFriendActivity::class.java)
        assertTrue(AppHost.texts().contains(b.nickname))
        AppHost.click("btn_accept")
        assertTrue(AppHost.texts().contains("Accepted"))
        assertEquals(listOf(b.id), contactsOf("13800119001"))
        assertEquals(listOf(a.id), contactsOf("13800119002"))
    }

    @Test
    fun refuseInNewFriends_marksRefusedAndAddsNoContact() {
        val a = AppHost.signIn("13800119101"); val b = AppHost.signIn("13800119102")
        request("13800119102", a)

        AppHost.signIn("13800119101")
        open(ContactNewFriendActivity::class.java)
        AppHost.click("btn_refuse")
        assertTrue(AppHost.texts().contains("Refused"))
        // A refused request is listed as REJECTED with the requester's id.
        assertEquals(listOf(b.id), repo.fetchContacts(ContactInviteStatus.REJECTED).blockingFirst().data!!.map { it.user.id })
        assertEquals(emptyList<String>(), contactsOf("13800119101"))
    }

    @Test
    fun j20_inviteLinkOpensAddDialogAndSendsTheRequest() {
        // B is signed in first only so the account exists; A stays signed in to send the invite.
        val b = AppHost.signIn("13800120002"); val a = AppHost.signIn("13800120001")
        open(ContactActivity::class.java)
        AppHost.click("btn_invite")
        AppHost.tapRow("recyclerview", 5) // COPY, the last share type
        val clip = (AppHost.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The copied text holds the invite link, whose id parameter is A's id.
        val link = Uri.parse(Regex("https?://\\S+").find(clip.getItemAt(0).text)!!.value)
        assertEquals(a.id, link.getQueryParameter("id"))

        // B follows the invite page to the app's bind link.
        AppHost.signIn("13800120002")
        // Builds the bind link with A's id as its code, then resolves it to the app's own activity
        // to launch it by class name.
        val bind = Intent(Intent.ACTION_VIEW, Uri.parse("clockplan://bind?code=" + link.getQueryParameter("id")))
            .setPackage(AppHost.context.packageName)
        val target = AppHost.context.packageManager.queryIntentActivities(bind, 0).first().activityInfo
        AppHost.launch(bind.setClassName(target.packageName, target.name))
        var agreed = false
        // Up to 10 rounds. Once the add dialog's button shows, later rounds do nothing. Until
        // then, agree to privacy once if asked, otherwise take the next started activity or let
        // the looper run.
        repeat(10) {
            if (AppHost.view("btn_sure") != null) return@repeat
            // A first start asks once for the privacy agreement.
            if (!agreed && AppHost.view("secret_btn_agree") != null) AppHost.click("secret_btn_agree").also { agreed = true }
            AppHost.next() ?: AppHost.idle()
        }
        assertTrue(AppHost.texts().contains(a.nickname))
        AppHost.click("btn_sure")

        AppHost.signIn("13800120001")
        // Back as A, B's request waits as PENDING.
        assertEquals(listOf(b.id), repo.fetchContacts(ContactInviteStatus.PENDING).blockingFirst().data!!.map { it.user.id })
    }
}
