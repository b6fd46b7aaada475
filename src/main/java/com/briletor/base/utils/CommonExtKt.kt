/*
 * Collects top-level Android helpers: null and emptiness branching, dp and pixel conversion,
 * screen size, click wiring, HTML parsing, a coroutine countdown, package and version queries,
 * clipboard and keyboard control, permission and notification checks, and crash-report formatting.
 * Functions without a Context parameter read BaseUtils.context and fall back to a default such as
 * 0, -1, an empty string, false or null when it is null. Many platform calls sit in try blocks
 * whose catch returns that same default, so callers get a value instead of an exception.
 * formatClientInfo builds on getVersionCode and getVersionName, and the JvmName overloads reuse
 * existing code under distinct Java names.
 */
@file:JvmName("CommonExtKt")

package com.briletor.base.utils

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat

import cn.hutool.crypto.digest.DigestUtil

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.briletor.base.BaseUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

inline val Context.screenWidth: Int
    get() = resources.displayMetrics.widthPixels

inline val Context.screenHeight: Int
    get() = resources.displayMetrics.heightPixels

/**
 * Null and empty collections both take the empty branch, and the receiver passed to notEmpty is
 * already non-null, so the lambda needs no null check.
 */
inline fun <T> Collection<T?>?.notEmpty(notEmpty: (Collection<T?>) -> Unit, empty: () -> Unit = {}) {
    if (this != null && this.isNotEmpty()) {
        notEmpty(this)
    } else {
        empty()
    }
}

/**
 * Runs exactly one of the two lambdas, and nullAction defaults to doing nothing.
 */
inline fun <T : Any> T?.notNull(notNullAction: (T) -> Unit, nullAction: () -> Unit = {}) {
    if (this != null) {
        notNullAction(this)
    } else {
        nullAction()
    }
}

/**
 * Uses the same branching as notNull, and the result tells the caller which branch ran.
 */
inline fun <T : Any> T?.notNullReturnBoolean(notNullAction: (T) -> Unit, nullAction: () -> Unit = {}): Boolean {
    return if (this != null) {
        notNullAction(this)
        true
    } else {
        nullAction()
        false
    }
}

/**
 * Returns the receiver unchanged when it is non-null, so the call can be chained, and returns null
 * after nullAction otherwise.
 */
inline fun <T : Any> T?.notNullReturn(notNullAction: (T) -> Unit, nullAction: () -> Unit = {}): T? {
    return if (this != null) {
        notNullAction(this)
        this
    } else {
        nullAction()
        null
    }
}

/**
 * Adding 0.5 before toInt rounds to the nearest pixel for non-negative input: 10 dp at density
 * 2.75 gives 27.5 + 0.5 = 28.0, so the result is 28.
 */
