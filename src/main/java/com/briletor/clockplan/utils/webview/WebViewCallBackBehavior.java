package com.briletor.clockplan.utils.webview;

import android.view.View;

/**
 * WebView 回调行为：URL 拦截、长按、文件选择
 */

public interface WebViewCallBackBehavior<W extends View, V, WF> {


    /**
     * @param view 视口
     * @param uri  路径
     */
    boolean shouldOverrideUrl(W view, final String uri);

    boolean onLongClick(View view);


    /**
     * W is the web view type; V and WF are the callback and chooser-params types.
     */
    boolean openFileChooser(W webView, V filePathCallback, WF webFileChooserParams);
}
