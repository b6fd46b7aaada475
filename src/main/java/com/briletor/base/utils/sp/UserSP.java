/*
 * Typed key-value access for user data over MMKV's default instance. Each put writes one value
 * under a non-empty key and returns MMKV's success flag, and getString reads a string back with a
 * fallback.
 */
package com.briletor.base.utils.sp;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

public class UserSP {

    private MMKV mmkv;

    /**
     * The context argument is ignored. MMKV must be initialized first, and this is the same
     * default store that AppSP writes to.
     */
    public UserSP(Context context) {
        mmkv = MMKV.defaultMMKV();
    }

    public boolean put(String key, String value) {
        // Only the key is checked, so unlike AppSP a null or empty string value is passed on to
        // MMKV.
        if(mmkv == null || TextUtils.isEmpty(key))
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
