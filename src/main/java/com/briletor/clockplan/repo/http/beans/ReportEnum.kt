/*
 * Lists the reasons a schedule can be reported, each carrying a display title fetched through
 * getGlobalString when the enum class is initialised. Only the constant name goes into the Parcel;
 * the Creator rebuilds the constant with valueOf, so on the receiving side the title comes from
 * the constant, not from the Parcel.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable
import com.briletor.base.utils.getGlobalString
import com.briletor.clockplan.R

/**
 * 日程举报类型
 */
enum class ReportEnum(var title: String) : Parcelable {
    ILLEGAL(getGlobalString(R.string.report_enum_illegal)), // 违法信息
    PORNOGRAPHIC(getGlobalString(R.string.report_enum_pornographic)), // 涉黄信息
    LOWAD(getGlobalString(R.string.report_enum_lowad)),
    FRAUD(getGlobalString(R.string.report_enum_fraud)),  // 欺诈骗钱
    UNFRIENDLY(getGlobalString(R.string.report_enum_unfriendly)), // 人身攻击
    POLITICS(getGlobalString(R.string.report_enum_politics)), // 政治谣言
    ADULT(getGlobalString(R.string.report_enum_adult)),
    SELFMUTILATION(getGlobalString(R.string.report_enum_selfmutilation)), //自残情景
    OTHER(getGlobalString(R.string.report_enum_other)), //其他原因
    ;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<ReportEnum> {
        override fun createFromParcel(parcel: Parcel): ReportEnum {
            // valueOf throws IllegalArgumentException when the stored name is not one of these
            // nine constants, so renaming a constant breaks reading Parcels written under the old
            // name.
            return ReportEnum.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ReportEnum?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReportEnum> = Creator()
    }
}
