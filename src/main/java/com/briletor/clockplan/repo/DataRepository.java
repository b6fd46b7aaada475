/*
 * Serves as the app's single repository object. It answers the Api interface by calling a remote
 * Api, and it answers the preference interfaces by forwarding to a LocalSPDataSource. Most remote
 * calls pass each BaseResponse through concatCoinEvent. That step first runs concatErrorEvent,
 * which turns a failed status or, when asked, empty data into a ResponseThrowable. It then runs
 * concatUserInfoEvent, which stores the token and the user taken from LoginBean or UserBean
 * payloads. Login flows add a push-alias step and a tracking step. Change events go out on RxBus
 * when the stored nickname, avatar or VIP flag differs from the new data, and day-based counters
 * kept in preferences limit how often the VIP sale dialog appears.
 */
package com.briletor.clockplan.repo;

import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.logger.Logger;
import com.briletor.advertisement.AdConfigBean;
import com.briletor.advertisement.AdPositionType;
import com.briletor.advertisement.AdcollaboratorType;
import com.briletor.base.base.BaseModel;
import com.briletor.base.eventbus.RxBus;
import com.briletor.base.exception.ResponseThrowable;
import com.briletor.base.http.ExceptionHandle;
import com.briletor.base.utils.CommonExtKt;
import com.briletor.base.utils.RxUtils;
import com.briletor.base.utils.ViewExtKt;
import com.briletor.clockplan.App;
import com.briletor.clockplan.BuriedPointUtil;
import com.briletor.clockplan.DelayInit;
import com.briletor.clockplan.R;
import com.briletor.clockplan.base.Constant;
import com.briletor.clockplan.base.LoginLogic;
import com.briletor.clockplan.exception.UpdateException;
import com.briletor.clockplan.module.appwidget.AppWidgetCacheBean;
import com.briletor.clockplan.module.vip.PayBuriedProvider;
import com.briletor.clockplan.repo.event.GlobalUserChangeEvent;
import com.briletor.clockplan.repo.event.GlobalVipChangeEvent;
import com.briletor.clockplan.repo.http.BaseResponse;
import com.briletor.clockplan.repo.http.BaseResponseListData;
import com.briletor.clockplan.repo.http.beans.BulletChatBean;
import com.briletor.clockplan.repo.http.beans.CheckInBean;
import com.briletor.clockplan.repo.http.beans.CommentBean;
import com.briletor.clockplan.repo.http.beans.ContactInviteBean;
import com.briletor.clockplan.repo.http.beans.ContactInviteStatus;
import com.briletor.clockplan.repo.http.beans.CustomMatterFreeCountBean;
import com.briletor.clockplan.repo.http.beans.LoginBean;
import com.briletor.clockplan.repo.http.beans.MainMatterBean;
import com.briletor.clockplan.repo.http.beans.MainMessageBean;
import com.briletor.clockplan.repo.http.beans.MessageAttendanceBean;
import com.briletor.clockplan.repo.http.beans.MessageAttendanceCommentBean;
import com.briletor.clockplan.repo.http.beans.MessageBulletChatBean;
import com.briletor.clockplan.repo.http.beans.MessageNotifyBean;
import com.briletor.clockplan.repo.http.beans.MessageReadRequest;
import com.briletor.clockplan.repo.http.beans.MessageUnreadCountBean;
import com.briletor.clockplan.repo.http.beans.PicUploadConfigBean;
import com.briletor.clockplan.repo.http.beans.PlanBean;
import com.briletor.clockplan.repo.http.beans.PlanCommentType;
import com.briletor.clockplan.repo.http.beans.PlanMonthCountBean;
import com.briletor.clockplan.repo.http.beans.QQGroupBean;
import com.briletor.clockplan.repo.http.beans.UserBean;
import com.briletor.clockplan.repo.http.beans.VersionBean;
import com.briletor.clockplan.repo.http.beans.VipFetchConcatBean;
import com.briletor.clockplan.repo.http.beans.VipOrderBean;
import com.briletor.clockplan.repo.http.beans.request.MainItemRemoveRequest;
import com.briletor.clockplan.repo.http.beans.request.MainItemRequestPage;
import com.briletor.clockplan.repo.http.beans.request.MainPlanRequestPage;
import com.briletor.clockplan.repo.http.beans.request.PlanCreateOnceRequest;
import com.briletor.clockplan.repo.http.beans.request.PlanCreateWeekRequest;
import com.briletor.clockplan.repo.http.beans.request.ReportCreateRequest;
import com.briletor.clockplan.repo.http.beans.request.ReportPlanWidgets;
import com.briletor.clockplan.repo.http.beans.request.SimpleRequestPage;
import com.briletor.clockplan.repo.http.beans.request.UploadImgRequest;
import com.briletor.clockplan.repo.http.beans.request.VipCreateRequest;
import com.briletor.clockplan.repo.source.LocalBaseDataSource;
import com.briletor.clockplan.repo.source.LocalSPDataSource;
import com.briletor.clockplan.repo.source.LocalStaticSource;
import com.briletor.clockplan.repo.source.remote.Api;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One object fills the remote Api role and the local data roles, so callers need only this
 * repository and never the sources behind it.
 */
