/*
 * Turns image sources found in HTML into Drawables for Html.fromHtml. getDrawable picks a loading
 * path from the source prefix. http and https URLs go to getHttpDrawable, which returns an empty
 * LevelListDrawable at once and fills it later from a Glide bitmap callback. Sources starting with
 * "[assets]", "[drawable]" or "[mipmap]" load at once from the app's assets or resources. The
 * TextView given to the constructor is shared with that callback, which re-sets its text so the
 * image gets laid out. An exception during loading, or a source with no known prefix, yields null.
 */
package com.briletor.clockplan.utils.html;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.orhanobut.logger.Logger;
import com.briletor.clockplan.App;

import java.io.InputStream;

public class HtmlImageGetter implements Html.ImageGetter {
    /**
     * 本地文件夹 drawable 开头的图片
     */
    public static final String START_DRAWABLE = "[drawable]";
    /**
     * The text after a prefix is the asset path or resource name; for example "[assets]img/a.png"
     * loses its 8 prefix characters and opens "img/a.png".
     */
    public static final String START_MIPMAP = "[mipmap]";
    public static final String START_ASSETS = "[assets]";

    /**
     * May be null; network images then return null, because the async load would have no view to
     * refresh.
     */
    TextView textView;

    public HtmlImageGetter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        Logger.wtf("加载html图片：%s", source);
        try {
            // 网络加载
            if (source.startsWith("http:") || source.startsWith("https:")) {
                // With a null TextView this branch falls through to the final return null.
                if (textView != null) {
                    return getHttpDrawable(source);
                }
            } else
                // 本地assets加载
                if (source.startsWith(START_ASSETS)) {
                    String fileName = source.substring(START_ASSETS.length());
                    try (InputStream inputStream = App.getInstance().getResources().getAssets().open(fileName)) {
                        TypedValue typedValue=new TypedValue();
                        // 0 equals TypedValue.DENSITY_DEFAULT, and it is passed with null
                        // Resources when decoding the asset stream.
                        typedValue.density=0;
                        Drawable drawable = Drawable.createFromResourceStream(null, typedValue, inputStream, "src");
                        // Html sizes the image span from the drawable's bounds, so they are set to
                        // the intrinsic size here.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        return drawable;
                    }
                } else
                // 本地 drawable 加载：格式为 "[drawable]name"
                if (source.startsWith(START_DRAWABLE)) {
                    String fileName = source.substring(START_DRAWABLE.length());
                    // An unknown name gives id 0, and ResourcesCompat.getDrawable then throws; the
                    // outer catch turns that into null.
                    int id = App.getInstance().getResources().getIdentifier(fileName, "drawable", App.getInstance().getPackageName());
                    Drawable drawable =  ResourcesCompat.getDrawable(App.getInstance().getResources(),id,null);
                    drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                    return drawable;
                } else
                // 本地 mipmap 加载：格式为 "[mipmap]name"
                if (source.startsWith(START_MIPMAP)) {
                    String fileName = source.substring(START_MIPMAP.length());
                    int id = App.getInstance().getResources().getIdentifier(fileName, "mipmap", App.getInstance().getPackageName());
                    Drawable drawable =  ResourcesCompat.getDrawable(App.getInstance().getResources(),id,null);
                    drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                    return drawable;
                }
        } catch (Exception e) {
            // Exceptions are only printed, and the method falls through to return null.
            System.out.println(e);
        }
        return null;
    }

    /**
     * 远程图片异步加载
     */
    public Drawable getHttpDrawable(String source) {
        // The drawable starts with no levels and empty bounds, so it takes no room in the text
        // until the bitmap arrives.
        final LevelListDrawable drawable = new LevelListDrawable();
        Glide.with(App.getInstance()).asBitmap().load(source).into(new Target<Bitmap>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onDestroy() {
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {

            }

            @Override
            public void onResourceReady(Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                if (bitmap != null && textView != null) {
                    Drawable bitDrawable = new BitmapDrawable(bitmap);
                    // Level 1 is both registered and selected, so the bitmap becomes the visible
                    // child; the bounds use the bitmap's pixel size.
                    drawable.addLevel(1, 1, bitDrawable);
                    drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    drawable.setLevel(1);
                    // Setting the same text again makes the TextView measure the spans afresh, so
                    // the new bounds of the LevelListDrawable take effect.
                    textView.invalidate();
                    // 重新设置文本以刷新图片显示
                    textView.setText(textView.getText());
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void getSize(@NonNull SizeReadyCallback cb) {

            }

            @Override
            public void removeCallback(@NonNull SizeReadyCallback cb) {

            }

            @Nullable
            @Override
            public Request getRequest() {
                return null;
            }

            @Override
            public void setRequest(@Nullable Request request) {

            }
        });
        return drawable;
    }
}
