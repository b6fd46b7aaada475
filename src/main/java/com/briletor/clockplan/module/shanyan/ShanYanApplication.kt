/*
 * Initializes the ShanYan one-key login SDK with the given context and logs the result code and
 * message once initialization reports back.
 */
package com.briletor.clockplan.module.shanyan

import android.content.Context
import android.util.Log
import com.chuanglan.shanyan_sdk.OneKeyLoginManager

/**
 * 闪验一键登录 SDK 初始化
 */
object ShanYanApplication {

    public fun init(context:Context){
        OneKeyLoginManager.getInstance().init(context, "YOUR_SHANYAN_APP_ID"
        ) { code, result -> Log.e("ShanYan", "闪验初始化完成:$code====$result") }
    }
}
