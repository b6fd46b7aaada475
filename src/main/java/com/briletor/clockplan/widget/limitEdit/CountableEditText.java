/*
 * Shows a character counter inside an edit text. The constructor applies the cet_* attributes,
 * installs LimitLengthFilter when a max is set, and widens the right padding so the counter has
 * room; onDraw then paints countText in that room on every redraw. The three static binding
 * adapters form the two-way binding: the setter pushes text in, the getter reads it out, and the
 * change adapter adds a TextWatcher that tells data binding to read again.
 */
package com.briletor.clockplan.widget.limitEdit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;

import com.briletor.base.utils.NiceToastKt;
import com.briletor.clockplan.R;

/**
 * An input that shows its length as "n/max" at its end. Input beyond cet_max_length is refused
 * with the cet_max_length_toast hint, as in LengthLimitEditText. The cet_* attributes set the
 * text, hint, colours, sizes and start drawable; the android ones work as in any EditText. The
 * text binds two-way through the cet_text adapters below.
 */
public class CountableEditText extends AppCompatEditText {
    /**
     * Paint for the counter only, separate from the text paint, so its colour and size stay
     * independent.
     */
    private final Paint countPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 0 means no limit: no filter is installed and the counter shows only the length.
     */
    private int max = 0;
    /**
     * Right padding from the layout; the counter is drawn just inside it.
     */
    private final int endPadding;

    public CountableEditText(Context context) {
        this(context, null);
    }

    public CountableEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the platform edit text style when the view is inflated with
        // two arguments.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CountableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CountableEditText);
        // Each cet_* value is applied only when present, so an absent one leaves what the android
        // attributes or the style set.
        if (ta.hasValue(R.styleable.CountableEditText_cet_hint)) {
            setHint(ta.getString(R.styleable.CountableEditText_cet_hint));
        }
        if (ta.hasValue(R.styleable.CountableEditText_cet_hintcolor)) {
            setHintTextColor(ta.getColor(R.styleable.CountableEditText_cet_hintcolor, Color.GRAY));
        }
        if (ta.hasValue(R.styleable.CountableEditText_cet_textcolor)) {
            setTextColor(ta.getColor(R.styleable.CountableEditText_cet_textcolor, Color.BLACK));
        }
        if (ta.hasValue(R.styleable.CountableEditText_cet_textsile)) {
            // getDimension already returns px, hence COMPLEX_UNIT_PX.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimension(R.styleable.CountableEditText_cet_textsile, getTextSize()));
        }
        countPaint.setColor(ta.getColor(R.styleable.CountableEditText_cet_count_textcolor, Color.GRAY));
        // Default counter size is 80% of the text size at this point, after any cet size, e.g. 40
        // px text gives 32 px.
        countPaint.setTextSize(ta.getDimension(R.styleable.CountableEditText_cet_count_textsize, getTextSize() * 0.8f));
        if (ta.hasValue(R.styleable.CountableEditText_cet_drawstart)) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(ta.getDrawable(R.styleable.CountableEditText_cet_drawstart), null, null, null);
        }
        setCompoundDrawablePadding(ta.getDimensionPixelSize(R.styleable.CountableEditText_cet_drawpadding, getCompoundDrawablePadding()));
        max = ta.getInt(R.styleable.CountableEditText_cet_max_length, 0);
        String toast = ta.getString(R.styleable.CountableEditText_cet_max_length_toast);
        String text = ta.getString(R.styleable.CountableEditText_cet_text);
        ta.recycle();

        if (max > 0) {
            // Captured in a final local so the filter callback shows the same message each time
            // input is refused.
            final String hint = TextUtils.isEmpty(toast) ? "input length must asleat " + max : toast;
            setFilters(new InputFilter[]{
                    new LimitLengthFilter(max, () -> NiceToastKt.showGlobalToast(hint, false, Gravity.CENTER))});
        }
        if (text != null) {
            // Set after the filter is installed, so TextView runs the filter on this initial text
            // as well.
            setText(text);
        }
        // Read before the padding is widened below; onDraw measures the counter from this original
        // value.
        endPadding = getPaddingRight();
        // Room for the widest counter, so the text never runs under it.
        setPadding(getPaddingLeft(), getPaddingTop(),
                endPadding + (int) countPaint.measureText(max > 0 ? max + "/" + max : "000") + (int) countPaint.getTextSize() / 2,
                getPaddingBottom());
    }

    private String countText() {
        // Counts UTF-16 chars of the Editable, so "abc" with max 50 gives "3/50".
        int length = getText() == null ? 0 : getText().length();
        return max > 0 ? length + "/" + max : String.valueOf(length);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String count = countText();
        // scrollX is added because the canvas is shifted by the scroll, which keeps the counter
        // fixed at the right edge while long text scrolls.
        float x = getScrollX() + getWidth() - endPadding - countPaint.measureText(count);
        Paint.FontMetrics metrics = countPaint.getFontMetrics();
        // Baseline that centres the text vertically; ascent is negative, so height 100, ascent
        // -30, descent 8 gives (100 + 30 - 8) / 2 = 61.
        float y = getScrollY() + (getHeight() - metrics.ascent - metrics.descent) / 2f;
        canvas.drawText(count, x, y, countPaint);
    }

    /**
     * Binding of cet_text; the second value is not used. The text is only set when it differs,
     * so the two-way binding does not loop.
     */
    @BindingAdapter(value = {"cet_text", "cet_text_tag"}, requireAll = false)
    public static void setchecked(CountableEditText view, String text, Object unused) {
        // A null value counts as empty, so binding null to an empty field sets nothing and fires
        // no change.
        if (!TextUtils.equals(getchecked(view), text == null ? "" : text)) {
            view.setText(text);
            // Moves the cursor to the end, as setText would leave it at the start.
            if (view.getText() != null) view.setSelection(view.getText().length());
        }
    }

    @InverseBindingAdapter(attribute = "cet_text", event = "cet_textAttrChanged")
    public static String getchecked(CountableEditText view) {
        // Never returns null, an empty field gives an empty string.
        return view.getText() == null ? "" : view.getText().toString();
    }

    @BindingAdapter("cet_textAttrChanged")
    public static void setChangeListener(CountableEditText view, InverseBindingListener listener) {
        // Each call adds one more watcher; none is ever removed.
        if (listener == null) return;
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every change, including those from the binding setter and from the
                // length filter.
                listener.onChange();
            }
        });
    }
}
