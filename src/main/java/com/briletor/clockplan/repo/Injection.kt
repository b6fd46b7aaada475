/*
 * Builds the data repository from four sources: an MMKV-backed local store, an HTTP source over a
 * Retrofit API, a local data source and a static source. Each source comes from its own
 * getInstance call.
 */
package com.briletor.clockplan.repo

import com.briletor.clockplan.repo.http.RetrofitClient
import com.briletor.clockplan.repo.source.local.LocalDataMMKVSourceImpl
import com.briletor.clockplan.repo.source.local.LocalDataSourceImpl
import com.briletor.clockplan.repo.source.local.LocalStaticSourceImpl
import com.briletor.clockplan.repo.source.remote.HttpDataSourceImpl

object Injection {
    fun provideDemoRepository(): DataRepository {
        // The MMKV source comes first because its isApiDebug value is needed to build the API that
        // the remote source wraps.
        val localSource = LocalDataMMKVSourceImpl.getInstance()
        // The stored environment (Constant.API_PRODUCT/API_TEST/API_LOCAL) picks the server; only
        // the first call builds the client.
        val remoteWebSocketSource = HttpDataSourceImpl.getInstance(
            RetrofitClient.provideApi(localSource.isApiDebug())
        )
        val localDataSource = LocalDataSourceImpl.getInstance()
        val staticSource = LocalStaticSourceImpl.getInstance()
        return DataRepository.getInstance(remoteWebSocketSource, localDataSource, localSource, staticSource)
    }
}
