/*
 * Sends analytics events through MobclickAgent, gated by one switch. Each buriedPoint overload
 * checks isCanBuried, logs the event, and then sends either a key-only event or the key with a
 * parameter map. Any exception is swallowed and reported as false, so callers get true only when a
 * send was attempted without throwing. The constants are event names and parameter keys for
 * callers to pass in. isCanBuried starts false and DelayInit.init turns it on, so events raised
 * before that call are dropped, not queued.
 */
package com.briletor.clockplan

import android.app.Activity
import android.text.TextUtils

import com.orhanobut.logger.Logger
import com.umeng.analytics.MobclickAgent

import java.util.HashMap

/**
 * des：数据统计
 */
object BuriedPointUtil {

    const val APPTRACK_REGISTE = "__register"//用户注册
    const val APPTRACK_LOGIN = "__login"//用户登录
    const val APPTRACK_PAYSTART = "__submit_payment"//支付开始（点击下单）
    const val APPTRACK_PAY = "__finish_payment"//支付结束（确定支付成功）


    /**
     * The event names below come in _in, _start and _complete variants for each screen or item
     * type.
     */
    const val VIP_PAY_COMPLETE = "vip_pay_complete"
    const val VIP_PAY_START = "vip_pay_start"

    const val MAIN_PLANS_EXPIRED_IN = "main_plans_expired_in"
    const val MAIN_PLANS_EXPIRED_START = "main_plans_expired_start"
    const val MAIN_PLANS_EXPIRED_COMPLETE = "main_plans_expired_complete"

    /**
     * vip页面
     */
    const val USERCENTER_VIP_START = "usercenter_vip_start"
    const val USERCENTER_VIP_COMPLETE = "usercenter_vip_complete"
    const val USERCENTER_VIP_IN = "usercenter_vip_in"

    /**
     * main_items_cusvipmaterial·
     */
    const val MAIN_ITEMS_CUSVIPMATERIAL_START = "main_items_cusvipmaterial_start"
    const val MAIN_ITEMS_CUSVIPMATERIAL_COMPLETE = "main_items_cusvipmaterial_complete"
    const val MAIN_ITEMS_CUSVIPMATERIAL_IN = "main_items_cusvipmaterial_in"

    /**
     * main_items_sysvipmaterial·
     */
    const val MAIN_ITEMS_SYSVIPMATERIAL_START = "main_items_sysvipmaterial_start"
    const val MAIN_ITEMS_SYSVIPMATERIAL_COMPLETE = "main_items_sysvipmaterial_complete"
    const val MAIN_ITEMS_SYSVIPMATERIAL_IN = "main_items_sysvipmaterial_in"

    /**
     * main_items_sysadvmaterial·
     */
    const val MAIN_ITEMS_SYSADVMATERIAL_START = "main_items_sysadvmaterial_start"
    const val MAIN_ITEMS_SYSADVMATERIAL_COMPLETE = "main_items_sysadvmaterial_complete"
    const val MAIN_ITEMS_SYSADVMATERIAL_IN = "main_items_sysadvmaterial_in"

    //通用参数
    //支付类型
    const val GLOBAL_PARAM_PAY_TYPE = "payreward_type"
    const val GLOBAL_PARAM_VIP_PAY_TYPE = "vip_pay_type"
    const val GLOBAL_PARAM_IS_NEWUSER = "is_newuser"
    const val GLOBAL_PARAM_IS_VIP = "is_vip"
    const val GLOBAL_PARAM_GOODS_ID = "goods_id"
    const val GLOBAL_PARAM_HANDBOOK_ID = "handbook_id"
    const val GLOBAL_PARAM_COMBO_TITLE = "combo_title"
    const val GLOBAL_PARAM_SCENE_ID = "scene_id"
    const val GLOBAL_PARAM_CLASSIFY_ID = "classify_id"
    const val GLOBAL_PARAM_AD_ID = "ad_id"
    //付费金额
    const val GLOBAL_PARAM_PAY_AMOUNT = "payreward_amount"
    const val GLOBAL_PARAM_IS_SINGLE = "is_single"
    //是否是新建
    const val GLOBAL_PARAM_IS_CREATE = "is_create"

