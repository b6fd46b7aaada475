/*
 * Turns an HTML string into clickable text for a TextView. formatURLSpan sets up
 * LinkMovementMethod and shows the result of getClickableHtml. getClickableHtml parses the HTML
 * with HtmlImageGetter and an HtmlTagHandler, then swaps each URLSpan for a MyUrlSpan on the same
 * range with the same flags. MyUrlSpan colours its link and, on a click, acts by URL scheme.
 * mailto opens a send intent. tel and smsto first request a runtime permission through the
 * RxPermissions built from the activity. joinQQGroup: hands its key to JumpUtils, and any other
 * URL opens WebOriginActivity. Overloads without a colour use R.color.colorHtmlUrlClick.
 */
package com.briletor.clockplan.utils.html;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.orhanobut.logger.Logger;
import com.briletor.base.utils.JumpUtils;
import com.briletor.base.utils.ToastUtils;
import com.briletor.clockplan.App;
import com.briletor.clockplan.R;
import com.briletor.clockplan.module.web.activity.WebOriginActivity;
import com.tbruyelle.rxpermissions3.RxPermissions;

/**
 * 说明：处理字符串中的网址使之跳转
 */

public class HtmlUrlSpanUtil {

    /**
     * Built once per instance and handed to every MyUrlSpan created here, so permission requests
     * go through the activity given to the constructor.
     */
    private RxPermissions rxPermissions;

    public HtmlUrlSpanUtil(FragmentActivity activity) {
        rxPermissions = new RxPermissions(activity);
    }

    /**
     * 功    能：格式化 URLSpan，让网址可以点击 (默认点击打开webview)
     * 过    程：1.将 String 解析成 Html
     * 2.遍历 URLSpan，自定义点击事件，其中，tel/email/sms 进行特殊处理
     * 参    数：content 文本
     */
    public void formatURLSpan(TextView textView, String content) {
        formatURLSpan(textView, content, false);
    }

    /**
     * 功    能：格式化 URLSpan，让网址可以点击
     * 过    程：1.将 String 解析成 Html
     * 2.遍历 URLSpan，自定义点击事件，其中，tel/email/sms 进行特殊处理
     * 参    数：content 文本
     * 参    数：toOriginWebActivity 仅影响跳转日志，两种情况均打开 WebOriginActivity
     */
    public void formatURLSpan(TextView textView, String content, boolean toOriginWebActivity) {
        formatURLSpan(textView, content, toOriginWebActivity, App.getInstance().getResources().getColor(R.color.colorHtmlUrlClick));
    }

    public void formatURLSpan(TextView textView, String content, boolean toOriginWebActivity, int spanColor) {
        // ClickableSpan.onClick only fires when the TextView uses a movement method such as
        // LinkMovementMethod.
        textView.setClickable(true);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence charSequence = getClickableHtml(textView, content, toOriginWebActivity, spanColor);
        // A null result (parsing hit a NullPointerException) or an empty one leaves the TextView's
        // current text unchanged.
        if (!TextUtils.isEmpty(charSequence)) {
            textView.setText(charSequence);
        }
    }

    /**
     * 功    能：sdk解析String成Html并进行超链接处理
     * 过    程：1.将 String 解析成 Html
     * 2.遍历 URLSpan，自定义点击事件，其中，tel/email/sms 进行特殊处理
     * 参    数：content 文本
     * 返    回：可点击的文本，解析出错时为 null
     */
    public CharSequence getClickableHtml(TextView textView, String content, boolean toOriginWebActivity) {
        return getClickableHtml(textView, content, toOriginWebActivity, App.getInstance().getResources().getColor(R.color.colorHtmlUrlClick));
    }

    public CharSequence getClickableHtml(TextView textView, String content, boolean toOriginWebActivity, int spanColor) {
        try {
            Spanned spannedHtml;

            // FROM_HTML_MODE_LEGACY on Android N and later gives the same parsing as the older
            // two-argument overload used below N.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spannedHtml = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY, new HtmlImageGetter(textView), new HtmlTagHandler("myfont"));
            } else {
                spannedHtml = Html.fromHtml(content, new HtmlImageGetter(textView), new HtmlTagHandler("myfont"));
            }

            // The parsed Spanned cannot be changed, so it is copied into a SpannableStringBuilder.
            // getSpans returns an array snapshot, so replacing spans inside the loop is fine.
            SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
            URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
            for (final URLSpan span : urls) {
                setLinkClickable(clickableHtmlBuilder, span, toOriginWebActivity, spanColor);
            }
            return clickableHtmlBuilder;
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * 功    能：自定义点击事件
     * 过    程：用 MyUrlSpan 替换原有的 URLSpan，保留其位置与标志
     * 参    数：clickableHtmlBuilder
     * 参    数：urlSpan
     */
    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder,
                                  final URLSpan urlSpan, boolean toOriginWebActivity, int spanColor) {
        // Start, end and flags must be read before removeSpan, because after removal the builder
        // no longer reports a position for that span.
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        clickableHtmlBuilder.removeSpan(urlSpan);
        MyUrlSpan myUrlSpan = new MyUrlSpan(urlSpan.getURL(), rxPermissions, toOriginWebActivity, spanColor);
        clickableHtmlBuilder.setSpan(myUrlSpan, start, end, flags);
    }

