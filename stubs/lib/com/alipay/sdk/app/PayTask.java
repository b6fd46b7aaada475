// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app). The served SDK
// (com.alipay.sdk:alipaysdk-android) cannot be used in tests: payV2 posts the order to Alipay's
// gateway (mobilegw.alipay.com) and log server once the clock has run 3 s. There is no cashier
// here: payV2 answers as Alipay does when the buyer closes the cashier without paying,
// resultStatus "6001". Billing stays in force: only a test may set paidByTest, and then payV2
// answers "9000" with the result JSON Alipay returns, built from the order string.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PayTask {
    /** Set by tests only: the buyer pays. Production code never sets it. */
    public static volatile boolean paidByTest = false;

    public PayTask(Activity activity) {
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> answer = new HashMap<>();
        if (!paidByTest) {
            answer.put("resultStatus", "6001");
            answer.put("result", "");
            answer.put("memo", "用户中途取消");
            return answer;
        }
        try {
            Uri order = Uri.parse("?" + orderInfo);
            String bizContent = order.getQueryParameter("biz_content");
            if (bizContent == null) throw new JSONException("no biz_content");
            JSONObject biz = new JSONObject(bizContent);
            JSONObject response = new JSONObject()
                    .put("code", "10000").put("msg", "Success")
                    .put("app_id", order.getQueryParameter("app_id"))
                    .put("out_trade_no", biz.optString("out_trade_no"))
                    .put("trade_no", UUID.randomUUID().toString().replace("-", ""))
                    .put("total_amount", biz.optString("total_amount"))
                    .put("timestamp", order.getQueryParameter("timestamp"));
            answer.put("resultStatus", "9000");
            answer.put("result", new JSONObject().put("alipay_trade_app_pay_response", response)
                    .put("sign_type", order.getQueryParameter("sign_type")).toString());
            answer.put("memo", "");
        } catch (JSONException e) {
            answer.put("resultStatus", "4001");
            answer.put("result", "");
            answer.put("memo", "订单参数错误");
        }
        return answer;
    }
}
