/*
 * Shows one-page onboarding overlays that highlight a given view and point at it with a pulsing
 * hand. Each public show method removes any guide still showing, builds 200 ms fade-in and
 * fade-out animations, adds one page from the matching provide method and keeps the Controller
 * returned by show(). When a page's hand layout is inflated, it is positioned from the highlighted
 * view's on-screen location and starts handUpAnimator. Clicking the first highlight cancels that
 * pulse and advances the guide. Every start method first cancels all three animators, so at most
 * one of them loops at a time.
 */
package com.briletor.clockplan.module.guide

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.app.hubert.guide.model.HighlightOptions
import com.app.hubert.guide.model.RelativeGuide
import com.chad.library.R.dimen.dp_10
import com.chad.library.R.dimen.dp_4
import com.briletor.base.R.dimen.dp_20
import com.briletor.base.R.dimen.dp_5
import com.briletor.base.utils.getGlobalDimen
import com.briletor.base.utils.screenWidth
import com.briletor.clockplan.R

class GuideDispatch {
    /**
     * Looping vertical bob set by startHandDownAnim; null whenever it is not running.
     */
    private var handDownAnimator: ObjectAnimator? = null
    /**
     * Scale pulse on the hand view; null whenever it is not running, which is what the stop
     * methods restore.
     */
    private var handUpAnimator: ValueAnimator? = null
    /**
     * Looping horizontal sway set by startArrowAnim; null whenever it is not running.
     */
    private var arrowAnimatior: ObjectAnimator? = null

    /**
     * Controller of the last guide shown; null before any show and after removeGuide clears a
     * showing guide.
     */
    private var controller: Controller? = null

    /**
     * Cancelling and then nulling lets a later start method build a fresh animator; it does
     * nothing when no pulse exists.
     */
    private fun stopHandUpAnim() {
        handUpAnimator?.cancel()
        handUpAnimator = null
    }

