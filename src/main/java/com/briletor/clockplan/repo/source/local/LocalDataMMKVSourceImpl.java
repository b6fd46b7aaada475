/*
 * Persists app settings, login state, prompt timings, device identifiers and home-screen widget
 * data in the default MMKV key-value store, through a lazily created process-wide singleton. Most
 * accessors read or write one key and fall back to a fixed default (false, 0, -1 or "") when the
 * store is missing or the call throws, so callers never see the exception. needShowUpdate differs:
 * it reports "don't show" by throwing UpdateException. The user profile is also kept in memory
 * after the first read or save. All widget entries share one key holding a JSON map from widget id
 * to bean, so each widget change reads, edits and rewrites the whole map.
 */
package com.briletor.clockplan.repo.source.local;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.briletor.base.utils.CommonExtKt;
import com.briletor.base.utils.Utils;
import com.briletor.clockplan.exception.UpdateException;
import com.briletor.clockplan.module.appwidget.AppWidgetCacheBean;
import com.briletor.clockplan.repo.http.beans.UserBean;
import com.briletor.clockplan.repo.http.beans.VersionBean;
import com.briletor.clockplan.repo.source.LocalSPDataSource;
import com.briletor.clockplan.utils.time.TimeUtil;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalDataMMKVSourceImpl implements LocalSPDataSource {
    /**
     * Set once in the constructor. Each accessor still null-checks it and returns its default when
     * it is missing.
     */
    private        MMKV     mmkv;
    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile LocalDataMMKVSourceImpl INSTANCE;
    public static LocalDataMMKVSourceImpl getInstance() {
        if (INSTANCE == null) {
            synchronized (LocalDataMMKVSourceImpl.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (INSTANCE == null) {
                    INSTANCE = new LocalDataMMKVSourceImpl();
                }
            }
        }
        return INSTANCE;
    }
    /**
     * The next getInstance builds a new object with a fresh MMKV handle and an empty in-memory
     * user cache. Code still holding the old reference keeps using the old object.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }
    private LocalDataMMKVSourceImpl() {
        // MMKV must already be initialized in the process before the first getInstance call.
        mmkv = MMKV.defaultMMKV();
    }

    /**
     * Setters of this shape return MMKV's write result. They also return false when the store is
     * missing or the write throws.
     */
    @Override
    public boolean saveCoin(int coin) {
        try {
            if (mmkv != null) {
                return mmkv.encode("coin", coin);
            }
        }catch (Exception e){

        }
        return false;
    }

    @Override
    public int getCoin() {
        try {
            if (mmkv != null) {
                // Returns 0 both for a stored zero and for a key that was never written.
                return mmkv.getInt("coin", 0);
            }
        }catch (Exception e){

        }
        return 0;
    }

    @Override
    public boolean saveAuthor(String token) {
        try {
            if (mmkv != null) {
                return mmkv.encode("author",token);
            }
        }catch (Exception e){

        }
        return false;
    }

    @Override
    public String getAuthor() {
        try {
            if (mmkv != null) {
                return mmkv.getString("author","");
            }
        }catch (Exception e){

        }
        return "";
    }

    @Override
    public long getAuthorTimeOut() {
        try {
            if (mmkv != null) {
                return mmkv.getLong("author_time_out",0);
            }
        }catch (Exception e){

        }
        return 0;
    }

    @Override
    public boolean saveAuthorTimeOut(long time) {
        try {
            if (mmkv != null) {
                return mmkv.encode("author_time_out",time);
            }
        }catch (Exception e){

        }
        return false;
    }

    @Override
    public boolean needShowSplashSecret() {
        try {
            if (mmkv != null) {
                // Defaults to true, so the prompt stays wanted until saveShowSplashSecret(false)
                // writes the same key. The key string must stay exactly as written for stored
                // values to be found.
                return mmkv.getBoolean("need_show_serect",true);
            }
        }catch (Exception e){

        }
        return true;
    }

    @Override
    public boolean saveShowSplashSecret(boolean need) {
        try {
            if (mmkv != null) {
                return mmkv.encode("need_show_serect",need);
            }
        }catch (Exception e){

        }
        return false;
    }

    @Override
    public int isApiDebug() {
        try {
            if (mmkv != null) {
                // Kept as an int, not a boolean. An absent key reads as 0.
                return mmkv.getInt("test_api",0);
            }
        }catch (Exception e){

        }
        return 0;
    }

    @Override
    public boolean setApiDebug(int is) {
        try {
            if (mmkv != null) {
                return mmkv.encode("test_api",is);
            }
        }catch (Exception e){

        }
        return false;
    }

    /**
     * Base URL (ending in '/') of the local API environment (Constant.API_LOCAL), "" when unset.
     */
    public String getLocalApiUrl() {
        return mmkv != null ? mmkv.getString("local_api_url", "") : "";
    }

    /**
     * Base64 X.509 RSA public key of the local API environment, "" when unset.
     */
    public String getLocalApiPublicKey() {
        return mmkv != null ? mmkv.getString("local_api_public_key", "") : "";
    }

    public boolean setLocalApi(String url, String publicKey) {
        // Because && short-circuits, the key is written only if the URL write succeeded. A false
        // result can therefore leave a new URL beside the old key. Unlike most setters, this
        // method has no try/catch.
        return mmkv != null && mmkv.encode("local_api_url", url) && mmkv.encode("local_api_public_key", publicKey);
    }

    /**
     * 是否需要弹出更新提示
     * 强制更新无限制
     * 非强制更新3天只能弹出一次
     */
    @Override
    public boolean needShowUpdate(VersionBean versionBean) throws UpdateException {
        // This method either returns true or throws; it never returns false. Callers learn why a
        // prompt is refused only from the UpdateException message.
        if (mmkv == null) {
            Logger.e("更新失败:配置信息不存在");
            throw new UpdateException("更新失败:配置信息不存在");
        }
        // Reads 0 when no prompt was ever recorded. The elapsed time is then huge, so the first
        // optional prompt gets through.
        long last_time = mmkv.getLong("last_update_time",0);
        long this_time = System.currentTimeMillis();

        if (versionBean==null) {
            Logger.e("更新失败:配置信息不存在");
            throw new UpdateException("更新失败:配置信息不存在");
        }
        // Equal codes also count as up to date, so the remote code must be strictly greater.
        if (CommonExtKt.getVersionCode()>=versionBean.getCode()) {
            Logger.e("更新失败:已经是最新版本,本机版本:%s,配置版本:%s", CommonExtKt.getVersionCode(),versionBean.getCode());
            throw new UpdateException(String.format("更新失败:已经是最新版本,本机版本:%s,配置版本:%s", CommonExtKt.getVersionCode(),versionBean.getCode()));
        }
        // Forced updates skip the three-day window and record no show time. They neither use up
        // nor reset the window for later optional prompts.
        if (versionBean.getForce_update()){
            Logger.e("更新成功:强制更新");
            return true;
        }else if (this_time-last_time<=1000l*60l*60l*24l*3l) {
            Logger.wtf("更新失败:3天内只能显示一次，上次显示时间:%s", TimeUtil.millsToTime(last_time,"yyyy-MM-dd HH:mm:ss"));
            throw new UpdateException(String.format("更新失败:3天内只能显示一次，上次显示时间:%s", TimeUtil.millsToTime(last_time,"yyyy-MM-dd HH:mm:ss")));
        }else {
            // The time is stored only on this path, so each optional prompt that is shown starts a
            // new three-day window.
            mmkv.encode("last_update_time",this_time);
            Logger.e("更新成功:非强制更新");
            return true;
        }
    }

    @Override
    public boolean saveShareUrl(String shareUrl) {
        try {
            if (mmkv != null) {
                return mmkv.encode("share_url",shareUrl);
            }
        }catch (Exception e){

        }
        return false;
    }

    @Override
    public String getShareUrl() {
        try {
            if (mmkv != null) {
                return mmkv.getString("share_url","");
            }
        }catch (Exception e){

        }
        return "";
    }

    @Override
    public boolean saveSplashConfig(String config) {
        try {
            if (mmkv != null) {
                return mmkv.encode("splash_bg",config);
            }
        }catch (Exception e){

        }
        return false;
    }

    @Override
    public String getSplashConfig() {
        try {
            if (mmkv != null) {
                return mmkv.getString("splash_bg","");
            }
        }catch (Exception e){

        }
        return "";
    }

    @Override
    public boolean saveAlias(String alias) {
        try {
            if (mmkv != null) {
                return mmkv.encode("push_alias",alias);
            }
        }catch (Exception e){

        }
        return false;
    }

    @Override
    public boolean saveAliasType(String aliasType) {
        try {
            if (mmkv != null) {
                return mmkv.encode("push_alias_type",aliasType);
            }
        }catch (Exception e){

        }
        return false;
    }

    @Override
    public String getAlias() {
        try {
            if (mmkv != null) {
                return mmkv.getString("push_alias","");
            }
        }catch (Exception e){

        }
        return "";
    }

    @Override
    public String getAliasType() {
        try {
            if (mmkv != null) {
                return mmkv.getString("push_alias_type","");
            }
        }catch (Exception e){

        }
        return "";
    }

    /**
     * In-memory copy of the profile. Once it is set, getUserInfo returns it without reading the
     * store, so later changes to the stored JSON made by other code are not seen.
     */
    private UserBean tempUser;
    @Override
    public boolean saveUserInfo(UserBean userBean) {
        try {
            // Assigned before the write, so the in-memory copy changes even when the store is
            // missing or the write fails.
            tempUser = userBean;
            Gson gson = new Gson();
            if (mmkv != null) {
                return mmkv.encode("user_info",gson.toJson(userBean));
            }
        }catch (Exception e){

        }
        return false;
    }

    @Override
    public boolean clearUserInfo() {
        try {
            tempUser = null;
            if (mmkv != null) {
                // Stores an empty string instead of removing the key. Gson.fromJson returns null
                // for empty input, so getUserInfo then yields null.
                return mmkv.encode("user_info","");
            }
        }catch (Exception e){

        }
        return false;
    }

    @Override
    public UserBean getUserInfo() {
        try {
            // While the cache is null, the store is re-read on every call, for example after
            // clearUserInfo or before any save.
            if (tempUser == null) {
                if (mmkv != null) {
                    String temp = mmkv.getString("user_info", "");
                    Gson gson = new Gson();
                    // Malformed JSON throws here and the exception is swallowed, leaving the
                    // result null.
                    tempUser = gson.fromJson(temp, UserBean.class);
                }
            }
        }catch (Exception e){

        }
        return tempUser;
    }

    @Override
    public void cacheLastUser(String user) {
        //保存上次登录的用户
        try {
            if (mmkv != null) {
                mmkv.encode("last_user", user);
            }
        }catch (Exception e){
            // Failures here are logged, unlike most setters, which ignore them silently.
            Logger.wtf("保存登录用户名失败:"+e.getMessage());
        }
    }

    @Override
    public String getLastUser() {
        try {
            return mmkv != null ? mmkv.getString("last_user", "") : "";
        }catch (Exception e){
            Logger.wtf("获取登录用户名失败:"+e.getMessage());
        }
        return "";
    }

    @Override
    public long getLastAdPermissionShowTime() {
        try {
            if (mmkv != null){
                return mmkv.getLong("last_ad_show_time",0);
            }
        }catch (Exception e){

        }
        return 0;
    }

    @Override
    public void saveLastAdPermissionShowTime(long time) {
        try {
            if (mmkv != null){
                mmkv.encode("last_ad_show_time",time);
            }
        }catch (Exception e){

        }
    }

    @Override
    public void saveVipPayShowTime(int type) {
        try {
            if (mmkv != null){
                mmkv.putInt("vip_pay_show_time",type);
            }
        }catch (Exception e){

        }
    }

    @Override
    public int getVipPayShowTime() {
        try {
            if (mmkv != null){
                return mmkv.getInt("vip_pay_show_time",0);
            }
        }catch (Exception e){

        }
        return 0;
    }

    @Override
    public long getLastVipShowMill() {
        try {
            if (mmkv != null){
                return mmkv.getLong("last_vip_show_mill",0);
            }
        }catch (Exception e){

        }
        return 0;
    }

    @Override
    public void saveLastVipShowMill(long mill) {
        try {
            if (mmkv != null) {
                mmkv.putLong("last_vip_show_mill",mill);
            }
        }catch (Exception e){

        }
    }

    @Override
    public void saveVipSaleDialogShowCount(int count) {
        try {
            if (mmkv != null) {
                mmkv.putLong("vip_sale_dialog_show_count",count);
            }
        }catch (Exception e){

        }
    }

    @Override
    public int getVipSaleDialogShownCount() {
        try {
            if (mmkv != null){
                return mmkv.getInt("vip_sale_dialog_show_count",0);
            }
        }catch (Exception e){

        }
        return 0;
    }

    @Override
    public void saveVipSalePlacesCount(int count) {
        try {
            if (mmkv != null) {
                mmkv.putInt("vip_sale_places_count",count);
            }
        }catch (Exception e){

        }
    }

    @Override
    public int getVipSalePlacesCount() {
        try {
            if (mmkv != null){
                // The -1 default tells a value that was never saved apart from a saved 0.
                return mmkv.getInt("vip_sale_places_count",-1);
            }
        }catch (Exception e){

        }
        return -1;
    }

    @Override
    public void saveAndroididCache(String s) {
        try {
            if (mmkv != null) {
                mmkv.putString("androidid_cache", s);
            }
        }catch (Exception e){

        }
    }

    @Override
    public String getAndroididCache() {
        try {
            if (mmkv != null){
                return mmkv.getString("androidid_cache","");
            }
        }catch (Exception e){

        }
        return "";
    }

    @Override
    public void saveIMEICache(String s) {
        try {
            if (mmkv != null) {
                mmkv.putString("imei_cache", s);
            }
        }catch (Exception e){

        }
    }

    @Override
    public String getIMEICache() {
        try {
            if (mmkv != null){
                return mmkv.getString("imei_cache","");
            }
        }catch (Exception e){

        }
        return "";
    }

    @Override
    public void saveDeviceTypeCache(String s) {
        try {
            if (mmkv != null) {
                mmkv.putString("devicetype_cache", s);
            }
        }catch (Exception e){

        }
    }

    @Override
    public String getDeviceTypeCache() {
        try {
            if (mmkv != null){
                return mmkv.getString("devicetype_cache","");
            }
        }catch (Exception e){

        }
        return "";
    }

    @Override
    public boolean removeAppWidgetCache(int[] widgetIds) {
        try {
            if (mmkv != null && widgetIds != null && widgetIds.length > 0) {
                String temp = mmkv.getString("appwidget_cache", "");
                Gson gson = new Gson();

                Map<Integer, AppWidgetCacheBean> cacheMap;
                if (!TextUtils.isEmpty(temp)) {
                    // The stored JSON object has string keys. The TypeToken turns them back into
                    // Integer widget ids, so lookups by int id match.
                    cacheMap = gson.fromJson(temp, new TypeToken<Map<Integer, AppWidgetCacheBean>>() {
                    }.getType());
                } else {
                    cacheMap = new HashMap<>();
                }

                for (int i = 0; i < widgetIds.length; i++) {
                    if (cacheMap.containsKey(widgetIds[i])) {
                        Logger.wtf("AppWidgetCache:移除单项成功==>%s",widgetIds[i]);
                        cacheMap.remove(widgetIds[i]);
                    } else {
                        Logger.wtf("AppWidgetCache:移除失败，不存在");
                    }
                }

                if (!Utils.isMapEmpty(cacheMap)) {
                    mmkv.putString("appwidget_cache", gson.toJson(cacheMap));
                } else {
                    // A map emptied by removal is stored as "", the same value
                    // clearAllAppWidgetDataCache writes.
                    mmkv.putString("appwidget_cache", "");
                }
                Logger.wtf("AppWidgetCache:移除成功==>");
                return true;
            }
        }catch (Exception e){
            Logger.wtf("AppWidgetCache:移除失败==>%s",e.getMessage());
        }
        return false;
    }

    @Override
    public boolean updateAppWidgetCache(List<AppWidgetCacheBean> t) {
        try {
            if (mmkv != null && !Utils.isListEmpty(t)) {
                String temp = mmkv.getString("appwidget_cache", "");
                Gson gson = new Gson();

                Map<Integer, AppWidgetCacheBean> cacheMap;
                if (!TextUtils.isEmpty(temp)) {
                    cacheMap = gson.fromJson(temp, new TypeToken<Map<Integer, AppWidgetCacheBean>>() {
                    }.getType());
                } else {
                    cacheMap = new HashMap<>();
                }

                for (int i = 0; i < t.size(); i++) {
                    cacheMap.put(t.get(i).getWidgetId(), t.get(i));
                }

                if (!Utils.isMapEmpty(cacheMap)) {
                    mmkv.putString("appwidget_cache", gson.toJson(cacheMap));
                }
                Logger.wtf("AppWidgetCache:更新成功==>");
                return true;
            }
        }catch (Exception e){
            Logger.wtf("AppWidgetCache:更新失败==>%s",e.getMessage());
        }
        return false;
    }

    @Override
    public boolean updateAppWidgetCache(AppWidgetCacheBean t) {
        try {
            if (mmkv != null && t != null) {
                String temp = mmkv.getString("appwidget_cache","");
                Gson gson = new Gson();

                Map<Integer,AppWidgetCacheBean> cacheMap;
                if (!TextUtils.isEmpty(temp)) {
                    cacheMap = gson.fromJson(temp, new TypeToken<Map<Integer, AppWidgetCacheBean>>() {
                    }.getType());
                }else {
                    cacheMap = new HashMap<>();
                }

                cacheMap.put(t.getWidgetId(),t);

                if (!Utils.isMapEmpty(cacheMap)) {
                    mmkv.putString("appwidget_cache",gson.toJson(cacheMap));
                }
                Logger.wtf("AppWidgetCache:更新成功==>");
                return true;
            }
        }catch (Exception e){
            Logger.wtf("AppWidgetCache:更新失败==>%s",e.getMessage());
        }
        return false;
    }

    @Override
    public AppWidgetCacheBean getAppWidgetCache(int widgetId) {
        try {
            if (mmkv != null) {
                String cacheStr = mmkv.getString("appwidget_cache", "");
                Gson gson = new Gson();
                Map<Integer, AppWidgetCacheBean> listBeans = gson.fromJson(cacheStr, new TypeToken<Map<Integer, AppWidgetCacheBean>>() {
                }.getType());
                if (!Utils.isMapEmpty(listBeans)) {
                    Logger.wtf("AppWidgetCache:获取成功==>%s",listBeans.get(widgetId).toString());
                    return listBeans.get(widgetId);
                } else {
                    Logger.wtf("AppWidgetCache:获取失败，cache空");
                }
            }
        }catch (Exception e){
            Logger.wtf("AppWidgetCache:获取失败==>%s",e.getMessage());
        }
        return null;
    }

    @Override
    public List<AppWidgetCacheBean> getAllAppWidgetCache() {
        try {
            if (mmkv != null) {
                String cache = mmkv.getString("appwidget_cache", "");
                Gson gson = new Gson();

                Map<Integer, AppWidgetCacheBean> maps = gson.fromJson(cache, new TypeToken<Map<Integer, AppWidgetCacheBean>>() {
                }.getType());

                if (!Utils.isMapEmpty(maps)) {
                    Logger.wtf("AppWidgetCache:获取成功==>",cache.toString());
                    return new ArrayList<>(maps.values());
                }
            }
        }catch (Exception e){
            Logger.wtf("AppWidgetCache:获取失败==>%s",e.getMessage());
        }
        return null;
    }

    @Override
    public boolean clearAllAppWidgetDataCache() {
        try {
            if (mmkv != null) {
                // Writing "" makes every widget reader treat the cache as empty.
                mmkv.putString("appwidget_cache","");
                return true;
            }
        }catch (Exception e){
            Logger.wtf("AppWidgetCache:获取失败==>%s",e.getMessage());
        }
        return false;
    }

    @Override
    public boolean needShowNotificationDialog() {
        try {
            if (mmkv != null) {
                long time = mmkv.getLong("notification_showtime",-1);
                // -1 means nothing was ever stored. Recording the current time makes the first
                // prompt come three days after first use.
                if (time == -1) {
                    //默认显示过了
                    saveNotificationDialogShowTime(System.currentTimeMillis());
                    time = System.currentTimeMillis();
                }
                Logger.wtf("NotificationDialog:获取成功==>%s",time);
                // 3*24*60*60*1000 = 259,200,000 fits in an int and is widened when added to the
                // long time. Example: stored t and now t+259,199,999 gives false; now
                // t+259,200,000 gives true.
                if (System.currentTimeMillis() < time + 3 * 24 * 60 * 60 * 1000) {
                    return false;
                }
                return true;
            }
        }catch (Exception e){
            Logger.wtf("NotificationDialog:获取失败==>%s",e.getMessage());
        }
        // A missing store or an exception means the dialog is not shown.
        return false;
    }

    @Override
    public void saveNotificationDialogShowTime(long mills) {
        try {
            if (mmkv != null) {
                mmkv.putLong("notification_showtime",mills);
                Logger.wtf("NotificationDialog:保存成功==>%s",mills);
            }
        }catch (Exception e){
            Logger.wtf("NotificationDialog:保存失败==>%s",e.getMessage());
        }
    }


}
