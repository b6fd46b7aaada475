/*
 * Wraps each outgoing OkHttp call. It draws a fresh random key, RSA-encrypts it into the
 * App-Encrypt header and adds the auth, language, date, platform and version headers. It then
 * replaces the body with the AES-encrypted JSON of the original parameters plus an attributes
 * object. The same AES instance turns the reply back into JSON: an HTML page becomes a
 * BaseResponse carrying its title, a body without a status key is decrypted whole, and
 * generEncryptedData decrypts an encrypted data field. One StringBuilder gathers the log text for
 * every step before Logger prints it.
 */
package com.briletor.clockplan.repo.http;

import android.os.Build;
import android.text.TextUtils;

import cn.hutool.core.util.HexUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.RSA;

import cn.hutool.crypto.symmetric.AES;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.briletor.base.http.ExceptionHandle;
import com.briletor.base.utils.CommonExtKt;
import com.briletor.base.utils.Utils;
import com.briletor.base.utils.ViewExtKt;
import com.briletor.clockplan.R;
import com.briletor.clockplan.base.ChannelUtil;
import com.briletor.clockplan.repo.source.local.LocalDataMMKVSourceImpl;
import com.briletor.clockplan.utils.time.TimeUtil;

import java.io.IOException;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * 构建请求基础数据拦截器
 *  1.添加公共请求头(请求头通用数据)
 *  2.重新构建请求参数(Json请求参数)
 *  3.重新构建返回结果(Json返回结果)
 */
public class ApiBaseParamsInterept implements Interceptor {

    /**
     * Source of the random bytes behind each request's key, so every call to intercept gets a new
     * key.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * True in the client of the local environment (Constant.API_LOCAL), whose server's public key
     * is the stored one.
     */
    private final boolean local;

    public ApiBaseParamsInterept(boolean local) {
        this.local = local;
    }

