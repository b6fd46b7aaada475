/*
 * Shows one plan's detail page: a header with a blurred icon, a horizontal participant strip,
 * floating bullet chats and a paged list of check-ins with their replies. It also has an input
 * panel that posts either bullet chats or replies to a chosen check-in. initParam must yield a
 * non-empty planId; initData then wires the lists and calls refreshPlan, whose success handler
 * runs the base page setup and requests the first check-in page. commentWay and
 * optionedAttendanceBean are shared between the menus and the send button, and together they
 * decide what is sent. Sharing draws an offscreen layout into a bitmap and hands it to a share
 * action, while initIconBlur ties the header blur to the icon's image loads.
 */
package com.briletor.clockplan.module.plan.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.draggable.library.extension.ImageViewerHelper
import com.king.zxing.util.CodeUtils
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadSir
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.briletor.base.base.rxjava3.RxJava3BaseCompositeDisposeContainer
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.binding.viewadapter.view.ViewAdapter
import com.briletor.base.eventbus.RxBus
import com.briletor.base.exception.ResponseThrowable
import com.briletor.base.http.ExceptionHandle
import com.briletor.base.utils.GlideUtil
import com.briletor.base.widget.glide.GlideImageView
import com.briletor.base.utils.RxUtils
import com.briletor.base.utils.getGlobalDimen
import com.briletor.base.utils.getGlobalString
import com.briletor.base.utils.hideSoftInput
import com.briletor.base.utils.showSoftInput
import com.briletor.clockplan.R
import com.briletor.clockplan.base.LoginLogic
import com.briletor.clockplan.databinding.ActivityPlanDetailBinding
import com.briletor.clockplan.ext.getErrorMsg
import com.briletor.clockplan.module.dialog.DialogPlanShare
import com.briletor.clockplan.module.loadsir.EmptyCallback
import com.briletor.clockplan.module.loadsir.EmptyCallbackAlignTop
import com.briletor.clockplan.module.loadsir.ErrorCallback
import com.briletor.clockplan.module.loadsir.ErrorCallbackAlignTop
import com.briletor.clockplan.module.loadsir.LoadingCallback
import com.briletor.clockplan.module.loadsir.LoadingCallbackAlignTop
import com.briletor.clockplan.module.main.activity.MainActivity
import com.briletor.clockplan.module.main.activity.MainIntentParam
import com.briletor.clockplan.module.main.activity.ReportActivity
import com.briletor.clockplan.module.main.activity.ReportConcatParam
import com.briletor.clockplan.module.main.dialog.DialogConfirm
import com.briletor.clockplan.module.plan.adapter.AdapterPlanAttendance
import com.briletor.clockplan.module.plan.adapter.AdapterPlanParticipant
import com.briletor.clockplan.module.plan.dialog.DialogPlanCommentDetail
import com.briletor.clockplan.module.plan.dialog.DialogPlanCommentReport
import com.briletor.clockplan.module.plan.viewmodel.PlanDetailViewModel
import com.briletor.clockplan.module.pop.PlanCommentMenuPop
import com.briletor.clockplan.page.BasePageActivity
import com.briletor.clockplan.page.FPS
import com.briletor.clockplan.repo.event.GlobalCheckInEvent
import com.briletor.clockplan.repo.http.beans.BulletChatBean
import com.briletor.clockplan.repo.http.beans.CheckInBean
import com.briletor.clockplan.repo.http.beans.CommentBean
import com.briletor.clockplan.repo.http.beans.MenuType
import com.briletor.clockplan.repo.http.beans.PlanBean
import com.briletor.clockplan.repo.http.beans.ShareType
import com.briletor.clockplan.repo.http.beans.request.AppFuncType
import com.briletor.clockplan.utils.BitmapUtil
import com.briletor.clockplan.widget.barrage.Barrage
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.vanniktech.emoji.EmojiEditText
import com.vanniktech.emoji.EmojiPopup

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import razerdp.blur.BlurImageView
import razerdp.blur.PopupBlurOption

/**
 * @desc ：计划详情
 */
