/*
 * Stands in for the app's data layer: one object implements the remote Api and the three local
 * source interfaces on top of BaseModel, so a single instance can be used through any of those
 * types. Six list queries never reach any backend; each builds a fixed sample list inside
 * Observable.create, emits one OK response, delays it by one second and passes it through
 * RxUtils.exceptionTransformer. Every other member forwards its arguments unchanged to one lazily
 * created demo repository and returns that result as is, so timing, threading and errors for those
 * calls come from the delegate. The class holds no state besides that delegate, and no call order
 * is required.
 */
package com.briletor.clockplan.repo

import com.briletor.advertisement.AdConfigBean
import com.briletor.advertisement.AdPositionType
import com.briletor.advertisement.AdcollaboratorType
import com.briletor.base.base.BaseModel
import com.briletor.base.utils.RxUtils
import com.briletor.clockplan.base.Constant
import com.briletor.clockplan.exception.UpdateException
import com.briletor.clockplan.module.appwidget.AppWidgetCacheBean
import com.briletor.clockplan.module.vip.PayBuriedProvider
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
import com.briletor.clockplan.repo.source.LocalBaseDataSource
import com.briletor.clockplan.repo.source.LocalSPDataSource
import com.briletor.clockplan.repo.source.LocalStaticSource
import com.briletor.clockplan.repo.source.remote.Api
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

// Serves canned demo data for some list calls and delegates everything else to the demo repository.
class FakeDataRepository : BaseModel(), Api, LocalBaseDataSource, LocalSPDataSource, LocalStaticSource {

    /**
     * The delegate is built on the first forwarded call, not at construction, and that one
     * instance serves every later call. Kotlin's default lazy is synchronized, so concurrent first
     * calls still create only one instance. The six canned list methods never read it, so a
     * session that calls only those never creates it.
     */
    private val dataRepository by lazy {
        Injection.provideDemoRepository()
    }

    /**
     * The returned Observable is the delegate's own, so its scheduler, delay and error handling
     * are whatever the demo repository applies, not the one-second delay used by the canned lists
     * below.
     */
    override fun login(
        telephone: String,
        verifycode: String
    ): Observable<BaseResponse<LoginBean>> =
        dataRepository.login(telephone, verifycode)

    /**
     * All six parameters are Strings passed on in this exact order, so swapping two arguments
     * still compiles and silently sends the wrong value; bindThirdPart below uses the same order.
     */
    override fun loginThirdPart(
        openid: String,
        nickname: String,
        avatar: String,
        gender: String,
        access_token: String,
        oauth_type: String
    ): Observable<BaseResponse<LoginBean>> =
        dataRepository.loginThirdPart(openid, nickname, avatar, gender, access_token, oauth_type)

    override fun logoffThirdPart(
        oauth_type: String
    ): Observable<BaseResponse<UserBean>> =
        dataRepository.logoffThirdPart(oauth_type)

    override fun bindThirdPart(
        openid: String,
        nickname: String,
        avatar: String,
        gender: String,
        access_token: String,
        oauth_type: String
    ): Observable<BaseResponse<UserBean>> =
        dataRepository.bindThirdPart(openid, nickname, avatar, gender, access_token, oauth_type)

    override fun getVerifyCode(body: String): Observable<BaseResponse<String>> =
        dataRepository.getVerifyCode(body)

    override fun mobileToken(token: String): Observable<BaseResponse<LoginBean>> =
        dataRepository.mobileToken(token)

    override fun fetchUserInfo(): Observable<BaseResponse<UserBean>> =
        dataRepository.fetchUserInfo()

    override fun fetchUserInfoByUid(uid: String): Observable<BaseResponse<UserBean>> =
        dataRepository.fetchUserInfoByUid(uid)

    /**
     * Both arguments are Strings, nickname first and avatar second; a swap compiles without
     * complaint.
     */
    override fun updateUserInfo(nickname: String, avatar: String): Observable<BaseResponse<UserBean>> =
        dataRepository.updateUserInfo(nickname, avatar)

    override fun fetchVipConfig(): Observable<BaseResponse<VipFetchConcatBean>> =
        dataRepository.fetchVipConfig()

