/*
 * Holds the cached state of one home-screen widget (its id, optional user, optional plan and
 * optional type) and lets it travel through a Parcel. Write and read must follow the same field
 * order, and a widget counts as unbound whenever userId is null.
 */
package com.briletor.clockplan.module.appwidget

import android.os.Parcel
import android.os.Parcelable
import com.briletor.clockplan.repo.http.beans.PlanBean
import com.briletor.clockplan.repo.http.beans.UserBean

data class AppWidgetCacheBean(
    var widgetId: Int,
    var userId: UserBean?,
    var plan: PlanBean?,
    var type: AppWidgetCacheType?
) : Parcelable {

    //是否没有绑定用户
    fun isNotBind(): Boolean {
        return userId == null
    }

    companion object CREATOR : Parcelable.Creator<AppWidgetCacheBean> {
        override fun createFromParcel(parcel: Parcel): AppWidgetCacheBean {
            // Reads fields in the exact order writeToParcel wrote them: widget id, user, then a
            // 0/1 flag before plan and type.
            return AppWidgetCacheBean(
                parcel.readInt(),
                parcel.readParcelable<UserBean>(AppWidgetCacheBean::class.java.classLoader),
                if(parcel.readInt() == 0) null else PlanBean.CREATOR.createFromParcel(parcel),
                if(parcel.readInt() == 0) null else AppWidgetCacheType.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AppWidgetCacheBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(widgetId)
        // writeParcelable records a null user by itself, so unlike plan and type it needs no
        // separate flag.
        parcel.writeParcelable(userId, flags)
        // Writes 1 followed by the plan, or just 0 when plan is null, which is the marker
        // createFromParcel checks.
        plan?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        type?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }
}
