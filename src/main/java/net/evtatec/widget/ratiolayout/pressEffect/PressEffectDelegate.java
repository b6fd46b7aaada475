/*
 * Gives a host View a press-to-scale touch effect, animated show/hide and text changes, and a
 * badge drawn in one corner. The host hands over its style attributes, measure, touch, text,
 * visibility, attach and draw calls, and the settings read once in the constructor stay in fields.
 * On ACTION_DOWN the view scales toward `scale` around a pivot placed at fractions of its size. On
 * release, cancel or leaving its bounds, it returns to the scale and pivot saved at touch-down,
 * with the `delegated` flag carrying the state between those events. setText and setVisibility
 * return false without touching the view when they decline; otherwise they apply the change
 * through a callback. onDraw paints the badge as a scaled drawable, a rounded pill sized to its
 * text, or a plain circle.
 */
package net.evtatec.widget.ratiolayout.pressEffect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import net.evtatec.widget.ratiolayout.R;

/**
 * TARGET only fixes the constructor's parameter type; the view is then kept as a plain View in
 * delegateView.
 */
public class PressEffectDelegate<TARGET extends View> {

    /**
     * Result codes of onTouchEvent: SUPER when the delegate leaves the event alone (no view,
     * disabled or not clickable, or effect off), TRUE for DOWN, UP and a MOVE inside a live press,
     * FALSE for other events and for MOVE once the press has ended.
     */
    public static final int ONTOUCH_SUPER = 0;
    public static final int ONTOUCH_TRUE = 2;
    public static final int ONTOUCH_FALSE = 1;

    /**
     * Values of pe_badge_location; any other value falls to the default branches in onDraw, which
     * place the badge like RIGHT_TOP.
     */
    private static final int BADGE_LOCATION_LEFT_TOP = 1;
    private static final int BADGE_LOCATION_LEFT_BOTTOM = 2;
    private static final int BADGE_LOCATION_RIGHT_TOP = 3;
    private static final int BADGE_LOCATION_RIGHT_BOTTOM = 4;

    /**
     * Target scale while pressed; exactly 1 turns the press effect off, and values above 1 make
     * the view grow instead of shrink, e.g. 0.9 shrinks it to 90%.
     */
    private float scale = 1f;
    /**
     * Pivot position as a fraction of width (pointY: height); for a 200 px wide view, 0.5 puts the
     * pivot at x = 100.
     */
    private float pointX = 0.5f;
    private float pointY = 0.5f;
    private View delegateView;
    /**
     * visibleAnim gates the setVisibility animation and textSettleAnim gates the setText
     * animation; with either off the matching method returns false at once.
     */
    private boolean visibleAnim = true;
    private boolean textSettleAnim = false;
    /**
     * How many ancestor levels onAttachToWindow stops clipping; 0 or less leaves every ancestor as
     * it is.
     */
    private int parentClipChildren = 0;
    /**
     * Set through setBadgeShow; an empty or null badgeText draws a plain circle, non-empty text
     * draws a pill with the text in it.
     */
    private boolean badgeShow = false;
    /**
     * Text size in pixels, since the attribute is read with getDimension.
     */
    private float badgeTextSize = 30;
    private int badgeTextColor = Color.WHITE;
    private String badgeText;

    /**
     * Created lazily on first use in onDraw and reused; colors and size are reapplied on every
     * draw so setter changes show up.
     */
    private Paint badgePaint;
    private Paint badgeTextPaint;
    //Transform of the view before the press, restored when it ends
    private float originScaleX = 1f;
    private float originScaleY = 1f;
    private float originPivotX = 0.5f;
    private float originPivotY = 0.5f;

    /**
     * True from a touch-down that started the scale until the press is released; MOVE and UP only
     * act while it is set.
     */
    private boolean delegated = false;
    // True while the release animation is scaling the view back to its original transform
    private boolean releasing = false;

