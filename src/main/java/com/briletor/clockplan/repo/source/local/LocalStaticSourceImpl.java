/*
 * Lazily created singleton that turns resource names from text into Android values. A hex color
 * string becomes a color int, and other names become drawable or mipmap resource ids. A string
 * resource name becomes its text. Both converters return a fallback value instead of throwing.
 */
package com.briletor.clockplan.repo.source.local;

import android.graphics.Color;
import android.text.TextUtils;

import com.briletor.clockplan.App;
import com.briletor.clockplan.repo.source.LocalStaticSource;

import java.util.regex.Pattern;

public class LocalStaticSourceImpl implements LocalStaticSource {
    private static volatile LocalStaticSourceImpl INSTANCE;
    public static LocalStaticSourceImpl getInstance() {
        if (INSTANCE == null) {
            synchronized (LocalStaticSourceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LocalStaticSourceImpl();
                }
            }
        }
        return INSTANCE;
    }

    //获取资源Id
    private int formatRes(String res) {
        try {
            // Accepts #RGB, #RRGGBB and #AARRGGBB. A null res throws here and is handled by the
            // catch.
            Pattern pattern = Pattern.compile("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{3}|[0-9a-fA-F]{8})$");
            boolean result = pattern.matcher(res).matches();
            boolean result1 = !TextUtils.isEmpty(res) && res.endsWith("_gif");
            if (result) {
                // Color.parseColor takes only the 6- and 8-digit forms, so each digit of #RGB is
                // doubled: "#1af" becomes "#11aaff".
                if (res.length() == 4) {
                    res = "#" + res.charAt(1) + res.charAt(1) + res.charAt(2) + res.charAt(2) + res.charAt(3) + res.charAt(3);
                }
                return Color.parseColor(res);
            }else if (result1){
                // Names ending in "_gif" are looked up only as drawables.
                return App.getInstance().getResources().getIdentifier(res, "drawable", App.getInstance().getPackageName());
            }else {
                int mipmap = App.getInstance().getResources().getIdentifier(res, "mipmap", App.getInstance().getPackageName());
                // getIdentifier returns 0 for an unknown name, so the mipmap lookup is tried first
                // and drawable is the fallback. The result is 0 if neither exists.
                return mipmap == 0 ? App.getInstance().getResources().getIdentifier(res, "drawable", App.getInstance().getPackageName()) : mipmap;
            }
        }catch (Exception e){
            // Any failure yields the color int of opaque black, which callers cannot tell apart
            // from a real "#000000".
            return Color.parseColor("#000000");
        }
    }
    private String formatStringRes(String res){
        try {
            // An unknown name gives id 0, getString then throws, and the catch returns "".
            return App.getInstance().getString(App.getInstance().getResources().getIdentifier(res,"string",App.getInstance().getPackageName()));
        }catch (Exception e){
            return "";
        }
    }
}
