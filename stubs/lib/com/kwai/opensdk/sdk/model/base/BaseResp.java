// Stand-in for the Kwai open SDK's BaseResp (com.kwai.opensdk.sdk.model.base): the Kwai app's answer
// to a request (errorCode 1: done).
package com.kwai.opensdk.sdk.model.base;

public class BaseResp {
    public static final int ERR_OK = 1;

    public final String transaction;
    public final int errorCode;
    public final String errorMsg;

    public BaseResp(String transaction, int errorCode, String errorMsg) {
        this.transaction = transaction;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        return "BaseResp{transaction='" + transaction + "', errorCode=" + errorCode + ", errorMsg='" + errorMsg + "'}";
    }
}