public class DataRepository extends BaseModel implements Api, LocalBaseDataSource, LocalSPDataSource, LocalStaticSource {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile DataRepository INSTANCE;
    /**
     * Remote source; every network method below starts from a call on it before adding its own Rx
     * steps.
     */
    private final Api mHttpDataSource;
    /**
     * Preference store behind the user, token, counter and widget-cache methods; saveUserInfo and
     * the VIP counters also read it to compare or update stored values.
     */
    private final LocalSPDataSource mLocalSPSource;
    private final LocalStaticSource mLocalStaticSouce;


    @Override
    public void onCleared() {

    }

    /**
     * Keeps the remote source, the preference source and the static source in final fields.
     */
    public DataRepository(Api mApiService, LocalBaseDataSource local, LocalSPDataSource mLocalSPSource, LocalStaticSource localStaticSource) {
        this.mHttpDataSource = mApiService;
        this.mLocalSPSource = mLocalSPSource;
        this.mLocalStaticSouce = localStaticSource;
    }

    /**
     * Double-checked lazy singleton: the arguments matter only on the first call that finds
     * INSTANCE null, and later calls return the existing object and ignore what they pass in.
     */
    public static DataRepository getInstance(Api mApiService, LocalBaseDataSource local, LocalSPDataSource mLocalSPSource, LocalStaticSource localStaticSource) {
        if (INSTANCE == null) {
            synchronized (DataRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DataRepository(mApiService, local, mLocalSPSource, localStaticSource);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * After this, the next getInstance call builds a new repository from the arguments it is
     * given.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * Sets the crash-report user id, compares the new user with the stored one and then saves,
     * returning the local store's result; a null user skips the id and the comparison but is still
     * handed to the store.
     */
    @Override
    public boolean saveUserInfo(UserBean user) {
        try {
            // The crash reporter user id is set only once delayed initialisation has finished; any
            // exception from it is logged and does not stop the save.
            if (DelayInit.INSTANCE.isDelayInited()) {
                if (user != null) {
                    if (!TextUtils.isEmpty(user.getId())) {
                        CrashReport.setUserId(user.getId());
                        Logger.wtf("设置bugly用户id成功:" + user.getId());
                    }
                }
            }
        } catch (Exception e) {
            Logger.wtf("设置bugly用户id失败:" + e.getMessage());
        }
        //发送全局用户更改事件
        UserBean oldUser = mLocalSPSource.getUserInfo();
        //开始保存并比较
        if (user != null) {
            if (oldUser != null) {
                // With a stored nickname of "A" and a new nickname of "B", the event is posted;
                // with no stored user (the first save) no event is sent.
                if (!TextUtils.equals(user.getNickname(), oldUser.getNickname()) || !TextUtils.equals(user.getAvatar(), oldUser.getAvatar())) {
                    RxBus.getDefault().post(new GlobalUserChangeEvent(user));
                }
            }
        }
        // The returned flag is what concatUserInfoEvent uses to decide whether to raise an
        // error_save_userinfo failure.
        return mLocalSPSource.saveUserInfo(user);
    }

    /**
     * This method and the methods after it, down to the VIP counter logic, forward straight to the
     * preference source with no extra rules.
     */
    @Override
    public boolean clearUserInfo() {
        return mLocalSPSource.clearUserInfo();
    }

    @Override
    public UserBean getUserInfo() {
        return mLocalSPSource.getUserInfo();
    }

    @Override
    public boolean saveCoin(int count) {
        return mLocalSPSource.saveCoin(count);
    }

    @Override
    public int getCoin() {
        return mLocalSPSource.getCoin();
    }

    @Override
    public boolean saveAuthor(String token) {
        return mLocalSPSource.saveAuthor(token);
    }

    @Override
    public String getAuthor() {
        return mLocalSPSource.getAuthor();
    }

    @Override
    public long getAuthorTimeOut() {
        return mLocalSPSource.getAuthorTimeOut();
    }

    @Override
    public boolean saveAuthorTimeOut(long timeout) {
        return mLocalSPSource.saveAuthorTimeOut(timeout);
    }

    @Override
    public boolean needShowSplashSecret() {
        return mLocalSPSource.needShowSplashSecret();
    }

    @Override
    public boolean saveShowSplashSecret(boolean show) {
        return mLocalSPSource.saveShowSplashSecret(show);
    }

    @Override
    public int isApiDebug() {
        return mLocalSPSource.isApiDebug();
    }

    @Override
    public boolean setApiDebug(int debug) {
        return mLocalSPSource.setApiDebug(debug);
    }

    @Override
    public boolean needShowUpdate(VersionBean bean) throws UpdateException {
        return mLocalSPSource.needShowUpdate(bean);
    }

    @Override
    public boolean saveShareUrl(String url) {
        return mLocalSPSource.saveShareUrl(url);
    }

    @Override
    public String getShareUrl() {
        return mLocalSPSource.getShareUrl();
    }

    @Override
    public boolean saveSplashConfig(String configJson) {
        return mLocalSPSource.saveSplashConfig(configJson);
    }

    @Override
    public String getSplashConfig() {
        return mLocalSPSource.getSplashConfig();
    }

    @Override
    public boolean saveAlias(String alias) {
        return mLocalSPSource.saveAlias(alias);
    }

    @Override
    public boolean saveAliasType(String aliasType) {
        return mLocalSPSource.saveAliasType(aliasType);
    }

    @Override
    public String getAlias() {
        return mLocalSPSource.getAlias();
    }

    @Override
    public String getAliasType() {
        return mLocalSPSource.getAliasType();
    }

    @Override
    public void cacheLastUser(String loginAccount) {
        mLocalSPSource.cacheLastUser(loginAccount);
    }

    @Override
    public String getLastUser() {
        return mLocalSPSource.getLastUser();
    }

    @Override
    public long getLastAdPermissionShowTime() {
        return mLocalSPSource.getLastAdPermissionShowTime();
    }

    @Override
    public void saveLastAdPermissionShowTime(long showTime) {
        mLocalSPSource.saveLastAdPermissionShowTime(showTime);
    }

    @Override
    public void saveVipPayShowTime(int showTime) {
        mLocalSPSource.saveVipPayShowTime(showTime);
    }

    @Override
    public int getVipPayShowTime() {
        return mLocalSPSource.getVipPayShowTime();
    }

    @Override
    public long getLastVipShowMill() {
        return mLocalSPSource.getLastVipShowMill();
    }

    @Override
    public void saveLastVipShowMill(long mill) {
        mLocalSPSource.saveLastVipShowMill(mill);
    }

    @Override
    public void saveVipSaleDialogShowCount(int count) {
        mLocalSPSource.saveVipSaleDialogShowCount(count);
    }

    @Override
    public int getVipSaleDialogShownCount() {
        return mLocalSPSource.getVipSaleDialogShownCount();
    }

    @Override
    public void saveVipSalePlacesCount(int count) {
        mLocalSPSource.saveVipSalePlacesCount(count);
    }

    @Override
    public int getVipSalePlacesCount() {
        return mLocalSPSource.getVipSalePlacesCount();
    }

    @Override
    public void saveAndroididCache(String androidid) {
        mLocalSPSource.saveAndroididCache(androidid);
    }

    @Override
    public String getAndroididCache() {
        return mLocalSPSource.getAndroididCache();
    }

    @Override
    public void saveIMEICache(String IMEI) {
        mLocalSPSource.saveIMEICache(IMEI);
    }

    @Override
    public String getIMEICache() {
        return mLocalSPSource.getIMEICache();
    }

    @Override
    public void saveDeviceTypeCache(String deviceType) {
        mLocalSPSource.saveDeviceTypeCache(deviceType);
    }

    @Override
    public String getDeviceTypeCache() {
        return mLocalSPSource.getDeviceTypeCache();
    }

    //计算增加Vip累积展示次数
    public void calAutoIncreaVipSaleCount() {
        // Reads the stored count before the day check. When the last show was today, the count
        // goes up by one, so a count of 2 becomes 3. Otherwise the count restarts at 1 and the
        // dialog-shown count goes back to 0, which lets calShowVipSaveDialog allow dialogs again
        // on a new day.
        int showTime = getVipPayShowTime();
        //判断是否是今天
        boolean vipToday = isVipSaleShowInToday();
        // Both branches store the current time, so the next call counts as "today" until local
        // midnight passes.
        if (vipToday) {
            //时间加
            saveLastVipShowMill(System.currentTimeMillis());
            //次数加
            saveVipPayShowTime(showTime + 1);
        } else {
            //存时间
            saveLastVipShowMill(System.currentTimeMillis());
            //存次数
            saveVipPayShowTime(1);
            //重置弹窗已显示次数
            saveVipSaleDialogShowCount(0);
        }
    }

    /**
     * Returns true only when the stored last-show time is after the start of the current local
     * day; showTime is read only for the log line.
     */
    public boolean isVipSaleShowInToday() {
        long time = getLastVipShowMill();
        int showTime = getVipPayShowTime();
        //判断是是否是今天
        Calendar calendar = Calendar.getInstance();
        // Keeps today's year, month and date and sets hour, minute and second to zero, giving the
        // start of today in the default time zone.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
        long ms = calendar.getTimeInMillis();
        Log.e("clockdev", String.format("自动保存VIP展示时间:%s__%s__%s", time, showTime, ms));
        // For example, a show at 09:00 today gives true, a show at 23:00 yesterday gives false,
        // and a stored 0 (after clearVipSaleAbout) always gives false.
        return time > ms;
    }

    /**
     * 清除VIP销售数据
     */
    public void clearVipSaleAbout() {
        // With the last-show time at 0, the next isVipSaleShowInToday returns false, so the next
        // calAutoIncreaVipSaleCount starts a fresh day count.
        saveLastVipShowMill(0);
        saveVipSaleDialogShowCount(0);
        saveVipPayShowTime(0);
        // The places count is reset to -1, not 0, unlike the other three values.
        saveVipSalePlacesCount(-1);
    }

    /**
     * 计算是否应该显示VIP促销弹窗
     * 非VIP且弹窗已显示次数少于3次时显示，并累加次数
     */
    public boolean calShowVipSaveDialog() {
        // VIP users always get false, and the counters are not touched.
        if (!LoginLogic.INSTANCE.isVip()) {
            int showTime = getVipPayShowTime();
            int maxTime = getVipSaleDialogShownCount();
            Log.e("clockdev", String.format("计算是否显示VIPSALE:%s__%s", showTime, maxTime));
            // The dialog-shown count goes 0, 1 and 2, each returning true and storing one more. At
            // 3 it returns false until calAutoIncreaVipSaleCount or clearVipSaleAbout resets the
            // count to 0; showTime is only logged.
            if (maxTime < 3) {
                saveVipSaleDialogShowCount(maxTime + 1);
                return true;
            }
        }
        return false;
    }


    /**
     * The default concatCoinEvent() checks the status but not empty data, and it may store user
     * info; a String payload matches neither bean type, so nothing is saved.
     */
    @Override
    public Observable<BaseResponse<String>> getVerifyCode(String inputUid) {
        return mHttpDataSource.getVerifyCode(inputUid)
                .concatMap(concatCoinEvent());
    }

    /**
     * concatCoinEvent runs first, so a failed status becomes an error and the alias and tracking
     * steps never run. On success the token and LoginBean are already stored before the alias is
     * set.
     */
    @Override
    public Observable<BaseResponse<LoginBean>> login(String code, String verifyCode) {
        return mHttpDataSource.login(code, verifyCode)
                .concatMap(concatCoinEvent())
                .concatMap(concatAliasEvent())
                .concatMap(concatLoginEvent());
    }

    /**
     * 第三方登录
     *
     * @param type     类型
     * @param openid   第三方登录openid
     * @param token    第三方登录access_token
     * @param unionid  第三方登录unionid
     * @param nick
     * @param portrait
     */
    @Override
    public Observable<BaseResponse<LoginBean>> loginThirdPart(String type, String openid, String token, String unionid, String nick, String portrait) {
        // The same chain as the code login: status check and storage, then push alias, then
        // register/login tracking.
        return mHttpDataSource.loginThirdPart(type, openid, token, unionid, nick, portrait)
                .concatMap(concatCoinEvent())
                .concatMap(concatAliasEvent())
                .concatMap(concatLoginEvent());
    }

    @Override
    public Observable<BaseResponse<UserBean>> logoffThirdPart(String type) {
        // A UserBean payload is saved through concatUserInfoEvent, which may post a
        // GlobalVipChangeEvent.
        return mHttpDataSource.logoffThirdPart(type)
                .concatMap(concatCoinEvent());
    }

    @Override
    public Observable<BaseResponse<UserBean>> bindThirdPart(String type, String openid, String access_token, String unionid, String nick, String sex) {
        return mHttpDataSource.bindThirdPart(type, openid, access_token, unionid, nick, sex)
                .concatMap(concatCoinEvent());
    }

    @Override
    public Observable<BaseResponse<UserBean>> fetchUserInfo() {
        // Stores the fetched user and sets the push alias to its id, then maps errors; empty data
        // is not treated as an error here.
        return mHttpDataSource.fetchUserInfo().concatMap(concatCoinEvent()).concatMap(concatAliasEvent()).compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<String>> logoff() {
        return mHttpDataSource.logoff()
                .concatMap(concatCoinEvent());
    }

    @Override
    public Observable<BaseResponse<VersionBean>> versionUpdate() {
        // Applies only the exception transformer, with no status or empty check; the boolean
        // overload adds those checks.
        return mHttpDataSource.versionUpdate()
                .compose(RxUtils.exceptionTransformer());
    }

    /**
     * Passes checkEmptyError as true, so a null VersionBean becomes an EMPTY_DATA error before
     * simpleDataConcat unwraps the data; the bean then goes to one of two version rules chosen by
     * isManual.
     */
    public Observable<VersionBean> versionUpdate(boolean isManual) {
        return versionUpdate()
                .concatMap(concatCoinEvent(true))
                .concatMap(simpleDataConcat())
                .concatMap(bean -> {
                    if (isManual) {
                        // When isManual is true, the decision is left to the preference source; a
                        // false result is turned into an UpdateException wrapped in a
                        // ResponseThrowable with EMPTY_DATA.
                        if (needShowUpdate(bean)) {
                            return RxUtils.createObservable(bean);
                        } else {
                            return Observable.error(new ResponseThrowable(new UpdateException(ViewExtKt.getGlobalString(R.string.version_exception_strategy)), ExceptionHandle.EMPTY_DATA, ViewExtKt.getGlobalString(R.string.version_exception_strategy)));
                        }
                    } else {
                        // When isManual is false, only a higher remote version passes. For
                        // example, a remote code of 42 against an installed 41 emits the bean,
                        // while 41 against 41 ends in an "at latest" error.
                        if (bean.getCode() > CommonExtKt.getVersionCode()) {
                            return RxUtils.createObservable(bean);
                        } else {
                            Logger.e(String.format("更新失败:已经是最新版本,本机版本:%s,配置版本:%s", CommonExtKt.getVersionCode(), bean.getCode()));
                            return Observable.error(new ResponseThrowable(new UpdateException(ViewExtKt.getGlobalString(R.string.version_exception_atlastest)), ExceptionHandle.EMPTY_DATA, ViewExtKt.getGlobalString(R.string.version_exception_atlastest)));
                        }
                    }
                });
    }


    /**
     * 绑定别名事件
     */
    private <K, T extends BaseResponse<? extends UserBean>> Function<T, ObservableSource<T>> concatAliasEvent() {
        // Binds the push alias to the user id with a fixed sequence number when the response is ok
        // and has data, then re-emits the same response unchanged.
        return new Function<T, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(T it) throws Throwable {
                if (it.isOk()) {
                    if (it.getData() != null) {
                        JPushInterface.setAlias(App.getInstance(), 10087, it.getData().getId());
                    }
                }
                return RxUtils.createObservable(it);
            }
        };
    }


    /**
     * On an ok response with data, records a register point only for a new user and then a login
     * point for every login. Each point sits in its own try, so a failure in the first still lets
     * the second run; the response is always re-emitted.
     */
    private <K, T extends BaseResponse<LoginBean>> Function<T, ObservableSource<T>> concatLoginEvent() {
        return new Function<T, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(T it) throws Throwable {
                if (it.isOk()) {
                    if (it.getData() != null) {
                        try {
                            //注册事件
                            if (it.getData().is_new_user()) {
                                Map<String, String> map = new HashMap<>();
                                map.put("userid", it.getData().getId());
                                BuriedPointUtil.buriedPoint("__register", map);
                            }
                        } catch (Exception e) {
                        }
                        try {
                            //登录事件
                            Map<String, String> map = new HashMap<>();
                            map.put("userid", it.getData().getId());
                            BuriedPointUtil.buriedPoint("__login", map);
                        } catch (Exception e) {
                        }
                    }
                }
                return RxUtils.createObservable(it);
            }
        };
    }

    /**
     * Records a payment-submit point with the user id, order id, combo name (an empty string when
     * bp is null) and amount. If getUserInfo() returns null, the exception is swallowed and
     * nothing is recorded.
     */
    public void injectAppTrackPayStart(String amount, String orderid, PayBuriedProvider bp) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("userid", getUserInfo().getId());
            map.put("orderid", orderid);
            map.put("item", bp == null ? "" : bp.getComboName());
            map.put("amount", amount);
            BuriedPointUtil.buriedPoint("__submit_payment", map);
        } catch (Exception ignored) {
        }
    }

