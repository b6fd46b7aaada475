/*
 * Parcelable value holding the collaborator type, ad code and user id that AdManager reads to pick
 * a network and to fill error callbacks. The Parcel constructor and writeToParcel must keep the
 * same field order.
 */
package com.briletor.advertisement;

import android.os.Parcel;
import android.os.Parcelable;

public class AdConcatParam implements Parcelable {

    private AdcollaboratorType adcollaboratorType;
    private String adCode;
    private String userId;

    public AdConcatParam(AdcollaboratorType adcollaboratorType, String adCode, String userId) {
        this.adcollaboratorType = adcollaboratorType;
        this.adCode = adCode;
        this.userId = userId;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them: type, code, user id. A new field
     * must be added at the same position in both methods.
     */
    protected AdConcatParam(Parcel in) {
        adcollaboratorType = in.readParcelable(AdcollaboratorType.class.getClassLoader());
        adCode = in.readString();
        userId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the enum's class name before its own data, and a null type is
        // written as a null marker, so it reads back as null.
        dest.writeParcelable(adcollaboratorType, flags);
        dest.writeString(adCode);
        dest.writeString(userId);
    }

    public static final Creator<AdConcatParam> CREATOR = new Creator<AdConcatParam>() {
        @Override
        public AdConcatParam createFromParcel(Parcel in) {
            return new AdConcatParam(in);
        }

        @Override
        public AdConcatParam[] newArray(int size) {
            return new AdConcatParam[size];
        }
    };

    public AdcollaboratorType getAdcollaboratorType() {
        return adcollaboratorType;
    }

    public void setAdcollaboratorType(AdcollaboratorType adcollaboratorType) {
        this.adcollaboratorType = adcollaboratorType;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
