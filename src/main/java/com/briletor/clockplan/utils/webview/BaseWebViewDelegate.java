/*
 * Intercepts WebView navigation to URLs with app-specific schemes and hands them to other apps
 * through intents, returning true when the URL should not be loaded by the WebView. Mail, payment,
 * WeChat and QQ login links start an activity directly, while phone and SMS links first ask for a
 * runtime permission through a single RxPermissions instance kept in a field. Those permission
 * requests run asynchronously and their subscriptions are passed to addDispose. Failures to start
 * another app show a centered toast instead of propagating.
 */
package com.briletor.clockplan.utils.webview;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.orhanobut.logger.Logger;
import com.briletor.base.utils.JumpUtils;
import com.briletor.base.utils.NiceToastKt;
import com.briletor.clockplan.utils.BaseRxJavaDelegate;
import com.tbruyelle.rxpermissions3.RxPermissions;

public abstract class BaseWebViewDelegate<W extends View, V, WF> extends BaseRxJavaDelegate implements WebViewCallBackBehavior<W, V, WF> {

    @Override
    public boolean shouldOverrideUrl(W view, String url) {
        Logger.wtf("shouldOverrideUrl：%s", url);
        // An empty URL is left for the WebView to handle.
        if (TextUtils.isEmpty(url)) return false;
        if (url.startsWith("mailto:")) {
            try {
                final Uri uri = Uri.parse(url);
                final Intent intent = new Intent("android.intent.action.SENDTO", uri);
                // If no app accepts the intent, startActivity throws and the catch below reports
                // it and returns false.
                view.getContext().startActivity(intent);
                return true;
            } catch (Exception e) {
                NiceToastKt.showGlobalToast("请先安装邮件软件", true, Gravity.CENTER);
                return false;
            }
        } else if (url.startsWith("tel:")) {
            // RxPermissions is built from a FragmentActivity, so any other context declines the
            // URL.
            if (view.getContext() instanceof FragmentActivity) {
                // Created once from the first activity seen and reused for later requests.
                if (rxPermissions == null) {
                    rxPermissions = new RxPermissions(((FragmentActivity) view.getContext()));
                }
                // The result arrives later, so the method returns true before the call is placed;
                // ACTION_CALL dials without confirmation, which is why CALL_PHONE is requested
                // first.
                addDispose(rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(granted -> {
                    if (granted) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse(url));
                        view.getContext().startActivity(intent);
                    } else {
                        NiceToastKt.showGlobalToast("请开启打电话权限", true, Gravity.CENTER);
                    }
                }, throwable -> NiceToastKt.showGlobalToast("请开启打电话权限", true, Gravity.CENTER))
                );
            } else {
                return false;
            }
            // The WebView is told the URL is handled even if the permission is later denied.
            return true;
        } else if (url.startsWith("smsto:")) {
            if (view.getContext() instanceof FragmentActivity) {
                if (rxPermissions == null) {
                    rxPermissions = new RxPermissions(((FragmentActivity) view.getContext()));
                }
                addDispose(rxPermissions.request(Manifest.permission.SEND_SMS).subscribe(granted -> {
                            if (granted) {
                                final Uri uri = Uri.parse(url);
                                final Intent intent = new Intent("android.intent.action.SENDTO", uri);
                                view.getContext().startActivity(intent);
                            } else {
                                NiceToastKt.showGlobalToast("请开启发短信权限", true, Gravity.CENTER);
                            }
                        }, throwable -> NiceToastKt.showGlobalToast("请开启发短信权限", true, Gravity.CENTER))
                );
            } else {
                return false;
            }
            return true;
        } else if (url.startsWith("joinQQGroup:")) {
            // Drops the 12-character "joinQQGroup:" prefix, so "joinQQGroup:abc" passes "abc" as
            // the key.
            String key = url.substring(12);
            try {
                return JumpUtils.joinQQGroup(view.getContext(), key);
            } catch (Exception e) {
                NiceToastKt.showGlobalToast("未安装手Q或安装的版本不支持", true, Gravity.CENTER);
            }
            return false;
        } else if (url.startsWith("weixin:")) {
            try {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception ex) {
                NiceToastKt.showGlobalToast("拉起微信失败，请安装最新版微信后再重试", true, Gravity.CENTER);
            }
            // Returns true even when the launch failed, so the WebView never tries to load this
            // scheme itself.
            return true;
        } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            try {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception ex) {
                NiceToastKt.showGlobalToast("拉起支付宝失败，请安装最新版支付宝后再重试", true, Gravity.CENTER);
            }
            return true;
        } else if (url.startsWith("wtloginmqq://ptlogin/qlogin")) {
            try {
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                NiceToastKt.showGlobalToast("拉起qq失败，请安装最新版qq后再重试", true, Gravity.CENTER);
            }
            return true;
        } else return false;
    }

    /**
     * Shared by the tel and SMS branches.
     */
    private RxPermissions rxPermissions;
}