inline fun Context.dp2px(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

/**
 * Uses the same rounding in the other direction: 100 px at density 3 gives 33.33 + 0.5, which
 * truncates to 33.
 */
inline fun Context.px2dp(px: Int): Int = (px / resources.displayMetrics.density + 0.5f).toInt()

inline fun View.dp2px(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

inline fun View.px2dp(px: Int): Int = (px / resources.displayMetrics.density + 0.5f).toInt()

inline fun screenWidth(): Int = screenWidth(BaseUtils.context)

/**
 * A null context yields 0 instead of throwing, so 0 means no context was available.
 */
inline fun screenWidth(context: Context?): Int = context?.screenWidth ?: 0

inline fun screenHeight(): Int = screenHeight(BaseUtils.context)

inline fun screenHeight(context: Context?): Int = context?.screenHeight ?: 0

fun Context.checkAccessibilityServiceEnabled(serviceName: String): Boolean {
    // The secure setting lists enabled services as colon-separated component names, and each name
    // is compared to serviceName ignoring case, so "pkg/.SvcA:pkg/.SvcB" matches "PKG/.svcb".
    val settingValue = Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
    val stringSplitter = TextUtils.SimpleStringSplitter(':')
    // When the setting is absent, the splitter gets no string, the loop body never runs and the
    // result is false.
    if (settingValue != null) {
        stringSplitter.setString(settingValue)
    }
    while (stringSplitter.hasNext()) {
        val componentName = stringSplitter.next()
        if (componentName.equals(serviceName, true)) {
            return true
        }
    }
    return false
}

/**
 * Null entries in views are skipped, and every remaining view shares the one onClick lambda, which
 * receives the view that was clicked.
 */
fun setOnclick(vararg views: View?, onClick: (View) -> Unit) {
    views.forEach { v ->
        v?.setOnClickListener { view -> onClick(view) }
    }
}

/**
 * Hands each non-null view to clickNoRepeat with the same interval in milliseconds, which defaults
 * to 500.
 */
fun setOnclickNoRepeat(vararg views: View?, interval: Long = 500, onClick: (View) -> Unit) {
    views.forEach { v ->
        v?.clickNoRepeat(interval) { view -> onClick(view) }
    }
}

/**
 * Html Text 转换成 Spanned  and  Html.fromHtml()
 */
fun String.toHtml(flag: Int = Html.FROM_HTML_MODE_LEGACY): Spanned {
    // Below API 24 the two-argument fromHtml does not exist, so the flag is ignored there.
    return when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> Html.fromHtml(this, flag)
        else -> Html.fromHtml(this)
    }
}

fun countDownCoroutines(total: Int, onStart: (Int) -> Unit, onTick: (Int) -> Unit, onFinish: () -> Unit, scope: CoroutineScope): Job {
    // onStart runs synchronously on the caller's thread before the flow is launched.
    onStart(total)
    // Emits total down to 0 inclusive and pauses one second after each value: a total of 3 gives
    // ticks 3, 2, 1, 0 and onFinish about four seconds after launch. A negative total emits
    // nothing, so onFinish follows at once. onCompletion also fires when the Job or scope is
    // cancelled, so onFinish can run before the count reaches 0.
    return flow {
        for (i in total downTo 0) {
            emit(i)
            delay(1000)
        }
    }//上游
        .flowOn(Dispatchers.Default) //指定上游线程
        .onCompletion { onFinish() }
        .onEach { onTick(it) }
        .flowOn(Dispatchers.Main)
        .launchIn(scope) //在main主线程收集消费(下游)
}

/**
 * Counts down from this number: onTick gets the start value at once, onTickEveryTime each value.
 */
@JvmName("countDownCoroutinesFrom")
fun Int.countDownCoroutines(onTick: (Int) -> Unit, onTickEveryTime: (Int) -> Unit, onFinish: () -> Unit, lifeScope: CoroutineScope): Job =
    countDownCoroutines(this, onTick, onTickEveryTime, onFinish, lifeScope)

/**
 * 获取当前应用版本名
 *
 * @return 版本名
 */
fun getVersionName(): String? {
    // Starts as an empty string, so a missing context or a failed lookup returns that empty
    // string, while a package without a version name returns null.
    var versionName: String? = ""
    try {
        BaseUtils.context?.let { context ->
            val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            versionName = packageInfo.versionName
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return versionName
}

fun getVersionCode(): Int {
    var versionCode = -1
    try {
        BaseUtils.context?.let { context ->
            val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // On API 28 and above, the long code is narrowed with toInt, which keeps only its low
            // 32 bits. The value stays -1 when there is no context or the lookup throws.
            versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode.toInt()
            } else {
                packageInfo.versionCode
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return versionCode
}

fun copyToClipboard(errorInformation: String?) {
    try {
        // With no context, the null result fails the cast. The catch ignores that and any
        // clipboard error, so nothing is copied and no error reaches the caller.
        val cm = BaseUtils.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val mClipData = ClipData.newPlainText(null, errorInformation)
        cm.setPrimaryClip(mClipData)
    } catch (e: Exception) {
    }
}

/**
 * Extension form that forwards to copyToClipboard under the Java name copyToClipboardOf.
 */
@JvmName("copyToClipboardOf")
fun String?.copyToClipboard() = copyToClipboard(this)

fun showSoftInput(context: Context, view: View) {
    try {
        // Handler() binds to the calling thread's Looper, so the call needs a thread that has one.
        // Focus and the keyboard request are deferred by 300 ms, and exceptions inside the posted
        // block fall outside the try because the block runs later.
        Handler().postDelayed({
            view.requestFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED) //显示键盘
        }, 300)
    } catch (e: Exception) {
    }
}

fun hideSoftInput(context: Context, view: View) {
    try {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Closes the keyboard for the window the view is attached to, found through the view's
        // window token.
        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.RESULT_UNCHANGED_SHOWN)
    } catch (e: Exception) {
    }
}

/**
 * @return 系统语言
 */
fun getSystemLanguage(): String? = BaseUtils.context?.resources?.configuration?.locale?.language

/**
 * Null and empty both count as empty.
 */
fun isListEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

fun isMapEmpty(collection: Map<*, *>?): Boolean = collection == null || collection.isEmpty()

fun <T> isListContain(list: Collection<T>, item: T): Boolean {
    return try {
        // isListEmpty short-circuits before contains is called, and any exception from contains
        // becomes false.
        !isListEmpty(list) && list.contains(item)
    } catch (e: Exception) {
        false
    }
}

fun isPermissionGranted(permission: String?): Boolean {
    return try {
        BaseUtils.context?.let {
            // A null permission makes the !! throw, which the catch turns into false. A null
            // context makes let return null, and null == true is false.
            ActivityCompat.checkSelfPermission(it, permission!!) == PackageManager.PERMISSION_GRANTED
        } == true
    } catch (e: Exception) {
        false
    }
}

fun isAppInstalled(context: Context?, appPackageName: String?): Boolean {
    if (context == null || TextUtils.isEmpty(appPackageName)) return false

    return try {
        val packageManager = context.applicationContext.packageManager
        val packageInfoList = packageManager.getInstalledPackages(0)
        var isAppInstalled = false
        // Scans every installed package and compares names ignoring case, stopping at the first
        // match.
        for (i in packageInfoList.indices) {
            val packageInfo = packageInfoList[i]
            if (packageInfo.packageName.equals(appPackageName, true)) {
                isAppInstalled = true
                break
            }
        }
        isAppInstalled
    } catch (e: Exception) {
        false
    }
}

/**
 * A null or finishing activity counts as not usable.
 */
fun isActivityEnable(activity: Activity?): Boolean = activity != null && !activity.isFinishing

fun formatThrowable(throwable: Throwable?): String {
    return if (throwable != null) {
        val builder = StringBuilder()
        // The message comes first with no separator, then each stack frame followed by a newline.
        // A null message is appended as the text null.
        builder.append(throwable.message)
        for (element in throwable.stackTrace) {
            builder.append(element).append("\n")
        }
        builder.toString()
    } else ""
}

fun formatClientInfo(errMsg: String?): String {
    val gson = Gson()
    // Version data comes from getVersionCode and getVersionName, so it carries their defaults when
    // the context is missing, and the device fields are read from Build.
    val versionCode = getVersionCode().toString()
    val versionName = getVersionName()
    val deviceName = Build.DEVICE
    val abis = Build.SUPPORTED_ABIS
    val deviceModel = Build.MODEL
    val sdkVersion = Build.VERSION.SDK_INT.toString()
    val brand = Build.BRAND
    val info = ClientInfo(abis, brand, sdkVersion, deviceModel, deviceName, versionCode, versionName, errMsg)
    // Gson serializes with the declared ClientInfo type, so the JSON keys are ClientInfo's field
    // names.
    return gson.toJson(info, object : TypeToken<ClientInfo>() {}.type)
}

/**
 * A thread without a Looper gets null from myLooper, so it reports false.
 */
val isMainThread: Boolean
    get() = Looper.getMainLooper() == Looper.myLooper()

fun isBeforeAndroidTen(): Boolean {
    // Q is API 29, so this is true up to API 28.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
}

//是否允许通知权限
fun checkNotifyPermission(context: Context): Boolean {
    return NotificationManagerCompat.from(context).areNotificationsEnabled()
}

fun Context.jumpNotifyActivity() {
    try {
        val intent = Intent().apply {
            // API 26 and above opens this app's details page through a package URI and adds
            // NEW_TASK. Older versions send the notification-settings action with the package name
            // and uid as extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                this.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                this.data = Uri.fromParts("package", packageName, null)
            } else {
                this.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                this.putExtra("app_package", packageName)
                this.putExtra("app_uid", applicationInfo.uid)
            }
        }
        // A missing settings screen or any other start failure is printed and swallowed.
        startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Java-callable form that forwards to the extension.
 */
@JvmName("jumpNotifyActivityOf")
fun jumpNotifyActivity(context: Context) = context.jumpNotifyActivity()

fun Context.createNotification(channel_id: String, channel_name: String, channel_desc: String) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Does nothing below API 26, where notification channels do not exist. The channel is
        // created with default importance.
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(channel_id, channel_name, importance)
        channel.description = channel_desc

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        //注册通道 notificationManager.getNotificationChannel(CHANNEL_ID)不为null时不需要在创建，因为创建重复的通道会无效
        notificationManager.createNotificationChannel(channel)
    }
}

fun Context.getAppName(defaults: String = ""): String {
    // defaults is returned when the lookup throws or yields no label.
    var appName = defaults
    try {
        val packageManager = this.packageManager
        val label = packageManager?.getApplicationLabel(this.packageManager.getApplicationInfo(packageName, 0))
        if (label != null) {
            appName = label.toString()
        }
    } catch (ignored: Exception) {
    }
    return appName
}

fun Context.getAppSignature(): String? {
    return try {
        val packageName = this.packageName
        val packageManager = this.packageManager
        val signature: String
        // On API 28 and above, the first signer in signingInfo is used; older versions use the
        // first entry of signatures. Either way, the certificate bytes are hashed to a SHA-256 hex
        // string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
            val resultSign = packageInfo.signingInfo?.apkContentsSigners?.get(0)?.toByteArray()
            signature = DigestUtil.sha256Hex(resultSign)
        } else {
            val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            val resultSign = packageInfo.signatures!![0].toByteArray()
            signature = DigestUtil.sha256Hex(resultSign)
        }
        signature
    } catch (throwable: Throwable) {
        null
    }
}

fun restartApp(context: Context?) {
}
