/*
 * Both methods pass the message to showGlobalToast centred on screen; they differ only in the
 * flag, true for showShort and false for showLong.
 */
package com.briletor.base.utils;

import android.view.Gravity;

/**
 * Java-friendly short and long toasts, through showGlobalToast.
 */
public class ToastUtils {

    public static void showShort(String msg) {
        NiceToastKt.showGlobalToast(msg, true, Gravity.CENTER);
    }

    public static void showLong(String msg) {
        NiceToastKt.showGlobalToast(msg, false, Gravity.CENTER);
    }
}