    override fun logoff(): Observable<BaseResponse<String>> =
        dataRepository.logoff()

    /**
     * This overload implements no interface and yields a bare VersionBean instead of a
     * BaseResponse wrapper. Callers need a FakeDataRepository reference to reach it, and the
     * Boolean is forwarded without being read here.
     */
    fun versionUpdate(checkWithStrategy: Boolean): Observable<VersionBean> =
        dataRepository.versionUpdate(checkWithStrategy)

    /**
     * The interface version keeps the BaseResponse wrapper; Kotlin chooses between the two
     * overloads only by whether a Boolean argument is given.
     */
    override fun versionUpdate(): Observable<BaseResponse<VersionBean>> =
        dataRepository.versionUpdate()

    override fun fetchPicUploadUrl(fileType: UploadImgRequest): Observable<BaseResponse<List<PicUploadConfigBean>>> =
        dataRepository.fetchPicUploadUrl(fileType)

    /**
     * collaborator and error_code are nullable and are forwarded as they are, null included, so
     * any defaulting happens in the delegate.
     */
    override fun fetchAdvConfig(
        position: AdPositionType,
        collaborator: AdcollaboratorType?,
        error_code: String?
    ): Observable<BaseResponse<AdConfigBean>> =
        dataRepository.fetchAdvConfig(position, collaborator, error_code)

    /**
     * The page request object is handed over by reference; this class neither reads nor changes
     * it.
     */
    override fun fetchMainMatters(page: MainItemRequestPage): Observable<BaseResponse<BaseResponseListData<List<MainMatterBean>>>> =
        dataRepository.fetchMainMatters(page)

    override fun fetchCustomMatterFreeCount(): Observable<BaseResponse<CustomMatterFreeCountBean>> =
        dataRepository.fetchCustomMatterFreeCount()

    override fun addMainMatter(icon: String, name: String): Observable<BaseResponse<MainMatterBean>> =
        dataRepository.addMainMatter(icon, name)

    override fun removeMainMatter(id: MainItemRemoveRequest): Observable<BaseResponse<Void>> =
        dataRepository.removeMainMatter(id)

    /**
     * The status filter goes to the delegate, whereas fetchContactsNewFriend below takes no filter
     * and returns a fixed list with one entry per status.
     */
    override fun fetchContacts(relation_status: ContactInviteStatus): Observable<BaseResponse<List<ContactInviteBean>>> =
        dataRepository.fetchContacts(relation_status)

    override fun removeContact(friend_id: String): Observable<BaseResponse<List<UserBean>>> =
        dataRepository.removeContact(friend_id)

    override fun addContact(friend_id: String, relation_status: ContactInviteStatus): Observable<BaseResponse<Void>> =
        dataRepository.addContact(friend_id, relation_status)

    /**
     * Observable.create is cold: every subscription reruns this block, rebuilding the list and
     * re-reading the clock, so timestamps reflect subscription time and each subscriber gets its
     * own list. The wrapper starts with data null, and data is filled before onNext, so
     * subscribers never see that null.
     */
    override fun fetchContactsNewFriend(): Observable<BaseResponse<List<ContactInviteBean>>> = Observable.create<BaseResponse<List<ContactInviteBean>>> { emitter ->
        val response = BaseResponse<List<ContactInviteBean>>(false, BaseResponse.STATUS_OK, "ok", System.currentTimeMillis(), null)
        // The three entries cover REJECTED, AGREED and PENDING once each. Two of them carry user
        // id "1" with different names (tester and 小花), so code keying contacts by user id sees two
        // people under one id.
        val bubbleChatBeans = mutableListOf<ContactInviteBean>()
        // Constant.testImgs is indexed directly; the canned methods use indices 0 to 6, so it
        // needs at least seven entries. An index past its end throws inside the create block,
        // which Observable.create turns into an error signal for the subscriber rather than a
        // crash at call time.
        bubbleChatBeans.add(ContactInviteBean(UserBean("1", "tester", Constant.testImgs[0]), ContactInviteStatus.REJECTED, System.currentTimeMillis()))
        bubbleChatBeans.add(ContactInviteBean(UserBean("2", "haha", Constant.testImgs[1]), ContactInviteStatus.AGREED, System.currentTimeMillis()))
        bubbleChatBeans.add(ContactInviteBean(UserBean("1", "小花", Constant.testImgs[2]), ContactInviteStatus.PENDING, System.currentTimeMillis()))
        response.data = bubbleChatBeans
        emitter.onNext(response)
        // onComplete follows the single onNext at once. The chained delay then shifts both signals
        // by 1000 ms, on RxJava's computation scheduler by default, so observers run off the
        // subscribing thread unless they switch back. The same delay and exception transformer
        // close each of the six canned methods.
        emitter.onComplete()
    }.delay(1000, TimeUnit.MILLISECONDS).compose(RxUtils.exceptionTransformer())

