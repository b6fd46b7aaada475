package com.zhihu.matisse.listener;

import android.content.Context;

/**
 * Stand-in for the Matisse listener (com.zhihu.matisse, not served by Maven Central) through which the
 * picker asks its host to show/dismiss a loading indicator and to show a toast.
 */
public interface OnMatisseViewActionListener {
    void onMatisseShowLoading(Context context, String msg);

    void onMatisseDismissLoading(Context context);

    void onMatisseShowToast(Context context, String msg);
}
