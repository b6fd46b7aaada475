/*
 * Parses a launch scheme into a SchemeLaunchBean so callers can tell a desktop widget tap from
 * other launches. It always lands on the launch host with no parameter.
 */
package com.briletor.clockplan.module.scheme

import android.content.Intent
import com.briletor.clockplan.repo.http.beans.LandType

/**
 * kapuou://launch?code=None&appwidgetId=None
 */
class SchemeLaunchBehavior(schemeIntent: Intent?) : SchemeFormatBean(schemeIntent), JumpDispatcher.Behavior {

    /**
     * Null when the intent has no data or when the code value is not an enum name. The private
     * setter keeps it fixed after init.
     */
    var code: SchemeLaunchBean? = null
        private set

    companion object {

        /**
         * 默认scheme协议
         */
        const val SCHEME_LAUNCH = "kapuou://launch"

        /**
         * 启动code
         * 桌面插件点击：appwidget
         */
        const val CODE_APPWIDGET = "APPWIDGET"

    }

    init {
        if (schemeIntent?.data != null) {
            try {
                // valueOf throws for unknown names such as None. The catch swallows this and
                // leaves code null. A missing code still yields a bean with a null code.
                val queryParameter = schemeIntent.data!!.getQueryParameter("code")
                code = SchemeLaunchBean(
                        if (queryParameter == null) null else SchemeLaunchCode.valueOf(queryParameter),
                        schemeIntent.data!!.getQueryParameter("appwidgetId"))
            } catch (ignored: Exception) {
                // 格式错误时code保持为空
            }
        }
    }

    /**
     * 判断是不是点击插件
     */
    fun isAppWidget() = code?.code == SchemeLaunchCode.APPWIDGET

    override fun landType(): LandType = LandType.HOST_LAUNCH

    override fun landParam(): String? = null

}