    /**
     * Four plans with ids 123, 2111, 2233 and 555; every owner has uid "1" while names and avatar
     * indices (2, 1, 5, 6) differ, so grouping by owner id yields one user with four faces.
     */
    override fun fetchEachPlans(): Observable<BaseResponse<List<PlanBean>>> = Observable.create<BaseResponse<List<PlanBean>>> { emitter ->
        val response = BaseResponse<List<PlanBean>>(false, BaseResponse.STATUS_OK, "ok", System.currentTimeMillis(), null)
        val bubbleChatBeans = mutableListOf<PlanBean>()
        bubbleChatBeans.add(PlanBean("123", "test1111", owner = UserBean("1", "tester", Constant.testImgs[2]), created_time = System.currentTimeMillis()))
        bubbleChatBeans.add(PlanBean("2111", "test1222", owner = UserBean("1", "呵呵呆呵呵", Constant.testImgs[1]), created_time = System.currentTimeMillis()))
        bubbleChatBeans.add(PlanBean("2233", "test1333", owner = UserBean("1", "hahaha", Constant.testImgs[5]), created_time = System.currentTimeMillis()))
        bubbleChatBeans.add(PlanBean("555", "test1444", owner = UserBean("1", "嘻嘻嘻嘻", Constant.testImgs[6]), created_time = System.currentTimeMillis()))
        response.data = bubbleChatBeans
        emitter.onNext(response)
        emitter.onComplete()
    }.delay(1000, TimeUnit.MILLISECONDS).compose(RxUtils.exceptionTransformer())

    /**
     * Plan id "123" also appears in fetchEachPlans, fetchComments and fetchCheckIns, but with a
     * different title in each list ("test1222" here, "test1111" in fetchEachPlans), so the same id
     * maps to different data across the canned lists.
     */
    override fun fetchMinePlans(): Observable<BaseResponse<List<PlanBean>>> = Observable.create<BaseResponse<List<PlanBean>>> { emitter ->
        val response = BaseResponse<List<PlanBean>>(false, BaseResponse.STATUS_OK, "ok", System.currentTimeMillis(), null)
        val bubbleChatBeans = mutableListOf<PlanBean>()
        bubbleChatBeans.add(PlanBean("222", "test1111", owner = UserBean("1", "tester", Constant.testImgs[2]), created_time = System.currentTimeMillis()))
        bubbleChatBeans.add(PlanBean("123", "test1222", owner = UserBean("1", "呵呵呆呵呵", Constant.testImgs[1]), created_time = System.currentTimeMillis()))
        bubbleChatBeans.add(PlanBean("222333", "test1333", owner = UserBean("1", "hahaha", Constant.testImgs[5]), created_time = System.currentTimeMillis()))
        // This is the only canned plan with is_expired = true; the other three take PlanBean's
        // default.
        bubbleChatBeans.add(PlanBean("5555", "test1444", owner = UserBean("1", "嘻嘻嘻嘻", Constant.testImgs[6]), is_expired = true, created_time = System.currentTimeMillis()))
        response.data = bubbleChatBeans
        emitter.onNext(response)
        emitter.onComplete()
    }.delay(1000, TimeUnit.MILLISECONDS).compose(RxUtils.exceptionTransformer())