    /**
     * The AES key is built before the body is rebuilt and is reused after proceed, because the
     * reply is decrypted with the same instance whose key went out in App-Encrypt.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();

        // 获取请求方法Method
        String method = request.method();

        // 获取原请求RequestBody
        RequestBody oldRequestBody = request.body();

        // 拼接app版本号VersionCode、平台标识Platform和当前系统时间Date
        String appVersionCode = String.valueOf(CommonExtKt.getVersionCode());
        // addBaseParams writes the same literal into attributes.app_platform.
        String appPlatform = "ANDROID";
        // A US locale keeps weekday and month names in English whatever the device language, and
        // the zone is written as a numeric offset such as +0800.
        String appDate = TimeUtil.millsToTime(System.currentTimeMillis(), "EEE, dd MMM yyyy HH:mm:ss ZZZ", Locale.US, TimeZone.getDefault());
        // 随机生成16位十六进制字符串 => encryptKey
        String encryptKey = newEncryptKey();

        // 使用RSA公钥加密encryptKey
        String rsaPublicKey = local ? LocalDataMMKVSourceImpl.getInstance().getLocalApiPublicKey() : "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCSW159qeGoEQh83IveeOe3iODjdfg2W/2KEgIHbOggtCVboPjz+w1u7Sb8wNnY5WE/+3UOKjWO+p2wpym9upOXkQlqb3k2QJBCdmdquaZwZOHzNDzMhfb6iz0R34QxR3lqgWW+2/GGfco4CRQrORVwSHaJQ4Dz73qr2cuv0AGB7wIDAQAB";
        // RSA is built with only a public key, the private argument being null; it encrypts the
        // 16-character key text and Base64-encodes the result.
        String rsaEncryptKey = new RSA(null, rsaPublicKey).encryptBase64(encryptKey, KeyType.PublicKey);

        // 添加基础请求头-token
        requestBuilder.addHeader("Authorization", String.valueOf(LocalDataMMKVSourceImpl.getInstance().getAuthor()));

        // 添加基础请求头-语言
        requestBuilder.addHeader("Accept-Language", String.valueOf(CommonExtKt.getSystemLanguage()));

        // 添加基础请求头-request内容类型
        requestBuilder.addHeader("Content-Type", "application/json");

        // *添加Date请求头
        requestBuilder.addHeader("Date", appDate);

        // *添加App-Platform请求头-平台标识
        requestBuilder.addHeader("App-Platform", appPlatform);

        // *添加App-Version请求头
        requestBuilder.addHeader("App-Version", String.valueOf(CommonExtKt.getVersionCode()));

        // *添加App-Encrypt请求头
        requestBuilder.addHeader("App-Encrypt", rsaEncryptKey);

        // 创建MD5秘钥AES加密
        AES aes = new AES(encryptKey.getBytes());

        // 写日志-构建
        StringBuilder sb = new StringBuilder();
        // This builder is passed into addBaseParams and generEncryptedData, which append to it
        // before the final Logger call.
        sb.append("请求URL:").append(request.url()).append("\n");
        sb.append("时间戳:").append(appDate).append("\n");
        sb.append("rsa加密key:").append(rsaEncryptKey).append("\n");
        // Later holds either the HTML title or the decrypted reply text.
        String requestBodyParams = "";
        // 开始重构新的请求参数体
        RequestBody newRequestBody = addBaseParams(oldRequestBody, aes, sb);
        // 构建新RequestBody和重构新的请求参数体
        requestBuilder.method(method, newRequestBody);
        // Only one proceed happens per intercept; the response is rewritten after it returns.
        Response response = chain.proceed(requestBuilder.build());

        ResponseBody oldResponseBody = response.body();
        String responseResult = "";
        try {
            // string() reads the whole body and closes it, so the body can't be read twice; a new
            // body is built from responseResult at the end.
            responseResult = oldResponseBody.string();
            // Any <title>...</title> in the text marks the reply as an HTML page, and group 1 is
            // the title text.
            Pattern p = Pattern.compile("(?:\\s*|\\A)<title>(.*)</title>");
            Matcher m = p.matcher(responseResult);
            if (!TextUtils.isEmpty(responseResult) && m.find()) {
                // 如果返回的是HTML
                try {
                    // The title becomes the message of a synthetic BaseResponse with status 1000
                    // and the current time, so callers receive JSON instead of HTML.
                    requestBodyParams = m.group(1);
                    sb.append("请求结果:").append(responseResult).append("\n");
                    BaseResponse baseResponse = new BaseResponse();
                    baseResponse.setTimestamp(System.currentTimeMillis());
                    baseResponse.setStatus(1000);
                    baseResponse.setMessage(requestBodyParams);
                    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                    responseResult = gson.toJson(baseResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A non-empty reply without the text "status" is taken to be the whole body
                // AES-encrypted; anything with that key is left as plain JSON.
                if (!TextUtils.isEmpty(responseResult) && !responseResult.contains("\"status\"")) {
                    // 如果返回的是AES加密后的字符串
                    requestBodyParams = aes.decryptStr(responseResult);
                    sb.append("请求结果:").append("\n");
                    sb.append("加密结果==>").append(responseResult).append("\n");
                    sb.append("解密结果==>").append(requestBodyParams).append("\n");
                    Logger.wtf(sb.toString());
                    responseResult = requestBodyParams;
                } else {
                    // 如果返回的是Json需要直接返回
                    sb.append("请求结果:").append(responseResult).append("\n");

                }
            }
        } catch (Exception e) {
            // A read or decrypt failure is only logged, and responseResult keeps whatever it last
            // held, either the raw text or the empty string.
            sb.append("请求结果:").append(responseResult).append("解析错误:").append(e.getMessage()).append("\n");
        }

        // Runs after every branch: empty text becomes an EMPTY_DATA response, and JSON whose data
        // is a String with encrypt set gets that field decrypted.
        responseResult = generEncryptedData(responseResult, sb, aes);

        Logger.wtf(sb.toString());
        // Replaces the consumed body and keeps the server's content type.
        ResponseBody newResponseBody = ResponseBody.create(oldResponseBody.contentType(), responseResult);

        return response.newBuilder().body(newResponseBody).build();
    }


    /**
     * 8 random bytes hex-encode to 16 characters, and their 16 ASCII bytes become the 128-bit AES
     * key in intercept.
     */
    private static String newEncryptKey() {
        byte[] bytes = new byte[8];
        RANDOM.nextBytes(bytes);
        return HexUtil.encodeHexStr(bytes);
    }

