/*
 * Names where a payment started, VIP or H5, and parcels the chosen constant as its ordinal int.
 */
package com.briletor.clockplan.module.vip.manager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付来源
 */
public enum PayFromFunction implements Parcelable {
    /**
     * Payvip:来源于VIP
     */
    PAYVIP,
    /**
     * Payh5:来源于H5
     */
    PAYH5;

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayFromFunction> CREATOR = new Creator<PayFromFunction>() {
        @Override
        public PayFromFunction createFromParcel(Parcel parcel) {
            // The int read back indexes values(), so both sides must share the same constant
            // order; reordering the constants changes which one a written ordinal decodes to.
            return PayFromFunction.values()[parcel.readInt()];
        }

        @Override
        public PayFromFunction[] newArray(int i) {
            return new PayFromFunction[i];
        }
    };
}
