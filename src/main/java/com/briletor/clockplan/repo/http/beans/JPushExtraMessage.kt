/*
 * Holds a notification payload with many scalar fields and a nested NExtra, and moves it across
 * Android Parcels by hand. writeToParcel writes each field in declaration order, and the CREATOR
 * companion reads them back in exactly that order to rebuild the object, so the two lists must
 * change together. toString is overridden to put quotes around the String fields.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable

data class JPushExtraMessage(
    val ad_t: Int,
    val n_alert_type: Int,
    val n_alternate_content: String,
    val n_alternate_title: String,
    val n_badge_add_num: Int,
    val n_badge_class: String,
    val n_category: String,
    val n_content: String,
    val n_title: String,
    val n_extras: NExtra,
    val n_flag: Int,
    val n_priority: Int,
    val n_style: Int,
    val msg_id: String,
    val rom_type: String,
    val notification_id: Long,
    val _j_data_: String,
): Parcelable {
    override fun toString(): String {
        return "JPushExtraMessage(ad_t=${ad_t}, n_alert_type=${n_alert_type}, n_alternate_content='${n_alternate_content}', " +
                "n_alternate_title='${n_alternate_title}', n_badge_add_num=${n_badge_add_num}, " +
                "n_badge_class='${n_badge_class}', n_category='${n_category}', n_content='${n_content}', " +
                "n_title='${n_title}', n_extras=${n_extras}, n_flag=${n_flag}, n_priority=${n_priority}, " +
                "n_style=${n_style}, msg_id='${msg_id}', rom_type='${rom_type}', " +
                "notification_id=${notification_id}, _j_data_='${_j_data_}')"
    }

    /**
     * Returns 0 because no file descriptors are flattened into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the wire format: a reordered or added write shifts every later read in
     * createFromParcel. n_extras is written inline at its slot through its own writeToParcel, not
     * as a separate Parcelable wrapper.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeInt(ad_t)
            writeInt(n_alert_type)
            writeString(n_alternate_content)
            writeString(n_alternate_title)
            writeInt(n_badge_add_num)
            writeString(n_badge_class)
            writeString(n_category)
            writeString(n_content)
            writeString(n_title)
            n_extras.writeToParcel(parcel,flags)
            writeInt(n_flag)
            writeInt(n_priority)
            writeInt(n_style)
            writeString(msg_id)
            writeString(rom_type)
            writeLong(notification_id)
            writeString(_j_data_)
        }
    }

    companion object CREATOR : Parcelable.Creator<JPushExtraMessage> {
        /**
         * Each readString is forced non-null with !!, so a null string at any of those slots makes
         * this throw NullPointerException. NExtra.createFromParcel reads its own bytes from the
         * same parcel between n_title and n_flag.
         */
        override fun createFromParcel(parcel: Parcel): JPushExtraMessage {
            return JPushExtraMessage(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                NExtra.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<JPushExtraMessage?> {
            return arrayOfNulls(size)
        }
    }

}
