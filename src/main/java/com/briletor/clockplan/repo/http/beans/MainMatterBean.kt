/*
 * Describes one main matter entry for a multi-type list. It is Parcelable and, as a
 * MultiItemEntity, reports a view type that the list adapter can use to pick a layout.
 */
package com.briletor.clockplan.repo.http.beans

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.briletor.clockplan.repo.http.beans.request.MainItemRequestType
import kotlinx.parcelize.Parcelize

@Parcelize
data class MainMatterBean(
    var id: String, // 主项id
    var icon: String, // 主项图标
    var name: String, // 主项名称
    var isCustom: Boolean, // 是否为用户自定义项目
    var method: MainMatterType, // 主项类型
    var type: MainItemRequestType,
    var owner: UserBean? = null, // 主项创建者
    var created_time: Long = 0// 创建时间
) : Parcelable, MultiItemEntity {
    /**
     * Recomputed on every read: isCustom true gives CUSTOM (1), false gives NORMAL (0). These Int
     * constants are separate from MainMatterType.CUSTOM.
     */
    override val itemType: Int get() = if (isCustom) CUSTOM else NORMAL

    // isCustom is left out of the text form
    override fun toString(): String {
        return "MainMatterBean(id='$id', icon='$icon', name='$name', method=$method, type=$type, owner=$owner, created_time=$created_time)"
    }

    companion object {
        const val NORMAL = 0
        const val CUSTOM = 1
    }
}