    /**
     * A null view returns early and leaves any running animation untouched; otherwise all three
     * animators are stopped before the new one starts.
     */
    internal fun startHandUpAnim(view: View?) {
        if (view == null) {
            return
        }
        stopArrowAnim()
        stopHandUpAnim()
        stopHandDownAnim()

        // A ValueAnimator with a listener is used because one animated value must drive both
        // scaleX and scaleY.
        handUpAnimator = ValueAnimator.ofFloat(1f, 1.2f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                view.scaleX = value
                view.scaleY = value
            }
        }
        // With 600 ms, REVERSE and INFINITE, the scale goes 1 to 1.2 and back every 1.2 s until
        // cancelled.
        handUpAnimator?.duration = 600
        handUpAnimator?.interpolator = AccelerateDecelerateInterpolator()
        handUpAnimator?.repeatMode = ValueAnimator.REVERSE
        handUpAnimator?.repeatCount = ValueAnimator.INFINITE
        handUpAnimator?.start()
    }

    private fun stopHandDownAnim() {
        handDownAnimator?.cancel()
        handDownAnimator = null
    }

    private fun startHandDownAnim(view: View?) {
        if (view == null) {
            return
        }
        stopArrowAnim()
        stopHandUpAnim()
        stopHandDownAnim()

        // TRANSLATION_Y runs from 0 to minus dp_20, so the view rises by dp_20 and falls back,
        // repeating.
        handDownAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, -getGlobalDimen(dp_20))
        handDownAnimator?.duration = 600
        handDownAnimator?.interpolator = AccelerateDecelerateInterpolator()
        handDownAnimator?.repeatMode = ValueAnimator.REVERSE
        handDownAnimator?.repeatCount = ValueAnimator.INFINITE
        handDownAnimator?.start()
    }

    private fun stopArrowAnim() {
        arrowAnimatior?.cancel()
        arrowAnimatior = null
    }

    private fun startArrowAnim(view: View?) {
        if (view == null) {
            return
        }
        stopArrowAnim()
        stopHandUpAnim()
        stopHandDownAnim()

        // TRANSLATION_X sways from minus dp_10 to plus dp_10 around the laid-out position, a total
        // travel of twice dp_10.
        arrowAnimatior = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, -getGlobalDimen(dp_10), getGlobalDimen(dp_10))
        arrowAnimatior?.duration = 600
        arrowAnimatior?.interpolator = AccelerateDecelerateInterpolator()
        arrowAnimatior?.repeatMode = ValueAnimator.REVERSE
        arrowAnimatior?.repeatCount = ValueAnimator.INFINITE
        arrowAnimatior?.start()
    }

    /**
     * Returns false both when no controller exists and when the stored one is no longer showing.
     */
    fun isGuideShown() = controller?.isShowing() == true

    /**
     * A controller that is not showing is kept and only replaced by a later successful show.
     */
    private fun removeGuide() {
        if (controller?.isShowing() == true) {
            controller?.remove()
            controller = null
        }
    }

    fun showMainItemGuide(context: Activity, relateView: View) {
        // Removing first means repeated calls replace the overlay instead of stacking a second
        // one.
        removeGuide()

        //设置引导页进入的动画
        val beginAnim = AlphaAnimation(0f, 1f)
        beginAnim.duration = 200
        // fillAfter keeps the final alpha once the fade ends.
        beginAnim.fillAfter = true

        //设置引导页退出的动画
        val endAnim = AlphaAnimation(1f, 0f)
        endAnim.duration = 200
        endAnim.fillAfter = true

        val builder = NewbieGuide.with(context)
            .setLabel("guide_main_item")
            .alwaysShow(false)

        builder.addGuidePage(provideMainItemSystemGuide(relateView, beginAnim, endAnim))
        // The controller is assigned only when the builder holds a page; the listener callbacks
        // are empty.
        if (builder.guideCount() > 0) {
            controller = builder.setOnGuideChangedListener(object : OnGuideChangedListener {
                override fun onShowed(controller: Controller) {
                }

                override fun onRemoved(controller: Controller) {
                }
            }).show()
        }
    }

    fun showMainItemCustomGuide(context: Activity, relateView: View) {
        removeGuide()

        //设置引导页进入的动画
        val beginAnim = AlphaAnimation(0f, 1f)
        beginAnim.duration = 200
        beginAnim.fillAfter = true

        //设置引导页退出的动画
        val endAnim = AlphaAnimation(1f, 0f)
        endAnim.duration = 200
        endAnim.fillAfter = true

        val builder = NewbieGuide.with(context)
            .setLabel("guide_main_custom_item")
            .alwaysShow(false)

        builder.addGuidePage(provideMainItemCustomGuide(relateView, beginAnim, endAnim))
        if (builder.guideCount() > 0) {
            controller = builder.setOnGuideChangedListener(object : OnGuideChangedListener {
                override fun onShowed(controller: Controller) {
                }

                override fun onRemoved(controller: Controller) {
                }
            }).show()
        }
    }

    /**
     * The page has two highlights on the same view: one whose relative layout places an icon below
     * it, and a second that anchors the hand. Clicking the first highlight stops the hand pulse,
     * then calls showNextPage. setEverywhereCancelable(false) keeps taps outside the highlights
     * from closing the page.
     */
    private fun provideMainItemSystemGuide(relateView: View, beginAnim: Animation, endAnim: Animation): GuidePage {
        return GuidePage.newInstance()
            .setEnterAnimation(beginAnim)
            .setExitAnimation(endAnim)
            .addHighLightWithOptions(
                relateView,
                HighLight.Shape.ROUND_RECTANGLE,
                false,
                0,
                getGlobalDimen(dp_4).toInt(),
                HighlightOptions.Builder()
                    .setRelativeGuide(object : RelativeGuide(R.layout.guide_main_systemitem, Gravity.BOTTOM, getGlobalDimen(dp_10).toInt()) {
                        // Places the icon's start margin at the view's horizontal centre in screen
                        // coordinates; for a view at x=100 with width 200, the margin is 200.
                        override fun onLayoutInflated(view: View, controller: Controller?) {
                            super.onLayoutInflated(view, controller)
                            // A missing id (the !! throws) or layout params without margins only
                            // prints the error, and the icon keeps its layout position.
                            try {
                                val icon = view.findViewById<View>(R.id.icon)!!
                                val location = IntArray(2)
                                relateView.getLocationOnScreen(location)
                                (icon.layoutParams as ViewGroup.MarginLayoutParams).apply {
                                    marginStart = location[0] + relateView.width / 2
                                    icon.layoutParams = this
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                    .setOnClickListener { _, c -> stopHandUpAnim().also { c.showNextPage() } }.build()
            ).addHighLightWithOptions(
                relateView,
                HighLight.Shape.RECTANGLE,
                false,
                getGlobalDimen(dp_5).toInt(),
                0,
                HighlightOptions.Builder().setRelativeGuide(object : RelativeGuide(R.layout.guide_hand, Gravity.BOTTOM, -(relateView.width * 0.2f).toInt()) {
                    override fun onLayoutInflated(view: View, controller: Controller?) {
                        super.onLayoutInflated(view, controller)
                        try {
                            val hand = view.findViewById<View>(R.id.hand)!!
                            val location = IntArray(2)
                            relateView.getLocationOnScreen(location)
                            (hand.layoutParams as ViewGroup.MarginLayoutParams).apply {
                                // Puts the hand 80% of the way across the view; for x=100 and
                                // width 300 this gives 100+300-60=340.
                                marginStart = location[0] + relateView.width - (relateView.width * 0.2f).toInt()
                                hand.layoutParams = this
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // This runs outside the try, so the pulse starts even if positioning
                        // failed; a null hand is ignored by startHandUpAnim.
                        startHandUpAnim(view.findViewById(R.id.hand))
                    }
                }).build()
            ).setEverywhereCancelable(false)
    }

    /**
     * Unlike the system page, the icon comes from a full-page layout via setLayoutRes, while the
     * hand highlight is built the same way.
     */
    private fun provideMainItemCustomGuide(relateView: View, beginAnim: Animation, endAnim: Animation): GuidePage {
        val location = IntArray(2)
        relateView.getLocationOnScreen(location)
        // This dp_4 value serves as the first highlight's numeric option and as the icon's offset
        // unit below.
        val margin = getGlobalDimen(dp_4).toInt()

        return GuidePage.newInstance()
            .setEnterAnimation(beginAnim)
            .setExitAnimation(endAnim)
            .addHighLightWithOptions(
                relateView,
                HighLight.Shape.ROUND_RECTANGLE,
                false,
                0,
                margin,
                HighlightOptions.Builder()
                    .setOnClickListener { _, c -> stopHandUpAnim().also { c.showNextPage() } }
                    .build()
            ).setLayoutRes(R.layout.guide_main_customitem)
            .setOnLayoutInflatedListener { view, _ ->
                try {
                    val icon = view.findViewById<View>(R.id.icon)!!
                    val location = IntArray(2)
                    relateView.getLocationOnScreen(location)
                    (icon.layoutParams as ConstraintLayout.LayoutParams).apply {
                        // Subtracts twice the margin and the icon's percent-of-screen width, so
                        // the icon's end lands about two margins left of the view; for x=800,
                        // margin 8, percent 0.2 and screen width 1080 this gives 800-16-216=568.
                        marginStart = (location[0] - margin * 2 - matchConstraintPercentWidth * screenWidth()).toInt()
                        // Puts the icon's top 70% of the way down the view; for y=400 and height
                        // 100 this gives 470.
                        topMargin = (location[1] + relateView.height * 0.7f).toInt()
                        icon.layoutParams = this
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.addHighLightWithOptions(
                relateView,
                HighLight.Shape.RECTANGLE,
                false,
                getGlobalDimen(dp_5).toInt(),
                0,
                HighlightOptions.Builder().setRelativeGuide(object : RelativeGuide(R.layout.guide_hand, Gravity.BOTTOM, -(relateView.width * 0.2f).toInt()) {
                    // Positions the hand as on the system page, using the view's current screen
                    // location at inflation time.
                    override fun onLayoutInflated(view: View, controller: Controller?) {
                        super.onLayoutInflated(view, controller)
                        try {
                            val hand = view.findViewById<View>(R.id.hand)!!
                            val location = IntArray(2)
                            relateView.getLocationOnScreen(location)
                            (hand.layoutParams as ViewGroup.MarginLayoutParams).apply {
                                marginStart = location[0] + relateView.width - (relateView.width * 0.2f).toInt()
                                hand.layoutParams = this
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Both pages share handUpAnimator, so this pulse is the one the first
                        // highlight's click cancels.
                        startHandUpAnim(view.findViewById(R.id.hand))
                    }
                }).build()
            ).setEverywhereCancelable(false)
    }

}
