/*
 * Formats an HTML string into a TextView with HtmlUrlSpanUtil. This happens only when the view's
 * context is a FragmentActivity and the string is non-empty; otherwise the view is left as it was.
 */
package com.briletor.clockplan.module.binding;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.briletor.clockplan.utils.html.HtmlUrlSpanUtil;

public class TextViewBinding {

    // 用HtmlUrlSpanUtil格式化文本中的链接
    public static void requestFocusCommand(TextView textView, String htmlStr, int timeNum) {
        // 判断textView的构造类型
        if (textView.getContext() instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) textView.getContext();
            if (!TextUtils.isEmpty(htmlStr)) {
                // A new HtmlUrlSpanUtil is built on every call, and timeNum and the false flag
                // pass straight through to formatURLSpan.
                new HtmlUrlSpanUtil(fragmentActivity).formatURLSpan(textView, htmlStr, false, timeNum);
            }
        }
    }

}
