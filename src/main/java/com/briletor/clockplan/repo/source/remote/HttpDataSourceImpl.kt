/*
 * Wraps an Api implementation in one shared instance that is itself an Api, and forwards every
 * call to the wrapped delegate with the same arguments. Callers get the instance through
 * getInstance. It builds the wrapper once, under a class lock, using the first Api it receives,
 * and destroyInstance clears it so the next call can build a new one. The delegate and the shared
 * field are the only state. No Rx operators are applied, so subscription timing, threading and
 * error handling all come from the delegate's Observables.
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

/**
 * The constructor is private, so the companion's getInstance is the only way to build one. Because
 * the class both implements and wraps Api, it can stand anywhere an Api is expected.
 */
class HttpDataSourceImpl private constructor(private val apiService: Api) : Api {

    companion object {

        /**
         * The field is volatile so that a write made inside the lock is visible to threads that
         * read it on the unlocked first check in getInstance.
         */
        @Volatile
        private var INSTANCE: HttpDataSourceImpl? = null

        /**
         * Only the first call's apiService is ever used. For example, getInstance(a) followed by
         * getInstance(b) returns the wrapper around a both times, and b is dropped. The result is
         * read back from the field, which is why the return type is nullable and callers must
         * unwrap it.
         */
        @JvmStatic
        fun getInstance(
            apiService: Api
        ): HttpDataSourceImpl? {
            // This is the fast path: once the instance exists, no lock is taken.
            if (INSTANCE == null) {
                synchronized(HttpDataSourceImpl::class.java) {
                    // The field is checked again inside the lock because another thread may have
                    // created the instance between the first check and entering the monitor.
                    // Without this second check, two wrappers could be built.
                    if (INSTANCE == null) {
                        INSTANCE = HttpDataSourceImpl(apiService)
                    }
                }
            }
            return INSTANCE
        }

        /**
         * Clears the shared field without taking the lock. The next getInstance builds a fresh
         * wrapper around whatever Api it receives then. References already handed out keep
         * pointing at the old wrapper and its delegate.
         */
        fun destroyInstance() {
            INSTANCE = null
        }
    }

    /**
     * Every override in this class passes its arguments straight to apiService and returns that
     * Observable unchanged. No schedulers, retries or mapping are added, so when the request runs
     * and how errors surface are up to the delegate.
     */
    override fun getVerifyCode(body: String): Observable<BaseResponse<String>> {
        return apiService.getVerifyCode(body)
    }

    override fun mobileToken(token: String): Observable<BaseResponse<LoginBean>> {
        return apiService.mobileToken(token)
    }

    override fun login(phone: String, verify: String): Observable<BaseResponse<LoginBean>> {
        return apiService.login(phone, verify)
    }

    /**
     * Returns LoginBean, like login and mobileToken, whereas bindThirdPart takes the same
     * parameters but returns UserBean.
     */
    override fun loginThirdPart(
        openid: String,
        nickname: String,
        avatar: String,
        gender: String,
        access_token: String,
        oauth_type: String
    ): Observable<BaseResponse<LoginBean>> {
        // The six values are all String, so swapping two of them still compiles. They must stay
        // in the order the delegate declares.
        return apiService.loginThirdPart(
            openid,
            nickname,
            avatar,
            gender,
            access_token,
            oauth_type
        )
    }

    /**
     * Only oauth_type is passed, so no account id is sent from here, and the response body is a
     * UserBean.
     */
    override fun logoffThirdPart(oauth_type: String): Observable<BaseResponse<UserBean>> {
        return apiService.logoffThirdPart(oauth_type)
    }

    override fun bindThirdPart(
        openid: String,
        nickname: String,
        avatar: String,
        gender: String,
        access_token: String,
        oauth_type: String
    ): Observable<BaseResponse<UserBean>> {
        // Same six String parameters in the same order as loginThirdPart. A swap here would
        // compile without error.
        return apiService.bindThirdPart(
            openid,
            nickname,
            avatar,
            gender,
            access_token,
            oauth_type
        )
    }

