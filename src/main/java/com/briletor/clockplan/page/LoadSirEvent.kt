/*
 * Carries one paging state change from the view model to the page: an event code, an optional
 * message and data, the loading-page flag and the more-data flag.
 */
package com.briletor.clockplan.page

/**
 * @param eventID page changeState
 * @msg Case of error
 * @hasMoreData loadmore
 * @data response data
 */
data class LoadSirEvent<D>(
    var eventID: Int,
    var msg: String? = null,var needShowLoadingPage:Boolean=false,var data: D? = null, var hasMoreData: Boolean=false
) {

    companion object {
        const val EVENT_SUCCESS: Int = 1
        const val EVENT_ERROR: Int = 2
        const val EVENT_ERROR_REQUIRE_VIP: Int = 9
        const val EVENT_EMPTY: Int = 3
        const val EVENT_LOADING: Int = 4


        /**
         * Codes 5 to 8 are the load-more counterparts, while 9 marks a first-page error that
         * requires VIP.
         */
        const val EVENT_MOER_ERROR: Int = 5
        const val EVENT_MORE_EMPTY:Int=6
        const val EVENT_MORE_SUCCESS:Int=7
        const val EVENT_LOADING_MORE:Int=8
    }

}