class PlanDetailActivity :
    BasePageActivity<PlanDetailViewModel, ActivityPlanDetailBinding, List<CheckInBean>, String>() {

    /**
     * Fills the horizontal participant strip; its list is replaced from the plan's users each time
     * refreshPlan succeeds.
     */
    private val planParticipantAdapter by lazy { AdapterPlanParticipant() }

    /**
     * Id of the shown plan, set in initParam and reused for every detail and page fetch;
     * onSaveInstanceState also stores it.
     */
    var planId = ""

    companion object {
        /**
         * Intent key for a boolean; when true, back navigation opens the main screen on the plan
         * tab instead of only closing this page.
         */
        const val BACK_TO_PLAN_LIST = "back_to_plan_list"
    }

    private var backToPlanList: Boolean = false

    /**
     * The two things the input panel can post. title labels the send button and desc becomes the
     * input hint; both strings are resolved once, when the enum is first used.
     */
    enum class CommentWay(val title: String, val desc: String) {
        COMMENT(
            getGlobalString(R.string.plan_detail_send_comment),
            getGlobalString(R.string.plan_detail_send_comment_hint)
        ),
        BULLETCHAT(
            getGlobalString(R.string.plan_detail_send_bulletchat),
            getGlobalString(R.string.plan_detail_send_bulletchat_hint)
        )
    }

    /**
     * Current input mode, set only by showInputContainer and read by the send button to choose
     * between sendBulletChat and sendAttendanceComment.
     */
    private var commentWay = CommentWay.BULLETCHAT

    /**
     * Status overlay for the center container, created on first use in refreshPlan. Its retry
     * action calls refreshPlan again, so tapping the error or empty view reloads the whole plan.
     */
    private val commentsLoadSir by lazy {
        LoadSir.getDefault().register(databinding.centerContainer) {
            refreshPlan()
        }
    }

    /**
     * Check-in list adapter; each child view id registered here has a branch in the listener
     * below.
     */
    internal val commentsAdapter by lazy {
        AdapterPlanAttendance().apply {
            addChildClickViewIds(
                R.id.comment_menu,
                R.id.comment_reply_more,
                R.id.icon,
                R.id.comment_reply1_content,
                R.id.comment_reply2_content
            )
            // Every branch reads the item by position at click time, so it acts on the row as
            // currently bound.
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.comment_menu -> {
                        showAttendancePop(getItem(position), view)
                    }
                    R.id.comment_reply1_content -> {
                        // The first and second reply rows map to indices 0 and 1 of the check-in's
                        // comments; a null comments list skips the action.
                        getItem(position).comments?.get(0)?.let {
                            handleCommentLongClick(getItem(position), it)
                        }
                    }
                    R.id.comment_reply2_content -> {
                        getItem(position).comments?.get(1)?.let {
                            handleCommentLongClick(getItem(position), it)
                        }
                    }
                    R.id.comment_reply_more -> {
                        // Opens the full reply thread for the check-in and passes the current
                        // plan, which is null if the plan has not loaded.
                        DialogPlanCommentDetail().showDialog(
                            supportFragmentManager,
                            getItem(position),
                            viewmodel.planObserve.get()
                        )
                    }
                    R.id.icon -> {
                        // Opens the check-in's resource in an image viewer, passing the same value
                        // for both image arguments and the tapped view as the source.
                        ImageViewerHelper.showSimpleImage(
                            this@PlanDetailActivity,
                            getItem(position).resource,
                            getItem(position).resource,
                            view,
                            false
                        )
                    }
                }
            }
        }
    }

    /**
     * Emoji panel bound to the root view and the input field; its show and dismiss listeners keep
     * the emoji button's selected state matching whether the panel is open.
     */
    private val emojiPopup by lazy {
        EmojiPopup.Builder.fromRootView(databinding.rootview)
            .setOnEmojiPopupDismissListener { databinding.commentEditorEmoji.isSelected = false }
            .setOnEmojiPopupShownListener { databinding.commentEditorEmoji.isSelected = true }
            .build(databinding.commentEditorInput as EmojiEditText)
    }

    /**
     * Any GlobalCheckInEvent on the bus refetches the plan detail and the first check-in page for
     * planId, so a check-in made elsewhere appears here. Errors from the bus go to the empty
     * handler.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        addDispose(RxBus.getDefault().toObservable(GlobalCheckInEvent::class.java).subscribe({
            viewmodel.fetchPlanDetail(planId)
            viewmodel.fetchListOne(FPS(true, planId))
        }, {}))
    }

    /**
     * Returns false when the plan id is missing or empty; an extra of "" stops at the elvis
     * return. backToPlanList is read first and keeps its value either way.
     */
    override fun initParam(savedInstanceState: Bundle?): Boolean {
        backToPlanList =
            getBooleanParams(savedInstanceState, BACK_TO_PLAN_LIST)
        planId = getStringParams(savedInstanceState, "extra_params_key")?.takeIf { it.isNotEmpty() }
            ?: return false
        return true
    }

    /**
     * With backToPlanList true, opens the main screen with the plan tab parameter and finishes,
     * rather than returning to whatever started this page.
     */
    override fun onBackPressed() {
        if (backToPlanList) {
            LoginLogic.jump(this, MainActivity::class.java, Bundle().apply {
                putParcelable(
                    "extra_params_key",
                    MainIntentParam("tab_plan")
                )
            })
            finish()
        } else
            super.onBackPressed()
    }

    /**
     * Stores planId under the same key initParam reads, so a recreated page reloads the same plan.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        saveStringParams(outState, "extra_params_key", planId)
        super.onSaveInstanceState(outState)
    }

    /**
     * Check-in last chosen from a row menu. The COMMENT send path passes it to
     * sendAttendanceComment, so a reply goes to the check-in whose menu was opened most recently.
     */
    internal var optionedAttendanceBean: CheckInBean? = null
    private fun showAttendancePop(checkInBean: CheckInBean, view: View) {
        optionedAttendanceBean = checkInBean
        // Delete is offered when the current user owns either the check-in or the plan; for
        // example, a plan owner can remove someone else's check-in.
        val canDelete =
            TextUtils.equals(
                checkInBean.owner?.id,
                LoginLogic.userId()
            ) || TextUtils.equals(viewmodel.planObserve.get()?.owner?.id, LoginLogic.userId())
        // Report is offered only for check-ins the current user does not own.
        val canReport = !TextUtils.equals(
            checkInBean.owner?.id,
            LoginLogic.userId()
        )
        // The three lambdas handle, in order, delete, reply and report, and each first dismisses
        // the menu.
        val attendancePop = PlanCommentMenuPop(
            this,
            canDelete,
            canReport,
            {
                // Deletion needs a second confirmation. The confirm handler built by
                // attendanceDeleteConfirmed receives this check-in, and DismissAttendanceDialog
                // handles dismissal.
                it.dismiss()
                DialogConfirm.Builder()
                    .content(
                        getString(R.string.plan_detail_checkin_del_hint),
                        textSize = R.dimen.dp_14,
                        textColor = R.color.text_black
                    )
                    .done(getString(R.string.sure))
                    .cancel(getString(R.string.cancel))
                    .show(
                        supportFragmentManager,
                        attendanceDeleteConfirmed(this, checkInBean),
                        DismissAttendanceDialog
                    )
            },
            {
                // Replying switches the panel to COMMENT mode with the keyboard;
                // optionedAttendanceBean already holds the target.
                it.dismiss(false)
                showInputContainer(CommentWay.COMMENT, false)
            },
            {
                // Opens ReportActivity with the check-in id, the PLAN_ATTENDANCE type and the
                // check-in report title.
                it.dismiss(false)
                LoginLogic.jump(
                    this, ReportActivity::class.java,
                    Bundle().apply {
                        putParcelable(
                            "extra_params_key", ReportConcatParam(
                                checkInBean.id,
                                AppFuncType.PLAN_ATTENDANCE,
                                getGlobalString(R.string.report_pagetitle_attance)
                            )
                        )
                    })
            }
        )
        // Shifts the menu 10dp left of its anchor and centers it vertically beside the tapped
        // view.
        attendancePop.offsetX = -getGlobalDimen(R.dimen.dp_10).toInt()
        attendancePop.setPopupGravity(Gravity.CENTER_VERTICAL or Gravity.LEFT)
        attendancePop.showPopupWindow(view)
    }

    /**
     * The same refresh layout serves the base page both as load container and as refresh layout.
     */
    override fun getPageLoadContainer(): SmartRefreshLayout = databinding.commentRefreshlayout

    override fun getRefreshLayout(): SmartRefreshLayout = databinding.commentRefreshlayout

    override fun initViewListener() {
        super.initViewListener()
        databinding.apply {
            ViewAdapter.onClickCommand(menu, BindingCommand {
                // The share dialog's extra menu holds DELETE when the plan is the user's own and
                // REPORT otherwise; selection and dismissal are handled by shareMenuSelected and
                // shareMenuDismissed.
                DialogPlanShare().show(
                    supportFragmentManager,
                    menuTypes = if (viewmodel.isOwnPlan()) arrayListOf(MenuType.DELETE) else arrayListOf(
                        MenuType.REPORT
                    ),
                    shareUnit = shareMenuSelected(this@PlanDetailActivity),
                    unit = shareMenuDismissed(this@PlanDetailActivity)
                )
            }, false)
            // Both the hint and the emoji button open BULLETCHAT mode; the hint raises the
            // keyboard and the emoji button opens the emoji panel instead.
            ViewAdapter.onClickCommand(commentInputHint, BindingCommand {
                showInputContainer(CommentWay.BULLETCHAT, false)
            }, false)
            ViewAdapter.onClickCommand(commentEmoji, BindingCommand {
                showInputContainer(CommentWay.BULLETCHAT, true)
            }, false)
            ViewAdapter.onClickCommand(commentEditorEmoji, BindingCommand {
                emojiPopup.toggle()
            }, true)
            // Tapping the input field closes the emoji panel if it is showing.
            ViewAdapter.onClickCommand(commentEditorInput, BindingCommand {
                if (emojiPopup.isShowing) emojiPopup.dismiss()
            }, true)
            // Tapping the editor container closes the whole panel through dismissInputContainer.
            ViewAdapter.onClickCommand(commentEditorContainer, BindingCommand {
                dismissInputContainer()
            }, false)
            // The keyboard is hidden before sending in both modes. BULLETCHAT posts through
            // sendBulletChat, COMMENT replies to optionedAttendanceBean, and each result goes to
            // the callback built for it.
            ViewAdapter.onClickCommand(commentEditorBtnSend, BindingCommand {
                if (commentWay == CommentWay.BULLETCHAT) {
                    hideSoftInput(this@PlanDetailActivity, commentEditorInput)
                    viewmodel.sendBulletChat(bulletChatSendCallback(this@PlanDetailActivity))
                } else {
                    hideSoftInput(this@PlanDetailActivity, commentEditorInput)
                    viewmodel.sendAttendanceComment(
                        optionedAttendanceBean,
                        attendanceCommentSendCallback(this@PlanDetailActivity)
                    )
                }
            }, false)
            // Opens the camera check-in page with the current plan from planObserve as its
            // parameter.
            ViewAdapter.onClickCommand(btnCheckin, BindingCommand {
                LoginLogic.jump(
                    this@PlanDetailActivity,
                    PlanCameraCheckInActivity::class.java,
                    Bundle().apply {
                        putParcelable(
                            "extra_params_key",
                            viewmodel.planObserve.get()
                        )
                    })
            }, false)
        }
    }

    /**
     * Builds the share image inside an observable and, on success, shares it to the platform
     * carried by shareType. Success and error both close the cancelable dialog opened on
     * subscription. With no loaded plan the observable fails with EMPTY_DATA, and its message is
     * shown.
     */
    internal fun startShare(shareType: ShareType) {
        // The bitmap is built inside the emitter, so the threads it runs on are set by
        // RxUtils.schedulersTransformer.
        Observable.create<Bitmap> { emitter ->
            viewmodel.planObserve.get()?.let {
                emitter.onNext(it.createShareBitmap())
                emitter.onComplete()
            } ?: emitter.onError(ResponseThrowable(null, ExceptionHandle.EMPTY_DATA, getString(R.string.error_data)))
        }.compose(RxUtils.schedulersTransformer())
            .subscribe({ result ->
                dismissDialog()
                ShareAction(this@PlanDetailActivity)
                    .withMedia(UMImage(this@PlanDetailActivity, result))
                    .setCallback(object : UMShareListener {
                        override fun onStart(p0: SHARE_MEDIA?) {

                        }

                        override fun onResult(p0: SHARE_MEDIA?) {

                        }

                        override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {

                        }

                        override fun onCancel(p0: SHARE_MEDIA?) {

                        }
                    })
                    .setPlatform(shareType.shareMedia)
                    .share()
            }, { e ->
                dismissDialog()
                showError(getErrorMsg(e))
            }, {}, object : RxJava3BaseCompositeDisposeContainer(null) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    this@PlanDetailActivity.showCancelableDialog(d)
                }
            })
    }

    /**
     * Inflates the share layout unattached, fills it from the plan, lays it out at a fixed width
     * and draws it into a new bitmap. Every size is a fraction of 1080 pixels, and image files
     * come from GlideUtil.downloadFile paths.
     */
    private fun PlanBean.createShareBitmap(): Bitmap {
        val shareView: View =
            LayoutInflater.from(this@PlanDetailActivity)
                .inflate(R.layout.layout_plan_detail_share, null, false).apply {
                    val icon: ImageView = findViewById(R.id.icon)!!
                    val brcode: ImageView = findViewById(R.id.brcode)!!
                    val avatar: ImageView = findViewById(R.id.avatar)!!
                    val nickname: TextView = findViewById(R.id.nickname)!!
                    val title: TextView = findViewById(R.id.title)!!
                    val launcher: ImageView = findViewById(R.id.launcher_icon)!!
                    val participantContainer: RelativeLayout = findViewById(R.id.participant_container)!!
                    nickname.text = owner?.nickname
                    title.text = name
                    val barrage1: TextView = findViewById(R.id.barrage_1)!!
                    val barrage2: TextView = findViewById(R.id.barrage_2)!!
                    val barrage3: TextView = findViewById(R.id.barrage_3)!!
                    // At most three comments are shown, one per barrage slot in order; unused
                    // slots keep the visibility and text the layout gives them.
                    comments?.take(3)?.forEachIndexed { index, item ->
                        when (index) {
                            0 -> {
                                barrage1.isVisible = true
                                barrage1.text = item.content
                            }
                            1 -> {
                                barrage2.isVisible = true
                                barrage2.text = item.content
                            }
                            2 -> {
                                barrage3.isVisible = true
                                barrage3.text = item.content
                            }
                        }
                    }
                    // The launcher badge is 302 by 102 pixels: 1080 × 0.28 = 302.4, and 302.4 ×
                    // 0.339 ≈ 102.5, both truncated by toInt.
                    launcher.apply {
                        layoutParams = layoutParams.apply {
                            width = (1080 * 0.28).toInt()
                            height = (1080 * 0.28 * 0.339f).toInt()
                        }
                    }
                    // The QR image is square and matches the badge's 102-pixel height.
                    brcode.apply {
                        layoutParams = layoutParams.apply {
                            width = (1080 * 0.28 * 0.339f).toInt()
                            height = (1080 * 0.28 * 0.339f).toInt()
                        }
                    }
                    // The owner avatar is 129 pixels square, since 1080 × 0.12 = 129.6 is
                    // truncated.
                    avatar.apply {
                        layoutParams = layoutParams.apply {
                            width = (1080 * 0.12).toInt()
                            height = (1080 * 0.12).toInt()
                        }
                    }
                    // Generates a 100-pixel QR code with the launcher icon as its logo; a null
                    // result leaves brcode as the layout sets it.
                    CodeUtils.createQRCode(
                        "https://share.example", 100,
                        BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
                    )?.let {
                        brcode.setImageBitmap(it)
                    }
                    // A non-empty downloaded path is decoded and rounded with a 129.6 radius onto
                    // a 129×129 target; a null or empty path falls back to the default user image.
                    GlideUtil.downloadFile(owner?.avatar)?.takeIf { it.isNotEmpty() }?.let {
                        avatar.setImageBitmap(
                            BitmapUtil.createRoundedBitmap(
                                BitmapFactory.decodeFile(it),
                                (1080 * 0.12).toFloat(),
                                RoundedCornersTransformation.CornerType.ALL,
                                (1080 * 0.12).toInt(), (1080 * 0.12).toInt(), 0
                            )
                        )
                    } ?: avatar.setImageBitmap(
                        BitmapFactory.decodeResource(
                            resources,
                            R.mipmap.icon_user_default
                        )
                    )
                    // The category icon is 648 pixels square (1080 × 0.60).
                    icon.apply {
                        layoutParams = layoutParams.apply {
                            width = (1080 * 0.60).toInt()
                            height = (1080 * 0.60).toInt()
                        }
                    }
                    // Rounded with a 32.4 radius (1080 × 0.03); a null rounding result and a
                    // missing or empty path both fall back to the default image.
                    GlideUtil.downloadFile(category?.icon)?.takeIf { it.isNotEmpty() }?.let {
                        val resource = BitmapUtil.createRoundedBitmap(
                            BitmapFactory.decodeFile(it),
                            (1080 * 0.03).toFloat(),
                            RoundedCornersTransformation.CornerType.ALL,
                            (1080 * 0.60).toInt(), (1080 * 0.60).toInt(), 0
                        )
                        if (resource != null) icon.setImageBitmap(resource) else icon.setImageBitmap(
                            BitmapFactory.decodeResource(resources, R.mipmap.icon_default_image)
                        )
                    } ?: icon.setImageBitmap(
                        BitmapFactory.decodeResource(
                            resources,
                            R.mipmap.icon_default_image
                        )
                    )
                    // One small avatar view is added per user whose download call returns a
                    // non-null path. A null skips that user, but its index still counts, leaving a
                    // gap at that position.
                    users?.takeIf { it.isNotEmpty() }?.forEachIndexed { index, item ->
                        GlideUtil.downloadFile(item.avatar)?.let {
                            val view = LayoutInflater.from(this@PlanDetailActivity)
                                .inflate(R.layout.adapter_plan_participant2, null, false)
                            participantContainer.addView(view)
                            view.layoutParams =
                                (view.layoutParams as RelativeLayout.LayoutParams).apply {
                                    // Avatars step 54 pixels apart from the left while each is 86
                                    // wide, so they overlap. Index 0 sits at 21 (21.6), index 1 at
                                    // 75 (75.6) and index 2 at 129 (129.6).
                                    leftMargin =
                                        (1080 * 0.02 + 1080 * 0.05 * index).toInt()
                                }
                            val image = view.findViewById<ImageView>(R.id.image)!!
                            val tag = view.findViewById<ImageView>(R.id.tag)!!
                            // An empty path shows the default user image; otherwise the file is
                            // decoded and rounded to 86 pixels square with an 86.4 radius.
                            if (it.isEmpty()) image.setImageBitmap(
                                BitmapFactory.decodeResource(
                                    resources,
                                    R.mipmap.icon_user_default
                                )
                            )
                            else {
                                image.setImageBitmap(
                                    BitmapUtil.createRoundedBitmap(
                                        BitmapFactory.decodeFile(it),
                                        (1080 * 0.08).toFloat(),
                                        RoundedCornersTransformation.CornerType.ALL,
                                        (1080 * 0.08).toInt(), (1080 * 0.08).toInt(), 0
                                    )
                                )
                            }
                            // The tag is shown for users whose id appears in attendance_users; a
                            // null list hides it.
                            if (attendance_users?.any { TextUtils.equals(it.id, item.id) } == true) tag.isVisible =
                                true else tag.isVisible = false
                        }
                    }
                }
        // Width is fixed at exactly 1080 while height is unspecified, so the layout picks its own
        // height for that width.
        shareView.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // The view is never attached to a window, so it must be laid out at its measured size
        // before it can be drawn.
        shareView.layout(0, 0, shareView.measuredWidth, shareView.measuredHeight)
        // ARGB_8888 takes four bytes per pixel, so a 1080×2000 result holds 8,640,000 bytes.
        val screenshot = Bitmap.createBitmap(
            shareView.measuredWidth,
            shareView.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(screenshot)
        shareView.draw(canvas)
        return screenshot
    }

    /**
     * Hides the keyboard, the emoji panel and the container; the typed text and commentWay are
     * kept.
     */
    internal fun dismissInputContainer() {
        hideSoftInput(this@PlanDetailActivity, databinding.commentEditorInput)
        databinding.commentEditorInput.clearFocus()
        emojiPopup.dismiss()
        databinding.commentEditorContainer.visibility = View.GONE
    }

    /**
     * Relabels the send button and hint for the chosen mode before showing the panel.
     */
    private fun showInputContainer(way: CommentWay, showEmoji: Boolean) {
        databinding.commentEditorBtnSend.text = (way.title)
        databinding.commentEditorInput.hint = (way.desc)
        // Switching modes clears the typed text, so a half-written bullet chat does not become a
        // reply; reopening the same mode keeps the text.
        if (way != commentWay) viewmodel.observeCommentInput.set(null)
        commentWay = way
        databinding.commentEditorContainer.visibility = View.VISIBLE
        // With showEmoji the emoji panel is toggled; otherwise the keyboard is raised on the
        // input.
        if (showEmoji) emojiPopup.toggle()
        else showSoftInput(this@PlanDetailActivity, databinding.commentEditorInput)
    }

    /**
     * Sets up both lists and the blur before refreshPlan starts the first load.
     */
    override fun initData(saveInstanceState: Bundle?) {
        // Touching emojiPopup here builds it from its lazy delegate during setup and starts it
        // closed.
        emojiPopup.dismiss()
        databinding.commentRecyclerview.layoutManager = LinearLayoutManager(this@PlanDetailActivity)
        databinding.commentRecyclerview.adapter = commentsAdapter
        databinding.participantRecycleview.layoutManager =
            LinearLayoutManager(this@PlanDetailActivity, RecyclerView.HORIZONTAL, false)
        databinding.participantRecycleview.adapter = planParticipantAdapter
        initBlur()
        refreshPlan()
    }

    /**
     * Binds the barrage view to this lifecycle and loads the bullet chats. Choosing an option on
     * one opens ReportActivity for that bullet chat with PLAN_COMMENT.
     */
    private fun initBarrage(datas: List<Barrage<BulletChatBean>>) {
        databinding.barrageview.injectLifecycle(this)
        databinding.barrageview.setBarrages(datas)
        databinding.barrageview.setBarrageOptionListener { _, item ->
            LoginLogic.jump(
                this, ReportActivity::class.java,
                Bundle().apply {
                    putParcelable(
                        "extra_params_key", ReportConcatParam(
                            item.id,
                            AppFuncType.PLAN_COMMENT,
                            getGlobalString(R.string.report_pagetitle_bullet)
                        )
                    )
                })
        }
    }

    /**
     * Links the header icon and the blurred backdrop once, so later loads into the icon redraw the
     * blur.
     */
    private fun initBlur() = initIconBlur(databinding.icon, databinding.blurImg)

    /**
     * Opens the reply menu for a tapped reply row. Delete is offered when the current user owns
     * the reply, the plan or the check-in, and report only when the reply belongs to someone else.
     */
    private fun handleCommentLongClick(checkInBean: CheckInBean, reply: CommentBean) {
        DialogPlanCommentReport().show(
            supportFragmentManager,
            reply,
            TextUtils.equals(
                reply.owner?.id,
                LoginLogic.userId()
            ) || TextUtils.equals(
                viewmodel.planObserve.get()?.owner?.id,
                LoginLogic.userId()
            ) || TextUtils.equals(checkInBean.owner?.id, LoginLogic.userId()),
            !TextUtils.equals(
                reply.owner?.id,
                LoginLogic.userId()
            ),
            commentReportAction(reply, this@PlanDetailActivity),
            { dialog, _ ->
                dialog.dismissAllowingStateLoss()
                // Deletion is confirmed first; commentDeleteConfirmed receives both the reply and
                // its check-in.
                DialogConfirm.Builder()
                    .content(
                        getString(R.string.plan_detail_comment_del_hint),
                        textSize = R.dimen.dp_14,
                        textColor = R.color.text_black
                    )
                    .done(getString(R.string.sure))
                    .cancel(getString(R.string.cancel))
                    .show(
                        supportFragmentManager,
                        commentDeleteConfirmed(this@PlanDetailActivity, reply, checkInBean),
                        DismissCommentDeleteDialog
                    )
            },
            { dialog, _ ->
                dialog.dismissAllowingStateLoss()
                // Opens ReportActivity for the reply with the PLAN_ATTENDANCE_COMMENT type.
                LoginLogic.jump(
                    this@PlanDetailActivity, ReportActivity::class.java,
                    Bundle().apply {
                        putParcelable(
                            "extra_params_key", ReportConcatParam(
                                reply.id,
                                AppFuncType.PLAN_ATTENDANCE_COMMENT,
                                getGlobalString(R.string.report_pagetitle_comment)
                            )
                        )
                    })
            },
            DismissCommentReportDialog
        )
    }

    /**
     * A first page replaces the adapter's whole list with a mutable copy of data.
     */
    override fun pageLoadingSuccess(
        success: String?,
        data: List<CheckInBean>?,
        needShowLoadingPage: Boolean,
        hasMoreData: Boolean,
    ) {
        super.pageLoadingSuccess(success, data, needShowLoadingPage, hasMoreData)
        commentsAdapter.setNewInstance(data?.toMutableList())
    }

    /**
     * Later pages are appended, and a null page adds nothing.
     */
    override fun pageLoadMoreSuccess(
        loading: String?,
        data: List<CheckInBean>?,
        needShowLoadingPage: Boolean,
        hasMoreData: Boolean
    ) {
        super.pageLoadMoreSuccess(loading, data, needShowLoadingPage, hasMoreData)
        data?.let { commentsAdapter.addData(it) }
    }

    /**
     * Loads the plan detail with four callbacks: success, error, empty and on-subscribe. Only
     * success runs the base setup, fills the participants and barrage, and requests the first
     * check-in page, so the list is first requested after the detail arrives.
     */
    private fun refreshPlan() {
        planId?.let {
            // super.initData(null) is the base page setup, deferred until the detail has loaded.
            viewmodel.fetchPlanDetail(it, { bean ->
                super.initData(null)
                commentsLoadSir.showSuccess()
                planParticipantAdapter.setNewInstance(bean.planBean.users?.toMutableList())
                viewmodel.fetchListOne(FPS(true, planId))
                initBarrage(bean.bulletchatbeans)
            },
                {
                    // Error, empty and loading states are shown on the center container through
                    // commentsLoadSir, whose retry calls refreshPlan.
                    commentsLoadSir.showCallback(ErrorCallback::class.java)
                }, // errorcall
                {
                    commentsLoadSir.showCallback(EmptyCallback::class.java)
                }, // emptycall
                {
                    commentsLoadSir.showCallback(LoadingCallback::class.java)
                } // subscribe
            )
        } ?: commentsLoadSir.showCallback(ErrorCallback::class.java)
    }

    override fun needTransViews(): Array<View> = arrayOf(databinding.back, databinding.toolbar)

    /**
     * The base page fetches check-in pages with planId as its parameter.
     */
    override fun getPageFetchParamS(): String? = planId

    /**
     * The paged list uses the top-aligned state views, unlike the plain ones commentsLoadSir shows
     * for the detail.
     */
    override fun loadingRefer(): Class<out Callback> = LoadingCallbackAlignTop::class.java

    override fun errorRefer(): Class<out Callback> = ErrorCallbackAlignTop::class.java

    override fun emptyRefer(): Class<out Callback> = EmptyCallbackAlignTop::class.java

    /**
     * Hands the base page no load-more module.
     */
    override fun getLoadmoreModule(): Nothing? = null
}

// 通过设置View提供需要被模糊的背景视图
fun initIconBlur(icon: GlideImageView, blurImg: BlurImageView) {
    // Sets up a radius-20, full-screen blur taken from icon and applies it to blurImg.
    PopupBlurOption()
        .apply {
            setBlurRadius(20f)
            // The blur is taken from icon at full scale, with no pre-downscale.
            // blurImg.update() must be called after each image change to redraw it.
            setBlurView(icon)
            setBlurPreScaleRatio(1f)
            setFullScreen(true)
        }
        .let(blurImg::applyBlurOption)
    // Both load outcomes end with center-crop scaling and an update on blurImg; a failed load
    // shows the launcher icon, so the blur still has an image to work from.
    icon.setCallback(object : GlideUtil.Callback {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable?>,
            isFirstResource: Boolean
        ) {
            icon.setImageResource(R.mipmap.ic_launcher)
            blurImg.scaleType = ImageView.ScaleType.CENTER_CROP
            blurImg.update()
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable?>,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ) {
            icon.setImageDrawable(resource)
            blurImg.scaleType = ImageView.ScaleType.CENTER_CROP
            blurImg.update()
        }
    })
}
