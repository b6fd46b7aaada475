/*
 * Top-aligned variant of the error page with its own layout. Its helpers set only the colour and
 * the text of error_text, with the theme error colour as the default. They act only while
 * ErrorCallbackAlignTop is the current callback.
 */
package com.briletor.clockplan.module.loadsir;

import android.widget.TextView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.briletor.clockplan.App;
import com.briletor.clockplan.R;

// 异常状态(文本顶部对齐)
public class ErrorCallbackAlignTop extends Callback {

    // 设置文本
    public static void setEmptyText(LoadService loadService, String text) {
        setEmptyText(loadService, text, App.getInstance().getResources().getColor(R.color.theme_page_error_text_color));
    }

    // 设置文本
    public static void setEmptyText(LoadService loadService, String text, int color) {
        try {
            if (loadService != null && loadService.getCurrentCallback() != null) {
                // An exact class match is needed, so a plain ErrorCallback page is not affected.
                if (loadService.getCurrentCallback() == ErrorCallbackAlignTop.class) {
                    TextView emptyText = loadService.getLoadLayout().findViewById(R.id.error_text);
                    if (emptyText != null) {
                        emptyText.setTextColor(color);
                        emptyText.setText(text);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected int onCreateView() {
        return R.layout.layout_errorcallback_align_top;
    }

}
