/*
 * Implements a SmartRefreshLayout footer that shows a looping Lottie load-more animation centered
 * in a LinearLayout. Each of the three constructors repeats the same setup of the animation view,
 * sized from the screen dimensions, so any change to that setup must be made in all three. The
 * animation restarts from frame 0 when the state becomes PullUpToLoad and plays again on release.
 * It is cancelled on PullUpCanceled, None and LoadFinish, and in onFinish. Most other callbacks
 * only log.
 */
package com.briletor.clockplan.module.smartrefresh

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.briletor.base.utils.screenHeight
import com.briletor.base.utils.screenWidth

class SmartRefreshFooter : LinearLayout, RefreshFooter {
    /**
     * Single child view that every state callback starts or cancels.
     */
    private val mLottieAnimationView: LottieAnimationView

    constructor(context: Context) : super(context) {
        // The size scales with the screen. For example, a 1080 by 2340 px screen gives 54 by 140
        // px, because the height 140.4 is truncated by toInt.
        val params = LayoutParams((screenWidth() * 0.05).toInt(), (screenHeight() * 0.06).toInt())
        mLottieAnimationView = LottieAnimationView(getContext())
        mLottieAnimationView.layoutParams = params
        // An infinite repeat count keeps the animation looping until cancelAnimation is called.
        mLottieAnimationView.repeatCount = ValueAnimator.INFINITE
        mLottieAnimationView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // Lottie loads this path from the app's assets folder.
        mLottieAnimationView.setAnimation("lottie/lottie_loadmore.json")
        gravity = Gravity.CENTER
        addView(mLottieAnimationView)
    }

    /**
     * Same setup as the one-argument constructor. This form is the one used when the view is
     * inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val params = LayoutParams((screenWidth() * 0.05).toInt(), (screenHeight() * 0.06).toInt())
        mLottieAnimationView = LottieAnimationView(getContext())
        mLottieAnimationView.layoutParams = params
        mLottieAnimationView.repeatCount = ValueAnimator.INFINITE
        mLottieAnimationView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        mLottieAnimationView.setAnimation("lottie/lottie_loadmore.json")
        gravity = Gravity.CENTER
        addView(mLottieAnimationView)
    }

    /**
     * Same setup again, for callers that pass a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val params = LayoutParams((screenWidth() * 0.05).toInt(), (screenHeight() * 0.06).toInt())
        mLottieAnimationView = LottieAnimationView(getContext())
        mLottieAnimationView.layoutParams = params
        mLottieAnimationView.repeatCount = ValueAnimator.INFINITE
        mLottieAnimationView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        mLottieAnimationView.setAnimation("lottie/lottie_loadmore.json")
        gravity = Gravity.CENTER
        addView(mLottieAnimationView)
    }

    override fun getView(): SmartRefreshFooter {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the footer move along with the content as it is pulled up.
        return SpinnerStyle.Translate
    }

    override fun setPrimaryColors(vararg colors: Int) {
        // The colors are ignored. The log prints the array reference, not its values.
        Log.e("norvan", "刷新:footer==setPrimaryColors==$colors")
    }

    /**
     * The kernel is not kept, so this footer never drives the layout itself.
     */
    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
        Log.e("norvan", "刷新:footer==onInitialized==$height,$maxDragHeight")
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
        Log.e(
            "norvan",
            "刷新:footer==onHorizontalDrag==" + getHeight() + "," + offsetX + "，" + offsetMax
        )
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        when (newState) {
            // Cancelling on these states stops the infinite loop once a pull is abandoned or the
            // layout returns to rest.
            RefreshState.PullUpCanceled, RefreshState.None -> mLottieAnimationView.cancelAnimation()
            RefreshState.PullUpToLoad -> {
                // Resetting to frame 0 makes each new pull start the animation from its beginning.
                mLottieAnimationView.frame = 0
                mLottieAnimationView.playAnimation()
            }

            RefreshState.LoadFinish -> mLottieAnimationView.cancelAnimation()
            else -> {}
        }
        Log.e("norvan", "刷新:footer==onStateChanged==" + oldState + "," + newState)
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        // Playing on release keeps the animation running through the loading phase, even if it was
        // cancelled during the drag.
        mLottieAnimationView.playAnimation()
        Log.e("norvan", "刷新:footer==onReleased==" + height + "," + height + "，" + maxDragHeight)
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        Log.e("norvan", "刷新:footer==onStartAnimator==$height,$maxDragHeight")
    }


    /**
     * Horizontal drag is not supported, so onHorizontalDrag only logs.
     */
    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    /**
     * Returning false means this footer never opens itself automatically.
     */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean) = false

    /**
     * The loop is cancelled here as well as on LoadFinish, so it stops whichever callback arrives
     * first.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        mLottieAnimationView.cancelAnimation()
        Log.e("norvan", "刷新:footer==onHorizontalDrag==$success")
        // Returning 0 asks the layout to close the footer with no extra delay.
        return 0
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        // Returning false reports that this footer does not show a no-more-data state of its own.
        return false
    }

    /**
     * Left empty, so the animation is not tied to drag distance; only the state changes drive it.
     */
    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
    }
}