    /**
     * Three text comments with ids 1 to 3; each carries its own plan, whose owner matches the
     * comment's owner in id, name and avatar.
     */
    override fun fetchComments(): Observable<BaseResponse<List<CommentBean>>> = Observable.create<BaseResponse<List<CommentBean>>> { emitter ->
        val response = BaseResponse<List<CommentBean>>(false, BaseResponse.STATUS_OK, "ok", System.currentTimeMillis(), null)
        val bubbleChatBeans = mutableListOf<CommentBean>()
        // The nested check-in's created_time of 0L is the epoch, while the comment and its plan
        // carry the current time.
        bubbleChatBeans.add(
            CommentBean(
                "1", PlanCommentType.TEXT, System.currentTimeMillis(), "收走你们的小猫咪",
                owner = UserBean("1", "tester", Constant.testImgs[0]),
                clickIn = CheckInBean("1", Constant.testImgs[1], "无内容", created_time = 0L),
                planBean = PlanBean("123", "test111", owner = UserBean("1", "tester", Constant.testImgs[0]), created_time = System.currentTimeMillis())
            )
        )
        // This check-in reuses id "1" from the first comment's check-in but holds a different
        // image and text, so the two check-ins cannot be told apart by id.
        bubbleChatBeans.add(
            CommentBean(
                "2", PlanCommentType.TEXT, System.currentTimeMillis(), "我赞同",
                owner = UserBean("2", "sssssss", Constant.testImgs[1]),
                clickIn = CheckInBean("1", Constant.testImgs[0], "哈哈", created_time = 0L),
                planBean = PlanBean("12332", "test2222", owner = UserBean("2", "sssssss", Constant.testImgs[1]), created_time = System.currentTimeMillis())
            )
        )
        // This third comment has clickIn = null, so anything rendering this list must handle a
        // comment without a check-in.
        bubbleChatBeans.add(
            CommentBean(
                "3", PlanCommentType.TEXT, System.currentTimeMillis(), "我嫩跌",
                owner = UserBean("3", "rrrrr", Constant.testImgs[2]),
                clickIn = null,
                planBean = PlanBean("1231211", "testeeeee", owner = UserBean("3", "rrrrr", Constant.testImgs[2]), created_time = System.currentTimeMillis())
            )
        )
        response.data = bubbleChatBeans
        emitter.onNext(response)
        emitter.onComplete()
    }.delay(1000, TimeUnit.MILLISECONDS).compose(RxUtils.exceptionTransformer())

    /**
     * Only this first entry passes PlanCommentType.TEXT positionally; the other two name only
     * content, so their type is BulletChatBean's default.
     */
    override fun fetchBulletChats(): Observable<BaseResponse<List<BulletChatBean>>> = Observable.create<BaseResponse<List<BulletChatBean>>> { emitter ->
        val response = BaseResponse<List<BulletChatBean>>(false, BaseResponse.STATUS_OK, "ok", System.currentTimeMillis(), null)
        val bubbleChatBeans = mutableListOf<BulletChatBean>()
        bubbleChatBeans.add(
            BulletChatBean(
                "1", PlanCommentType.TEXT, "吼吼吼吼啊啊啊", owner = UserBean("1", "tester", Constant.testImgs[5]), created_time = System.currentTimeMillis(),
                planBean = PlanBean("123213131", "test555", owner = UserBean("1", "tester", Constant.testImgs[5]), created_time = System.currentTimeMillis())
            )
        )
        bubbleChatBeans.add(
            BulletChatBean(
                "2", content = "嘻嘻嘻嘻", owner = UserBean("2", "sssssss", Constant.testImgs[4]), created_time = System.currentTimeMillis(),
                planBean = PlanBean("12355355", "test566666", owner = UserBean("2", "sssssss", Constant.testImgs[4]), created_time = System.currentTimeMillis())
            )
        )
        // Users "2" and "3" share the nickname "sssssss" but have different ids and avatars, so a
        // list that shows names alone cannot tell the last two entries apart.
        bubbleChatBeans.add(
            BulletChatBean(
                "3", content = "哈哈只", owner = UserBean("3", "sssssss", Constant.testImgs[3]), created_time = System.currentTimeMillis(),
                planBean = PlanBean("12356756", "test77777", owner = UserBean("3", "sssssss", Constant.testImgs[3]), created_time = System.currentTimeMillis())
            )
        )
        response.data = bubbleChatBeans
        emitter.onNext(response)
        emitter.onComplete()
    }.delay(1000, TimeUnit.MILLISECONDS).compose(RxUtils.exceptionTransformer())

