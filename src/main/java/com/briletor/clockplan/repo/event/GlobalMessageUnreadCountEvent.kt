package com.briletor.clockplan.repo.event

import android.os.Parcel
import android.os.Parcelable
import com.briletor.clockplan.repo.http.beans.MessageUnreadCountBean

/**
 * 未读列表更新的事件推送消息
 */
class GlobalMessageUnreadCountEvent(
    val unreadCountBean: MessageUnreadCountBean
) : Parcelable {
    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of [writeToParcel],
     * the return value of this method must include the
     * [CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    override fun describeContents(): Int {
        // Nothing written here is a file descriptor, so the CONTENTS_FILE_DESCRIPTOR bit stays
        // clear.
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param out   The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // All content comes from the bean's own writer, with no class-name header. The reader must
        // therefore use the bean's CREATOR and not readParcelable.
        unreadCountBean.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<GlobalMessageUnreadCountEvent> {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * [Parcelable.writeToParcel].
         *
         * @param parcel The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        override fun createFromParcel(parcel: Parcel): GlobalMessageUnreadCountEvent {
            // Must mirror writeToParcel exactly. Reading with readParcelable would expect a class
            // name that was never written.
            return GlobalMessageUnreadCountEvent(MessageUnreadCountBean.CREATOR.createFromParcel(parcel))
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        override fun newArray(size: Int): Array<GlobalMessageUnreadCountEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GlobalMessageUnreadCountEvent> = Creator()
    }
}
