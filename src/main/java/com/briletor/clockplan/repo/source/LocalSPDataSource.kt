/*
 * Declares paired read and save operations for small pieces of app state, grouped as user, share
 * link, update check, API debug flag, splash, notification dialog, device identifiers, VIP
 * promotion counters, app widget caches and coins. Callers depend only on these signatures, since
 * no implementation is given here. Save methods that return Boolean report an outcome, while those
 * returning Unit report none.
 */
package com.briletor.clockplan.repo.source

import com.briletor.clockplan.exception.UpdateException
import com.briletor.clockplan.module.appwidget.AppWidgetCacheBean
import com.briletor.clockplan.repo.http.beans.UserBean
import com.briletor.clockplan.repo.http.beans.VersionBean

interface LocalSPDataSource {
    /**
     * user
     */
    fun getUserInfo(): UserBean?
    fun saveUserInfo(userBean: UserBean): Boolean
    fun getLastUser():String
    fun clearUserInfo() :Boolean
    /**
     * Returns nothing, unlike saveUserInfo and clearUserInfo, which both report a Boolean.
     */
    fun cacheLastUser(userName:String)

    /**
     * share url
     */
    fun getShareUrl():String
    fun saveShareUrl(shareUrl:String):Boolean

    /**
     * latest version
     */
    @Throws(UpdateException::class)
    fun needShowUpdate(versionBean: VersionBean):Boolean
    fun getAuthor():String
    fun saveAuthor(author:String):Boolean
    fun getAuthorTimeOut():Long
    fun saveAuthorTimeOut(timeOut:Long):Boolean

    /**
     * api debug url
     */
    fun isApiDebug():Int
    fun setApiDebug(isDebug:Int):Boolean

    /**
     * 闪屏机制
     */
    fun needShowSplashSecret():Boolean
    fun saveShowSplashSecret(shown:Boolean):Boolean
    fun saveSplashConfig(splash:String):Boolean
    fun getSplashConfig():String

    /**
     * 通知弹窗
     */
    fun needShowNotificationDialog():Boolean
    fun saveNotificationDialogShowTime(time:Long)

    /**
     * set app key data
     */
    fun getIMEICache(): String
    fun saveIMEICache(imei: String)

    fun getAliasType():String
    fun saveAliasType(aliasType:String):Boolean
    fun getAlias():String
    fun saveAlias(alias:String):Boolean
    fun getAndroididCache(): String
    fun saveAndroididCache(androidid: String)
    fun getDeviceTypeCache(): String
    fun saveDeviceTypeCache(devicetype: String)
    fun getVipSalePlacesCount():Int
    fun saveVipSalePlacesCount(count:Int)
    fun getVipSaleDialogShownCount():Int
    fun saveVipSaleDialogShowCount(count:Int)

    fun getLastVipShowMill():Long
    fun saveLastVipShowMill(mill:Long)

    /**
     * deal with plan data cache
     */
    fun getAppWidgetCache(appwidgetId:Int): AppWidgetCacheBean?
    fun getAllAppWidgetCache(): List<AppWidgetCacheBean>?
    fun updateAppWidgetCache(cacheBean:AppWidgetCacheBean): Boolean
    /**
     * This overload takes a list, so several widget caches can be updated in one call.
     */
    fun updateAppWidgetCache(cacheBeans:List<AppWidgetCacheBean>): Boolean
    /**
     * Takes an IntArray of widget ids rather than the single id that getAppWidgetCache takes.
     */
    fun removeAppWidgetCache(appwidgetId:IntArray): Boolean
    fun clearAllAppWidgetDataCache(): Boolean

    fun getVipPayShowTime():Int
    fun saveVipPayShowTime(count:Int)
    fun getLastAdPermissionShowTime():Long
    fun saveLastAdPermissionShowTime(time:Long)

    /**
     * coin
     */
    fun saveCoin(coin:Int):Boolean
    fun getCoin():Int
}
