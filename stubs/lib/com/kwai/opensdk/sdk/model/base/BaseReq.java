// Stand-in for the Kwai open SDK's BaseReq (com.kwai.opensdk.sdk.model.base): a request to the Kwai app.
package com.kwai.opensdk.sdk.model.base;

public abstract class BaseReq {
    public String sessionId;
    public String transaction;
}