    /**
     * Within each check-in the image, owner avatar and plan-owner avatar use consecutive testImgs
     * indices (0, 1, 2 for the first; 1, 2, 3; then 2, 3, 4). The owner and plan owner therefore
     * share a uid but show different avatars.
     */
    override fun fetchCheckIns(): Observable<BaseResponse<List<CheckInBean>>> = Observable.create<BaseResponse<List<CheckInBean>>> { emitter ->
        val response = BaseResponse<List<CheckInBean>>(false, BaseResponse.STATUS_OK, "ok", System.currentTimeMillis(), null)
        val bubbleChatBeans = mutableListOf<CheckInBean>()
        bubbleChatBeans.add(
            CheckInBean(
                "1", Constant.testImgs[0], "亟亟亟亟了吃了口了吼吼",
                owner = UserBean("1", "tester", Constant.testImgs[1]),
                created_time = System.currentTimeMillis(),
                planBean = PlanBean("123", "test8888", owner = UserBean("1", "tester", Constant.testImgs[2]), created_time = System.currentTimeMillis())
            )
        )
        bubbleChatBeans.add(
            CheckInBean(
                "2", Constant.testImgs[1], "哈哈",
                owner = UserBean("2", "sssssss", Constant.testImgs[2]),
                created_time = System.currentTimeMillis(),
                planBean = PlanBean("12323131", "test9999", owner = UserBean("2", "sssssss", Constant.testImgs[3]), created_time = System.currentTimeMillis())
            )
        )
        bubbleChatBeans.add(
            CheckInBean(
                "3", Constant.testImgs[2], "嘻嘻叶嘻嘻",
                owner = UserBean("3", "sssssss", Constant.testImgs[3]),
                created_time = System.currentTimeMillis(),
                planBean = PlanBean("1232323", "test10101010", owner = UserBean("3", "sssssss", Constant.testImgs[4]), created_time = System.currentTimeMillis())
            )
        )
        response.data = bubbleChatBeans
        emitter.onNext(response)
        emitter.onComplete()
    }.delay(1000, TimeUnit.MILLISECONDS).compose(RxUtils.exceptionTransformer())

    /**
     * Plan-scoped lookups go to the delegate, whereas the id-less fetchComments above is canned.
     * Ids taken from the canned lists, such as "123", are forwarded as they are, and only the
     * delegate decides what they yield here.
     */
    override fun fetchCommentsByPlan(id: String): Observable<BaseResponse<List<CommentBean>>> =
        dataRepository.fetchCommentsByPlan(id)

    override fun fetchPlanDetail(id: String): Observable<BaseResponse<PlanBean>> =
        dataRepository.fetchPlanDetail(id)

    override fun fetchPlanBulletChats(plan_id: String): Observable<BaseResponse<List<BulletChatBean>>> =
        dataRepository.fetchPlanBulletChats(plan_id)

    override fun createPlanBulletChat(plan_id: String, type: PlanCommentType, content: String): Observable<BaseResponse<BulletChatBean>> =
        dataRepository.createPlanBulletChat(plan_id, type, content)

    override fun removePlanBulletChat(id: String): Observable<BaseResponse<String>> =
        dataRepository.removePlanBulletChat(id)

    override fun fetchQQGroup(): Observable<BaseResponse<QQGroupBean>> =
        dataRepository.fetchQQGroup()

    /**
     * No state is kept here between createOrder and verifyOrder, so any link between an order and
     * its check lives in the delegate.
     */
    override fun createOrder(goods_info: VipCreateRequest): Observable<BaseResponse<VipOrderBean>> =
        dataRepository.createOrder(goods_info)

    override fun verifyOrder(order_no: String): Observable<BaseResponse<VipOrderBean>> =
        dataRepository.verifyOrder(order_no)

