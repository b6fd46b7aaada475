/*
 * Builds the capture bar entirely in code on top of a FrameLayout. The inner CaptureButton turns
 * touches into CaptureListener calls: a press schedules startRecord after LONG_PRESS, a release
 * before that is a tap, and while recording the tick runnable redraws the progress ring every 50
 * ms and stops at the duration. The layout switches between two states: resetCaptureLayout shows
 * the capture button and side buttons, startTypeBtnAnimator shows cancel and confirm. buttonState
 * and duration live on the outer class and are read at event time, so setButtonFeatures and
 * setDuration take effect on the next press.
 */
package com.briletor.flowcamera;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.briletor.flowcamera.listener.CaptureListener;
import com.briletor.flowcamera.listener.TypeListener;

/**
 * The bar under the camera preview: a round capture button (tap: picture; hold: video, up to the
 * set duration, with a progress ring), an optional custom button on each side, and after a capture
 * the cancel and confirm buttons in their place. Attributes: styleable CaptureLayout (cl_*).
 */
public class CaptureLayout extends FrameLayout {

    /**
     * These values are only compared with buttonState. The checks test for ONLY_CAPTURE and
     * ONLY_RECORDER, so any other value behaves like BOTH.
     */
    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;
    public static final int BUTTON_STATE_BOTH = 0x103;

    /** a hold shorter than this (ms) is no video */
    public static final long MIN_RECORD_TIME = 1500;
    /** how long a press must last before recording starts (ms) */
    private static final long LONG_PRESS = 500;

    /**
     * Read on each press and in performClick, so a change applies to the next gesture.
     */
    private int buttonState = BUTTON_STATE_BOTH;
    /**
     * In ms; the tick stops recording once this much has passed after the long press started it,
     * and onDraw scales the ring to it.
     */
    private long duration = 10 * 1000;

    private int insideColor = Color.WHITE;
    private int insidePressColor = 0xFFDDDDDD;
    private float insideRadius;
    private int outsideColor = 0xCCEEEEEE;
    private int outsidePressColor = 0xCCDDDDDD;
    private float outsideRadius;
    /**
     * Also sizes the capture button view, so the enlarged outer circle still fits while pressed.
     */
    private float outsideScaleWhenPress = 1.3f;
    private int outsideStrokeColor = Color.TRANSPARENT;
    /**
     * 0 means no stroke is drawn.
     */
    private float outsideStrokeWidth;
    private int progressColor = 0xFF77D300;
    private String normalText;
    private String pressedText;
    private int normalTextColor = Color.WHITE;
    private int pressedTextColor = Color.WHITE;
    private float normalTextSize;
    private float pressedTextSize;

    private final CaptureButton captureButton;
    /**
     * Typed as View; the TypeButton instances are created in the constructor and only their
     * visibility and click listeners are used here.
     */
    private View cancelButton;
    private View confirmButton;
    private final TextView leftButton;
    private final TextView rightButton;
    /**
     * Decided once in the constructor; resetCaptureLayout uses them to bring the side buttons back
     * after a capture.
     */
    private final boolean leftShown;
    private final boolean rightShown;
    private final TextView hintText;

    /**
     * May be null; every use checks, and events are then dropped.
     */
    private CaptureListener captureListener;
    private TypeListener typeListener;

    public CaptureLayout(Context context) {
        this(context, null);
    }

