// Stand-in for the UMeng share SDK's SHARE_MEDIA (com.umeng.socialize.bean): the share platforms,
// only those the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, BYTEDANCE, MORE
}