    /**
     * Each attribute falls back to the field's current value, so the field initializers are the
     * defaults; the badge fields declared further down are initialized before this body runs, as
     * Java runs all field initializers first. badgeDrawable has no fallback and stays null when
     * unset.
     */
    public PressEffectDelegate(TARGET target, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        delegateView = target;
        TypedArray ta = delegateView.getContext().obtainStyledAttributes(attrs,
                R.styleable.ViewSizeCalculate, defStyleAttr, defStyleRes);
        scale = ta.getFloat(R.styleable.ViewSizeCalculate_pe_scale,scale);
        pointX = ta.getFloat(R.styleable.ViewSizeCalculate_pe_point_x,pointX);
        pointY = ta.getFloat(R.styleable.ViewSizeCalculate_pe_point_y,pointY);
        visibleAnim = ta.getBoolean(R.styleable.ViewSizeCalculate_pe_visible_anim,visibleAnim);
        textSettleAnim = ta.getBoolean(R.styleable.ViewSizeCalculate_pe_textsettle_anim,textSettleAnim);
        parentClipChildren = ta.getInteger(R.styleable.ViewSizeCalculate_pe_parent_clipchildren,parentClipChildren);
        badgeEnable = ta.getBoolean(R.styleable.ViewSizeCalculate_pe_badge_enable,badgeEnable);
        badgeRadius = ta.getDimension(R.styleable.ViewSizeCalculate_pe_badge_radius,badgeRadius);
        badgeColor = ta.getColor(R.styleable.ViewSizeCalculate_pe_badge_color,badgeColor);
        badgeDrawable = ta.getDrawable(R.styleable.ViewSizeCalculate_pe_badge_drawable);
        badgeMargin = ta.getDimension(R.styleable.ViewSizeCalculate_pe_badge_margin,badgeMargin);
        badgeLocation = ta.getInteger(R.styleable.ViewSizeCalculate_pe_badge_location,badgeLocation);
        badgeTextSize = ta.getDimension(R.styleable.ViewSizeCalculate_pe_badge_textsize, badgeTextSize);
        badgeTextColor = ta.getColor(R.styleable.ViewSizeCalculate_pe_badge_textcolor, badgeTextColor);
        ta.recycle();
    }

    /**
     * Read on the next ACTION_DOWN only; a press already in progress keeps its scale, and setting
     * 1f turns the effect off.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Takes effect when the next press sets the pivot; values outside 0..1 put the pivot outside
     * the view.
     */
    public void setPointX(float pointX) {
        this.pointX = pointX;
    }

    public void setPointY(float pointY) {
        this.pointY = pointY;
    }

    public float getPointX() {
        return pointX;
    }

    public float getPointY() {
        return pointY;
    }

    public float getScale() {
        return scale;
    }

    /**
     * Only the direct parent is affected here, so a scaled view is not cut off at that parent's
     * bounds; deeper ancestors are handled by parentClipChildren in onAttachToWindow.
     */
    public void onMeasure(int widhtMeasureSpec, int heightMeasureSpec) {
        if (isPressEffectEnable()){
            if (null != delegateView&&delegateView.getParent() instanceof ViewGroup){
                ((ViewGroup)delegateView.getParent()).setClipChildren(false);
            }
        }
    }

    /**
     * Compares against exactly 1f, so any other value, including 1.01f, counts as enabled.
     */
    public boolean isPressEffectEnable() {
        return scale != 1f;
    }

    /**
     * Analyzing user's touch behavior to compete for a unit for touch events
     * @param event event
     * @return one of {@link #ONTOUCH_SUPER}, {@link #ONTOUCH_TRUE}, {@link #ONTOUCH_FALSE}
     */
    public int onTouchEvent(MotionEvent event){
        if (delegateView == null){
            return ONTOUCH_SUPER;
        }

        // A disabled or non-clickable view gets neither the scale nor the performClick below.
        if (!delegateView.isEnabled()||!delegateView.isClickable()){
            return ONTOUCH_SUPER;
        }

        if (!isPressEffectEnable()){
            return ONTOUCH_SUPER;
        }

        switch (event.getActionMasked()){
            // Clears any stale flag first; startState sets it again once the scale animation has
            // started.
            case MotionEvent.ACTION_DOWN:
                delegated = false;
                if (scale != 1f&&delegateView != null) {
                    startState();
                }
                return ONTOUCH_TRUE;
            // Coordinates are relative to the view, so for a 200x100 view a point at x = -5 or y =
            // 101 counts as outside, and the view animates back without a click.
            case MotionEvent.ACTION_MOVE:
                if (delegateView != null&&delegated) {
                    if (event.getX() < 0 || event.getX() > delegateView.getWidth()
                            || event.getY() < 0 || event.getY() > delegateView.getHeight()){
                        delegated = false;
                        resumeState(false);
                    }
                }
                // After the finger has left the view, `delegated` stays false for the rest of the
                // gesture, so later moves return FALSE and the UP below does not click.
                return delegated ? ONTOUCH_TRUE : ONTOUCH_FALSE;
            // Covers ACTION_CANCEL and every other masked action; Java matches cases by value, so
            // listing this before ACTION_UP changes nothing.
            default:
                if (delegateView != null&&delegated) {
                    resumeState(false);
                }
                return ONTOUCH_FALSE;
            // The click fires before the release animation starts, and only if the press was still
            // live, meaning the finger never left the view.
            case MotionEvent.ACTION_UP:
                if (delegateView != null&&delegated) {
                    delegateView.performClick();
                    resumeState(true);
                }
                return ONTOUCH_TRUE;
        }
    }