    override fun fetchUserInfo(): Observable<BaseResponse<UserBean>> {
        return apiService.fetchUserInfo()
    }

    override fun fetchUserInfoByUid(uid: String): Observable<BaseResponse<UserBean>> {
        return apiService.fetchUserInfoByUid(uid)
    }

    override fun updateUserInfo(
        nickname: String,
        avatar: String
    ): Observable<BaseResponse<UserBean>> {
        return apiService.updateUserInfo(nickname, avatar)
    }

    override fun fetchVipConfig(): Observable<BaseResponse<VipFetchConcatBean>> {
        return apiService.fetchVipConfig()
    }

    override fun logoff(): Observable<BaseResponse<String>> {
        return apiService.logoff()
    }

    override fun versionUpdate(): Observable<BaseResponse<VersionBean>> {
        return apiService.versionUpdate()
    }

    /**
     * The whole UploadImgRequest is forwarded as one object, and the response carries a list of
     * PicUploadConfigBean rather than a single entry.
     */
    override fun fetchPicUploadUrl(filenames: UploadImgRequest): Observable<BaseResponse<List<PicUploadConfigBean>>> {
        return apiService.fetchPicUploadUrl(filenames)
    }

    /**
     * position is required, while collaborator and error_code are nullable and forwarded as they
     * are, so a null here reaches the delegate as null.
     */
    override fun fetchAdvConfig(
        position: AdPositionType,
        collaborator: AdcollaboratorType?,
        error_code: String?
    ): Observable<BaseResponse<AdConfigBean>> {
        return apiService.fetchAdvConfig(position, collaborator, error_code)
    }

    /**
     * Paged endpoints like this one nest the list in BaseResponseListData inside BaseResponse, so
     * callers unwrap two layers to reach the items. The page object is passed through without
     * being read here.
     */
    override fun fetchMainMatters(page: MainItemRequestPage): Observable<BaseResponse<BaseResponseListData<List<MainMatterBean>>>> {
        return apiService.fetchMainMatters(page)
    }

    override fun fetchCustomMatterFreeCount(): Observable<BaseResponse<CustomMatterFreeCountBean>> {
        return apiService.fetchCustomMatterFreeCount()
    }

    override fun addMainMatter(icon: String, name: String): Observable<BaseResponse<MainMatterBean>> {
        return apiService.addMainMatter(icon, name)
    }

    /**
     * BaseResponse<Void> carries no usable payload, so callers can only inspect the response
     * wrapper itself.
     */
    override fun removeMainMatter(id: MainItemRemoveRequest): Observable<BaseResponse<Void>> {
        return apiService.removeMainMatter(id)
    }

    override fun fetchMainMessages(pages: SimpleRequestPage): Observable<BaseResponse<BaseResponseListData<List<MainMessageBean>>>> {
        return apiService.fetchMainMessages(pages)
    }

    override fun fetchMainNotifyMessages(pages: SimpleRequestPage): Observable<BaseResponse<BaseResponseListData<List<MessageNotifyBean>>>> {
        return apiService.fetchMainNotifyMessages(pages)
    }

    override fun fetchUnReadMsg(): Observable<BaseResponse<MessageUnreadCountBean>> {
        return apiService.fetchUnReadMsg()
    }

    override fun readAll(): Observable<BaseResponse<String>> {
        return apiService.readAll()
    }

    /**
     * date is forwarded as given; this method does not convert or check it.
     */
    override fun fetchPlanMonthCount(date: Long): Observable<BaseResponse<List<PlanMonthCountBean>>> {
        return apiService.fetchPlanMonthCount(date)
    }

    override fun fetchContacts(relation_status: ContactInviteStatus): Observable<BaseResponse<List<ContactInviteBean>>> {
        return apiService.fetchContacts(relation_status)
    }

