/*
 * Bundles the VIP list, the initial VIPs each paired with an Int, the rights list and an optional
 * QQ group into one mutable value.
 */
package com.briletor.clockplan.module.vip.viewmodel

import com.briletor.clockplan.repo.http.beans.QQGroupBean
import com.briletor.clockplan.repo.http.beans.VipBean
import com.briletor.clockplan.repo.http.beans.VipRightBean

data class VipConcatBean(
    var vips: MutableList<VipBean>,
    var initVips: MutableList<Pair<Int, VipBean>>,
    var rights: MutableList<VipRightBean>,
    var qqGroup: QQGroupBean?
)
