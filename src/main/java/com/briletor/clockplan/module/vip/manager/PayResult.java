/*
 * Carries one payment outcome from the payment manager to whoever listens for it: a result code,
 * the message to show, the pay type, the amount and the feature that started the payment. The
 * three-argument constructor leaves amount at 0, and payFrom, alipayResponse and wxResponse stay
 * null until their setters run. AlipayResponse mirrors the nested JSON of a paid Alipay order.
 * WXResponse holds the WeChat Pay parameters and is Parcelable, writing and reading its nine
 * strings in one fixed order.
 */
package com.briletor.clockplan.module.vip.manager;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.briletor.clockplan.repo.http.beans.PayType;

/**
 * Outcome of a payment: code is one of PayManager's constants, msg the text shown to the user,
 * payFrom the function that paid. A paid Alipay order carries alipayResponse; WeChat's callback
 * carries wxResponse.
 */
public class PayResult {

    /**
     * VipPayViewModel.onPayResult matches this against PayManager's success codes; every other
     * value is shown to the user as an error with msg.
     */
    private int code;
    private String msg;
    private PayType payType;
    /**
     * Stays 0 when the three-argument constructor is used, so tracking that sends
     * amount.toString() then sends "0.0".
     */
    private float amount;
    /**
     * Null until setPayFrom runs; VipPayViewModel's bus filter compares this with PAYVIP, so a
     * result posted without it never reaches that page.
     */
    private PayFromFunction payFrom;
    private AlipayResponse alipayResponse;
    /**
     * When this is null, VipPayViewModel verifies with an empty order number.
     */
    private WXResponse wxResponse;

    /**
     * Delegates with an amount of 0f.
     */
    public PayResult(int code, String msg, PayType payType) {
        this(code, msg, payType, 0f);
    }

    public PayResult(int code, String msg, PayType payType, float amount) {
        this.code = code;
        this.msg = msg;
        this.payType = payType;
        this.amount = amount;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public PayType getPayType() {
        return payType;
    }

    public float getAmount() {
        return amount;
    }

    public PayFromFunction getPayFrom() {
        return payFrom;
    }

    public void setPayFrom(PayFromFunction payFrom) {
        this.payFrom = payFrom;
    }

    public AlipayResponse getAlipayResponse() {
        return alipayResponse;
    }

    public void setAlipayResponse(AlipayResponse alipayResponse) {
        this.alipayResponse = alipayResponse;
    }

    public WXResponse getWxResponse() {
        return wxResponse;
    }

    public void setWxResponse(WXResponse wxResponse) {
        this.wxResponse = wxResponse;
    }

    /**
     * The JSON of payV2's result field for a paid order.
     */
    public static class AlipayResponse {
        /**
         * The snake_case field names equal the JSON keys, so Gson maps them by name without
         * annotations.
         */
        public TradeAppPayResponse alipay_trade_app_pay_response;
        public String sign_type;

        public static class TradeAppPayResponse {
            public String code;
            public String msg;
            public String out_trade_no;
            public String trade_no;
            /**
             * Kept as the string it arrives as; parse it before doing any arithmetic.
             */
            public String total_amount;
        }
    }

    /**
     * WeChat Pay parameters (the order's pay_info JSON); the callback hands back prepayid,
     * returnKey and the order number.
     */
    public static class WXResponse implements Parcelable {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * "package" is a Java keyword, so the field is named packages and this annotation maps the
         * JSON key onto it.
         */
        @SerializedName("package")
        private String packages;
        private String sign;
        private String out_trade_no;
        private String returnKey;

        public WXResponse() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them; a field added to only
         * one of the two, or at a different position, shifts every value read after it.
         */
        protected WXResponse(Parcel parcel) {
            appid = parcel.readString();
            partnerid = parcel.readString();
            prepayid = parcel.readString();
            noncestr = parcel.readString();
            timestamp = parcel.readString();
            packages = parcel.readString();
            sign = parcel.readString();
            out_trade_no = parcel.readString();
            returnKey = parcel.readString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(appid);
            parcel.writeString(partnerid);
            parcel.writeString(prepayid);
            parcel.writeString(noncestr);
            parcel.writeString(timestamp);
            parcel.writeString(packages);
            parcel.writeString(sign);
            parcel.writeString(out_trade_no);
            parcel.writeString(returnKey);
        }

        @Override
        public int describeContents() {
            // 0 because the object holds only strings and no file descriptors.
            return 0;
        }

        /**
         * Android looks up this public static CREATOR field by name when it rebuilds a WXResponse
         * from a Parcel.
         */
        public static final Creator<WXResponse> CREATOR = new Creator<WXResponse>() {
            @Override
            public WXResponse createFromParcel(Parcel parcel) {
                return new WXResponse(parcel);
            }

            @Override
            public WXResponse[] newArray(int i) {
                // Returns an array of i nulls, for Parcel to fill in.
                return new WXResponse[i];
            }
        };

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackages() {
            return packages;
        }

        public String getSign() {
            return sign;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        public void setReturnKey(String returnKey) {
            this.returnKey = returnKey;
        }
    }
}