    /**
     * Removal answers with a list of UserBean, while addContact below answers with Void.
     */
    override fun removeContact(friend_id: String): Observable<BaseResponse<List<UserBean>>> {
        return apiService.removeContact(friend_id)
    }

    /**
     * relation_status uses the same ContactInviteStatus type that fetchContacts takes as its
     * filter.
     */
    override fun addContact(
        friend_id: String,
        relation_status: ContactInviteStatus
    ): Observable<BaseResponse<Void>> {
        return apiService.addContact(friend_id, relation_status)
    }

    override fun fetchContactsNewFriend(): Observable<BaseResponse<List<ContactInviteBean>>> {
        return apiService.fetchContactsNewFriend()
    }

    override fun fetchEachPlans(): Observable<BaseResponse<List<PlanBean>>> {
        return apiService.fetchEachPlans()
    }

    override fun fetchMinePlans(): Observable<BaseResponse<List<PlanBean>>> {
        return apiService.fetchMinePlans()
    }

    override fun fetchComments(): Observable<BaseResponse<List<CommentBean>>> {
        return apiService.fetchComments()
    }

    override fun fetchBulletChats(): Observable<BaseResponse<List<BulletChatBean>>> {
        return apiService.fetchBulletChats()
    }

    override fun fetchCheckIns(): Observable<BaseResponse<List<CheckInBean>>> {
        return apiService.fetchCheckIns()
    }

    override fun fetchCommentsByPlan(id: String): Observable<BaseResponse<List<CommentBean>>> {
        return apiService.fetchCommentsByPlan(id)
    }

    override fun fetchPlanDetail(id: String): Observable<BaseResponse<PlanBean>> {
        return apiService.fetchPlanDetail(id)
    }

    override fun fetchPlanBulletChats(plan_id: String): Observable<BaseResponse<List<BulletChatBean>>> {
        return apiService.fetchPlanBulletChats(plan_id)
    }

    /**
     * plan_id selects the plan and type is a PlanCommentType. The created BulletChatBean comes
     * back in the response body.
     */
    override fun createPlanBulletChat(
        plan_id: String,
        type: PlanCommentType,
        content: String
    ): Observable<BaseResponse<BulletChatBean>> {
        return apiService.createPlanBulletChat(plan_id, type, content)
    }

    override fun removePlanBulletChat(id: String): Observable<BaseResponse<String>> {
        return apiService.removePlanBulletChat(id)
    }

    override fun fetchQQGroup(): Observable<BaseResponse<QQGroupBean>> {
        return apiService.fetchQQGroup()
    }

    /**
     * createOrder returns a VipOrderBean, and verifyOrder takes only its order_no string, so a
     * caller must keep that number from the created order to verify it.
     */
    override fun createOrder(goods_info: VipCreateRequest): Observable<BaseResponse<VipOrderBean>> {
        return apiService.createOrder(goods_info)
    }

    override fun verifyOrder(order_no: String): Observable<BaseResponse<VipOrderBean>> {
        return apiService.verifyOrder(order_no)
    }

    /**
     * Week and once plans use separate request types and delegate methods but share the PlanBean
     * result.
     */
    override fun createWeekPlan(planCreateRequest: PlanCreateWeekRequest): Observable<BaseResponse<PlanBean>> {
        return apiService.createWeekPlan(planCreateRequest)
    }

    override fun createOncePlan(planCreateRequest: PlanCreateOnceRequest): Observable<BaseResponse<PlanBean>> {
        return apiService.createOncePlan(planCreateRequest)
    }

    override fun removePlan(id: String): Observable<BaseResponse<String>> {
        return apiService.removePlan(id)
    }

    /**
     * Returns the same CustomMatterFreeCountBean type as fetchCustomMatterFreeCount, from a
     * separate delegate method.
     */
    override fun fetchSystomUnlockFreeCount(): Observable<BaseResponse<CustomMatterFreeCountBean>> {
        return apiService.fetchSystomUnlockFreeCount()
    }