    public CaptureLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaptureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default radii in px, e.g. 84 and 114 at density 3; attributes read next may replace
        // them.
        float density = getResources().getDisplayMetrics().density;
        insideRadius = 28 * density;
        outsideRadius = 38 * density;
        normalTextSize = pressedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics());
        // The values set above act as fallbacks for each attribute.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CaptureLayout, defStyleAttr, 0);
        insideColor = a.getColor(R.styleable.CaptureLayout_cl_capture_inside_color, insideColor);
        insidePressColor = a.getColor(R.styleable.CaptureLayout_cl_capture_inside_press_color, insidePressColor);
        insideRadius = a.getDimension(R.styleable.CaptureLayout_cl_capture_inside_radius, insideRadius);
        outsideColor = a.getColor(R.styleable.CaptureLayout_cl_capture_outside_color, outsideColor);
        outsidePressColor = a.getColor(R.styleable.CaptureLayout_cl_capture_outside_press_color, outsidePressColor);
        outsideRadius = a.getDimension(R.styleable.CaptureLayout_cl_capture_outside_radius, outsideRadius);
        outsideScaleWhenPress = a.getFloat(R.styleable.CaptureLayout_cl_capture_outside_scale_when_press, outsideScaleWhenPress);
        outsideStrokeColor = a.getColor(R.styleable.CaptureLayout_cl_capture_outside_stroke, outsideStrokeColor);
        outsideStrokeWidth = a.getDimension(R.styleable.CaptureLayout_cl_capture_outside_strokewidth, 0);
        progressColor = a.getColor(R.styleable.CaptureLayout_cl_capture_progress_color, progressColor);
        normalText = a.getString(R.styleable.CaptureLayout_cl_capture_normal_text);
        pressedText = a.getString(R.styleable.CaptureLayout_cl_capture_pressed_text);
        normalTextColor = a.getColor(R.styleable.CaptureLayout_cl_capture_normal_textcolor, normalTextColor);
        pressedTextColor = a.getColor(R.styleable.CaptureLayout_cl_capture_pressed_textcolor, pressedTextColor);
        normalTextSize = a.getDimension(R.styleable.CaptureLayout_cl_capture_normal_textsize, normalTextSize);
        pressedTextSize = a.getDimension(R.styleable.CaptureLayout_cl_capture_pressed_textsize, pressedTextSize);
        Drawable leftIcon = a.getDrawable(R.styleable.CaptureLayout_cl_custom_left_icon);
        Drawable rightIcon = a.getDrawable(R.styleable.CaptureLayout_cl_custom_right_icon);
        boolean needReturn = a.getBoolean(R.styleable.CaptureLayout_cl_need_return_button, false);
        a.recycle();

        // Side of the capture view is the pressed outer diameter: 114 * 2 * 1.3 = 296.4, truncated
        // to 296 px.
        int buttonSize = (int) (outsideRadius * 2 * outsideScaleWhenPress);
        captureButton = new CaptureButton(context);
        addView(captureButton, new LayoutParams(buttonSize, buttonSize, Gravity.CENTER));

        // Cancel and confirm use the unscaled outer diameter, 228 px in the example.
        int typeSize = (int) (outsideRadius * 2);
        cancelButton = new TypeButton(context, TypeButton.TYPE_CANCEL, typeSize);
        confirmButton = new TypeButton(context, TypeButton.TYPE_CONFIRM, typeSize);
        LayoutParams cancelParams = new LayoutParams(typeSize, typeSize, Gravity.CENTER_VERTICAL | Gravity.START);
        cancelParams.setMarginStart((int) (40 * density));
        LayoutParams confirmParams = new LayoutParams(typeSize, typeSize, Gravity.CENTER_VERTICAL | Gravity.END);
        confirmParams.setMarginEnd((int) (40 * density));
        addView(cancelButton, cancelParams);
        addView(confirmButton, confirmParams);
        // Listeners are attached once here; they read typeListener at click time.
        listenTypeButtons();

        // 36 dp square for the side icons.
        int iconSize = (int) (36 * density);
        leftButton = new TextView(context);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, iconSize, Gravity.CENTER_VERTICAL | Gravity.START);
        leftParams.setMarginStart((int) (48 * density));
        addView(leftButton, leftParams);
        leftButton.setMinWidth(iconSize);
        leftButton.setGravity(Gravity.CENTER);
        leftButton.setTextColor(Color.WHITE);
        leftButton.setBackground(leftIcon);
        // Without a left icon the button shows the word "Back" as text instead.
        leftButton.setText(leftIcon == null ? "Back" : null);
        // Left button appears with an icon or with cl_need_return_button; the right one only with
        // an icon.
        leftShown = leftIcon != null || needReturn;
        leftButton.setContentDescription("back");
        rightButton = new TextView(context);
        LayoutParams rightParams = new LayoutParams(iconSize, iconSize, Gravity.CENTER_VERTICAL | Gravity.END);
        rightParams.setMarginEnd((int) (48 * density));
        addView(rightButton, rightParams);
        rightButton.setBackground(rightIcon);
        rightShown = rightIcon != null;

        hintText = new TextView(context);
        hintText.setGravity(Gravity.CENTER);
        LayoutParams hintParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        addView(hintText, hintParams);
        // Sets the normal hint before the first reset, which sets it again along with the button
        // visibility.
        showHint(false);
        resetCaptureLayout();
    }

    private void showHint(boolean pressed) {
        // A null or empty text hides the hint entirely instead of leaving an empty line.
        String text = pressed ? pressedText : normalText;
        hintText.setText(text);
        hintText.setTextColor(pressed ? pressedTextColor : normalTextColor);
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, pressed ? pressedTextSize : normalTextSize);
        hintText.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    public void setCaptureListener(CaptureListener captureListener) {
        this.captureListener = captureListener;
    }

    public void setTypeListener(TypeListener typeListener) {
        this.typeListener = typeListener;
    }

    /**
     * BUTTON_STATE_ONLY_CAPTURE, BUTTON_STATE_ONLY_RECORDER or BUTTON_STATE_BOTH.
     */
    public void setButtonFeatures(int state) {
        this.buttonState = state;
    }

    /**
     * The longest video, in ms.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Sets and shows the text at once, keeping the current colour and size; the next showHint call
     * replaces it.
     */
    public void setTextWithAnimation(String text) {
        hintText.setText(text);
        hintText.setVisibility(VISIBLE);
    }

    private void listenTypeButtons() {
        cancelButton.setOnClickListener(v -> {
            // The layout returns to the capture state before the listener hears of the cancel.
            resetCaptureLayout();
            if (typeListener != null) typeListener.cancel();
        });
        confirmButton.setOnClickListener(v -> {
            // Confirm leaves the layout in the cancel and confirm state; the listener decides what
            // follows.
            if (typeListener != null) typeListener.confirm();
        });
    }

    /**
     * After a capture: the capture button gives way to cancel and confirm.
     */
    public void startTypeBtnAnimator() {
        captureButton.setVisibility(GONE);
        leftButton.setVisibility(GONE);
        rightButton.setVisibility(GONE);
        hintText.setVisibility(GONE);
        cancelButton.setVisibility(VISIBLE);
        confirmButton.setVisibility(VISIBLE);
    }

    /**
     * Back to the capture button, ready for the next capture.
     */
    public void resetCaptureLayout() {
        // Clears pending start and tick runnables first, so a press that was in progress cannot
        // start or continue recording.
        captureButton.reset();
        captureButton.setVisibility(VISIBLE);
        cancelButton.setVisibility(GONE);
        confirmButton.setVisibility(GONE);
        leftButton.setVisibility(leftShown ? VISIBLE : GONE);
        rightButton.setVisibility(rightShown ? VISIBLE : GONE);
        showHint(false);
    }

    /**
     * The round capture button: a tap takes a picture, holding records until release or the
     * duration, drawing the elapsed share of the duration as a ring.
     */
    private class CaptureButton extends View {
        /**
         * One paint is shared by all circles; its style is switched per shape and set back to FILL
         * after the stroke.
         */
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Reused on each draw rather than allocated per frame.
         */
        private final RectF arc = new RectF();
        private boolean pressed;
        private boolean recording;
        /**
         * Uptime at ACTION_DOWN; recording time is counted from downTime + LONG_PRESS.
         */
        private long downTime;
        /**
         * Kept as one field so removeCallbacks finds the same instance postDelayed scheduled.
         */
        private final Runnable startRecord = this::startRecording;
        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                if (!recording) return;
                // Elapsed record time: a press at 1000 ms checked at 11500 ms gives 10000, which
                // reaches the default duration and stops.
                if (SystemClock.uptimeMillis() - downTime - LONG_PRESS >= duration) {
                    stopRecording();
                } else {
                    invalidate();
                    // Redraws about 20 times a second, so the auto-stop can come up to about 50 ms
                    // late.
                    postDelayed(this, 50);
                }
            }
        };

        CaptureButton(Context context) {
            super(context);
            setContentDescription("capture");
        }

        void reset() {
            // Removing startRecord is what turns a release before LONG_PRESS into a tap instead of
            // a recording.
            removeCallbacks(startRecord);
            removeCallbacks(tick);
            pressed = false;
            recording = false;
            invalidate();
        }

        private void startRecording() {
            recording = true;
            // Switches the hint to the pressed text for the time of the recording.
            showHint(true);
            if (captureListener != null) captureListener.recordStart();
            post(tick);
        }

        private void stopRecording() {
            // Held 1800 ms in all gives 1300, below MIN_RECORD_TIME, so recordShort(1300); held
            // 3000 ms gives 2500, so recordEnd(2500). The min caps the late auto-stop at the
            // duration.
            long time = SystemClock.uptimeMillis() - downTime - LONG_PRESS;
            reset();
            showHint(false);
            // Without a listener the state is still reset but nothing is reported.
            if (captureListener == null) return;
            if (time < MIN_RECORD_TIME) {
                captureListener.recordShort(time);
            } else {
                captureListener.recordEnd(Math.min(time, duration));
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    pressed = true;
                    downTime = SystemClock.uptimeMillis();
                    // In capture-only mode no recording is scheduled, so even a long hold ends as
                    // a picture on release.
                    if (buttonState != BUTTON_STATE_ONLY_CAPTURE) {
                        postDelayed(startRecord, LONG_PRESS);
                    }
                    invalidate();
                    // Returning true claims the gesture so the release reaches this view.
                    return true;
                case MotionEvent.ACTION_UP:
                    if (recording) {
                        stopRecording();
                    } else if (pressed) {
                        reset();
                        if (buttonState != BUTTON_STATE_ONLY_RECORDER) {
                            performClick();
                        } else if (captureListener != null) {
                            // In record-only mode a tap reports its full press length, not reduced
                            // by LONG_PRESS: a 200 ms tap gives recordShort(200).
                            captureListener.recordShort(SystemClock.uptimeMillis() - downTime);
                        }
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture during a recording is reported as if the finger had
                    // lifted.
                    if (recording) {
                        stopRecording();
                    } else {
                        reset();
                    }
                    return true;
            }
            // Other actions, such as moves, go to the default View handling.
            return super.onTouchEvent(event);
        }

        /**
         * A click (or a tap) takes a picture unless the layout only records.
         */
        @Override
        public boolean performClick() {
            // Runs the base click handling, such as a click listener and accessibility event,
            // before the picture is requested.
            super.performClick();
            // Clicks from accessibility also come here, so record-only mode is checked again.
            if (buttonState != BUTTON_STATE_ONLY_RECORDER && captureListener != null) {
                captureListener.takePictures();
            }
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            // Pressed, the outer circle grows by the press scale and the inner shrinks to 75%: 114
            // to 148.2 and 84 to 63.
            float outside = pressed ? outsideRadius * outsideScaleWhenPress : outsideRadius;
            float inside = pressed ? insideRadius * 0.75f : insideRadius;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(pressed ? outsidePressColor : outsideColor);
            canvas.drawCircle(cx, cy, outside, paint);
            if (outsideStrokeWidth > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(outsideStrokeWidth);
                paint.setColor(outsideStrokeColor);
                // A stroke is centred on its path, so the radius is reduced by half its width to
                // keep it inside the filled circle.
                canvas.drawCircle(cx, cy, outside - outsideStrokeWidth / 2f, paint);
                paint.setStyle(Paint.Style.FILL);
            }
            paint.setColor(pressed ? insidePressColor : insideColor);
            canvas.drawCircle(cx, cy, inside, paint);
            if (recording) {
                // Ring width is a tenth of the current outer radius.
                float stroke = outside / 10f;
                // Share of the duration: 2500 ms of 10000 gives 0.25, a 90 degree arc. The min
                // keeps it at a full circle once the time runs over.
                float progress = Math.min(1f, (SystemClock.uptimeMillis() - downTime - LONG_PRESS) / (float) duration);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(stroke);
                paint.setColor(progressColor);
                // Inset by half the stroke so the ring stays within the outer circle.
                arc.set(cx - outside + stroke / 2f, cy - outside + stroke / 2f, cx + outside - stroke / 2f, cy + outside - stroke / 2f);
                // Starts at -90 degrees, the top, and sweeps clockwise.
                canvas.drawArc(arc, -90, 360 * progress, false, paint);
            }
        }
    }
}
