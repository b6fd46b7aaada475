/*
 * An InputFilter that lets the field hold at most max chars, trimming inserted text to the room
 * that is left. It calls FilterCallBack only when nothing at all fits. Lengths are counted in
 * UTF-16 chars, and a trimmed result never ends on a high surrogate, so emoji are not split.
 */
package com.briletor.clockplan.widget.limitEdit;

import android.text.InputFilter;
import android.text.Spanned;

// 输入过滤器
public class LimitLengthFilter implements InputFilter {
 
    private final int max;
    private final LimitLengthFilter.FilterCallBack filterCallBack;

    public LimitLengthFilter(int max, LimitLengthFilter.FilterCallBack filterCallBack) {
        this.max = max;
        this.filterCallBack = filterCallBack;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int destLen = dest.length();
        int deleteLen = dend - dstart;
        // The length the field keeps after the replaced range dstart..dend is removed.
        int sourceInLen = destLen - deleteLen;
        // The room left. For example, max 10, dest of 8 chars and 2 of them being replaced gives
        // 10 - 6 = 4.
        int keptLen = max - sourceInLen;

        if (keptLen <= 0) {
            // 输入框已满，返回空串，不接受用户的输入
            if (filterCallBack != null) {
                filterCallBack.onReachLimit();
            }
            return "";
        }

        int sourceLen = end - start;
        // Returning null tells the framework to accept source unchanged.
        if (keptLen >= sourceLen) {
            // 输入框未满，保持原来输入内容，不做截取
            return null;
        }

        // For example, with room 4 and 6 chars inserted from start 0, the range [0, 4) is kept.
        int finalLen = keptLen + start;
            
        char lastChar = source.charAt(finalLen - 1);
        // 不拆分emoji
        if (Character.isHighSurrogate(lastChar)) {
            // Dropping the high surrogate keeps its pair out of the field. If only that one char
            // would have fit, nothing is inserted and the callback fires.
            finalLen--;
            if (finalLen == start) {
                // 一个emoji都放不下, 返回空字符串
                if (filterCallBack != null) {
                    filterCallBack.onReachLimit();
                }
                return "";
            }
        }
        return source.subSequence(start, finalLen);
    }

    public interface FilterCallBack {
        void onReachLimit();
    }
}
