/*
 * Holds a payment result's error code and error message and implements Parcelable. The no-argument
 * constructor plus the setters fill it in, and the Parcel constructor rebuilds it from the
 * int-then-string layout that writeToParcel produces.
 */
package com.briletor.clockplan.module.vip.manager.wxpay;

import android.os.Parcel;
import android.os.Parcelable;

public class WXPayResult implements Parcelable {

    private int errCode;
    private String errMsg;

    public WXPayResult() {
    }

    /**
     * Field order must match writeToParcel, int first and then string; a null errMsg round-trips
     * as null.
     */
    protected WXPayResult(Parcel parcel) {
        this.errCode = parcel.readInt();
        this.errMsg = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.errCode);
        parcel.writeString(this.errMsg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WXPayResult> CREATOR = new Creator<WXPayResult>() {
        @Override
        public WXPayResult createFromParcel(Parcel parcel) {
            return new WXPayResult(parcel);
        }

        @Override
        public WXPayResult[] newArray(int i) {
            return new WXPayResult[i];
        }
    };

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