    /**
     * 支付完成跟踪
     */
    public void injectAppTrackPay(String amount, String orderid, String type, PayBuriedProvider bp) {
        // Builds the same map as the submit tracking and records it under two event names; an
        // exception from either call, or from a missing user, is swallowed.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("userid", getUserInfo().getId());
            map.put("orderid", orderid);
            map.put("item", bp == null ? "" : bp.getComboName());
            map.put("amount", amount);
            BuriedPointUtil.buriedPoint("__finish_payment", map);
            BuriedPointUtil.buriedPoint("my_pay", map);
        } catch (Exception e) {
        }
    }

    /**
     * Overload chain: concatCoinEvent() leads to (false), then to (false, true), and finally to
     * (true, false, true, true). That means the status is checked, empty data is allowed, and user
     * info may be saved.
     */
    private <K, T extends BaseResponse<K>> Function<T, ObservableSource<T>> concatCoinEvent() {
        return concatCoinEvent(false);
    }

    /**
     * Passing true makes null data, an empty Collection, or a paged result with an empty or null
     * result list become an EMPTY_DATA error.
     */
    private <K, T extends BaseResponse<K>> Function<T, ObservableSource<T>> concatCoinEvent(boolean checkEmptyError) {
        return concatCoinEvent(checkEmptyError, true);
    }

    /**
     * checkError and shouldpoint are always true from this overload; only the empty check and
     * user-info saving can be switched off.
     */
    private <K, T extends BaseResponse<K>> Function<T, ObservableSource<T>> concatCoinEvent(boolean checkEmptyError, boolean canSaveUserInfo) {
        return concatCoinEvent(true, checkEmptyError, true, canSaveUserInfo);
    }

    /**
     * Each response is handed to postCoinEvent, then checked for errors, then stored. Checking
     * first means a failed status never reaches the token or user save.
     */
    private <K, T extends BaseResponse<K>> Function<T, ObservableSource<T>> concatCoinEvent(boolean checkError, boolean checkEmptyError, boolean shouldpoint, boolean cansaveUserInfo) {
        return new Function<T, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(T it) throws Throwable {
                postCoinEvent(it, shouldpoint, "");
                return RxUtils.createObservable(it)
                        .concatMap(concatErrorEvent(checkError, checkEmptyError))
                        .concatMap(concatUserInfoEvent(cansaveUserInfo));
            }
        };
    }

    /**
     * Unwraps a response to its data. Being static, it can also be used outside the repository;
     * versionUpdate(boolean) uses it after the empty check has ruled out null data.
     */
    public static <T> Function<BaseResponse<T>, ObservableSource<T>> simpleDataConcat() {
        return new Function<BaseResponse<T>, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(BaseResponse<T> it) throws Throwable {
                return RxUtils.createObservable(it.getData());
            }
        };
    }

    /**
     * 保存登录token与用户信息
     */
    private <K, T extends BaseResponse<K>> Function<T, ObservableSource<T>> concatUserInfoEvent(boolean canSaveUserInfo) {
        // LoginBean is tested before UserBean because LoginBean is passed to saveUserInfo as a
        // UserBean. With the order reversed, a login response would take the user branch and its
        // token would not be saved.
        return new Function<T, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(T it) throws Throwable {
                if (it.isOk()) {
                    if (it.getData() instanceof LoginBean) {
                        String token = ((LoginBean) it.getData()).getToken();
                        // The token is saved even when canSaveUserInfo is false. A failed token
                        // save ends the chain with error_save_token, and no user save is tried.
                        boolean success = saveAuthor(token);
                        if (success) {
                            if (canSaveUserInfo) {
                                boolean isok = saveUserInfo(((LoginBean) it.getData()));
                                if (isok) {
                                    Constant.initAvatarDefault(((LoginBean) it.getData()).getGender());
                                } else {
                                    // Status 0 with the error_save_userinfo string; the token
                                    // saved just above stays stored.
                                    return Observable.error(new ResponseThrowable(null, 0, App.getInstance().getResources().getString(R.string.error_save_userinfo)));
                                }
                            }
                        } else {
                            return Observable.error(new ResponseThrowable(null, 0, App.getInstance().getResources().getString(R.string.error_save_token)));
                        }
                    } else if (it.getData() instanceof UserBean) {
                        // The old user is read before the save so the VIP comparison sees the
                        // previous flag; with no stored user, or with saving turned off, no VIP
                        // change event is sent.
                        UserBean oldUser = getUserInfo();
                        if (canSaveUserInfo && oldUser != null) {
                            if (oldUser.isVip() != ((UserBean) it.getData()).isVip()) {
                                RxBus.getDefault().post(new GlobalVipChangeEvent((UserBean) it.getData()));
                            }
                        }
                        if (canSaveUserInfo) {
                            // The gender-based default avatar is set up only after a successful
                            // save; a failed save ends the chain with error_save_userinfo.
                            boolean isok = saveUserInfo(((UserBean) it.getData()));
                            if (isok) {
                                Constant.initAvatarDefault(((UserBean) it.getData()).getGender());
                            } else {
                                return Observable.error(new ResponseThrowable(null, 0, App.getInstance().getResources().getString(R.string.error_save_userinfo)));
                            }
                        }
                    }
                }
                return RxUtils.createObservable(it);
            }
        };
    }

    /**
     * 检测错误
     */
    private <K, T extends BaseResponse<K>> Function<T, ObservableSource<T>> concatErrorEvent(final boolean checkError, final boolean checkEmpty) {
        // Decision table. With checkError false, the response passes. When the status is not ok,
        // the result is a ResponseThrowable carrying the server status and message. When the
        // status is ok, data is null and checkEmpty is true, the result is EMPTY_DATA. Empty list
        // data, including the list inside a paged result, also gives EMPTY_DATA when checkEmpty is
        // true. Anything else passes.
        return new Function<T, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(T it) throws Throwable {
                if (checkError) {
                    if (it.isOk()) {
                        if (it.getData() != null && checkEmpty) {
                            if (it.getData() instanceof BaseResponseListData) {
                                BaseResponseListData r = (BaseResponseListData) it.getData();
                                // Since && binds tighter than ||, this reads as "result is null,
                                // or result is a Collection that is empty". A non-collection
                                // result that is not null therefore passes.
                                if (r.getResult() == null || r.getResult() instanceof Collection && ((Collection) r.getResult()).isEmpty()) {
                                    return Observable.error(new ResponseThrowable(null, ExceptionHandle.EMPTY_DATA, App.getInstance().getString(R.string.page_empty)));
                                }
                                return RxUtils.createObservable(it);
                            } else if (it.getData() instanceof Collection) {
                                Collection c = (Collection) it.getData();
                                if (c.isEmpty()) {
                                    return Observable.error(new ResponseThrowable(null, ExceptionHandle.EMPTY_DATA, App.getInstance().getString(R.string.page_empty)));
                                }
                                return RxUtils.createObservable(it);
                            } else {
                                return RxUtils.createObservable(it);
                            }
                        } else if (checkEmpty) {
                            return Observable.error(new ResponseThrowable(null, ExceptionHandle.EMPTY_DATA, App.getInstance().getString(R.string.page_empty)));
                        } else {
                            return RxUtils.createObservable(it);
                        }
                    } else {
                        // The server's own status and message are kept, so callers see the backend
                        // reason rather than a generic one.
                        return Observable.error(new ResponseThrowable(null, it.getStatus(), it.getMessage(), true));
                    }
                } else {
                    return RxUtils.createObservable(it);
                }
            }
        };
    }

    @Override
    public Observable<BaseResponse<BaseResponseListData<List<MainMatterBean>>>> fetchMainMatters(MainItemRequestPage page) {
        // With the empty check on, an empty page reaches subscribers as an EMPTY_DATA error rather
        // than as a success with an empty list.
        return mHttpDataSource.fetchMainMatters(page)
                .concatMap(concatCoinEvent(true))
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<List<ContactInviteBean>>> fetchContacts(ContactInviteStatus inviteStatus) {
        // Uses the default chain, so an empty contact list arrives as a normal success, unlike
        // fetchContactsNewFriend just below, which turns an empty list into an error.
        return mHttpDataSource.fetchContacts(inviteStatus)
                .concatMap(concatCoinEvent())
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<List<ContactInviteBean>>> fetchContactsNewFriend() {
        return mHttpDataSource.fetchContactsNewFriend().concatMap(concatCoinEvent(true))
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<List<PlanBean>>> fetchEachPlans() {
        return mHttpDataSource.fetchEachPlans().concatMap(concatCoinEvent(true))
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<List<PlanBean>>> fetchMinePlans() {
        return mHttpDataSource.fetchMinePlans().concatMap(concatCoinEvent(true))
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<List<CommentBean>>> fetchComments() {
        return mHttpDataSource.fetchComments().concatMap(concatCoinEvent(true))
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<List<BulletChatBean>>> fetchBulletChats() {
        return mHttpDataSource.fetchBulletChats().concatMap(concatCoinEvent(true))
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<List<CheckInBean>>> fetchCheckIns() {
        return mHttpDataSource.fetchCheckIns().concatMap(concatCoinEvent(true))
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<List<CommentBean>>> fetchCommentsByPlan(String planId) {
        return mHttpDataSource.fetchCommentsByPlan(planId).concatMap(concatCoinEvent(true))
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<PlanBean>> fetchPlanDetail(String planId) {
        return mHttpDataSource.fetchPlanDetail(planId)
                .concatMap(concatCoinEvent(true))
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<LoginBean>> mobileToken(String token) {
        // Same storage, alias and tracking chain as the other logins, with the exception
        // transformer added at the end.
        return mHttpDataSource.mobileToken(token)
                .concatMap(concatCoinEvent())
                .concatMap(concatAliasEvent())
                .concatMap(concatLoginEvent())
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<List<UserBean>>> removeContact(String targetId) {
        return mHttpDataSource.removeContact(targetId)
                .concatMap(concatCoinEvent())
                .compose(RxUtils.exceptionTransformer());
    }

    /**
     * Void responses carry no data, so the empty check stays off; with it on, every successful
     * call would fail with EMPTY_DATA. removeMainMatter and readMessage follow the same rule.
     */
    @Override
    public Observable<BaseResponse<Void>> addContact(String targetId, ContactInviteStatus status) {
        return mHttpDataSource.addContact(targetId, status)
                .concatMap(concatCoinEvent())
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<UserBean>> updateUserInfo(String nickname, String avatar) {
        // The updated UserBean is stored, which can post a user change event (for a new nickname
        // or avatar) and a VIP change event.
        return mHttpDataSource.updateUserInfo(nickname, avatar)
                .concatMap(concatCoinEvent(true))
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<VipFetchConcatBean>> fetchVipConfig() {
        return mHttpDataSource.fetchVipConfig()
                .concatMap(concatCoinEvent(true))
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<List<PicUploadConfigBean>>> fetchPicUploadUrl(UploadImgRequest body) {
        return mHttpDataSource.fetchPicUploadUrl(body)
                .concatMap(concatCoinEvent(true))
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<AdConfigBean>> fetchAdvConfig(AdPositionType adPositionType, AdcollaboratorType adcollaboratorType, String adCode) {
        return mHttpDataSource.fetchAdvConfig(adPositionType, adcollaboratorType, adCode)
                .concatMap(concatCoinEvent(true))
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<MainMatterBean>> addMainMatter(String matterId, String matterType) {
        return mHttpDataSource.addMainMatter(matterId, matterType)
                .concatMap(concatCoinEvent(true))
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<Void>> removeMainMatter(MainItemRemoveRequest body) {
        return mHttpDataSource.removeMainMatter(body)
                .concatMap(concatCoinEvent())
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<CustomMatterFreeCountBean>> fetchCustomMatterFreeCount() {
        return mHttpDataSource.fetchCustomMatterFreeCount()
                .concatMap(concatCoinEvent(true))
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<QQGroupBean>> fetchQQGroup() {
        return mHttpDataSource.fetchQQGroup()
                .concatMap(concatCoinEvent(true))
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<VipOrderBean>> createOrder(VipCreateRequest vipCreateRequest) {
        // Order creation and verification both treat a null VipOrderBean as an EMPTY_DATA error.
        return mHttpDataSource.createOrder(vipCreateRequest)
                .concatMap(concatCoinEvent(true))
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<VipOrderBean>> verifyOrder(String str) {
        return mHttpDataSource.verifyOrder(str)
                .concatMap(concatCoinEvent(true))
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<PlanBean>> createWeekPlan(PlanCreateWeekRequest body) {
        return mHttpDataSource.createWeekPlan(body)
                .concatMap(concatCoinEvent(true))
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<PlanBean>> createOncePlan(PlanCreateOnceRequest body) {
        return mHttpDataSource.createOncePlan(body)
                .concatMap(concatCoinEvent(true))
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<String>> removePlan(String planId) {
        // Delete-style calls returning a String use the default chain, so a null payload still
        // counts as success when the status is ok.
        return mHttpDataSource.removePlan(planId)
                .concatMap(concatCoinEvent())
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<CustomMatterFreeCountBean>> fetchSystomUnlockFreeCount() {
        return mHttpDataSource.fetchSystomUnlockFreeCount()
                .concatMap(concatCoinEvent(true))
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<String>> removePlanAttendance(String attendanceId) {
        return mHttpDataSource.removePlanAttendance(attendanceId)
                .concatMap(concatCoinEvent())
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<String>> removePlanAttendanceComment(String commentId) {
        return mHttpDataSource.removePlanAttendanceComment(commentId)
                .concatMap(concatCoinEvent())
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<BaseResponseListData<List<PlanBean>>>> fetchPlanPage(MainPlanRequestPage body) {
        return mHttpDataSource.fetchPlanPage(body).concatMap(concatCoinEvent(true))
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<List<BulletChatBean>>> fetchPlanBulletChats(String planId) {
        return mHttpDataSource.fetchPlanBulletChats(planId).concatMap(concatCoinEvent(true))
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<BulletChatBean>> createPlanBulletChat(String planId, PlanCommentType type, String content) {
        return mHttpDataSource.createPlanBulletChat(planId, type, content).concatMap(concatCoinEvent(true))
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<String>> removePlanBulletChat(String bulletChatId) {
        return mHttpDataSource.removePlanBulletChat(bulletChatId).concatMap(concatCoinEvent())
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<CheckInBean>> createPlanAttendance(String planId, String date, String content) {
        return mHttpDataSource.createPlanAttendance(planId, date, content).concatMap(concatCoinEvent(true))
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<List<CommentBean>>> fetchPlanAttendanceComments(String attendanceId) {
        return mHttpDataSource.fetchPlanAttendanceComments(attendanceId).concatMap(concatCoinEvent(true))
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<CommentBean>> createPlanAttendanceComment(String attendanceId, PlanCommentType type, String content) {
        return mHttpDataSource.createPlanAttendanceComment(attendanceId, type, content).concatMap(concatCoinEvent(true))
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<List<CheckInBean>>> fetchPlanAttendances(String planId) {
        return mHttpDataSource.fetchPlanAttendances(planId).concatMap(concatCoinEvent(true))
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<String>> createReport(ReportCreateRequest body) {
        return mHttpDataSource.createReport(body).concatMap(concatCoinEvent())
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<PlanBean>> fetchWidgetPlan(String planId) {
        return mHttpDataSource.fetchWidgetPlan(planId).concatMap(concatCoinEvent(true))
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<Void>> readMessage(MessageReadRequest body) {
        // Passes false explicitly, which is the same as the no-argument overload and is needed
        // because the data is Void.
        return mHttpDataSource.readMessage(body)
                .concatMap(concatCoinEvent(false))
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<BaseResponseListData<List<MessageBulletChatBean>>>> fetchPlanBulletChatMessages(SimpleRequestPage body) {
        return mHttpDataSource.fetchPlanBulletChatMessages(body)
                .concatMap(concatCoinEvent(true))
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<BaseResponseListData<List<MessageAttendanceBean>>>> fetchPlanAttendanceMessages(SimpleRequestPage body) {
        return mHttpDataSource.fetchPlanAttendanceMessages(body)
                .concatMap(concatCoinEvent(true))
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<BaseResponseListData<List<MessageAttendanceCommentBean>>>> fetchPlanAttendanceCommentMessages(SimpleRequestPage body) {
        return mHttpDataSource.fetchPlanAttendanceCommentMessages(body)
                .concatMap(concatCoinEvent(true))
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<BaseResponseListData<List<MainMessageBean>>>> fetchMainMessages(SimpleRequestPage body) {
        return mHttpDataSource.fetchMainMessages(body)
                .concatMap(concatCoinEvent(true))
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<MessageUnreadCountBean>> fetchUnReadMsg() {
        return mHttpDataSource.fetchUnReadMsg()
                .concatMap(concatCoinEvent(true))
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<List<PlanMonthCountBean>>> fetchPlanMonthCount(long timeMill) {
        return mHttpDataSource.fetchPlanMonthCount(timeMill)
                .concatMap(concatCoinEvent(true))
                .compose(RxUtils.exceptionTransformer());
    }

    /**
     * The widget cache methods forward to the preference source unchanged.
     */
    @Override
    public boolean removeAppWidgetCache(int[] widgetIds) {
        return mLocalSPSource.removeAppWidgetCache(widgetIds);
    }

    @Override
    public boolean updateAppWidgetCache(List<AppWidgetCacheBean> cache) {
        return mLocalSPSource.updateAppWidgetCache(cache);
    }

    @Override
    public boolean updateAppWidgetCache(AppWidgetCacheBean cache) {
        return mLocalSPSource.updateAppWidgetCache(cache);
    }

    @Override
    public AppWidgetCacheBean getAppWidgetCache(int widgetIds) {
        return mLocalSPSource.getAppWidgetCache(widgetIds);
    }

    @Override
    public List<AppWidgetCacheBean> getAllAppWidgetCache() {
        return mLocalSPSource.getAllAppWidgetCache();
    }

    @Override
    public boolean clearAllAppWidgetDataCache() {
        return mLocalSPSource.clearAllAppWidgetDataCache();
    }

    @Override
    public Observable<BaseResponse<UserBean>> fetchUserInfoByUid(String uid) {
        // Turns user saving off, so another user's profile fetched by uid is not stored and no VIP
        // change event is posted. With saving on, it would replace the current user's stored
        // record.
        return mHttpDataSource.fetchUserInfoByUid(uid).concatMap(concatCoinEvent(true, false)).compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<BaseResponseListData<List<MessageNotifyBean>>>> fetchMainNotifyMessages(SimpleRequestPage body) {
        return mHttpDataSource.fetchMainNotifyMessages(body).concatMap(concatCoinEvent(true)).compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<String>> readAll() {
        return mHttpDataSource.readAll().concatMap(concatCoinEvent()).compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<BaseResponse<Map<String, PlanBean>>> fetchWidgetsPlan(ReportPlanWidgets body) {
        // The empty check is on, but a Map is not a Collection, so an empty map still passes as
        // success; only null data is rejected.
        return mHttpDataSource.fetchWidgetsPlan(body).concatMap(concatCoinEvent(true)).compose(RxUtils.exceptionTransformer());
    }

    @Override
    public boolean needShowNotificationDialog() {
        // Whether to show the notification dialog is decided by the preference source; the show
        // time is saved through the next method.
        return mLocalSPSource.needShowNotificationDialog();
    }

    @Override
    public void saveNotificationDialogShowTime(long showTime) {
        mLocalSPSource.saveNotificationDialogShowTime(showTime);
    }


    private void postCoinEvent(BaseResponse data, boolean shouldpoint, String url) {

    }
}
