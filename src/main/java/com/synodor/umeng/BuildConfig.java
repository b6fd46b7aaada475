package com.synodor.umeng;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.synodor.umeng";
  public static final String BUILD_TYPE = "release";
  public static final String UMENG = "YOUR_UMENG_APPKEY";
  public static final String QQAPPID = "YOUR_QQ_APPID";
  public static final String QQAPPKEY = "YOUR_QQ_APPKEY";
  public static final String WXAPPID = "YOUR_WX_APPID";
  public static final String WXSECRET = "YOUR_WX_SECRET";
  public static final String WEIBO_APPID = "YOUR_WEIBO_APPID";
  public static final String WEIBO_APPKEY = "YOUR_WEIBO_APPKEY";
  public static final String WEIBO_REDIRECTURL = "http://sns.whalecloud.com";
  public static final String umengPushAppkey = "YOUR_UMENG_PUSH_APPKEY";
  public static final String umengPushSerect = "YOUR_UMENG_PUSH_SECRET";
  public static final String DOUYIN_CLIENTKEY = "YOUR_DOUYIN_CLIENT_KEY";
  public static final String DOUYIN_CLIENTSECRET = "YOUR_DOUYIN_CLIENT_SECRET";
}
