/*
 * Serializable paging wrapper that pairs page, pageSize and count values with a typed result.
 */
package com.briletor.clockplan.repo.http

import java.io.Serializable

data class BaseResponseListData<DATA> (
        var page: Int,
        var pageSize: Int,
        var count: Int,
        var result: DATA
) : Serializable
