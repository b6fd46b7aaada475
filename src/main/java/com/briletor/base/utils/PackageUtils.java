/*
 * Launches other installed apps by package name and checks which activity is on top of the most
 * recent task. The nested constants hold package names for those calls. Both methods return false,
 * rather than throwing, on a null context or empty input.
 */
package com.briletor.base.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.List;

public class PackageUtils {
    /**
     * Asks the package manager for the package's launch intent and starts it, returning true once
     * startActivity returns. When the package is missing or has no launcher activity, the intent
     * is null and startActivity throws; the catch turns that, and any other failure, into false.
     */
    public static boolean jumpToPackage(Context context, String packageName) {
        if (null != context && !TextUtils.isEmpty(packageName)) {
            try {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Compares className with the fully qualified class name of the top activity in the single
     * task that getRunningTasks returns. A null or empty task list gives false. Which tasks the
     * list can include depends on the platform's limits on getRunningTasks for ordinary apps.
     */
    public static boolean isForeground(Context context, String className) {
        if (null == context || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // get current run package
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        // The comparison is an exact string match, so a simple class name without its package
        // never matches.
        if (taskList != null && taskList.size() > 0 && className
                .equals(taskList.get(0).topActivity.getClassName())) {
            return true;
        }
        return false;
    }

    /**
     * Package names of third-party apps, meant to be passed to jumpToPackage; each trailing
     * comment gives the app's display name. The values are plain strings with no install check, so
     * a package that is absent on the device only makes jumpToPackage return false.
     */
    public static class ThirdPartPackageName {
        public static final String TENCENT_WX = "com.tencent.mm"; //微信
        public static final String TENCENT_QQ = "com.tencent.mobileqq"; //QQ
        public static final String TENCENT_TIM = "com.tencent.tim"; //TIM
        public static final String TENCENT_WZRY = "com.tencent.tmgp.sgame"; //王者荣耀
        public static final String TENCENT_VIDEO = "com.tencent.qqlive"; //腾讯视频
        public static final String TENCENT_CLASS = "com.tencent.edu"; //腾讯课堂
        public static final String TENCENT_KSONG = "com.tencent.karaoke"; //全民K歌
        public static final String BAIDU_TIEBA = "com.baidu.tieba"; //贴吧
        public static final String BAIDU_INPUT = "com.baidu.input_huawei"; //百度输入法
        public static final String XIGUA_VIDEO = "com.ss.android.article.video"; //西瓜视频
        public static final String BITDANCE_DOUYIN = "com.ss.android.ugc.aweme"; //抖音
        public static final String BITDANCE_DOUYIN_LITE = "com.ss.android.ugc.aweme.lite"; //抖音
        public static final String BITDANCE_UCBROWSER = "com.UCMobile"; //UC浏览器
        public static final String BITDANCE_NEWS = "com.ss.android.article.news"; //今日头条
        public static final String BITDANCE_NEWS_LITE = "com.ss.android.article.lite"; //今日头条
        public static final String KUAISHOU = "com.smile.gifmaker"; //快手
        public static final String KUAISHOU_LITE = "com.kuaishou.nebula"; //快手
        public static final String MANGO_VIDEO = "com.hunantv.imgo.activity"; //芒果节目
        public static final String NETEASY_NEWS = "com.netease.newsreader.activity"; //网易新闻
        public static final String BILIBILI_VIDEO = "tv.danmaku.bili"; //哔哩哔哩
        public static final String WEIBO = "com.sina.weibo";//微博
        public static final String IQIYI = "com.qiyi.video"; //爱奇艺
        public static final String YOUKU = "com.youku.phone"; //优酷
        public static final String m10010 = "com.sinovatech.unicom.ui"; //联通营业厅
        public static final String m10086 = "com.greenpoint.android.mc10086.activity"; //移动营业厅
        public static final String ALI_PAY = "com.eg.android.AlipayGphone"; //支付宝
        public static final String ALI_ROOKIE_PARCEL = "com.cainiao.wireless"; //菜鸟驿站
        public static final String ALI_TAOBAO = "com.taobao.taobao"; //淘宝
        public static final String ALI_DINGDING = "com.alibaba.android.rimet"; //钉钉
        public static final String XIECHENG = "ctrip.android.view"; //携程
        public static final String BOSS = "com.hpbr.bosszhipin";	 //Boss直聘
        public static final String JD = "com.jingdong.app.mall";	 //京东
        public static final String MEITUAN_DELIVER = "com.sankuai.meituan.takeoutnew";	 //美团外卖
        public static final String MEITUAN = "com.sankuai.meituan";	 //美团
        public static final String RAILWAY_12306 = "com.MobileTicket";	 //12306
        public static final String M360_STORE = "com.qihoo.appstore";	 //360应用市场
        public static final String SUNING_EBUY = "com.suning.mobile.ebuy";	 //购物
        public static final String VIPSHOP = "com.achievo.vipshop"; //唯品会
        public static final String PDD = "com.xunmeng.pinduoduo"; //拼多多
        public static final String ANJUKE = "com.anjuke.android.app";	 //安居客
        public static final String KORTV = "com.babycloud.hanju";     //韩剧TV
    }
}
