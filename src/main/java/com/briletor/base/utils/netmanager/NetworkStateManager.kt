/*
 * A lazily created singleton registers one default-network callback with ConnectivityManager. It
 * turns onAvailable and onLost into NetState values posted to an EventLiveData. The registered
 * flag makes repeated register calls do nothing.
 */
package com.briletor.base.utils.netmanager

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.briletor.base.base.livedata.EventLiveData

/**
 * Posts a NetState to mNetworkStateCallback whenever the default network comes or goes; the base
 * screens observe it. register(context) is called once from BaseUtils.init.
 */
class NetworkStateManager private constructor() {

    val mNetworkStateCallback = EventLiveData<NetState>()

    private var registered = false

    fun register(context: Context) {
        if (registered) return
        // With no ConnectivityManager it returns without setting registered, so a later call can
        // try again.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // postValue rather than setValue, because the system calls these callbacks off the
                // main thread.
                mNetworkStateCallback.postValue(NetState(true))
            }

            override fun onLost(network: Network) {
                mNetworkStateCallback.postValue(NetState(false))
            }
        })
        // Set only after registerDefaultNetworkCallback has returned.
        registered = true
    }

    companion object {
        private val INSTANCE by lazy { NetworkStateManager() }

        @JvmStatic
        fun getInstance(): NetworkStateManager = INSTANCE
    }
}
