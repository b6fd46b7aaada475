/*
 * Ad configuration entry naming an ad slot, its network (collaborator), its format (type) and a
 * reward count; AdManager.showAd picks the display path from its type. Fields are filled by Gson,
 * by the six-argument constructor plus setters, or from a Parcel. The Parcel path writes and reads
 * nine fields in one fixed order.
 */
package com.briletor.advertisement;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 广告获取实体
 */
public class AdConfigBean implements Parcelable {

    public String name;
    public String code;
    public String application_id;
    public String application;
    public boolean is_use_third_material;
    public AdPositionType position;
    public AdcollaboratorType collaborator;
    public AdType type;

    /**
     * Gson reads this value from the JSON key reward, while the other fields use their own names
     * as JSON keys.
     */
    @SerializedName("reward")
    public int rewardCount;

    /**
     * Leaves application_id null, is_use_third_material false and rewardCount 0; set them
     * afterwards if they are needed.
     */
    public AdConfigBean(String name,
                        String code,
                        String application,
                        AdPositionType position,
                        AdcollaboratorType collaborator,
                        AdType type) {
        this.name = name;
        this.code = code;
        this.application = application;
        this.position = position;
        this.collaborator = collaborator;
        this.type = type;
    }

    /**
     * Must read in the same order as writeToParcel: the three strings, then the three enums, then
     * application_id, the flag and the count. A mismatch shifts every later value.
     */
    protected AdConfigBean(Parcel in) {
        name = in.readString();
        code = in.readString();
        application = in.readString();
        position = in.readParcelable(AdPositionType.class.getClassLoader());
        collaborator = in.readParcelable(AdcollaboratorType.class.getClassLoader());
        type = in.readParcelable(AdType.class.getClassLoader());

        application_id = in.readString();
        // The flag travels as an int: 1 reads back as true, and 0 or any other value reads back as
        // false.
        is_use_third_material = in.readInt() == 1;
        rewardCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(application);
        // Each enum goes through writeParcelable, which writes its class name and then its own
        // writeToParcel output (the ordinal). A null enum becomes a null marker and reads back as
        // null.
        dest.writeParcelable(position, flags);
        dest.writeParcelable(collaborator, flags);
        dest.writeParcelable(type, flags);

        dest.writeString(application_id);
        dest.writeInt(is_use_third_material ? 1 : 0);
        dest.writeInt(rewardCount);
    }

    public static final Creator<AdConfigBean> CREATOR = new Creator<AdConfigBean>() {
        @Override
        public AdConfigBean createFromParcel(Parcel in) {
            return new AdConfigBean(in);
        }

        @Override
        public AdConfigBean[] newArray(int size) {
            return new AdConfigBean[size];
        }
    };

    /**
     * Leaves every field at its Java default: null strings and enums, false and 0.
     */
    public AdConfigBean() {

    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setApplication_id(String application_id) {
        this.application_id = application_id;
    }

    public String getApplication_id() {
        return application_id;
    }

    public boolean isIs_use_third_material() {
        return is_use_third_material;
    }

    public void setIs_use_third_material(boolean is_use_third_material) {
        this.is_use_third_material = is_use_third_material;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public AdPositionType getPosition() {
        return position;
    }

    public void setPosition(AdPositionType position) {
        this.position = position;
    }

    public AdcollaboratorType getCollaborator() {
        return collaborator;
    }

    public void setCollaborator(AdcollaboratorType collaborator) {
        this.collaborator = collaborator;
    }

    public AdType getType() {
        return type;
    }

    public void setType(AdType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Lists all nine fields and puts the four string fields in single quotes.
        return "AdConfigBean{" +
                "name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", application_id='" + application_id + '\'' +
                ", application='" + application + '\'' +
                ", position=" + position +
                ", collaborator=" + collaborator +
                ", type=" + type +
                ", is_use_third_material=" + is_use_third_material +
                ", rewardCount=" + rewardCount +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }
}
