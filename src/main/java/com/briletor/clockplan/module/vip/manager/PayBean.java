/*
 * Carries one payment's amount, title, order string and an optional PayResult.WXResponse, and
 * implements Parcelable so it can travel between Android components. The Parcel constructor and
 * writeToParcel share one fixed layout: a float, two strings, then the nested parcelable.
 */
package com.briletor.clockplan.module.vip.manager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付Bean
 */
public class PayBean implements Parcelable {

    private float amount;
    private String title;
    private String order;
    private PayResult.WXResponse wxResponse;

    public PayBean() {

    }

    public PayBean(float amount, String title, String order, PayResult.WXResponse wxResponse) {
        this.amount = amount;
        this.title = title;
        this.order = order;
        this.wxResponse = wxResponse;
    }

    /**
     * Reads in exactly the order writeToParcel writes, so changing either side alone shifts every
     * later field; the WXResponse class loader lets the nested object be rebuilt, and a null
     * written by writeParcelable reads back as null.
     */
    protected PayBean(Parcel parcel) {
        this.amount = parcel.readFloat();
        this.title = parcel.readString();
        this.order = parcel.readString();
        this.wxResponse = parcel.readParcelable(PayResult.WXResponse.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeFloat(this.amount);
        parcel.writeString(this.title);
        parcel.writeString(this.order);
        parcel.writeParcelable(this.wxResponse, i);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when rebuilding a PayBean from a
     * Parcel, so its name and modifiers must stay as they are.
     */
    public static final Creator<PayBean> CREATOR = new Creator<PayBean>() {
        @Override
        public PayBean createFromParcel(Parcel parcel) {
            return new PayBean(parcel);
        }

        @Override
        public PayBean[] newArray(int i) {
            return new PayBean[i];
        }
    };

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public PayResult.WXResponse getWxResponse() {
        return wxResponse;
    }

    public void setWxResponse(PayResult.WXResponse wxResponse) {
        this.wxResponse = wxResponse;
    }
}
