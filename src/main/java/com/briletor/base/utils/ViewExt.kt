package com.briletor.base.utils

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.briletor.base.BaseUtils

/**
 * The app's string id formatted with args ("" before BaseUtils.init). Java: ViewExtKt.getGlobalString.
 */
fun getGlobalString(@StringRes id: Int, vararg args: Any?): String {
    val context = BaseUtils.context ?: return ""
    return if (args.isEmpty()) context.getString(id) else context.getString(id, *args)
}

@JvmName("getGlobalStringOf")
fun Int.getGlobalString(vararg args: Any?): String = com.briletor.base.utils.getGlobalString(this, *args)

fun getGlobalColor(@ColorRes id: Int): Int = BaseUtils.context?.let { ContextCompat.getColor(it, id) } ?: 0

@JvmName("getGlobalColorOf")
fun Int.getGlobalColor(): Int = getGlobalColor(this)

/**
 * The dimension in pixels.
 */
fun getGlobalDimen(@DimenRes id: Int): Float = BaseUtils.context?.resources?.getDimension(id) ?: 0f

@JvmName("getGlobalDimenOf")
fun Int.getGlobalDimen(): Float = getGlobalDimen(this)

val Int.globalDimen: Float
    @JvmName("globalDimenOf") get() = getGlobalDimen(this)

fun getGlobalDrawable(@DrawableRes id: Int): Drawable? = BaseUtils.context?.let { ContextCompat.getDrawable(it, id) }

/**
 * Inflates the layout with this group as parent, not attached.
 */
infix fun ViewGroup.inflate(@LayoutRes id: Int): View = LayoutInflater.from(context).inflate(id, this, false)

/**
 * Click listener that ignores clicks closer than interval ms to the last one it passed on.
 */
fun View.clickNoRepeat(interval: Long = 500, action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (lastClick == 0L || now - lastClick >= interval) {
            lastClick = now
            action(it)
        }
    }
}
