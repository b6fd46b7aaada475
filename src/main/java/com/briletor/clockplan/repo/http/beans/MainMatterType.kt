package com.briletor.clockplan.repo.http.beans

/**
 * Kind of a main matter, stored in MainMatterBean.method.
 */
enum class MainMatterType {
    CUSTOM, FREE, ADV, VIP
}