    /**
     * 重构请求体
     *
     * @param oldRequestBody 原RequestBody
     * @param aesKey         AES秘钥加密对象
     * @param sb             日志构建对象
     * @return 新的RequestBody
     */
    private RequestBody addBaseParams(RequestBody oldRequestBody, AES aesKey, StringBuilder sb) {
        // Starts empty, so a null body still yields a body holding only attributes, for example
        // {"attributes":{...}}.
        JsonObject result = new JsonObject();
        try {
            // 转换或者获取所有参数
            if (oldRequestBody instanceof FormBody) {
                Buffer buffer = new Buffer();
                oldRequestBody.writeTo(buffer);
                // 如果是以表单形式请求
                for (int i = 0; i < ((FormBody) oldRequestBody).size(); i++) {
                    String name = ((FormBody) oldRequestBody).encodedName(i);
                    String value = ((FormBody) oldRequestBody).encodedValue(i);
                    // Form names and values arrive URL-encoded and are decoded here. Every value
                    // is stored as a JSON string, so age=18 becomes "age":"18", and a repeated
                    // name keeps only its last value because addProperty replaces it.
                    result.addProperty(URLDecoder.decode(name), URLDecoder.decode(value));
                }
            } else if (oldRequestBody != null) {
                // 如果是以Json形式请求
                try {
                    Buffer buffer = new Buffer();
                    oldRequestBody.writeTo(buffer);
                    String json = buffer.readUtf8();
                    if (!TextUtils.isEmpty(json)) {
                        // JSON text that is not an object makes fromJson throw, and the catch
                        // below then sends the original body unencrypted.
                        result = (new Gson()).fromJson(json, JsonObject.class);
                    }
                } catch (Exception e) {
                    return oldRequestBody;
                }
            }

            // 重组attributes
            JsonObject attributes = new JsonObject();
            // attributes is added after the caller's fields, so a caller key named attributes is
            // overwritten.
            attributes.addProperty("app_platform", "ANDROID");
            attributes.addProperty("app_channel", ChannelUtil.INSTANCE.getUmengChannel());
            attributes.addProperty("app_version", CommonExtKt.getVersionName());
            attributes.addProperty("app_build_version", CommonExtKt.getVersionCode());
            attributes.addProperty("device_id", Utils.getAndroidID());
            attributes.addProperty("device_type", Utils.deviceType());
            attributes.addProperty("device_manufacturer", Build.BRAND);
            result.add("attributes", attributes);

            String resultString = result.toString();
            // The JSON text is AES-encrypted with the per-request key and sent as Base64 text.
            String resultStringEncoded = aesKey.encryptBase64(resultString);
            if (sb != null) {
                sb.append("请求参数:").append(resultString).append("\n");
                sb.append("rsa请求参数:").append(resultStringEncoded).append("\n");
            }

            return RequestBody.create(MediaType.parse("application/json"), resultStringEncoded);
        } catch (Exception e) {
            // Failures that reach here, such as an I/O error while writing the form body or an
            // encryption error, fall through to returning the original body.
            e.printStackTrace();
        }

        // 如果异常则返回原请求体
        return oldRequestBody;
    }

    /**
     * 格式化map为jsonObject
     *
     * @param paramsMap 原Map
     * @param jsonObj   要转成result的Object如果为null就自动新建一个
     * @return 返回json的Object
     */
    public JsonObject formatRequestJson(Map<Object, Object> paramsMap, JsonObject jsonObj) {
        if (jsonObj == null) {
            jsonObj = new JsonObject();
        }
        // Keys become text through toString. Null values and types other than String, Number,
        // Boolean, Character, Map and List are skipped. Nested maps and lists recurse, so
        // {a:1,b:[x,{c:true}]} becomes matching nested JSON.
        for (Map.Entry<Object, Object> item : paramsMap.entrySet()) {
            if (item.getValue() instanceof String) {
                jsonObj.addProperty(item.getKey().toString(), (String) item.getValue());
            } else if (item.getValue() instanceof Number) {
                jsonObj.addProperty(item.getKey().toString(), (Number) item.getValue());
            } else if (item.getValue() instanceof Boolean) {
                jsonObj.addProperty(item.getKey().toString(), (Boolean) item.getValue());
            } else if (item.getValue() instanceof Character) {
                jsonObj.addProperty(item.getKey().toString(), (Character) item.getValue());
            } else if (item.getValue() instanceof Map) {
                JsonObject data = new JsonObject();
                data = formatRequestJson((Map) item.getValue(), data);
                jsonObj.add(item.getKey().toString(), data);
            } else if (item.getValue() instanceof List) {
                JsonArray data = formatRequestJsonArray(((List) item.getValue()));
                jsonObj.add(item.getKey().toString(), data);
            }
        }
        return jsonObj;
    }

