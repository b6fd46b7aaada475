package com.briletor.clockplan.entries

import com.briletor.clockplan.module.plan.activity.PlanDetailActivity
import com.briletor.clockplan.testing.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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

        val detail = Links.follow(PlanDetailActivity::class.java)
        assertNotNull(detail)
        assertEquals(plan.id, detail!!.intent.getStringExtra("extra_params_key"))
    }
}
