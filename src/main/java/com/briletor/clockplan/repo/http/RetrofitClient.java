/*
 * Builds one shared OkHttp client and Retrofit instance, picking the base host from an environment
 * code, and hands out API proxies created from it. Responses go through CommomConverFactory with a
 * hook that returns the text unchanged, and calls are adapted to RxJava 3 Observables. The static
 * upload helpers return functions meant for flatMap: each takes the upstream value, runs a
 * blocking HTTP PUT of a file through a separate client, and re-emits the value on success or
 * errors with a ResponseThrowable. CustomRequest streams the file and reports byte progress to a
 * listener while OkHttp writes the body.
 */
package com.briletor.clockplan.repo.http;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.briletor.base.exception.ResponseThrowable;
import com.briletor.base.http.ExceptionHandle;
import com.briletor.base.http.cookie.CookieJarImpl;
import com.briletor.base.http.cookie.store.PersistentCookieStore;
import com.briletor.base.http.interceptor.BaseInterceptor;
import com.briletor.base.http.interceptor.CacheInterceptor;
import com.briletor.base.http.interceptor.logging.Level;
import com.briletor.base.http.interceptor.logging.LoggingInterceptor;
import com.briletor.base.utils.RxUtils;
import com.briletor.base.utils.Utils;
import com.briletor.base.utils.ViewExtKt;
import com.briletor.clockplan.R;
import com.briletor.clockplan.repo.http.beans.PicUploadConfigBean;
import com.briletor.clockplan.repo.http.gson.CommomConverFactory;
import com.briletor.clockplan.repo.http.gson.CommomResponseConvert;
import com.briletor.clockplan.repo.source.local.LocalDataMMKVSourceImpl;
import com.briletor.clockplan.repo.source.remote.Api;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * Retrofit API请求管理类
 */
public class RetrofitClient {

    /**
     * Read once when the class loads; the cache directory and the cookie store below both use this
     * context.
     */
    private static Context mContext = Utils.getContext();

    /**
     * Applied only to the connect and write timeouts; the read timeout keeps OkHttp's default.
     */
    private static final int DEFAULT_TIMEOUT = 20;//超时时间 单位：秒
    /**
     * A byte limit despite the name: 10 * 1024 * 1024 = 10,485,760 bytes of disk cache.
     */
    private static final int CACHE_TIMEOUT = 10 * 1024 * 1024;//缓存大小

    /**
     * Static and assigned by the constructor, so getOkHttpClient returns null until getInstance
     * has built the first instance.
     */
    private static OkHttpClient okHttpClient;
    private static Retrofit retrofit;

    private static RetrofitClient INSTANCE;
    private File httpCacheDirectory;//缓存文件
    private Cache cache = null;

    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Cached by provideApi; once set, it is reused whatever env later callers pass.
     */
    private static Api api;
    /**
     * 获取RetroiftClient实例.
     */
    public static RetrofitClient getInstance(int env) {
        // Only the env of the first call picks the host; later calls return the existing instance
        // and ignore their env.
        if (INSTANCE == null) {
            INSTANCE = new RetrofitClient(env);
        }

        return INSTANCE;
    }

    public static Api provideApi(int env){
        if(api == null){
            api = getInstance(env).create(Api.class);
        }
        return api;
    }


    /**
     * env == 2 also becomes the local flag for ApiBaseParamsInterept, and no extra headers are
     * handed to BaseInterceptor.
     */
    private RetrofitClient(int env){
      // env 0 selects the https production host, env 2 (Constant.API_LOCAL) the stored local
      // server with its own key. Any other value selects the plain-http dev host.
      this(env == 0 ? "https://api.service.example/" : env == 2 ? LocalDataMMKVSourceImpl.getInstance().getLocalApiUrl() : "http://api-dev.service.example/", null, env == 2);
    }

    private RetrofitClient(String url, Map<String, String> headers, boolean local) {
        // TextUtils.isEmpty covers both null and "", so either falls back to the production host.
        if (TextUtils.isEmpty(url)) {
            url = "https://api.service.example/";
        }
        if (httpCacheDirectory==null)
            httpCacheDirectory = new File(mContext.getCacheDir(), "app_cache");

        //设置缓存 10M
        try {
            // If the cache cannot be created, the error is only logged and cache stays null, so
            // the client is built without a disk cache.
            if (cache == null)
                cache = new Cache(httpCacheDirectory, CACHE_TIMEOUT);
        } catch (Exception e) {
            Logger.wtf("Could not create http cache:%s", e);
        }

        // Application interceptors run in the order added: headers, cache handling, common
        // parameters, then logging, which loggable(false) switches off. The pool keeps up to 8
        // idle connections, each for at most 15 seconds.
        okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new CookieJarImpl(new PersistentCookieStore(mContext)))//cookie持久化
                .cache(cache)
                .addInterceptor(new BaseInterceptor(headers))
                //支持缓存配置
                .addInterceptor(new CacheInterceptor(mContext))
                //统一增加comm参数拦截器
                .addInterceptor(new ApiBaseParamsInterept(local))
                //添加网络请求打印,根据需要可打印很多操作
                .addInterceptor(new LoggingInterceptor
                        .Builder()//构建者模式
                        .loggable(false) //是否开启日志打印，总开关
                        .setLevel(Level.BASIC) //打印的等级
                        .log(4) // 打印类型
                        .request("Request") // request的Tag
                        .response("Response")// Response的Tag
                        .build()
                )
                //设置超时
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                //错误重连
                .retryOnConnectionFailure(true)
                .connectionPool(new ConnectionPool(8, 15, TimeUnit.SECONDS))
                .build();

