package com.briletor.clockplan.page

/**
 * needShowLoadingPage Request whether the hierarchy of the current network request should be displayed
 * f page request parameters
 * @constructor
 *
 */
open class FPS<FP>(var needShowLoadingPage:Boolean=true,var f: FP?=null)
