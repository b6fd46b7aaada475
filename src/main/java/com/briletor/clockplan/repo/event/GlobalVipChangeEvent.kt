package com.briletor.clockplan.repo.event

import com.briletor.clockplan.repo.http.beans.UserBean

/**
 * VIP信息更新推送消息
 */
data class GlobalVipChangeEvent(
    var userBean: UserBean
)