        // A String return type yields the raw body text, because the hook returns it unchanged;
        // other types are parsed by Gson after the same hook.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(CommomConverFactory.create(new CommomResponseConvert<String>() {
                    @Override
                    public String commomConvert(String json) {
                        return json;
                    }
                }))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .baseUrl(url)
                .build();
    }

    /**
     * 创建服务
     *
     * @param service 具体服务
     * @param <T>     类型
     * @return 创建完成的服务
     */
    public <T> T create(final Class<T> service) {
        // Rejects a null interface before Retrofit is asked to build a proxy.
        if (service == null) {
            throw new RuntimeException("Api service is null!");
        }
        return retrofit.create(service);
    }


    /**
     * 在io线程订阅，在主线程回调，始终返回null
     */

    public static <T> T execute(Observable<T> observer, Observer<T> subscriber) {
        // Subscribing and disposing run on the io scheduler, and results are delivered on the
        // Android main thread; the return value is always null, so results arrive only through
        // subscriber.
        observer.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return null;
    }

    /** 文件上传 */

    public static <T extends BaseResponse<List<PicUploadConfigBean>>> Function<T, ObservableSource<T>> putUploadFileWithOSS(long timeOut, File file, UploadListener listener){
        // Only the first PicUploadConfigBean's upload_url is used; on success the same response
        // object is re-emitted downstream.
        return app -> {
            try {
                // With no upload targets, the stream ends with EMPTY_DATA before any network call.
                if(Utils.isListEmpty(app.getData())){
                    return Observable.error(new ResponseThrowable(null,ExceptionHandle.EMPTY_DATA, ViewExtKt.getGlobalString(R.string.page_empty)));
                }
                Response response = putUploadFileEnternal(timeOut, app.getData().get(0).getUpload_url(), file, listener);
                // isSuccessful means a 2xx status; any other status maps to code 1010.
                if(response.isSuccessful()){
                    //g上传完成后返回数据
                    return RxUtils.createObservable(app);
                }else{
                    return Observable.error(new ResponseThrowable(null,1010,ViewExtKt.getGlobalString(R.string.upload_error)));
                }

            }catch (Exception e){
                e.printStackTrace();
                // File or network errors become code 1011 with the exception message appended, so
                // the stream errors instead of throwing.
                return Observable.error(new ResponseThrowable(null,1011,ViewExtKt.getGlobalString(R.string.upload_error) + "(" + e.getMessage()+")"));
            }
        };
    }

    /** 批量文件上传 */

    public static <T extends BaseResponse<List<PicUploadConfigBean>>> Function<T, ObservableSource<T>> putUploadFileWithOSSs(long timeOut, List<String> files, BatchUploadListener listener){
        // Pairs files.get(i) with app.getData().get(i) and uploads them in order, stopping at the
        // first non-2xx reply.
        return app -> {
            try {
                // Holds the result of the last attempted upload, so it stays false for a null or
                // empty files list, and that case ends in the 1010 error.
                boolean needUpload = false;
                if(Utils.isListEmpty(app.getData())){
                    return Observable.error(new ResponseThrowable(null,ExceptionHandle.EMPTY_DATA, ViewExtKt.getGlobalString(R.string.page_empty)));
                }
                // If the server returned fewer targets than there are files, get(i) throws
                // IndexOutOfBoundsException and the catch turns it into code 1011.
                for (int i = 0; (files != null && !files.isEmpty() && i < files.size()); i++) {
                    // A copy of i is needed because the progress lambda can only capture an
                    // effectively final variable.
                    int index = i;
                    Response response = putUploadFileEnternal(timeOut, app.getData().get(i).getUpload_url(), new File(files.get(i)), (total, current) ->{
                        if (listener!= null){
                            // For three files, every callback for the second file carries
                            // filesCount 3 and index 1, plus that file's own byte counts.
                            listener.onProgress(files.size(), index, total, current);
                        }
                    });
                    needUpload = response.isSuccessful();
                    Logger.wtf("批量上传照片:%s____%s_____%s", files.get(i),app.getData().get(i).getUpload_url(),response.isSuccessful() );
                    if(!response.isSuccessful()){
                        break;
                    }
                }

                // Example: with two files where the first succeeds and the second gets 403, the
                // loop stops with needUpload false and the whole batch errors with 1010, although
                // the first file was already sent.
                if(needUpload){
                    //g上传完成后返回数据
                    return RxUtils.createObservable(app);
                }else{
                    return Observable.error(new ResponseThrowable(null,1010,ViewExtKt.getGlobalString(R.string.upload_error)));
                }
            }catch (Exception e){
                e.printStackTrace();
                return Observable.error(new ResponseThrowable(null,1011,ViewExtKt.getGlobalString(R.string.upload_error) + "(" + e.getMessage()+")"));
            }
        };
    }
    /**
     * Same flow as putUploadFileWithOSS, but with a URL from the caller, so it accepts any
     * upstream type and re-emits that value unchanged.
     */
    public static <T> Function<T, ObservableSource<T>> putUploadFile(long timeOut, String uploadUrl, File file, UploadListener listener){
        return app -> {
            try {
                Response response = putUploadFileEnternal(timeOut, uploadUrl, file, listener);
                if(response.isSuccessful()){
                    //g上传完成后返回数据
                    return RxUtils.createObservable(app);
                }else{
                    return Observable.error(new ResponseThrowable(null,1010,ViewExtKt.getGlobalString(R.string.upload_error)));
                }

            }catch (Exception e){
                e.printStackTrace();
                return Observable.error(new ResponseThrowable(null,1011,ViewExtKt.getGlobalString(R.string.upload_error) + "(" + e.getMessage()+")"));
            }
        };
    }

    /**
     * call.execute blocks the calling thread, and Android forbids network calls on the main
     * thread. timeOut is in milliseconds and goes into a fresh client, so the shared client's
     * cookies and interceptors do not apply.
     */
    public static Response putUploadFileEnternal(long timeOut, String uploadUrl, File file, UploadListener listner)throws Exception{
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeOut, TimeUnit.MILLISECONDS)
                .readTimeout(timeOut, TimeUnit.MILLISECONDS)
                .writeTimeout(timeOut, TimeUnit.MILLISECONDS)
                .build();
        //请求体
        RequestBody fileBody = RequestBody.create(file, null);
        // Wraps the file so that each chunk written reports progress to listner.
        CustomRequest requestBody = new CustomRequest(file,listner);
        //创建请求对象
        Request request = new Request.Builder().url(uploadUrl).put(fileBody).put(requestBody).build();
        //创建请求对向
        Call call = okHttpClient.newCall(request);
        // A timeout or I/O failure throws here and reaches the caller's catch block.
        Response response = call.execute();
        // Callers read only the status, so the body is closed here and the connection released.
        response.close();
        return response;
    }

    /**
     * Receives the file size and the bytes written so far, on the thread that writes the request
     * body.
     */
    public interface UploadListener {
        public void onProgress(long total,long current);
    }

    /**
     * index is the 0-based position of the file in the batch; total and current are that file's
     * byte counts.
     */
    public interface BatchUploadListener {
        public void onProgress(int filesCount,int index,long total,long current);
    }

    /**
     * contentLength is not overridden, so OkHttp treats the length as unknown (-1) and sends the
     * body without a fixed Content-Length.
     */
    static class CustomRequest extends  RequestBody{
        private File file;
        private UploadListener listener;
        /**
         * Set from file.length() on the first write and kept for any later write.
         */
        private long totalLength;
        /**
         * Reset to 0 at the start of each writeTo, so a repeated write restarts progress from
         * zero.
         */
        private long currentLength;
        public CustomRequest(File file, UploadListener listener) {
            this.file = file;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            // Returning null means this body adds no Content-Type header.
            return null;
        }

        @Override
        public void writeTo(BufferedSink bufferedSink) throws IOException {
            InputStream in = new FileInputStream(file);
            currentLength = 0;
            if (totalLength ==0){
                totalLength = file.length();
            }
            // Copies in 2048-byte chunks: a 5000-byte file gives progress calls at 2048, 4096 and
            // 5000.
            byte buff[] = new byte[2048];
            int len = 0;
            try {
                while ((len = in.read(buff)) != -1){
                    bufferedSink.write(buff,0,len);
                    currentLength += len;
                    // For the first chunk of that file, the logged percentage is 2048 / 5000 * 100
                    // = 40.96. An empty file never enters the loop, so no division by a zero
                    // length runs.
                    Logger.wtf("上传进度:%s---%s----%s", currentLength,totalLength,currentLength * 1.0f/totalLength * 100);
                    if (listener != null){
                        listener.onProgress(totalLength, currentLength);
                    }
                }
            } finally {
                // Closes the file even when a sink write or the listener throws.
                in.close();
            }
        }
    }
}
