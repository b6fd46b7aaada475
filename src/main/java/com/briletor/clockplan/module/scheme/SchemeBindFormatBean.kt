/*
 * Carries the bind code taken from the scheme's code query parameter and reports the bind host as
 * its landing type.
 */
package com.briletor.clockplan.module.scheme

import android.content.Intent
import com.briletor.clockplan.repo.http.beans.LandType

class SchemeBindFormatBean(schemeIntent: Intent?) : SchemeFormatBean(schemeIntent), JumpDispatcher.Behavior {

    /**
     * 绑定code
     */
    var code = schemeIntent?.data?.getQueryParameter("code")

    override fun landParam(): String? = null

    override fun landType(): LandType = LandType.HOST_BIND

}