    /**
     * Plans created through this or createOncePlan are not added to the fixed lists of
     * fetchMinePlans or fetchEachPlans, which return the same four plans every time.
     */
    override fun createWeekPlan(planCreateRequest: PlanCreateWeekRequest): Observable<BaseResponse<PlanBean>> =
        dataRepository.createWeekPlan(planCreateRequest)

    override fun createOncePlan(planCreateRequest: PlanCreateOnceRequest): Observable<BaseResponse<PlanBean>> =
        dataRepository.createOncePlan(planCreateRequest)

    /**
     * Removal likewise leaves the canned plan, comment and check-in lists unchanged.
     */
    override fun removePlan(id: String): Observable<BaseResponse<String>> =
        dataRepository.removePlan(id)

    override fun fetchSystomUnlockFreeCount(): Observable<BaseResponse<CustomMatterFreeCountBean>> =
        dataRepository.fetchSystomUnlockFreeCount()

    override fun fetchPlanPage(baseRequestPage: MainPlanRequestPage): Observable<BaseResponse<BaseResponseListData<List<PlanBean>>>> =
        dataRepository.fetchPlanPage(baseRequestPage)

    override fun removePlanAttendance(id: String): Observable<BaseResponse<String>> =
        dataRepository.removePlanAttendance(id)

    /**
     * A check-in created here never shows up in fetchCheckIns above, which always returns its
     * three fixed entries.
     */
    override fun createPlanAttendance(plan_id: String, resource: String, content: String): Observable<BaseResponse<CheckInBean>> =
        dataRepository.createPlanAttendance(plan_id, resource, content)

    override fun fetchPlanAttendances(plan_id: String): Observable<BaseResponse<List<CheckInBean>>> =
        dataRepository.fetchPlanAttendances(plan_id)

    override fun fetchPlanAttendanceComments(plan_id: String): Observable<BaseResponse<List<CommentBean>>> =
        dataRepository.fetchPlanAttendanceComments(plan_id)

    override fun createPlanAttendanceComment(plan_attendance_id: String, type: PlanCommentType, content: String): Observable<BaseResponse<CommentBean>> =
        dataRepository.createPlanAttendanceComment(plan_attendance_id, type, content)

    override fun removePlanAttendanceComment(id: String): Observable<BaseResponse<String>> =
        dataRepository.removePlanAttendanceComment(id)

    override fun createReport(reportCreateRequest: ReportCreateRequest): Observable<BaseResponse<String>> =
        dataRepository.createReport(reportCreateRequest)

    override fun fetchWidgetPlan(friend_id: String): Observable<BaseResponse<PlanBean>> =
        dataRepository.fetchWidgetPlan(friend_id)

    /**
     * The Map keyed by String comes straight from the delegate; this class does not merge it with
     * the widget cache members further down.
     */
    override fun fetchWidgetsPlan(quest: ReportPlanWidgets): Observable<BaseResponse<Map<String, PlanBean>>> =
        dataRepository.fetchWidgetsPlan(quest)

    override fun readMessage(ids: MessageReadRequest): Observable<BaseResponse<Void>> =
        dataRepository.readMessage(ids)

    /**
     * The message pages below all take a SimpleRequestPage and return the delegate's paged wrapper
     * unchanged; no paging arithmetic happens in this class.
     */
    override fun fetchPlanBulletChatMessages(pages: SimpleRequestPage): Observable<BaseResponse<BaseResponseListData<List<MessageBulletChatBean>>>> =
        dataRepository.fetchPlanBulletChatMessages(pages)

    override fun fetchPlanAttendanceMessages(pages: SimpleRequestPage): Observable<BaseResponse<BaseResponseListData<List<MessageAttendanceBean>>>> =
        dataRepository.fetchPlanAttendanceMessages(pages)

    override fun fetchPlanAttendanceCommentMessages(pages: SimpleRequestPage): Observable<BaseResponse<BaseResponseListData<List<MessageAttendanceCommentBean>>>> =
        dataRepository.fetchPlanAttendanceCommentMessages(pages)

