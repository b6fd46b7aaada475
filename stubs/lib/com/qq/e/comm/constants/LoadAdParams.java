// Stand-in for the GDT ad SDK's LoadAdParams (com.qq.e.comm.constants): extra data sent with an ad
// request; the stand-in sends no request.
package com.qq.e.comm.constants;

import org.json.JSONObject;

public class LoadAdParams {
    public void setExtraInfo(JSONObject extraInfo) {
    }
}
