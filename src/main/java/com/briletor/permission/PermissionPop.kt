/*
 * Attaches a PermissionPopView to an Activity's window decor view and removes it again. The
 * Context overloads forward to the Activity ones only when the context really is an Activity;
 * otherwise they return null or do nothing. The view is added GONE, so it stays hidden until its
 * own request flow shows it. The caller keeps the returned view and passes it back to
 * dismissAutoPermissionPop.
 */
package com.briletor.permission

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

/**
 * @Description: 仅当 Context 为 Activity 时添加顶部提示视图
 */
fun Context.showAutoPermissionPop(color: Int = Color.WHITE, corner: Float = 10F): PermissionPopView? {
    if (this is Activity) {
        // The smart cast to Activity makes this call resolve to the Activity overload below, so it
        // does not recurse.
        return showAutoPermissionPop(color, corner)
    }
    return null
}
/**
 * @Description: 在 decorView 中添加隐藏的顶部提示视图
 */
fun Activity.showAutoPermissionPop(color: Int = Color.WHITE, corner: Float = 10F): PermissionPopView? {
    val decorView = this.window.decorView
        // Returns null when decorView is not a ViewGroup, or when building, styling or adding the
        // view throws.
        return if (decorView is ViewGroup) {
            with(decorView) {
                try {
                    with(PermissionPopView(this@showAutoPermissionPop)) {
                        setBackgroundColor(color, corner)
                        // Starts GONE so the view takes no space and shows nothing until a request
                        // reveals it.
                        this.visibility = View.GONE
                        decorView.addView(this)
                        this
                    }
                }catch (e: Exception){
                    null
                }
            }
        } else null
}

/**
 * showAutoPermissionPop with the activity as first argument.
 */
@JvmName("showAutoPermissionPopOn")
fun showAutoPermissionPop(activity: Activity, color: Int = Color.WHITE, corner: Float = 10F): PermissionPopView? =
    activity.showAutoPermissionPop(color, corner)

/**
 * @Description: 仅当 Context 为 Activity 时移除顶部提示视图
 */
fun Context.dismissAutoPermissionPop(view: View?) {
    if (this is Activity && view != null) {
        dismissAutoPermissionPop(view)
    }
}

/**
 * @Description: 从 decorView 中移除顶部提示视图
 */
fun Activity.dismissAutoPermissionPop(view: View?) {
    val decorView = this.window.decorView
    // Does nothing for a null view, and any exception from removal is swallowed.
    if (decorView is ViewGroup && view != null) try {
        with(decorView) {
            removeView(view)
        }
    }catch (e: Exception){}
}