    override fun fetchPlanPage(baseRequestPage: MainPlanRequestPage): Observable<BaseResponse<BaseResponseListData<List<PlanBean>>>> {
        return apiService.fetchPlanPage(baseRequestPage)
    }

    override fun removePlanAttendance(id: String): Observable<BaseResponse<String>> {
        return apiService.removePlanAttendance(id)
    }

    /**
     * plan_id, resource and content are all String, so swapping two of them still compiles. They
     * must stay in the order the delegate declares.
     */
    override fun createPlanAttendance(plan_id: String, resource: String, content: String): Observable<BaseResponse<CheckInBean>> {
        return apiService.createPlanAttendance(plan_id, resource, content)
    }

    override fun fetchPlanAttendances(plan_id: String): Observable<BaseResponse<List<CheckInBean>>> {
        return apiService.fetchPlanAttendances(plan_id)
    }

    override fun fetchPlanAttendanceComments(plan_id: String): Observable<BaseResponse<List<CommentBean>>> {
        return apiService.fetchPlanAttendanceComments(plan_id)
    }

    /**
     * The first argument names an attendance entry, not a plan, unlike createPlanBulletChat, whose
     * first argument is a plan_id. Both share PlanCommentType and content.
     */
    override fun createPlanAttendanceComment(
        plan_attendance_id: String,
        type: PlanCommentType,
        content: String
    ): Observable<BaseResponse<CommentBean>> {
        return apiService.createPlanAttendanceComment(plan_attendance_id, type, content)
    }

    override fun removePlanAttendanceComment(id: String): Observable<BaseResponse<String>> {
        return apiService.removePlanAttendanceComment(id)
    }

    override fun createReport(reportCreateRequest: ReportCreateRequest): Observable<BaseResponse<String>> {
        return apiService.createReport(reportCreateRequest)
    }

    /**
     * Takes a friend_id and returns a single PlanBean, whereas fetchWidgetsPlan below takes one
     * request object and returns a map.
     */
    override fun fetchWidgetPlan(friend_id: String): Observable<BaseResponse<PlanBean>> {
        return apiService.fetchWidgetPlan(friend_id)
    }

    /**
     * One ReportPlanWidgets request yields a map from String keys to PlanBean, so several widgets
     * can be served by a single call.
     */
    override fun fetchWidgetsPlan(quest: ReportPlanWidgets): Observable<BaseResponse<Map<String, PlanBean>>> {
        return apiService.fetchWidgetsPlan(quest)
    }

    /**
     * Returns a Void body for the ids in MessageReadRequest, while readAll takes no argument and
     * returns a String body.
     */
    override fun readMessage(ids: MessageReadRequest): Observable<BaseResponse<Void>> {
        return apiService.readMessage(ids)
    }

    /**
     * This method and the two below share SimpleRequestPage as input and differ only in the item
     * bean inside BaseResponseListData.
     */
    override fun fetchPlanBulletChatMessages(pages: SimpleRequestPage): Observable<BaseResponse<BaseResponseListData<List<MessageBulletChatBean>>>> {
        return apiService.fetchPlanBulletChatMessages(pages)
    }

    override fun fetchPlanAttendanceMessages(pages: SimpleRequestPage): Observable<BaseResponse<BaseResponseListData<List<MessageAttendanceBean>>>> {
        return apiService.fetchPlanAttendanceMessages(pages)
    }

    /**
     * The comment-message list ends the forwarding methods. Like the rest, it adds no logic
     * between the caller and apiService.
     */
    override fun fetchPlanAttendanceCommentMessages(pages: SimpleRequestPage): Observable<BaseResponse<BaseResponseListData<List<MessageAttendanceCommentBean>>>> {
        return apiService.fetchPlanAttendanceCommentMessages(pages)
    }

}
