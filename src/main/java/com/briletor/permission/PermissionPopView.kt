/*
 * A ConstraintLayout with one text view pinned to the top, used as a banner that explains a
 * permission request. requestPermission drives it. A fully granted set succeeds at once. A set
 * already requested by this instance, or whose category is flagged in PermissionStateSP, goes
 * straight to failedCall with post-denial text. Otherwise the banner text is set and shown after
 * 500 ms, the request runs in a main-thread coroutine, and the banner is hidden again.
 */
package com.briletor.permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.provider.Settings
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.briletor.permission.permissions.requestPermissionsForResult
import com.briletor.permission.util.getPermissionStatusBarHeight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * @Description: 申请权限时的顶部提醒弹窗
 */
class PermissionPopView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Created on first access, which happens in init, so it exists before any other method runs.
     */
    private val hintTextView: AppCompatTextView by lazy {
        AppCompatTextView(context)
    }

    /**
     * Holds per-category flags keyed by the type codes computed in requestPermission.
     */
    private val mRepo: PermissionStateSP by lazy {
        PermissionStateSP(context)
    }

    /**
     * Every array this instance has started a request for. Arrays are compared element by element
     * in order, so the same permissions in another order count as new.
     */
    private val permissionCacheMap: MutableList<Array<String>> by lazy {
        ArrayList()
    }

    /**
     * One shared Runnable, so dismissPermissionTopHint can cancel a pending delayed show with
     * removeCallbacks.
     */
    private val permissionHintCall: Runnable by lazy {
        Runnable {
            visibility = View.VISIBLE
        }
    }

    init {
        with(hintTextView) {
            setBackgroundResource(R.drawable.selector_bgwhite_corner10)
            setTextColor(Color.BLACK)
            val d = context.dp2px(20)
            setPadding(d, d, d, d)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.dp2px(15).toFloat())
        }
        addView(hintTextView)
        // addView without params gives the child ConstraintLayout's default LayoutParams, which is
        // why this cast holds.
        val layoutParams = hintTextView.layoutParams as LayoutParams
        // Status bar height as top margin keeps the text below the status bar.
        layoutParams.bottomMargin = context.getPermissionStatusBarHeight()
        layoutParams.topMargin = context.getPermissionStatusBarHeight()
        val d = context.dp2px(10)
        layoutParams.rightMargin = d
        layoutParams.leftMargin = d
        // MATCH_CONSTRAINT with start and end tied to the parent fills the width minus the 10dp
        // side margins; only the top is constrained, so the text sits at the top.
        layoutParams.width = LayoutParams.MATCH_CONSTRAINT
        layoutParams.topToTop = LayoutParams.PARENT_ID
        layoutParams.startToStart = LayoutParams.PARENT_ID
        layoutParams.endToEnd = LayoutParams.PARENT_ID
        hintTextView.layoutParams = layoutParams
    }

    /**
     * Description: 设置背景
     */
    fun setBackgroundColor(bgColor: Int, bgCorner: Float) {
        // Replaces the selector background set in init with a flat rounded rectangle; cornerRadius
        // is in pixels.
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(bgColor)
        drawable.cornerRadius = bgCorner
        hintTextView.setBackgroundDrawable(drawable)
    }

    /**
     * @Description: 申请权限并显示顶部提示，失败时把提示文案交给回调
     * @param fragmentActivity FragmentActivity
     * @param permissions 申请资源权限
     * @param permissionHint 自定义顶部提示文案
     * @param successCall 成功申请回调
     * @param failedCall 失败申请回调
     */
    fun requestPermission(
        fragmentActivity: FragmentActivity,
        permissions: Array<String>,
        permissionHint: String? = null,
        successCall: () -> Unit,
        failedCall: (hint: String) -> Unit
    ) {
        // An empty array counts as fully granted and succeeds here, before permissions[0] below
        // could throw.
        val granted = ArrayList<String>()
        permissions.forEach { item ->
            if (ContextCompat.checkSelfPermission(context, item) == PackageManager.PERMISSION_GRANTED) {
                granted.add(item)
            }
        }
        if (granted.size == permissions.size) {
            successCall()
            return
        }
        var contains = false
        // A match needs the same length and the same element at each index. For example, cached
        // [CAMERA, RECORD_AUDIO] matches only that order, not [RECORD_AUDIO, CAMERA].
        for (cached in permissionCacheMap) {
            var a = false
            if (cached.size == permissions.size) {
                a = true
                var index = 0
                cached.forEach { item ->
                    if (permissions[index] != item) {
                        a = false
                    }
                    index++
                }
            }
            if (a) {
                contains = true
                break
            }
        }
        // Index into the stored state: 0 is camera, 1 is either storage permission, 2 is audio, and
        // -1 is anything else.
        var type: Int = -1
        // Only the first entry decides the type; for example, [RECORD_AUDIO, CAMERA] gives 2.
        val index = permissions[0]
        when (index) {
            Manifest.permission.CAMERA  -> {
                type = 0
            }
            Manifest.permission.READ_EXTERNAL_STORAGE -> {
                type = 1
            }
            Manifest.permission.WRITE_EXTERNAL_STORAGE  -> {
                type = 1
            }
            Manifest.permission.RECORD_AUDIO -> {
                type = 2
            }
        }
        if (contains) {
            showPermissionSetttingDialog(fragmentActivity.supportFragmentManager, permissions, failedCall)
        } else {
            // For type -1 the result depends entirely on PermissionStateSP.
            val safty = mRepo.getSaftyPermissionState(type)
            // The flag is saved below just before a request, so true skips both the banner and the
            // system prompt and reports the denial text.
            if(safty){
                showPermissionSetttingDialog(fragmentActivity.supportFragmentManager, permissions, failedCall)
            }else {
                // Runs on the main thread because it touches views. successCall follows whenever
                // requestPermissionsForResult returns normally, and a throw routes to failedCall
                // instead.
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        // Cached before the request, so a repeat call with the same array on this
                        // instance goes to failedCall even while this request is still pending.
                        permissionCacheMap.add(permissions)
                        // With a custom hint no category flag is saved, so only the per-instance
                        // cache stops a repeat.
                        if(!permissionHint.isNullOrEmpty()) {
                            updateHint(permissionHint)
                        }else {
                            when (permissions[0]) {
                                Manifest.permission.CAMERA  -> {
                                    mRepo.saveSaftyPermissionState(0, true)
                                }
                                Manifest.permission.READ_EXTERNAL_STORAGE -> {
                                    mRepo.saveSaftyPermissionState(1, true)
                                }
                                Manifest.permission.WRITE_EXTERNAL_STORAGE  -> {
                                    mRepo.saveSaftyPermissionState(1, true)
                                }
                                Manifest.permission.RECORD_AUDIO  -> {
                                    mRepo.saveSaftyPermissionState(2, true)
                                }
                            }
                            updateHint(context.getPermissionPopText(permissions))
                        }
                        requestPermissionsForResult(fragmentActivity, *permissions)
                        // Hides the banner and cancels the delayed show, so a request that returns
                        // within 500 ms never shows it.
                        dismissPermissionTopHint()
                        successCall()
                    } catch (e: Exception) {
                        // Reports the denial text and hides the banner in case it was shown before
                        // the failure.
                        showPermissionSetttingDialog(fragmentActivity.supportFragmentManager, permissions, failedCall)
                        dismissPermissionTopHint()
                    }
                }
            }
        }
    }

    /**
     * @Description: 把被拒绝后的提示文案交给回调
     * @param fragmentManager Fragment
     */
    private fun showPermissionSetttingDialog(fragmentManager: FragmentManager, permissions: Array<String>, call: (hint: String) -> Unit) {
        // Derives the text from the first permission; the callback receives it and decides what to
        // display.
        val errorHint = context.getPermissionTextAfterDenied(permissions)
        call(errorHint)
    }

    /**
     * 打开本应用的系统设置详情页
     */
    @Throws(java.lang.Exception::class)
    fun gotoAppDetail(context: Context) {
        // Opens this app's page in system settings. NEW_TASK lets a non-Activity context start it,
        // and any failure, such as no activity handling the intent, is rethrown to the caller.
        try {
            val i = Intent().apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", context.packageName, null)
            }
            context.startActivity(i)
        } catch (e: Exception) {
            throw e
        }
    }

    private fun updateHint(hint: String) {
        try {
            hintTextView.text = hint
            // The text changes at once, but the view appears only after 500 ms and only if it is
            // not already visible.
            if (visibility != View.VISIBLE) {
                postDelayed(permissionHintCall, 500)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * With no pending show this just hides the view, and any exception is swallowed.
     */
    private fun dismissPermissionTopHint() {
        try {
            visibility = View.GONE
            removeCallbacks(permissionHintCall)
        } catch (e: Exception) {
        }
    }
}