    override fun fetchMainMessages(pages: SimpleRequestPage): Observable<BaseResponse<BaseResponseListData<List<MainMessageBean>>>> =
        dataRepository.fetchMainMessages(pages)

    override fun fetchMainNotifyMessages(pages: SimpleRequestPage): Observable<BaseResponse<BaseResponseListData<List<MessageNotifyBean>>>> =
        dataRepository.fetchMainNotifyMessages(pages)

    /**
     * The unread count is taken from the delegate, not computed here, and readAll does not touch
     * anything held by this class.
     */
    override fun fetchUnReadMsg(): Observable<BaseResponse<MessageUnreadCountBean>> =
        dataRepository.fetchUnReadMsg()

    override fun readAll(): Observable<BaseResponse<String>> =
        dataRepository.readAll()

    /**
     * The Long is passed through unchanged; its unit and the month it resolves to are decided by
     * the delegate.
     */
    override fun fetchPlanMonthCount(date: Long): Observable<BaseResponse<List<PlanMonthCountBean>>> =
        dataRepository.fetchPlanMonthCount(date)

    /**
     * From here on the members are synchronous local reads and writes run on the caller's thread;
     * each Boolean result is the delegate's own flag and is returned unchanged.
     */
    override fun saveCoin(coin: Int): Boolean =
        dataRepository.saveCoin(coin)

    override fun getCoin(): Int =
        dataRepository.getCoin()

    override fun saveAuthor(author: String): Boolean =
        dataRepository.saveAuthor(author)

    override fun getAuthor(): String =
        dataRepository.getAuthor()

    override fun getAuthorTimeOut(): Long =
        dataRepository.getAuthorTimeOut()

    override fun saveAuthorTimeOut(timeOut: Long): Boolean =
        dataRepository.saveAuthorTimeOut(timeOut)

    override fun needShowSplashSecret(): Boolean =
        dataRepository.needShowSplashSecret()

    override fun saveShowSplashSecret(shown: Boolean): Boolean =
        dataRepository.saveShowSplashSecret(shown)

    /**
     * The debug flag travels as an Int in both directions, so callers must use the delegate's
     * encoding rather than true or false.
     */
    override fun isApiDebug(): Int =
        dataRepository.isApiDebug()

    override fun setApiDebug(isDebug: Int): Boolean =
        dataRepository.setApiDebug(isDebug)

    @Throws(UpdateException::class)
    override fun needShowUpdate(versionBean: VersionBean): Boolean =
        dataRepository.needShowUpdate(versionBean)

    override fun saveShareUrl(shareUrl: String): Boolean =
        dataRepository.saveShareUrl(shareUrl)

    override fun getShareUrl(): String =
        dataRepository.getShareUrl()

    override fun saveSplashConfig(splash: String): Boolean =
        dataRepository.saveSplashConfig(splash)

    override fun getSplashConfig(): String =
        dataRepository.getSplashConfig()

    override fun saveAlias(alias: String): Boolean =
        dataRepository.saveAlias(alias)

    override fun saveAliasType(aliasType: String): Boolean =
        dataRepository.saveAliasType(aliasType)

    override fun getAlias(): String =
        dataRepository.getAlias()

    override fun getAliasType(): String =
        dataRepository.getAliasType()

    override fun saveUserInfo(userBean: UserBean): Boolean =
        dataRepository.saveUserInfo(userBean)

    override fun clearUserInfo(): Boolean =
        dataRepository.clearUserInfo()

    /**
     * The nullable result lets the delegate report that no user is saved, so callers must handle
     * null, for instance after clearUserInfo.
     */
    override fun getUserInfo(): UserBean? =
        dataRepository.getUserInfo()

    /**
     * This and several setters below (ad time, Vip counters, device caches) use expression bodies
     * with no declared type, so their return type is inferred from the delegate's method and
     * follows any change to it.
     */
    override fun cacheLastUser(userName: String) =
        dataRepository.cacheLastUser(userName)

    override fun getLastUser(): String =
        dataRepository.getLastUser()

    override fun getLastAdPermissionShowTime(): Long =
        dataRepository.getLastAdPermissionShowTime()

    override fun saveLastAdPermissionShowTime(time: Long) =
        dataRepository.saveLastAdPermissionShowTime(time)

