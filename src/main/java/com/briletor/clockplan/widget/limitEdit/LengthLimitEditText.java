/*
 * An EditText that caps its input length at a configured max and shows a centered global toast
 * when the filter refuses input. The max and the message come either from XML attributes or from
 * the programmatic constructor. Both routes end in initEnternal, which installs a
 * LimitLengthFilter. The single-argument constructor skips both routes, so that instance has no
 * limit.
 */
package com.briletor.clockplan.widget.limitEdit;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

import com.briletor.base.utils.NiceToastKt;
import com.briletor.clockplan.R;

public class LengthLimitEditText extends androidx.appcompat.widget.AppCompatEditText {
    private int max = 0;
    private String toast = null;

    public LengthLimitEditText(Context context) {
        super(context);
    }

    public LengthLimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public LengthLimitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public LengthLimitEditText(Context context, int max, String showTip) {
        super(context);
        this.max = max;
        this.toast = showTip;
        initEnternal();
    }

    /**
     * 读取xml属性, 初始化属性
     */
    private void init(AttributeSet attrs) {
        if (attrs == null) return;
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.LengthLimitEditText);
        // Index 0 of the styleable holds the max. If the attribute is absent, the current 0 is
        // kept, and no filter is installed.
        max = ta.getInt(0, max);
        toast = ta.getString(1); //得到xml属性中index为1的String值
        ta.recycle();  // 结束回收

        initEnternal();
    }

    /**
     * 内部初始化
     */
    private void initEnternal() {
        // A missing or empty message is given a default text that includes the max.
        if(TextUtils.isEmpty(toast)){
            toast = "input length must asleat "+max;
        }
        // setFilters replaces the whole filter array, including any earlier filters. A max of zero
        // or less installs no filter at all.
        if(max>0){
            setFilters(new InputFilter[]{
                    new LimitLengthFilter(max, () -> NiceToastKt.showGlobalToast(toast, false, Gravity.CENTER))});
        }
    }
}
