// Stand-in for the one-key login SDK's OneKeyLoginManager (com.chuanglan.shanyan_sdk): the carrier
// sign-in that reads the phone number of the device's SIM. There is no SIM or carrier here: the
// "SIM's" number is set with setSimPhone (default DEFAULT_PHONE; null means no SIM, and every call
// fails). getPhoneInfo answers 1022 with the masked number and its carrier; loginAuth answers 1000
// with a token that the API replacement server turns back into the number:
//   token = "onekey." + Base64url(UTF-8 phone digits), no padding, e.g. "onekey.MTM4MDAxMzgwMDA".
// Answers come on the main thread, after the call returns, as the SDK's do.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.LoginAuthListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class OneKeyLoginManager {
    public static final String DEFAULT_PHONE = "13800138000";
    public static final String TOKEN_PREFIX = "onekey.";

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private static volatile String simPhone = DEFAULT_PHONE;

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean inited;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /** The phone number of the device's SIM; null for a device without one. */
    public static void setSimPhone(String phone) {
        simPhone = phone;
    }

    public static String tokenFor(String phone) {
        return TOKEN_PREFIX + Base64.encodeToString(phone.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public void init(Context context, String appId, InitListener listener) {
        inited = context != null && appId != null && !appId.isEmpty();
        main.post(() -> listener.getInitStatus(inited ? 1022 : 1001, inited ? "init success" : "bad init parameters"));
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        String phone = simPhone;
        JSONObject result = new JSONObject();
        int code;
        try {
            if (!inited || phone == null) {
                code = 1023;
                result.put("innerCode", code).put("innerDesc", inited ? "no SIM card" : "SDK not initialised");
            } else {
                code = 1022;
                result.put("innerCode", code).put("innerDesc", "pre-fetch success")
                        .put("number", phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4))
                        .put("telecom", carrier(phone));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> listener.getPhoneInfoStatus(code, result.toString()));
    }

    public void loginAuth(LoginAuthListener listener) {
        String phone = simPhone;
        JSONObject result = new JSONObject();
        int code;
        try {
            if (!inited || phone == null) {
                code = 1023;
                result.put("message", inited ? "No SIM card: use SMS login" : "One-key login is not initialised");
            } else {
                code = 1000;
                result.put("token", tokenFor(phone)).put("message", "success");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> listener.getLoginTokenStatus(code, result.toString()));
    }

    /** The carrier of a mainland number, from its first three digits. */
    private static String carrier(String phone) {
        String head = phone.substring(0, 3);
        if ("130 131 132 145 155 156 166 175 176 185 186".contains(head)) return "CUCC";
        if ("133 149 153 173 177 180 181 189 190 191 193 199".contains(head)) return "CTCC";
        return "CMCC";
    }
}
