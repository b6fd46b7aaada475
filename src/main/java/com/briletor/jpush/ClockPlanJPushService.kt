/*
 * Extends the JPush common service without changing any behaviour.
 */
package com.briletor.jpush

import cn.jpush.android.service.JCommonService

class ClockPlanJPushService : JCommonService()
