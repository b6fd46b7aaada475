package com.briletor.clockplan.repo.source.local;

import com.briletor.clockplan.repo.source.LocalBaseDataSource;

/**
 * The local base source. LocalBaseDataSource declares nothing yet, so this singleton holds no
 * data; the settings live in LocalDataMMKVSourceImpl.
 */
public class LocalDataSourceImpl implements LocalBaseDataSource {
    private static volatile LocalDataSourceImpl INSTANCE;

    public static LocalDataSourceImpl getInstance() {
        if (INSTANCE == null) {
            synchronized (LocalDataSourceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LocalDataSourceImpl();
                }
            }
        }
        return INSTANCE;
    }

    private LocalDataSourceImpl() {
    }
}