    override fun saveVipPayShowTime(count: Int) =
        dataRepository.saveVipPayShowTime(count)

    override fun getVipPayShowTime(): Int =
        dataRepository.getVipPayShowTime()

    override fun getLastVipShowMill(): Long =
        dataRepository.getLastVipShowMill()

    override fun saveLastVipShowMill(mill: Long) =
        dataRepository.saveLastVipShowMill(mill)

    override fun saveVipSaleDialogShowCount(count: Int) =
        dataRepository.saveVipSaleDialogShowCount(count)

    override fun getVipSaleDialogShownCount(): Int =
        dataRepository.getVipSaleDialogShownCount()

    override fun saveVipSalePlacesCount(count: Int) =
        dataRepository.saveVipSalePlacesCount(count)

    override fun getVipSalePlacesCount(): Int =
        dataRepository.getVipSalePlacesCount()

    override fun saveAndroididCache(androidid: String) =
        dataRepository.saveAndroididCache(androidid)

    override fun getAndroididCache(): String =
        dataRepository.getAndroididCache()

    override fun saveIMEICache(imei: String) =
        dataRepository.saveIMEICache(imei)

    override fun getIMEICache(): String =
        dataRepository.getIMEICache()

    override fun saveDeviceTypeCache(devicetype: String) =
        dataRepository.saveDeviceTypeCache(devicetype)

    override fun getDeviceTypeCache(): String =
        dataRepository.getDeviceTypeCache()

    /**
     * All widget ids in the array are handed over in one call; the Boolean is the delegate's
     * single result for the whole batch.
     */
    override fun removeAppWidgetCache(appwidgetId: IntArray): Boolean =
        dataRepository.removeAppWidgetCache(appwidgetId)

    /**
     * This overload takes the full list and the next one a single bean. Both pass their argument
     * on to the delegate.
     */
    override fun updateAppWidgetCache(cacheBeans: List<AppWidgetCacheBean>): Boolean =
        dataRepository.updateAppWidgetCache(cacheBeans)

    override fun updateAppWidgetCache(cacheBean: AppWidgetCacheBean): Boolean =
        dataRepository.updateAppWidgetCache(cacheBean)

    /**
     * Both readers below are nullable: a single id may have no cached bean, and the full cache may
     * come back as null rather than an empty list, so callers need to check for both.
     */
    override fun getAppWidgetCache(appwidgetId: Int): AppWidgetCacheBean? =
        dataRepository.getAppWidgetCache(appwidgetId)

    override fun getAllAppWidgetCache(): List<AppWidgetCacheBean>? =
        dataRepository.getAllAppWidgetCache()

    override fun clearAllAppWidgetDataCache(): Boolean =
        dataRepository.clearAllAppWidgetDataCache()

    override fun needShowNotificationDialog(): Boolean =
        dataRepository.needShowNotificationDialog()

    override fun saveNotificationDialogShowTime(time: Long) =
        dataRepository.saveNotificationDialogShowTime(time)

    /**
     * These last six members override nothing and exist only on this class, so code holding the
     * instance through one of its interfaces cannot reach them.
     */
    fun isVipSaleShowInToday(): Boolean =
        dataRepository.isVipSaleShowInToday()

    fun clearVipSaleAbout() =
        dataRepository.clearVipSaleAbout()

    fun calAutoIncreaVipSaleCount() =
        dataRepository.calAutoIncreaVipSaleCount()

    fun calShowVipSaveDialog(): Boolean =
        dataRepository.calShowVipSaveDialog()

    /**
     * amount and orderNo stay Strings and the provider may be null; all are forwarded unchanged,
     * null included, and the same holds for injectAppTrackPay below.
     */
    fun injectAppTrackPayStart(amount: String, orderNo: String, provider: PayBuriedProvider?) =
        dataRepository.injectAppTrackPayStart(amount, orderNo, provider)

    fun injectAppTrackPay(amount: String, orderNo: String, payType: String, payBuriedProvider: PayBuriedProvider?) =
        dataRepository.injectAppTrackPay(amount, orderNo, payType, payBuriedProvider)
}
