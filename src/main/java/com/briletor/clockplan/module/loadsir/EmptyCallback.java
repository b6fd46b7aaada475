/*
 * Defines the LoadSir empty-state page and static helpers that restyle its message. The
 * two-argument helper supplies the theme empty-text colour and the dp_12 dimension from App
 * resources, then delegates to the four-argument helper. That helper changes the text only while
 * this callback is the service's current one.
 */
package com.briletor.clockplan.module.loadsir;

import android.util.TypedValue;
import android.widget.TextView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.briletor.clockplan.App;
import com.briletor.clockplan.R;

// 空状态
public class EmptyCallback extends Callback {

    // 设置文本
    public static void setEmptyText(LoadService loadService, String text) {
        setEmptyText(loadService, text, App.getInstance().getResources().getColor(R.color.theme_page_empty_text_color), (int) App.getInstance().getResources().getDimension(com.briletor.base.R.dimen.dp_12));
    }

    // 设置文本
    public static void setEmptyText(LoadService loadService, String text, int color, int size) {
        // Every exception is swallowed, so a failure leaves the old text silently.
        try {
            if (loadService != null && loadService.getCurrentCallback() != null) {
                // Calls made before the service has switched to EmptyCallback do nothing, because
                // the class comparison fails.
                if (loadService.getCurrentCallback() == EmptyCallback.class) {
                    TextView emptyText = loadService.getLoadLayout().findViewById(R.id.empty_text);
                    if (emptyText != null) {
                        emptyText.setTextColor(color);
                        // size is applied in pixels; for example, the default passes getDimension
                        // of dp_12 cast to int, which is already converted from dp.
                        emptyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                        emptyText.setText(text);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected int onCreateView() {
        return R.layout.layout_emptycallback;
    }

}
