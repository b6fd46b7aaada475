/*
 * Runs a timed feed of bullet chats across this layout. The ticker runnable reposts itself on the
 * main-thread handler every INTERVAL while running is true, and each tick hands the entry at next
 * to showBarrage, which adds one text view with a random line, size and colour and animates it.
 * start and stop flip running and post or remove the ticker; the lifecycle callbacks, setBarrages
 * and onDetachedFromWindow are the only callers. setBarrages and addBarrage share the barrages
 * list and the next cursor with the ticker.
 */
package com.briletor.clockplan.widget.barrage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.briletor.clockplan.R;
import com.briletor.clockplan.repo.http.beans.BulletChatBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Bullet chats flying from right to left over the plan. One barrage starts every second on a
 * random line; the list starts again from the top when barrage_allow_repeat is set. Added
 * barrages fly at once. Tapping one hands its bullet chat to the option listener. It runs while
 * the injected lifecycle is resumed.
 */
public class BarrageView extends RelativeLayout implements LifecycleEventObserver {
    /**
     * Delay in ms between ticks. Each tick shows at most one list entry, so five entries with room
     * on screen start at 0, 1, 2, 3 and 4 s, since the first tick is posted without delay.
     */
    private static final long INTERVAL = 1000;

    public interface OnBarrageOptionListener {
        void onOption(View view, BulletChatBean item);
    }

    /**
     * Tied to the main looper so the ticker and the addView and removeView calls it leads to all
     * run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    /**
     * Owned by this view; setBarrages copies the given entries into it instead of keeping the
     * caller's list.
     */
    private final List<Barrage<BulletChatBean>> barrages = new ArrayList<>();
    /**
     * Index of the entry the next tick shows; it equals the list size once every entry has been
     * shown in this round.
     */
    private int next = 0;
    /**
     * Keeps start from posting a second ticker, which would double the rate; stop clears it so a
     * pending tick returns at once.
     */
    private boolean running = false;
    /**
     * Stays null until injectLifecycle; while null, setBarrages starts the feed straight away.
     */
    private Lifecycle lifecycle;

    private boolean allowRepeat;
    private Drawable borderBackground;
    private int lineHeight;
    private float maxTextSize;
    private float minTextSize;
    private boolean randomColor;
    /**
     * The most barrages on screen at once.
     */
    private int maxOnScreen;
    private OnBarrageOptionListener optionListener;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            // Wrapping only happens with barrage_allow_repeat; without it the ticker keeps running
            // but shows nothing until addBarrage makes the list longer.
            if (next >= barrages.size() && allowRepeat) next = 0;
            // When maxOnScreen children are already flying the tick is skipped without advancing
            // next, so the same entry is tried again a second later.
            if (next < barrages.size() && getChildCount() < maxOnScreen) {
                showBarrage(barrages.get(next++));
            }
            // Rescheduled even when nothing was shown; only stop removes it.
            handler.postDelayed(this, INTERVAL);
        }
    };

    public BarrageView(Context context) {
        this(context, null);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BarrageView);
        allowRepeat = ta.getBoolean(R.styleable.BarrageView_barrage_allow_repeat, true);
        borderBackground = ta.getDrawable(R.styleable.BarrageView_barrage_background);
        // Defaults: 30 dp line height, text size between 13 dp and 16 dp, colour from each
        // barrage, and up to 10 views on screen.
        lineHeight = ta.getDimensionPixelSize(R.styleable.BarrageView_barrage_line_height, dp(30));
        maxTextSize = ta.getDimension(R.styleable.BarrageView_barrage_max_text_size, dp(16));
        minTextSize = ta.getDimension(R.styleable.BarrageView_barrage_min_text_size, dp(13));
        randomColor = ta.getBoolean(R.styleable.BarrageView_barrage_random_color, false);
        maxOnScreen = ta.getInt(R.styleable.BarrageView_barrage_size, 10);
        ta.recycle();
    }

    /**
     * Converts dp to px and truncates, so 30 dp at density 2.75 gives 82.5, stored as 82.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Runs while the owner is resumed and stops for good when it is destroyed.
     */
    public void injectLifecycle(LifecycleOwner owner) {
        // LifecycleRegistry brings a new observer up to the owner's current state, so an owner
        // that is already resumed starts the feed during this call.
        lifecycle = owner.getLifecycle();
        lifecycle.addObserver(this);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            start();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            stop();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            stop();
            // After this the view gets no more lifecycle events, so only setBarrages can start it
            // again.
            source.getLifecycle().removeObserver(this);
        }
    }

    /**
     * Replaces the list and starts again from its first barrage.
     */
    public void setBarrages(List<Barrage<BulletChatBean>> list) {
        barrages.clear();
        if (list != null) barrages.addAll(list);
        // Views already on screen keep flying; only the cursor and the list change.
        next = 0;
        // With a lifecycle that is not resumed, the feed waits for ON_RESUME instead of starting
        // here.
        if (lifecycle == null || lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) start();
    }

    /**
     * Flies the new barrage now and keeps it in the list for later rounds.
     */
    public void addBarrage(Barrage<BulletChatBean> barrage) {
        if (barrage == null) return;
        barrages.add(barrage);
        // Shown even when the feed is stopped and even when maxOnScreen views are already flying.
        showBarrage(barrage);
    }

    public void setBarrageOptionListener(OnBarrageOptionListener listener) {
        this.optionListener = listener;
    }

    private void start() {
        if (running) return;
        running = true;
        // post, not postDelayed, so the first barrage appears on the next loop pass instead of
        // after a second.
        handler.post(ticker);
    }

    private void stop() {
        // Only stops new barrages; views already animating finish their flight.
        running = false;
        handler.removeCallbacks(ticker);
    }

    private void showBarrage(final Barrage<BulletChatBean> barrage) {
        final BorderTextView textView = new BorderTextView(getContext(), barrage.isShowBorder() ? borderBackground : null);
        textView.setText(barrage.getContent());
        textView.setSingleLine(true);
        // Size is uniform between the two bounds, e.g. 39 px to 48 px; if the max is set below the
        // min, every barrage uses the min.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize + random.nextFloat() * Math.max(0, maxTextSize - minTextSize));
        // With barrage_random_color each channel is drawn from 0 to 255 and the colour is opaque.
        textView.setTextColor(randomColor ? Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)) : barrage.getColor());
        textView.setOnClickListener(v -> {
            // The listener is read at click time, so one set after the barrage started still
            // receives the tap.
            if (optionListener != null) optionListener.onOption(v, barrage.getT());
        });
        // Number of rows that fit: a height of 200 px with 82 px lines gives 2 rows, tops at 0 or
        // 82. Before layout the height is 0, which still yields one row at the top.
        int lines = Math.max(1, getHeight() / Math.max(1, lineHeight));
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = random.nextInt(lines) * lineHeight;
        addView(textView, params);
        // Before the first layout getWidth is 0, so the screen width is used as the start offset.
        int width = getWidth() > 0 ? getWidth() : BarrageTools.getScreenWidth(getContext());
        // The new view is not laid out yet, so it is measured here to learn its full single-line
        // width, and its negative is the end offset given to the animation.
        textView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        Animation animation = AnimationHelper.createTranslateAnim(getContext(), width, -textView.getMeasuredWidth());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removed after the frame, since a view cannot leave its parent while it draws.
                post(() -> removeView(textView));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        textView.startAnimation(animation);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticker so the handler does not keep posting after the view leaves the window.
        stop();
        super.onDetachedFromWindow();
    }
}
