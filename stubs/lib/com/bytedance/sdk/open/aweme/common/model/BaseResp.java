// Stand-in for the Douyin open SDK's BaseResp (com.bytedance.sdk.open.aweme.common.model): the Douyin
// app's answer to a request (errorCode 0: done).
package com.bytedance.sdk.open.aweme.common.model;

public abstract class BaseResp {
    public int errorCode;
    public String errorMsg;
}
