/*
 * Wraps MMKV's default instance as a small typed key-value API for app settings. Each put writes
 * one value and returns MMKV's success flag, and getString reads a string back with a fallback.
 * Bad input is refused before the store is touched: put returns false and getString returns the
 * default.
 */
package com.briletor.base.utils.sp;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

/**
 * 程序运行时的数据，包括程序设置
 *
 */
public class AppSP {

    private static final int VERSION = 1;
    private MMKV mmkv;

    /**
     * The context is not used. MMKV must already be initialized, and keys share this default store
     * with UserSP, which opens the same instance.
     */
    public AppSP(Context context) {
        mmkv = MMKV.defaultMMKV();
    }

    public boolean put(String key, String value) {
        // Unlike UserSP, an empty or null string value is refused here as well.
        if(mmkv == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(value))
            return false;

        return mmkv.encode(key, value);
    }

    public boolean put(String key, int value) {
        if(mmkv == null || TextUtils.isEmpty(key))
            return false;

        return mmkv.encode(key, value);
    }

    public boolean put(String key, boolean value) {
        if(mmkv == null || TextUtils.isEmpty(key))
            return false;

        return mmkv.encode(key, value);
    }

    public boolean put(String key, float value) {
        if(mmkv == null || TextUtils.isEmpty(key))
            return false;

        return mmkv.encode(key, value);
    }

    public boolean put(String key, long value) {
        if(mmkv == null || TextUtils.isEmpty(key))
            return false;

        return mmkv.encode(key, value);
    }

    public boolean put(String key, byte[] value) {
        if(mmkv == null || TextUtils.isEmpty(key))
            return false;

        return mmkv.encode(key, value);
    }

    public String getString(String key) {
        if(mmkv == null || TextUtils.isEmpty(key))
            return "";

        return mmkv.getString(key, "");
    }

    public String getString(String key, String defValue) {
        if(mmkv == null || TextUtils.isEmpty(key))
            return defValue;

        return mmkv.getString(key, defValue);
    }
}