    /**
     * Scale animates back over 100 ms to the values saved at touch-down while the pivot jumps back
     * at once; `releasing` stays true until that animation reports its end.
     */
    private void resumeState(boolean click) {
        if (delegateView != null) {
            delegateView.animate().cancel();
            delegateView.animate()
                    .setDuration(100)
                    .scaleX(originScaleX)
                    .scaleY(originScaleY)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            releasing = false;
                        }
                    })
                    .start();
            // Set after start() so a press arriving during the 100 ms release keeps the scale
            // saved before the press instead of a midway value.
            releasing = true;
            delegateView.setPivotX(originPivotX);
            delegateView.setPivotY(originPivotY);
            delegated = false;
        }
    }

    /**
     * Pivot comes from the fractions, e.g. a 300x100 view with pointX 0.5 and pointY 1 pivots at
     * (150, 100), the bottom centre. The original pivot is saved every time.
     */
    private void startState(){
        if (delegateView != null) {
            // Captures the transform as it is at touch-down so resumeState can return to it,
            // including a scale other than 1. During a release the scale is still in motion, so
            // the original scale is kept.
            if (!releasing) {
                originScaleX = delegateView.getScaleX();
                originScaleY = delegateView.getScaleY();
            }
            originPivotX = delegateView.getPivotX();
            originPivotY = delegateView.getPivotY();
            delegateView.setPivotX(pointX * delegateView.getWidth());
            delegateView.setPivotY(pointY * delegateView.getHeight());
            // Cancelling first stops a running release so the two animations do not fight over
            // scaleX/scaleY.
            delegateView.animate().cancel();
            // ViewPropertyAnimator keeps its listener across animations, so setListener(null)
            // stops the release listener from firing when this press animation ends.
            delegateView.animate()
                    .setDuration(100)
                    .scaleX(scale)
                    .scaleY(scale)
                    .setListener(null)
                    .start();
            delegated = true;
        }
    }

    /**
     * @param stringText The text to display.
     * @param type The behavior of the buffer with respect to the content:
     * @param callBack {@link OnTextCallBack}
     * @return result
     */
    public boolean setText(CharSequence stringText, TextView.BufferType type,OnTextCallBack callBack) {
        if (delegateView == null){
            return false;
        }

        if (!textSettleAnim){
            return false;
        }

        // View property animations are started only from the main thread; other threads get false.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return false;
        }

        if (delegateView instanceof TextView){
            if (TextUtils.isEmpty(stringText)){
                return false;
            }

            // Equal text would replay the animation for no visible change, so it is declined.
            if (TextUtils.equals(stringText, ((TextView) delegateView).getText())){
                return false;
            }

            if (delegateView.getVisibility() != View.VISIBLE){
                return false;
            }

            // Hidden and shrunk to zero before the text is swapped, so the new text never shows at
            // full size before the animation.
            delegateView.setAlpha(0f);
            delegateView.setScaleX(0f);
            delegateView.setScaleY(0f);

            // With a null callback the view still animates back in, but no text is set here.
            if (callBack != null) {
                callBack.onSuperText(stringText,type);
            }

            delegateView.animate().cancel();
            // Grows to scale 1 rather than to any saved press scale, with a 300 ms overshoot that
            // briefly passes full size.
            delegateView.animate()
                    .setDuration(300)
                    .alpha(1f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setInterpolator(new OvershootInterpolator())
                    .setListener(null)
                    .start();

            return true;

        }
        return false;
    }

    /**
     * @param visibility the new visibility
     * @param callBack {@link OnVisibilityCallBack}
     * @return result
     */
    public boolean setVisibility(final int visibility, final OnVisibilityCallBack callBack) {
        if (delegateView == null){
            return false;
        }

        if (!visibleAnim){
            return false;
        }

        if (Looper.myLooper() != Looper.getMainLooper()) {
            return false;
        }

        // Any value other than GONE or INVISIBLE is treated as a request to show.
        if (visibility != View.GONE && visibility != View.INVISIBLE) {
            // Cancelling a running hide fires its cancel handler, which applies the hidden state,
            // so the check below then sees a non-visible view and the show replays from zero.
            delegateView.animate().cancel();
            if (delegateView.getVisibility() != View.VISIBLE) {
                // Visibility is applied before the animation so the view is on screen while it
                // grows from scale 0.
                callBack.onSuperVisibility(visibility);
                delegateView.setAlpha(0f);
                delegateView.setScaleX(0f);
                delegateView.setScaleY(0f);
                delegateView.animate()
                        .setDuration(300)
                        .alpha(1f)
                        .scaleY(1f)
                        .scaleX(1f)
                        .setInterpolator(new OvershootInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            // Cancel and both end variants force alpha and scale to 1, so an
                            // interrupted show never leaves the view faded or shrunk.
                            @Override
                            public void onAnimationCancel(Animator animation) {
                                super.onAnimationCancel(animation);
                                  delegateView.setAlpha(1f);
                                  delegateView.setScaleY(1f);
                                  delegateView.setScaleX(1f);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                delegateView.setAlpha(1f);
                                delegateView.setScaleY(1f);
                                delegateView.setScaleX(1f);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation, boolean isReverse) {
                                super.onAnimationEnd(animation, isReverse);
                                delegateView.setAlpha(1f);
                                delegateView.setScaleY(1f);
                                delegateView.setScaleX(1f);
                            }
                        })
                        .start();
            }
        } else {
            // Hiding only animates a view that is currently VISIBLE; a view already gone or
            // invisible keeps its state and no callback is called.
            delegateView.animate().cancel();
            if (delegateView.getVisibility() == View.VISIBLE) {
                // The view stays VISIBLE while it shrinks with an anticipate interpolator; the
                // real visibility is applied only when the animation finishes or is cancelled.
                delegateView.animate()
                    .setDuration(300)
                    .alpha(0f)
                    .scaleX(0f)
                    .scaleY(0f)
                    .setInterpolator(new AnticipateInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation, boolean isReverse) {
                            super.onAnimationEnd(animation, isReverse);
                            // After the hidden state is applied, alpha and scale go back to 1 so
                            // the next show, or a plain setVisibility, starts from a normal
                            // transform.
                            callBack.onSuperVisibility(visibility);
                            delegateView.setAlpha(1f);
                            delegateView.setScaleX(1f);
                            delegateView.setScaleY(1f);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            callBack.onSuperVisibility(visibility);
                            delegateView.setAlpha(1f);
                            delegateView.setScaleX(1f);
                            delegateView.setScaleY(1f);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            super.onAnimationCancel(animation);
                            callBack.onSuperVisibility(visibility);
                            delegateView.setAlpha(1f);
                            delegateView.setScaleX(1f);
                            delegateView.setScaleY(1f);
                        }
                    })
                    .start();
            }
        }
        return true;
    }


    /**
     * With parentClipChildren = 2, the parent and grandparent both stop clipping children and
     * padding, so the scaled view can draw past them.
     */
    public void onAttachToWindow() {
        if (parentClipChildren > 0){
            clipChildrenEnternal(delegateView,0);
        }
    }

    /**
     * index counts levels already done; the walk stops at the limit or at the first parent that is
     * not a ViewGroup, such as the window root.
     */
    private void clipChildrenEnternal(View view, int index) {
        if (view != null&&view.getParent() instanceof ViewGroup&&index<parentClipChildren){
            ((ViewGroup)view.getParent()).setClipChildren(false);
            ((ViewGroup) view.getParent()).setClipToPadding(false);
            clipChildrenEnternal((View)view.getParent(),index+1);
        }
    }

    /**
     * Called at the moment the delegate needs the actual text change applied, after it has hidden
     * the view.
     */
    public interface OnTextCallBack{
        void onSuperText(CharSequence stringText, TextView.BufferType type);
    }

    /**
     * Called when the visibility should really change: at once when showing, after the shrink
     * animation when hiding.
     */
    public interface OnVisibilityCallBack{
        void onSuperVisibility(int visibility);
    }

    /**
     * Passes empty text, which draws the plain-circle badge.
     */
    public void setBadgeShow(boolean badgeShow) {
        setBadgeShow(badgeShow,"");
    }

    public void setBadgeShow(boolean badgeShow,String text) {
        // Redraws only when the flag or the text changes; TextUtils.equals treats null and "" as
        // different, so the first call with "" still invalidates.
        if (badgeShow != this.badgeShow || !TextUtils.equals(text,this.badgeText)) {
            this.badgeShow = badgeShow;
            this.badgeText = text;
            if (delegateView != null) {
                delegateView.invalidate();
            }
        }
    }

    /**
     * Badge settings read from attributes; badgeEnable false or badgeRadius 0 means onDraw draws
     * nothing.
     */
    private boolean badgeEnable = false;
    /**
     * Used as the badge's full size: the box a drawable is fitted into, or the circle's diameter;
     * the text pill ignores it beyond the > 0 check.
     */
    private float badgeRadius = 0;
    private int badgeColor = Color.RED;
    private Drawable badgeDrawable = null;
    private float badgeMargin = 0;
    private int badgeLocation = BADGE_LOCATION_RIGHT_TOP;

    /**
     * Draws on the canvas the host passes in, placing the badge by the canvas width and height,
     * inset by badgeMargin. After a drawable or pill is drawn, any text is centred in its bounds.
     */
    public void onDraw(Canvas canvas) {

        if (!badgeEnable){
            return;
        }

        if (badgeRadius>0){
            if (!badgeShow){
                return;
            }
            // Bounds of the drawn badge, used to center the badge text
            float b_l,b_t,b_r,b_b;

            if (badgeDrawable != null){
                // Fits the drawable into a badgeRadius square keeping its aspect ratio, e.g. 40x20
                // intrinsic with radius 20 gives factor min(0.5, 1) = 0.5, so 20x10.
                float scale = Math.min(badgeRadius/badgeDrawable.getIntrinsicWidth(),
                        badgeRadius/badgeDrawable.getIntrinsicHeight());

                // Dividing by the view's current scale cancels the press scale, e.g. at scale 0.8
                // a 20 px badge is drawn 25 px wide and still shows as 20 px on screen.
                float scaleX = delegateView != null ? 1/delegateView.getScaleX() : 1f;
                float scaleY = delegateView != null ? 1/delegateView.getScaleY() : 1f;

                int width = (int) (badgeDrawable.getIntrinsicWidth()*scale*scaleX);
                int height = (int) (badgeDrawable.getIntrinsicHeight()*scale*scaleY);

                switch (badgeLocation){
                    case BADGE_LOCATION_LEFT_TOP:
                        b_l = badgeMargin;
                        b_t = badgeMargin;
                        badgeDrawable.setBounds((int) b_l,
                                (int) b_t,
                                (int) (b_l+width),
                                (int) (b_t+height));
                        badgeDrawable.draw(canvas);
                        b_r = b_l+width;b_b = b_t+height;
                        break;
                    case BADGE_LOCATION_RIGHT_TOP:
                        // Right edge sits badgeMargin in from the canvas width, and the left edge
                        // a further `width` in.
                        b_l = canvas.getWidth()-badgeMargin-width;
                        b_t = badgeMargin;
                        b_r = canvas.getWidth()-badgeMargin;
                        b_b = badgeMargin+height;
                        badgeDrawable.setBounds((int) b_l,
                                (int) b_t,
                                (int) b_r,
                                (int) b_b);
                        badgeDrawable.draw(canvas);
                        break;
                    case BADGE_LOCATION_LEFT_BOTTOM:
                        b_l = badgeMargin;
                        b_t = canvas.getHeight()-badgeMargin-height;
                        b_r = badgeMargin+width;
                        b_b = canvas.getHeight()-badgeMargin;
                        badgeDrawable.setBounds((int) b_l,
                                (int) b_t,
                                (int) b_r,
                                (int) b_b);
                        badgeDrawable.draw(canvas);
                        break;
                    case BADGE_LOCATION_RIGHT_BOTTOM:
                        b_l = canvas.getWidth()-badgeMargin-width;
                        b_t = canvas.getHeight()-badgeMargin-height;
                        b_r = canvas.getWidth()-badgeMargin;
                        b_b = canvas.getHeight()-badgeMargin;
                        badgeDrawable.setBounds((int) b_l,
                                (int) b_t,
                                (int) b_r,
                                (int) b_b);
                        badgeDrawable.draw(canvas);
                        break;
                    default:
                        badgeDrawable.setBounds((int) (canvas.getWidth()-badgeMargin-width),
                                (int) badgeMargin,
                                (int) (canvas.getWidth()-badgeMargin),
                                (int) (badgeMargin+height));
                        badgeDrawable.draw(canvas);
                        b_l = canvas.getWidth() - badgeMargin-width;
                        b_t = badgeMargin;
                        b_r = canvas.getWidth() - badgeMargin;
                        b_b = badgeMargin + height;
                        break;
                }

            }else {
                // Badge fill paint, used for both the text pill and the plain circle.
                if (badgePaint == null){
                    badgePaint = new Paint();
                }
                badgePaint.setColor(badgeColor);

                // Non-empty text gives a pill: radius = max(text height, text width) is its inner
                // width, 8 px is added to both sides of the box, and the corner radius equals the
                // text height.
                if (!TextUtils.isEmpty(badgeText)) {
                    // Initialize to specified color and size
                    if (badgeTextPaint == null) {
                        badgeTextPaint = new Paint();
                    }
                    badgeTextPaint.setColor(badgeTextColor);

                    badgeTextPaint.setTextSize(badgeTextSize);

                    float width = badgeTextPaint.measureText(badgeText);
                    // Text height is |ascent| + |descent|, e.g. 22 + 6 = 28; with a text width of
                    // 20 the pill is 36x36, and with a width of 50 it is 58x36.
                    float height = (Math.abs(badgeTextPaint.getFontMetrics().ascent)
                            + Math.abs(badgeTextPaint.getFontMetrics().descent));
                    float radius = Math.max(height,width);

                    switch (badgeLocation){
                        case BADGE_LOCATION_LEFT_TOP:
                            canvas.drawRoundRect(badgeMargin,badgeMargin,
                                    badgeMargin+radius+8,badgeMargin+height+8,height,height,badgePaint);
                            b_l = badgeMargin;
                            b_t = badgeMargin;
                            b_r = badgeMargin+radius+8;
                            b_b = badgeMargin+height+8;
                            break;
                        case BADGE_LOCATION_RIGHT_TOP:
                            canvas.drawRoundRect(canvas.getWidth() - badgeMargin-radius-8,badgeMargin,
                                    canvas.getWidth() - badgeMargin,badgeMargin+height+8,height,height,badgePaint);
                            b_l = canvas.getWidth() - badgeMargin-radius-8;
                            b_t = badgeMargin;
                            b_r = canvas.getWidth() - badgeMargin;
                            b_b = badgeMargin+height+8;
                            break;
                        case BADGE_LOCATION_LEFT_BOTTOM:
                            canvas.drawRoundRect(badgeMargin,canvas.getHeight()-height-badgeMargin-8,
                                    badgeMargin+radius+8,canvas.getHeight()-badgeMargin,height,height,badgePaint);
                            b_l = badgeMargin;
                            b_t = canvas.getHeight()-height-badgeMargin-8;
                            b_r = badgeMargin+radius+8;
                            b_b = canvas.getHeight()-badgeMargin;
                            break;
                        case BADGE_LOCATION_RIGHT_BOTTOM:
                            canvas.drawRoundRect(canvas.getWidth() - badgeMargin-radius-8,canvas.getHeight() - badgeMargin-height-8,
                                    canvas.getWidth() - badgeMargin,canvas.getHeight() - badgeMargin,height,height,badgePaint);
                            b_l = canvas.getWidth() - badgeMargin-radius-8;
                            b_t = canvas.getHeight() - badgeMargin-height-8;
                            b_r = canvas.getWidth() - badgeMargin;
                            b_b = canvas.getHeight() - badgeMargin;
                            break;
                        default:
                            canvas.drawRoundRect(canvas.getWidth() - badgeMargin-radius-8,badgeMargin,
                                    canvas.getWidth() - badgeMargin,badgeMargin+height+8,height,height,badgePaint);
                            b_l = canvas.getWidth() - badgeMargin-radius-8;
                            b_t = badgeMargin;
                            b_r = canvas.getWidth() - badgeMargin;
                            b_b = badgeMargin+height+8;
                            break;
                    }

                }else {
                    // No text gives a plain circle whose diameter is badgeRadius, e.g. radius 20
                    // and margin 4 centres a radius-10 circle at (14, 14) in the left-top corner.
                    switch (badgeLocation) {
                        case BADGE_LOCATION_LEFT_TOP:
                            canvas.drawCircle(badgeMargin + (badgeRadius / 2), badgeMargin + (badgeRadius / 2), badgeRadius / 2, badgePaint);
                            b_l = badgeMargin;
                            b_t = badgeMargin;
                            b_r = badgeMargin + badgeRadius;
                            b_b = badgeMargin + badgeRadius;
                            break;
                        case BADGE_LOCATION_RIGHT_TOP:
                            canvas.drawCircle(canvas.getWidth() - badgeMargin - (badgeRadius / 2), badgeMargin + (badgeRadius / 2), badgeRadius / 2, badgePaint);
                            b_l = canvas.getWidth() - badgeMargin - badgeRadius;
                            b_t = badgeMargin;
                            b_r = canvas.getWidth() - badgeMargin;
                            b_b = badgeRadius + badgeMargin;
                            break;
                        case BADGE_LOCATION_LEFT_BOTTOM:
                            canvas.drawCircle(badgeMargin + (badgeRadius / 2), canvas.getHeight() - badgeMargin - (badgeRadius / 2), badgeRadius / 2, badgePaint);
                            b_l = badgeMargin;
                            b_t = canvas.getHeight() - badgeMargin - badgeRadius;
                            b_r = badgeMargin + badgeRadius;
                            b_b = canvas.getHeight() - badgeMargin;
                            break;
                        case BADGE_LOCATION_RIGHT_BOTTOM:
                            canvas.drawCircle(canvas.getWidth() - badgeMargin - (badgeRadius / 2), canvas.getHeight() - badgeMargin - (badgeRadius / 2), badgeRadius / 2, badgePaint);
                            b_l = canvas.getWidth() - badgeMargin - badgeRadius;
                            b_t = canvas.getHeight() - badgeMargin - badgeRadius;
                            b_r = canvas.getWidth() - badgeMargin;
                            b_b = canvas.getHeight() - badgeMargin;
                            break;
                        default:
                            canvas.drawCircle(canvas.getWidth() - badgeMargin - (badgeRadius / 2), badgeMargin + (badgeRadius / 2), badgeRadius / 2, badgePaint);
                            b_l = canvas.getWidth() - badgeMargin - badgeRadius;
                            b_t = badgeMargin;
                            b_r = canvas.getWidth() - badgeMargin;
                            b_b = badgeRadius + badgeMargin;
                            break;
                    }
                }
            }
            // Only the drawable and pill cases reach here with text, since the circle is drawn
            // only when the text is empty; b_l..b_b hold that shape's bounds.
            if (!TextUtils.isEmpty(badgeText)) {
                // Initialize to specified color and size
                if (badgeTextPaint == null) {
                    badgeTextPaint = new Paint();
                }
                badgeTextPaint.setColor(badgeTextColor);

                badgeTextPaint.setTextSize(badgeTextSize);

                float width = badgeTextPaint.measureText(badgeText);
                float top = Math.abs(badgeTextPaint.getFontMetrics().ascent);
                float bottom = Math.abs(badgeTextPaint.getFontMetrics().descent);
                float height = top + bottom;

                // Centres the text block in the bounds, e.g. a box at top 0 and 36 tall, with
                // ascent 22 and descent 6 (height 28), gives a baseline of 18 + 22 - 14 = 26, so
                // the glyphs span 4..32.
                canvas.drawText(badgeText, (b_r-b_l)/2-width/2+b_l, (b_b-b_t)/2+(top-height/2)+b_t, badgeTextPaint);
            }
        }

    }

    /**
     * With requireAll false either attribute can be bound alone; data binding passes false or null
     * for the missing one. The call is forwarded to the image view, and a null view is ignored.
     */
    @BindingAdapter(value = {"pe_badge_show", "pe_badge_text"}, requireAll = false)
    public static void setPeBadgeShow(PressEffectImageView peImageView,boolean show,String text){
        if (peImageView != null) {
            peImageView.setBadgeShown(show, text);
        }
    }
}
