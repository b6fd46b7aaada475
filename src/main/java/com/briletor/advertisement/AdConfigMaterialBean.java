/*
 * Parcelable record of four material strings: a path, a place id, a place-material id and a
 * material id. Its only constructor is protected, so code outside this package and its subclasses
 * gets new instances through CREATOR from a Parcel.
 */
package com.briletor.advertisement;

import android.os.Parcel;
import android.os.Parcelable;

public class AdConfigMaterialBean implements Parcelable {

    private String material_path;
    private String place_id;
    private String place_material_id;
    private String material_id;

    /**
     * Reads the four strings in the order writeToParcel writes them; a null string written there
     * reads back as null.
     */
    protected AdConfigMaterialBean(Parcel in) {
        material_path = in.readString();
        place_id = in.readString();
        place_material_id = in.readString();
        material_id = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is path, place id, place-material id, material id, matching the Parcel
        // constructor, so change both together.
        dest.writeString(material_path);
        dest.writeString(place_id);
        dest.writeString(place_material_id);
        dest.writeString(material_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdConfigMaterialBean> CREATOR = new Creator<AdConfigMaterialBean>() {
        @Override
        public AdConfigMaterialBean createFromParcel(Parcel in) {
            return new AdConfigMaterialBean(in);
        }

        @Override
        public AdConfigMaterialBean[] newArray(int size) {
            return new AdConfigMaterialBean[size];
        }
    };

    public String getMaterial_path() {
        return material_path;
    }

    public void setMaterial_path(String material_path) {
        this.material_path = material_path;
    }

    public String getPlace_id() {
        return place_id;
    }

    public void setPlace_id(String place_id) {
        this.place_id = place_id;
    }

    public String getPlace_material_id() {
        return place_material_id;
    }

    public void setPlace_material_id(String place_material_id) {
        this.place_material_id = place_material_id;
    }

    public String getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }
}