    /**
     * 功    能：重写 ClickableSpan 中的点击事件
     * 过    程：tel/email/sms 进行特殊处理
     */
    public static class MyUrlSpan extends ClickableSpan {
        private final String mURL;
        private boolean toOriginWebActivity;
        private final RxPermissions rxPermissions;
        private final int mSpanColor;

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super applies the link colour and underline from the paint; the colour is then
            // replaced by mSpanColor and the underline stays.
            super.updateDrawState(ds);
            if (ds !=null){
                ds.setColor(mSpanColor);
            }
        }

        public MyUrlSpan(String url, RxPermissions rxPermissions, boolean toOriginWebActivity, int spanColor) {
            mURL = url;
            this.rxPermissions = rxPermissions;
            this.toOriginWebActivity = toOriginWebActivity;
            this.mSpanColor = spanColor;
        }

        public String getURL() {
            return mURL;
        }

        @Override
        public void onClick(View widget) {
            try {
                // A null or empty URL makes the click do nothing.
                if (!TextUtils.isEmpty(mURL)) {
                    final Context context = widget.getContext();
                    if (mURL.startsWith("mailto:")) {  // 邮箱
                        Uri uri = Uri.parse(mURL);
                        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                        context.startActivity(intent);
                    } else if (mURL.startsWith("tel:")) {  // 电话
                        // The permission request is asynchronous. The call intent starts inside
                        // the subscriber only when permission is granted; a denial or an error
                        // shows a toast instead.
                        if (rxPermissions!=null){
                            rxPermissions.request(Manifest.permission.CALL_PHONE)
                                    .subscribe(aBoolean -> {
                                        if (aBoolean) {
                                            // ACTION_CALL dials directly rather than opening the
                                            // dialer, which is why the CALL_PHONE permission is
                                            // requested first.
                                            Intent intent = new Intent(Intent.ACTION_CALL);
                                            Uri data = Uri.parse(mURL);
                                            intent.setData(data);
                                            context.startActivity(intent);
                                        }else {
                                            ToastUtils.showShort("请开启打电话权限");
                                        }
                                    }, throwable -> ToastUtils.showShort("请开启打电话权限"));
                        }
                    } else if (mURL.startsWith("smsto:")) {  // 短信
                        // Same flow as tel: SEND_SMS is requested, the SENDTO intent starts only
                        // on grant, and a denial or error shows a toast.
                        rxPermissions.request(Manifest.permission.SEND_SMS)
                                .subscribe(aBoolean -> {
                                    if (aBoolean) {
                                        Uri uri = Uri.parse(mURL);
                                        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                                        context.startActivity(intent);
                                    }else {
                                        ToastUtils.showShort("请开启发短信权限");
                                    }
                                }, throwable -> ToastUtils.showShort("请开启发短信权限"));
                    } else if (mURL.startsWith("joinQQGroup:")) {
                        // <a href="joinQQGroup:key">加入QQ群</a>
                        String appapiKey = mURL.substring(12);
                        try {
                            // "joinQQGroup:" is 12 characters long, so substring(12) keeps only
                            // the key; "joinQQGroup:abc" passes "abc". A failure here shows its
                            // own toast instead of reaching the outer catch.
                            JumpUtils.joinQQGroup(context, appapiKey);
                        }catch (Exception e){
                            ToastUtils.showLong("未安装手Q或安装的版本不支持");
                        }
                    } else {
                        // Every URL not matched above, including http and https, ends up here.
                        if (toOriginWebActivity) {
                            Logger.wtf("跳转H5：原生webactivity==>" + mURL);
                            Intent intent = new Intent(context, WebOriginActivity.class);
                            // The URL is passed under the extra key "extra_params_key".
                            intent.putExtra("extra_params_key", mURL);
                            context.startActivity(intent);
                        } else {
                            Logger.wtf("跳转H5：tencentX5 webactivity==>" + mURL);
                            Intent intent = new Intent(context, WebOriginActivity.class);
                            intent.putExtra("extra_params_key", mURL);
                            context.startActivity(intent);
                        }
                    }
                }
            }
            catch (Exception e){
                // Any failure, such as no app handling the intent, is only logged under tag
                // "html_link"; the click then does nothing visible.
                Log.w("html_link","跳转失败,可能不存在此页面:"+e.getMessage());
            }
        }


        /**
         * Builds a VIEW-less intent whose data is a fixed URI prefix with the key appended as-is.
         * It returns true once startActivity succeeds, and shows a toast and returns false if
         * startActivity throws.
         */
        public boolean joinQQGroup(Context context, String key) {
            Intent intent = new Intent();
            intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
            try {
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                // 未安装手Q或安装的版本不支持
                ToastUtils.showLong("未安装手Q或安装的版本不支持");
                return false;
            }
        }
    }

}
