/*
 * Describes a plan with its category, schedule, owner, user lists, BulletChatBean list and
 * CheckInBean list, and parcels it by hand. writeToParcel and Creator.createFromParcel must follow
 * the same sequence: the two strings, then a 0/1 presence flag before each nullable nested object
 * or list, a count before each list's items, and finally the needShowTimeline flag. owner and the
 * user list items go through writeParcelable/readParcelable, which record the class. category,
 * schedule, comments and attendances are written directly and read back with their CREATORs.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

class PlanBean(
    /**
     * id
     */
    var id: String,
    /**
     * 计划名称
     */
    var name: String,
    /**
     * 主题
     */
    val category: MainMatterBean? = null,
    /**
     * 时间
     */
    var schedule: PlanScheduleBean? = null,
    /**
     * 所属用户
     */
    val owner: UserBean? = null,
    /**
     *  是否已经过期
     */
    val is_expired: Boolean = false,
    /**
     * 创建时间
     */
    val created_time: Long,
    /**
     * 参与的用户列表
     */
    val users: List<UserBean>? = mutableListOf(),
    /**
     * 已签到用户
     */
    val attendance_users: List<UserBean>? = null,

    /**
     * 弹幕
     */
    var comments: List<BulletChatBean>? = null,

    /**
     * 签到记录
     */
    val attendances: List<CheckInBean>? = null,
    var needShowTimeline: Boolean = true
) : Parcelable{

    override fun toString(): String {
        return "PlanBean(id='$id', name='$name', category=$category, schedule=$schedule, owner=$owner, is_expired=$is_expired, created_time=$created_time, users=$users, comments=$comments, attendances=$attendances)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // A 0 flag stands for null. A non-null value gets a 1 followed by its own fields, which
        // lets the reader tell the two cases apart.
        if (category == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            category.writeToParcel(parcel, flags)
        }
        if (schedule == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            schedule?.writeToParcel(parcel, flags)
        }
        // writeParcelable records null itself, so owner needs no separate presence flag; it is
        // read back with readParcelable.
        parcel.writeParcelable(owner, flags)
        parcel.writeInt(if (is_expired) 1 else 0)
        parcel.writeLong(created_time)
        // Example: two users write 1, 2, then two parcelables. A null list writes a single 0, and
        // an empty list writes 1, 0.
        if (users == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(users.size)
            users.forEach { parcel.writeParcelable(it, flags) }
        }
        if (attendance_users == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(attendance_users.size)
            attendance_users.forEach { parcel.writeParcelable(it, flags) }
        }
        // comments is a var, so it cannot be smart-cast after the null check and is reached
        // through !! instead.
        if (comments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(comments!!.size)
            comments!!.forEach { it.writeToParcel(parcel, flags) }
        }
        if (attendances == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(attendances.size)
            attendances.forEach { it.writeToParcel(parcel, flags) }
        }
        // This must stay the last value written, to match the final readInt in createFromParcel.
        parcel.writeInt(if (needShowTimeline) 1 else 0)
    }

    class Creator : Parcelable.Creator<PlanBean> {
        override fun createFromParcel(parcel: Parcel): PlanBean {
            // Each argument consumes the parcel as it is evaluated, and Kotlin evaluates arguments
            // left to right, so the argument order here is the wire order.
            return PlanBean(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else
                    parcelableCreator<MainMatterBean>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else  PlanScheduleBean.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(PlanBean::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readLong(),
                if (parcel.readInt() == 0) null else  ArrayList<UserBean>().apply {
                    // repeat reads the count once, then reads that many UserBean items.
                    repeat(parcel.readInt()){
                        add( parcel.readParcelable<UserBean>(PlanBean::class.java.classLoader)!!)
                    }
                },
                if (parcel.readInt() == 0) null else  ArrayList<UserBean>().apply {
                    repeat(parcel.readInt()){
                        add( parcel.readParcelable<UserBean>(PlanBean::class.java.classLoader)!!)
                    }
                },
                if (parcel.readInt() == 0) null else  ArrayList<BulletChatBean>().apply {
                    repeat(parcel.readInt()){
                        // Each comment is read with the CREATOR directly because writeToParcel
                        // wrote its fields without the class header that writeParcelable adds.
                        add( BulletChatBean.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else  ArrayList<CheckInBean>().apply {
                    repeat(parcel.readInt()){
                        add( CheckInBean.CREATOR.createFromParcel(parcel))
                    }
                },

                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<PlanBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }


}
