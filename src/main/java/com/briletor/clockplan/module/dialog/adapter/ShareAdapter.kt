/*
 * Binds each ShareType to one adapter_share row, putting its title in the name text and its icon
 * resource in the icon image.
 */
package com.briletor.clockplan.module.dialog.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briletor.clockplan.R
import com.briletor.clockplan.repo.http.beans.ShareType

class ShareAdapter(sharetypes: MutableList<ShareType>) :
    BaseQuickAdapter<ShareType, BaseViewHolder>(R.layout.adapter_share, sharetypes) {
    override fun convert(holder: BaseViewHolder, item: ShareType) {
        holder.setText(R.id.name, item.title)
        holder.setImageResource(R.id.icon, item.icon)
    }
}