    /**
     * 格式化list为jsonArray
     *
     * @param paramsList 原List
     * @return 返回json的Array
     */
    private JsonArray formatRequestJsonArray(List paramsList) {
        JsonArray jsonArray = new JsonArray();
        // A null list gives an empty array because the condition checks it before indexing;
        // unsupported element types are dropped, so the array can be shorter than the list.
        for (int i = 0; paramsList != null && i < paramsList.size(); i++) {
            if (paramsList.get(i) instanceof String) {
                jsonArray.add((String) paramsList.get(i));
            } else if (paramsList.get(i) instanceof Number) {
                jsonArray.add((Number) paramsList.get(i));
            } else if (paramsList.get(i) instanceof Boolean) {
                jsonArray.add((Boolean) paramsList.get(i));
            } else if (paramsList.get(i) instanceof Character) {
                jsonArray.add((Character) paramsList.get(i));
            } else if (paramsList.get(i) instanceof Map) {
                // Passing null makes formatRequestJson create the object itself.
                jsonArray.add(formatRequestJson((Map) paramsList.get(i), null));
            } else if (paramsList.get(i) instanceof List) {
                jsonArray.add(formatRequestJsonArray((List) paramsList.get(i)));
            }
        }
        return jsonArray;
    }

    public static <T> T notNull(T obj, String errorMsgTemplate, Object... params) throws IllegalArgumentException {
        // StrUtil.format fills the {} placeholders in order, so "{} is null" with "token" gives
        // "token is null"; the message is built only if the supplier is called.
        return notNull(obj, () -> new IllegalArgumentException(StrUtil.format(errorMsgTemplate, params)));
    }

    public static <T, X extends Throwable> T notNull(T obj, Supplier<X> errorSupplier) throws X {
        // Throws only when obj is null and the device runs API 24 or higher; below that, a null is
        // returned as is.
        if (obj == null && Build.VERSION.SDK_INT >= 24) {
            throw errorSupplier.get();
        } else {
            return obj;
        }
    }

    /**
     * 重写data数据
     *
     * @param old 需要转换的旧数据
     * @param sb  日志数据
     * @return 转换后的json字符串数据
     */
    private String generEncryptedData(String old, StringBuilder sb, AES aesKey) {
        // Parses the reply into a raw BaseResponse. When data is a String and encrypt is true, it
        // decrypts that string and parses it as a JsonElement, so callers see nested JSON in data.
        try {
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            BaseResponse baseResponse;
            if (TextUtils.isEmpty(old)) {
                // Empty text is replaced by a BaseResponse built from false,
                // ExceptionHandle.EMPTY_DATA, the page_empty string, the current time and null
                // data, and that JSON is the result even if later steps fail.
                baseResponse = new BaseResponse<>(false, ExceptionHandle.EMPTY_DATA, ViewExtKt.getGlobalString(R.string.page_empty), System.currentTimeMillis(), null);
                old = gson.toJson(baseResponse);
            } else {
                baseResponse = gson.fromJson(old, BaseResponse.class);
            }
            // fromJson yields null for whitespace-only text or the JSON literal null, and the text
            // is then passed through unchanged.
            if (baseResponse == null) {
                return old;
            }
            Object dataObject = baseResponse.getData();
            if (dataObject instanceof String && baseResponse.getEncrypt()) {
                try {
                    //解密处理
                    String decryptStr = aesKey.decryptStr((String) dataObject);
                    // An empty decryption leaves data as the encrypted string, though the response
                    // is still re-serialized.
                    if (!TextUtils.isEmpty(decryptStr)) {
                        baseResponse.setData(gson.fromJson(decryptStr, JsonElement.class));
                    }
                    // Re-serialized only after a decrypt that doesn't throw; on failure old keeps
                    // the server text with data still encrypted.
                    old = gson.toJson(baseResponse);
                    sb.append("解密data成功:").append(old).append("\n");
                } catch (Exception ex) {
                    sb.append("解密data失败:").append(ex.getMessage()).append("\n");
                }
            }
        } catch (Exception e) {
            sb.append("解密data失败:").append(e.getMessage()).append("\n");
        }
        return old;
    }
}
