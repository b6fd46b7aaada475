package com.briletor.base.utils.netmanager

/**
 * A change of the network: isSuccess is true when a network is available.
 */
class NetState(val isSuccess: Boolean = false)
