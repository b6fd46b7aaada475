/*
 * Declares the app's backend HTTP service as a Retrofit interface. Every endpoint is a POST
 * relative to the Retrofit base URL and returns an RxJava3 Observable whose payload is wrapped in
 * BaseResponse. Paged lists arrive as BaseResponseListData nested inside BaseResponse. The
 * endpoints cover login and account binding, contacts, plans with their bullet chats, check-ins
 * and comments, categories, messages and read state, upload and VIP configuration, ads, and order
 * creation and verification. Arguments reach the server as form fields, as a body object
 * serialized by the registered converter, or as a single URL path segment.
 */
package com.briletor.clockplan.repo.source.remote

import com.briletor.advertisement.AdConfigBean
import com.briletor.advertisement.AdPositionType
import com.briletor.advertisement.AdcollaboratorType
import com.briletor.clockplan.repo.http.BaseResponse
import com.briletor.clockplan.repo.http.BaseResponseListData
import com.briletor.clockplan.repo.http.beans.BulletChatBean
import com.briletor.clockplan.repo.http.beans.CheckInBean
import com.briletor.clockplan.repo.http.beans.CommentBean
import com.briletor.clockplan.repo.http.beans.ContactInviteBean
import com.briletor.clockplan.repo.http.beans.ContactInviteStatus
import com.briletor.clockplan.repo.http.beans.CustomMatterFreeCountBean
import com.briletor.clockplan.repo.http.beans.LoginBean
import com.briletor.clockplan.repo.http.beans.MainMatterBean
import com.briletor.clockplan.repo.http.beans.MainMessageBean
import com.briletor.clockplan.repo.http.beans.MessageAttendanceBean
import com.briletor.clockplan.repo.http.beans.MessageAttendanceCommentBean
import com.briletor.clockplan.repo.http.beans.MessageBulletChatBean
import com.briletor.clockplan.repo.http.beans.MessageNotifyBean
import com.briletor.clockplan.repo.http.beans.MessageReadRequest
import com.briletor.clockplan.repo.http.beans.MessageUnreadCountBean
import com.briletor.clockplan.repo.http.beans.PicUploadConfigBean
import com.briletor.clockplan.repo.http.beans.PlanBean
import com.briletor.clockplan.repo.http.beans.PlanCommentType
import com.briletor.clockplan.repo.http.beans.PlanMonthCountBean
import com.briletor.clockplan.repo.http.beans.QQGroupBean
import com.briletor.clockplan.repo.http.beans.UserBean
import com.briletor.clockplan.repo.http.beans.VersionBean
import com.briletor.clockplan.repo.http.beans.VipFetchConcatBean
import com.briletor.clockplan.repo.http.beans.VipOrderBean
import com.briletor.clockplan.repo.http.beans.request.MainItemRemoveRequest
import com.briletor.clockplan.repo.http.beans.request.MainItemRequestPage
import com.briletor.clockplan.repo.http.beans.request.MainPlanRequestPage
import com.briletor.clockplan.repo.http.beans.request.PlanCreateOnceRequest
import com.briletor.clockplan.repo.http.beans.request.PlanCreateWeekRequest
import com.briletor.clockplan.repo.http.beans.request.ReportCreateRequest
import com.briletor.clockplan.repo.http.beans.request.ReportPlanWidgets
import com.briletor.clockplan.repo.http.beans.request.SimpleRequestPage
import com.briletor.clockplan.repo.http.beans.request.UploadImgRequest
import com.briletor.clockplan.repo.http.beans.request.VipCreateRequest
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface Api {
    /**
     * 获取短信验证码
     */
    @POST("v1/user/sms")
    @FormUrlEncoded
    fun getVerifyCode(@Field("telephone") body: String): Observable<BaseResponse<String>>

    /**
     * 短信验证码登录
     */
    @POST("v1/user/login/sms")
    @FormUrlEncoded
    fun login(
        @Field("telephone") telephone: String,
        @Field("code") code: String
    ): Observable<BaseResponse<LoginBean>>

    /**
     * 三方登录
     */
    @POST("v1/login/oauth")
    @FormUrlEncoded
    fun loginThirdPart(
        @Field("openid") openid: String,
        @Field("nickname") nickname: String,
        @Field("avatar") avatar: String,
        @Field("gender") gender: String,
        @Field("access_token") access_token: String,
        @Field("oauth_type") oauth_type: String
    ): Observable<BaseResponse<LoginBean>>

    /**
     * 三方绑定
     */
    @POST("v1/user/bind/oauth")
    @FormUrlEncoded
    fun bindThirdPart(
        @Field("openid") openid: String,
        @Field("nickname") nickname: String,
        @Field("avatar") avatar: String,
        @Field("gender") gender: String,
        @Field("access_token") access_token: String,
        @Field("oauth_type") oauth_type: String
    ): Observable<BaseResponse<UserBean>>

    /**
     * 三方解绑
     */
    @POST("v1/user/unbind/oauth")
    @FormUrlEncoded
    fun logoffThirdPart(
        @Field("oauth_type") oauth_type: String
    ): Observable<BaseResponse<UserBean>>

    /**
     * 注销登陆
     */
    @POST("v1/user/logout")
    fun logoff(): Observable<BaseResponse<String>>

    /**
     * 移动用户一键登陆
     */
    @POST("v1/user/login/mobiletoken")
    @FormUrlEncoded
    fun mobileToken(@Field("token") token: String): Observable<BaseResponse<LoginBean>>

    /**
     * 更新用户信息
     */
    @POST("v1/user/update")
    @FormUrlEncoded
    fun updateUserInfo(
        @Field("nickname") nickname: String,
        @Field("avatar") avatar: String
    ): Observable<BaseResponse<UserBean>>

    /**
     * 某用户信息
     */
    @POST("v1/user/query/{uid}")
    fun fetchUserInfoByUid(@Path(value = "uid",encoded = true) uid: String): Observable<BaseResponse<UserBean>>

    /**
     * 用户自己的信息
     */
    @POST("v1/user/query")
    fun fetchUserInfo(): Observable<BaseResponse<UserBean>>

    /**
     * 用户联系人
     */
    @POST("v1/user/friends/query")
    @FormUrlEncoded
    fun fetchContacts(@Field("relation_status") relation_status: ContactInviteStatus): Observable<BaseResponse<List<ContactInviteBean>>>

    /**
     * 未处理的联系人消息
     */
    @POST("v1/contactsnewfriend")
    fun fetchContactsNewFriend(): Observable<BaseResponse<List<ContactInviteBean>>>

    /**
     * 添加联系人
     */
    @POST("v1/user/friends/add")
    @FormUrlEncoded
    fun addContact(
        @Field("friend_id") friend_id: String,
        @Field("relation_status") relation_status: ContactInviteStatus
    ): Observable<BaseResponse<Void>>


    /**
     * 解除好友关系
     */
    @POST("v1/user/friends/remove")
    @FormUrlEncoded
    fun removeContact(
        @Field("friend_id") friend_id: String,
    ): Observable<BaseResponse<List<UserBean>>>

    /**
     * 计划列表
     */
    @POST("v1/plan/page")
    fun fetchPlanPage(@Body baseRequestPage: MainPlanRequestPage): Observable<BaseResponse<BaseResponseListData<List<PlanBean>>>>

    /**
     * 个人计划列表
     */
    @POST("v1/eachplans")
    fun fetchEachPlans(): Observable<BaseResponse<List<PlanBean>>>

    /**
     * 个人全部计划
     */
    @POST("v1/mineplans")
    fun fetchMinePlans(): Observable<BaseResponse<List<PlanBean>>>

    /**
     * 创建周期内计划
     */
    @POST("v1/plan/createweek")
    fun createWeekPlan(@Body planCreateRequest: PlanCreateWeekRequest): Observable<BaseResponse<PlanBean>>


    /**
     * 创建一次性计划
     */
    @POST("v1/plan/createonce")
    fun createOncePlan(@Body planCreateRequest: PlanCreateOnceRequest): Observable<BaseResponse<PlanBean>>

    /**
     * 计划删除
     */
    @POST("v1/plan/remove")
    @FormUrlEncoded
    fun removePlan(@Field("id") id: String): Observable<BaseResponse<String>>

    /**
     * 计划每日统计
     */
    @POST("v1/plan/daycount")
    @FormUrlEncoded
    fun fetchPlanMonthCount(@Field("date") date: Long): Observable<BaseResponse<List<PlanMonthCountBean>>>


    /**
     * 计划详情
     */
    @POST("v1/plan/query")
    @FormUrlEncoded
    fun fetchPlanDetail(@Field("id") id: String): Observable<BaseResponse<PlanBean>>

    /**
     * 小组件计划
     */
    @POST("v1/plan/widgets")
    fun fetchWidgetsPlan(@Body quest: ReportPlanWidgets): Observable<BaseResponse<Map<String,PlanBean>>>


    /**
     * 好友的小组件计划
     */
    @POST("v1/plan/widget")
    @FormUrlEncoded
    fun fetchWidgetPlan(@Field("friend_id") friend_id: String,): Observable<BaseResponse<PlanBean>>

    /**
     * 计划弹幕列表
     */
    @POST("v1/plan/comment/list")
    @FormUrlEncoded
    fun fetchPlanBulletChats(@Field("plan_id") plan_id: String): Observable<BaseResponse<List<BulletChatBean>>>


    /**
     * 创建计划弹幕
     */
    @POST("v1/plan/comment/create")
    @FormUrlEncoded
    fun createPlanBulletChat(
        @Field("plan_id") plan_id: String,
        @Field("type") type: PlanCommentType,
        @Field("content") content: String
    ): Observable<BaseResponse<BulletChatBean>>

    /**
     * 删除计划弹幕
     */
    @POST("v1/plan/comment/remove")
    @FormUrlEncoded
    fun removePlanBulletChat(@Field("id") id: String): Observable<BaseResponse<String>>

    /**
     * 创建打卡
     */
    @POST("v1/plan/attendance/create")
    @FormUrlEncoded
    fun createPlanAttendance(
        @Field("plan_id") plan_id: String,
        @Field("resource") resource: String,
        @Field("content") content: String
    ): Observable<BaseResponse<CheckInBean>>


    /**
     * 删除打卡
     */
    @POST("v1/plan/attendance/remove")
    @FormUrlEncoded
    fun removePlanAttendance(@Field("id") id: String): Observable<BaseResponse<String>>

    /**
     * 计划对应的打卡
     */
    @POST("v1/plan/attendance/list")
    @FormUrlEncoded
    fun fetchPlanAttendances(@Field("plan_id") plan_id: String): Observable<BaseResponse<List<CheckInBean>>>

    /**
     * 评论列表
     */
    @POST("v1/plan/attendance/comment/list")
    @FormUrlEncoded
    fun fetchPlanAttendanceComments(@Field("plan_attendance_id") plan_attendance_id: String): Observable<BaseResponse<List<CommentBean>>>

    /**
     * 创建评论
     */
    @POST("v1/plan/attendance/comment/create")
    @FormUrlEncoded
    fun createPlanAttendanceComment(
        @Field("plan_attendance_id") plan_attendance_id: String,
        @Field("type") type: PlanCommentType,
        @Field("content") content: String
    ): Observable<BaseResponse<CommentBean>>

    /**
     * 删除评论
     */
    @POST("v1/plan/attendance/comment/remove")
    @FormUrlEncoded
    fun removePlanAttendanceComment(@Field("id") id: String): Observable<BaseResponse<String>>


    /**
     * 打卡列表
     */
    @POST("v1/checkins")
    fun fetchCheckIns(): Observable<BaseResponse<List<CheckInBean>>>

    /**
     * 弹幕列表
     */
    @POST("v1/bulletchats")
    fun fetchBulletChats(): Observable<BaseResponse<List<BulletChatBean>>>

    /**
     * 评论列表
     */
    @POST("v1/comments")
    fun fetchComments(): Observable<BaseResponse<List<CommentBean>>>


    /**
     * 指定计划下的评论列表
     */
    @POST("v1/commentsbyplan")
    @FormUrlEncoded
    fun fetchCommentsByPlan(@Field("id") id:String): Observable<BaseResponse<List<CommentBean>>>

    /**
     * 上报
     */
    @POST("v1/report/create")
    fun createReport(@Body reportCreateRequest: ReportCreateRequest): Observable<BaseResponse<String>>

    /**
     * 事项列表
     */
    @POST("v1/category/page")
    fun fetchMainMatters(@Body page: MainItemRequestPage): Observable<BaseResponse<BaseResponseListData<List<MainMatterBean>>>>

    /**
     * 添加事项
     */
    @POST("v1/category/add")
    @FormUrlEncoded
    fun addMainMatter(@Field("icon") item: String, @Field("name") name: String): Observable<BaseResponse<MainMatterBean>>

    /**
     * 删除事项
     */
    @POST("v1/category/remove")
    fun removeMainMatter(@Body id: MainItemRemoveRequest): Observable<BaseResponse<Void>>

    /**
     * 消息列表
     */
    @POST("v1/message/page/plan")
    fun fetchMainMessages(@Body pages: SimpleRequestPage): Observable<BaseResponse<BaseResponseListData<List<MainMessageBean>>>>


    /**
     * 消息列表
     */
    @POST("v1/message/page/planattendance")
    fun fetchPlanAttendanceMessages(@Body pages: SimpleRequestPage): Observable<BaseResponse<BaseResponseListData<List<MessageAttendanceBean>>>>

    /**
     * 消息列表
     */
    @POST("v1/message/page/planattendancecomment")
    fun fetchPlanAttendanceCommentMessages(@Body pages: SimpleRequestPage): Observable<BaseResponse<BaseResponseListData<List<MessageAttendanceCommentBean>>>>

    /**
     * 消息列表
     */
    @POST("v1/message/page/plancomment")
    fun fetchPlanBulletChatMessages(@Body pages: SimpleRequestPage): Observable<BaseResponse<BaseResponseListData<List<MessageBulletChatBean>>>>


    /**
     * 未阅消息
     */
    @POST("v1/message/unreadcount")
    fun fetchUnReadMsg(): Observable<BaseResponse<MessageUnreadCountBean>>

    /**
     * 全部阅读
     */
    @POST("v1/message/readall")
    fun readAll(): Observable<BaseResponse<String>>

    /**
     * 指定阅读
     */
    @POST("v1/message/read")
    fun readMessage(@Body ids: MessageReadRequest): Observable<BaseResponse<Void>>

    /**
     * 后台通知公告
     */
    @POST("v1/message/page/tip")
    fun fetchMainNotifyMessages(@Body pages: SimpleRequestPage): Observable<BaseResponse<BaseResponseListData<List<MessageNotifyBean>>>>


    /**
     * 获取图片上传配置
     */
    @POST("v1/config/upload")
    fun fetchPicUploadUrl(@Body request: UploadImgRequest): Observable<BaseResponse<List<PicUploadConfigBean>>>

    /**
     * 获取会员配置
     */
    @POST("v1/config/vip")
    fun fetchVipConfig(): Observable<BaseResponse<VipFetchConcatBean>>

    /**
     * 获取自定义事项次数
     */
    @POST("v1/category/customcount")
    fun fetchCustomMatterFreeCount(): Observable<BaseResponse<CustomMatterFreeCountBean>>

    /**
     * 获取计划解锁次数
     */
    @POST("v1/plan/unlockcount")
    fun fetchSystomUnlockFreeCount(): Observable<BaseResponse<CustomMatterFreeCountBean>>

    /**
     * 获取QQ群
     */
    @POST("v1/config/qqgroup")
    fun fetchQQGroup(): Observable<BaseResponse<QQGroupBean>>

    /**
     * 获取最新版本
     */
    @POST("v1/config/versionlatest")
    fun versionUpdate(): Observable<BaseResponse<VersionBean>>

    /**
     * 广告
     */
    @POST("v1/config/adv")
    @FormUrlEncoded
    fun fetchAdvConfig(@Field("position") position: AdPositionType, @Field("collaborator") collaborator: AdcollaboratorType? = null, @Field("error_code") error_code: String? = null): Observable<BaseResponse<AdConfigBean>>

    /**
     * 创建订单
     */
    @POST("v1/order/create")
    fun createOrder(@Body goods_info: VipCreateRequest): Observable<BaseResponse<VipOrderBean>>

    /**
     * 校验订单
     */
    @POST("v1/order/verify")
    @FormUrlEncoded
    fun verifyOrder(@Field("order_no") order_no: String): Observable<BaseResponse<VipOrderBean>>

}
