package com.briletor.clockplan.repo.http.beans

import android.os.Parcel
import android.os.Parcelable

//push_type
//0 对方更新推送（好友间隐私 { 仅好友可见计划，用户选定的好友可见计划，用户选定的好友可见笔记 }/自定义推送）
//数据格式 {extra : {data_msgtype : index （变更针对的功能模块，详见CustomChangePushMsg）， is_vip ： index （是否需要vip同步），}}
//1 打卡推送 数据格式 {extra : {is_vip: index}}
//2 评论推送 （整体系统评论/计划评论/自由打卡评论）
//      数据格式 {extra : {data_msgtype : index （变更针对的功能模块，详见CustomChangePushMsg:1计划、2打卡）（仅计划和打卡涉及的相关评论 3 （计划/打卡/整体）允许在全局进行大部分操作）， is_vip ： index （是否需要vip同步），}}
//3 匹雅人 数据格式 { extra : {data_msgtype : index （0 进行人数发生变更 1 分类人数发生变更）， push_type ： index （0 更新本地数据库并推送数据库变更 1 更新计划标签 ），}}
//4 vip推送 数据格式 { extra : {is_vip : index} }
//5 好友推送 （模块内包含计划、笔记、匹雅人列表三个标签页面 内部通过不同标签过滤）
//数据格式 {extra : {data_msgtype : index （变更针对的功能类型 0 好友请求，1 好友拒绝，2 好友通过），is_vip：Int(默认为0)}}
//6 用于提交后台审核的推送
//数据格式 { extra ：{ form_type : index（0 计划分享，1 好友笔记分享）， routeName ： ARouter路由节点，checkStatus ： Int（0 通过，1 未通过），is_vip：Int(默认为0)}}
//7 VIP订单支付成功推送 数据格式{ extra : {data_msgtype:index（0 支付成功），is_vip:Int(1)}}
//8 VIP订单退款成功推送 数据格式{ extra : is_vip:Int(0)}
data class JPushExtraJData(
    val data_msgtype: Int,
    val push_type: Int,
    val is_vip: Int
) : Parcelable {

    /**
     * Written in constructor order data_msgtype, push_type, is_vip. createFromParcel reads the
     * same three Ints back by position, so reorder both or neither.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data_msgtype)
        parcel.writeInt(push_type)
        parcel.writeInt(is_vip)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<JPushExtraJData> {
        /**
         * push_type selects how data_msgtype is read, per the list above. For example, push_type 5
         * with data_msgtype 2 is an accepted friend request.
         */
        override fun createFromParcel(parcel: Parcel): JPushExtraJData {
            return JPushExtraJData(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<JPushExtraJData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JPushExtraJData> = Creator()
    }
}