    //文案id(自定义文案id、系统文案id)
    const val GLOBAL_PARAM_POST_ID = "post_id"

    private const val TAG = "BuriedPointUtil"

    /**
     * Every method here returns without sending while this is false. It is a public var, so any
     * code can switch tracking off again.
     */
    var isCanBuried: Boolean = false

    /**
     * This is the map overload. A null or empty map sends the key alone; otherwise the map is
     * passed through as given, without the per-key and per-value emptiness checks that the
     * fixed-pair overloads apply.
     */
    @JvmStatic
    fun buriedPoint(key: String?, params: MutableMap<String, String>?): Boolean {
        try {
            if (isCanBuried) {
                // A null map prints as "null" instead of failing the format call.
                Logger.wtf("多参数统计埋点:key = %s，params = %s", key, params?.toString() ?: "null")
                if (params != null && !params.isEmpty()) {
                    MobclickAgent.onEvent(App.instance, key, params)
                } else {
                    MobclickAgent.onEvent(App.instance, key)
                }
                return true
            }
            return false
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * The rule is all-or-nothing: if any of the four strings is null or empty, every parameter is
     * dropped and the key is sent alone. For example, ("vip_pay_start", "goods_id", "7", "is_vip",
     * "") sends vip_pay_start with no map.
     */
    @JvmStatic
    fun buriedPoint(
        key: String?,
        paramKey1: String?,
        paramValue1: String?,
        paramKey2: String?,
        paramValue2: String?
    ): Boolean {
        try {
            if (isCanBuried) {
                Logger.wtf(
                    "多参数统计埋点:key = %s，paramKey1 = %s，paramValue1 = %s，paramKey2 = %s，paramValue2 = %s，",
                    key,
                    paramKey1,
                    paramValue1,
                    paramKey2,
                    paramValue2
                )
                if (TextUtils.isEmpty(paramKey1) || TextUtils.isEmpty(paramValue1) || TextUtils.isEmpty(
                        paramKey2
                    ) || TextUtils.isEmpty(paramValue2)
                ) {
                    MobclickAgent.onEvent(App.instance, key)
                } else {
                    val params = HashMap<String?, String>()
                    // The emptiness test above rules out null, so these assertions do not throw.
                    // Equal keys collapse: paramKey1 = paramKey2 = "is_vip" leaves one entry
                    // holding paramValue2.
                    params[paramKey1] = paramValue1!!
                    params[paramKey2] = paramValue2!!
                    MobclickAgent.onEvent(App.instance, key, params)
                }
                return true
            }
            return false
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * The two-pair rule extended to three pairs: one empty key or value among the six sends the
     * key with no parameters.
     */
    @JvmStatic
    fun buriedPoint(
        key: String?,
        paramKey1: String?,
        paramValue1: String?,
        paramKey2: String?,
        paramValue2: String?,
        paramKey3: String?,
        paramValue3: String?
    ): Boolean {
        try {
            if (isCanBuried) {
                Logger.wtf(
                    "多参数统计埋点:key = %s，paramKey1 = %s，paramValue1 = %s，paramKey2 = %s，paramValue2 = %s，paramKey3 = %s，paramValue3 = %s，",
                    key,
                    paramKey1,
                    paramValue1,
                    paramKey2,
                    paramValue2,
                    paramKey3,
                    paramValue3
                )
                if (TextUtils.isEmpty(paramKey1) || TextUtils.isEmpty(paramValue1) || TextUtils.isEmpty(
                        paramKey2
                    ) || TextUtils.isEmpty(paramValue2) || TextUtils.isEmpty(paramKey3) || TextUtils.isEmpty(
                        paramValue3
                    )
                ) {
                    MobclickAgent.onEvent(App.instance, key)
                } else {
                    val params = HashMap<String?, String>()
                    // Later puts overwrite earlier ones with the same key, so three pairs can
                    // yield fewer than three map entries.
                    params[paramKey1] = paramValue1!!
                    params[paramKey2] = paramValue2!!
                    params[paramKey3] = paramValue3!!
                    MobclickAgent.onEvent(App.instance, key, params)
                }
                return true
            }
            return false
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * In this four-pair variant, all eight strings must be non-empty for any parameter to be sent.
     */
    @JvmStatic
    fun buriedPoint(
        key: String?,
        paramKey1: String?,
        paramValue1: String?,
        paramKey2: String?,
        paramValue2: String?,
        paramKey3: String?,
        paramValue3: String?,
        paramKey4: String?,
        paramValue4: String?
    ): Boolean {
        try {
            if (isCanBuried) {
                Logger.wtf(
                    "多参数统计埋点:key = %s，paramKey1 = %s，paramValue1 = %s，paramKey2 = %s，paramValue2 = %s，paramKey3 = %s，paramValue3 = %s，paramKey4 = %s，paramValue4 = %s，",
                    key,
                    paramKey1,
                    paramValue1,
                    paramKey2,
                    paramValue2,
                    paramKey3,
                    paramValue3,
                    paramKey4,
                    paramValue4
                )
                if (TextUtils.isEmpty(paramKey1) || TextUtils.isEmpty(paramValue1) || TextUtils.isEmpty(
                        paramKey2
                    ) || TextUtils.isEmpty(paramValue2)
                    || TextUtils.isEmpty(paramKey3) || TextUtils.isEmpty(paramValue3)
                    || TextUtils.isEmpty(paramKey4) || TextUtils.isEmpty(paramValue4)
                ) {
                    MobclickAgent.onEvent(App.instance, key)
                } else {
                    val params = HashMap<String?, String>()
                    params[paramKey1] = paramValue1!!
                    params[paramKey2] = paramValue2!!
                    params[paramKey3] = paramValue3!!
                    params[paramKey4] = paramValue4!!
                    MobclickAgent.onEvent(App.instance, key, params)
                }
                return true
            }
            return false
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * In the single-pair variant, an empty key or value falls back to the plain event. For
     * example, ("main_plans_expired_in", "ad_id", null) sends only the name.
     */
    @JvmStatic
    fun buriedPoint(key: String?, paramKey: String?, paramValue: String?): Boolean {
        try {
            if (isCanBuried) {
                Logger.wtf("多参数统计埋点:key = %s，paramKey = %s，paramValue = %s", key, paramKey, paramValue)
                if (TextUtils.isEmpty(paramKey) || TextUtils.isEmpty(paramValue)) {
                    MobclickAgent.onEvent(App.instance, key)
                } else {
                    val params = HashMap<String?, String>()
                    params[paramKey!!] = paramValue!!
                    MobclickAgent.onEvent(App.instance, key, params)
                }
                return true
            }
            return false
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * This counting event has no parameters, and it logs at debug level rather than the wtf level
     * the other overloads use.
     */
    @JvmStatic
    fun buriedPoint(key: String?): Boolean {
        try {
            if (isCanBuried) {
                Logger.d("计数统计埋点:%s", key)
                MobclickAgent.onEvent(App.instance, key)
                return true
            }
            return false
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Forwards page-resume to MobclickAgent only while tracking is on. Exceptions are ignored and
     * nothing is returned.
     */
    fun onPageResume(activity: Activity?) {
        try {
            if (isCanBuried) {
                MobclickAgent.onResume(activity)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * This is the counterpart of onPageResume, with the same gate and silent failure. If tracking
     * is switched on between a resume and its pause, the pause is still sent without a matching
     * resume.
     */
    fun onPagePause(activity: Activity?) {
        try {
            if (isCanBuried) {
                MobclickAgent.onPause(activity)
            }
        } catch (e: Exception) {

        }
    }

}
