package com.briletor.apiserver

import com.briletor.clockplan.repo.source.local.LocalDataMMKVSourceImpl

/** Test-side helper: points the app's local API environment (2) at a running ApiServer. */
object LocalApi {
    private var shared: ApiServer? = null

    /** Stores the server's URL and public key as the local environment and selects it; call before the first request. */
    @JvmStatic
    fun pointAppAt(server: ApiServer) {
        LocalDataMMKVSourceImpl.getInstance().setLocalApi(server.url(), server.publicKeyBase64())
        LocalDataMMKVSourceImpl.getInstance().setApiDebug(2)
    }

    /**
     * One server for the whole test run (the app builds its Retrofit client once), pointed at again for
     * each test, since every test starts with empty app settings.
     */
    @JvmStatic
    @Synchronized
    fun sharedServer(): ApiServer = (shared ?: ApiServer().start().also { shared = it }).also { pointAppAt(it) }
}
