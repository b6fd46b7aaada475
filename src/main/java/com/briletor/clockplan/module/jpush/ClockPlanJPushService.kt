/*
 * An empty subclass of JPush's JCommonService that inherits all its behavior.
 */
package com.briletor.clockplan.module.jpush

import cn.jpush.android.service.JCommonService

class ClockPlanJPushService : JCommonService()
