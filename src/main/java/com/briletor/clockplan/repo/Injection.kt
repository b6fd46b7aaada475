package com.briletor.clockplan.repo

import com.briletor.clockplan.repo.http.RetrofitClient
import com.briletor.clockplan.repo.source.local.LocalDataMMKVSourceImpl
import com.briletor.clockplan.repo.source.local.LocalDataSourceImpl
import com.briletor.clockplan.repo.source.local.LocalStaticSourceImpl
import com.briletor.clockplan.repo.source.remote.HttpDataSourceImpl

object Injection {
    fun provideDemoRepository(): DataRepository {
        val localSource = LocalDataMMKVSourceImpl.getInstance()
        // If the MMKV source is null, provideApi receives false instead of the stored API debug
        // flag.
        val remoteWebSocketSource = HttpDataSourceImpl.getInstance(
            RetrofitClient.provideApi(localSource?.isApiDebug ?: false)
        )
        val localDataSource = LocalDataSourceImpl.getInstance()
        val staticSource = LocalStaticSourceImpl.getInstance()
        // Arguments are positional: remote, local, MMKV, then static source.
        return DataRepository.getInstance(remoteWebSocketSource, localDataSource, localSource, staticSource)
    }
}
