package com.briletor.clockplan.repo.event

import com.briletor.clockplan.repo.http.beans.UserBean

/**
 * 用户信息更新推送消息
 */
data class GlobalUserChangeEvent(
    var userBean: UserBean
)
