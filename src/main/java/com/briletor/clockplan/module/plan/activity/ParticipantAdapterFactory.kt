/*
 * Singleton factory that builds a new participant adapter on each call instead of sharing one.
 */
package com.briletor.clockplan.module.plan.activity

import com.briletor.clockplan.module.plan.adapter.AdapterPlanParticipant

internal object ParticipantAdapterFactory : Function0<AdapterPlanParticipant> {

    override fun invoke(): AdapterPlanParticipant {
        return AdapterPlanParticipant()
    }
}
