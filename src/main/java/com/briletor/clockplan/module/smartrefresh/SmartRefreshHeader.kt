/*
 * Shows a looping Lottie loading animation as a pull-to-refresh header, centred in a horizontal
 * LinearLayout. While the user drags, onMoving scales the header with the drag progress.
 * onStateChanged rewinds the animation when pulling starts and gives a short vibration once
 * release would trigger a refresh. onReleased starts the loop, and onFinish stops it. Each of the
 * three constructors builds the same child view, so a change to its setup must be made in all
 * three.
 */
package com.briletor.clockplan.module.smartrefresh

import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout

import com.airbnb.lottie.LottieAnimationView
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.briletor.base.utils.screenWidth
import com.briletor.clockplan.App

class SmartRefreshHeader : LinearLayout, RefreshHeader {
    /**
     * Created in each constructor and added as the only child; the state and release callbacks
     * drive its playback.
     */
    private val mLottieAnimationView: LottieAnimationView

    override fun getView(): SmartRefreshHeader = this

    override fun getSpinnerStyle() = SpinnerStyle.Translate

    override fun setPrimaryColors(vararg colors: Int) {}

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {}

    /**
     * Scales the whole header about its bottom centre in proportion to drag progress, clamped to
     * 0..1. For example, percent 0.5 gives half size. Below 0 or at 1 and above, values are
     * written only when the scale is not already 0 or 1, which avoids repeated assignments during
     * a drag.
     */
    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        if (percent < 0) {
            if (scaleX != 0f || scaleY != 0f) {
                pivotX = measuredWidth / 2f
                // Pivot y is the header height passed in, so the header grows upward from its
                // lower edge rather than from its centre.
                pivotY = height.toFloat()
                scaleX = 0f
                scaleY = 0f
            }
        } else if (percent < 1) {
            pivotX = measuredWidth / 2f
            pivotY = height.toFloat()
            scaleX = percent
            scaleY = percent
        } else if (scaleX != 1f || scaleY != 1f) {
            pivotX = measuredWidth / 2f
            pivotY = height.toFloat()
            scaleX = 1f
            scaleY = 1f
        }
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {}

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}

    override fun isSupportHorizontalDrag() = false

    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean) = false

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // Entering the pull state rewinds to the first frame, so each new drag starts from the
        // same image.
        if (newState == RefreshState.PullDownToRefresh) {
            //把某一帧设置为当前 View
            mLottieAnimationView.frame = 0
        }
        // Fires once when the drag passes the refresh threshold. API 26 and above use a 50 ms
        // one-shot at amplitude 50 of 255; older versions use the duration-only call.
        if (newState == RefreshState.ReleaseToRefresh) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibratorManager?.vibrate(VibrationEffect.createOneShot(50, 50))
            } else {
                vibratorManager?.vibrate(50)
            }
        }
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // Stops the loop started in onReleased; returning 0 requests no extra delay before the
        // header closes.
        mLottieAnimationView.cancelAnimation()
        return 0
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        // repeatCount is INFINITE, so this keeps playing until onFinish cancels it.
        mLottieAnimationView.playAnimation()
    }

    constructor(context: Context?) : super(context) {
        // The child is 8% by 10% of the screen width; on a 1080 px-wide screen that is 86 by 108
        // px after truncation.
        var layoutParams = LayoutParams((screenWidth() * 0.08).toInt(), (screenWidth() * 0.1).toInt())

        mLottieAnimationView = LottieAnimationView(getContext())
        mLottieAnimationView.layoutParams = layoutParams
        mLottieAnimationView.repeatCount = ValueAnimator.INFINITE
        mLottieAnimationView.scaleType = ImageView.ScaleType.CENTER_INSIDE

        // The animation is loaded by asset path.
        mLottieAnimationView.setAnimation("lottie/lottie_commom_loading.json")

        gravity = Gravity.CENTER
        addView(mLottieAnimationView)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        var layoutParams = LayoutParams((screenWidth() * 0.08).toInt(), (screenWidth() * 0.1).toInt())

        mLottieAnimationView = LottieAnimationView(getContext())
        mLottieAnimationView.layoutParams = layoutParams
        mLottieAnimationView.repeatCount = ValueAnimator.INFINITE
        mLottieAnimationView.scaleType = ImageView.ScaleType.CENTER_INSIDE

        mLottieAnimationView.setAnimation("lottie/lottie_commom_loading.json")

        gravity = Gravity.CENTER
        addView(mLottieAnimationView)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        var layoutParams = LayoutParams((screenWidth() * 0.08).toInt(), (screenWidth() * 0.1).toInt())

        mLottieAnimationView = LottieAnimationView(getContext())
        mLottieAnimationView.layoutParams = layoutParams
        mLottieAnimationView.repeatCount = ValueAnimator.INFINITE
        mLottieAnimationView.scaleType = ImageView.ScaleType.CENTER_INSIDE

        mLottieAnimationView.setAnimation("lottie/lottie_commom_loading.json")

        gravity = Gravity.CENTER
        addView(mLottieAnimationView)
    }

    /**
     * Resolved on the first vibration, not at construction, using the application instance rather
     * than this view's context.
     */
    private val vibratorManager by lazy {
        App.instance?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
}
