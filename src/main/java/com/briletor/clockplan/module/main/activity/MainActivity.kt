/*
 * Hosts the three-tab home screen: a ViewPager2 holding item, each (plan) and message fragments,
 * with a bottom tab bar whose selected icon grows. The pages are built only after the first layout
 * pass of the item icon, and only then is the tab asked for by the launch parameter applied; later
 * intents arriving through onNewIntent switch tabs at once. Every resume drains sticky EventBus
 * events from push or scheme links in a fixed order and turns the first usable one into a dialog
 * or a jump to another screen. Back presses go to the current page first, then need a second press
 * within a second to leave.
 */
package com.briletor.clockplan.module.main.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.OvershootInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.binding.viewadapter.view.ViewAdapter
import com.briletor.base.utils.checkNotifyPermission
import com.briletor.base.utils.jumpNotifyActivity
import com.briletor.clockplan.BaseSuperActivity
import com.briletor.clockplan.R
import com.briletor.clockplan.base.LoginLogic
import com.briletor.clockplan.databinding.ActivityMainBinding
import com.briletor.clockplan.ext.getParcelParam
import com.briletor.clockplan.ext.initTab
import com.briletor.clockplan.module.contact.dialog.DialogContactAddNew
import com.briletor.clockplan.module.dialog.DialogPlanCheckIn
import com.briletor.clockplan.module.dialog.DialogVersion
import com.briletor.clockplan.module.main.FragmentBradgeBehavior
import com.briletor.clockplan.module.main.dialog.DialogConfirm
import com.briletor.clockplan.module.main.fragment.MainTabEachFragment
import com.briletor.clockplan.module.main.fragment.MainTabItemFragment
import com.briletor.clockplan.module.main.fragment.MainTabMessageFragment
import com.briletor.clockplan.module.main.viewmodel.MainViewModel
import com.briletor.clockplan.module.message.activity.BulletChatActivity
import com.briletor.clockplan.module.message.activity.ClockInActivity
import com.briletor.clockplan.module.message.activity.CommentActivity
import com.briletor.clockplan.module.message.activity.NotifyActivity
import com.briletor.clockplan.module.plan.activity.PlanCameraCheckInActivity
import com.briletor.clockplan.module.plan.activity.PlanDetailActivity
import com.briletor.clockplan.module.scheme.JumpDispatcher
import com.briletor.clockplan.module.scheme.SchemeAttendanceBehavior
import com.briletor.clockplan.module.scheme.SchemeBindFormatBean
import com.briletor.clockplan.module.scheme.SchemePushMessageBehavior
import com.briletor.clockplan.module.scheme.SchemePushNotifyBehavior
import com.briletor.clockplan.repo.Injection
import com.briletor.clockplan.repo.http.beans.PushFromType
import org.greenrobot.eventbus.EventBus

/**
 * The view model serves unread-count refreshes, the version check and the contact and plan
 * lookups; the binding supplies the tab bar, the pager and the message badge.
 */
class MainActivity : BaseSuperActivity<MainViewModel, ActivityMainBinding>() {

    /**
     * Time in milliseconds of the last back press that only showed the exit hint; starting at 0
     * makes the first press always show the hint.
     */
    var lastBack = 0L

    /**
     * Set from saved state in initParam and replaced by onNewIntent; a null value or an unknown
     * selectedItem leads to the item tab.
     */
    private var mainIntentParam: MainIntentParam? = null

    /**
     * Pairs of tab title and fragment; a pair's list index is its pager page, so toggleCurrentTab
     * and onBackPressed depend on this order. It stays empty until the first layout pass in
     * initData.
     */
    private val fragmentMap: MutableList<Pair<String, Fragment>> = mutableListOf()

    /**
     * Holds the one check-in dialog that may be open; the old one is dismissed before a new one
     * replaces it.
     */
    private var dialogCheckIn : DialogPlanCheckIn? = null

    override fun needTransView(): View {
        return findViewById<ViewPager2>(R.id.main_viewpager2)!!
    }

    /**
     * Bottom bar height plus its bottom margin in pixels; for example a height of 150 and a margin
     * of 20 give 170.
     */
    fun provideBottomContainerHeight(): Float {
        val margin = (databinding.bottomContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        return (databinding.bottomContainer.height + margin).toFloat()
    }

    /**
     * A positive translationY means the bar is pushed down out of view; the check skips restarting
     * the animation when it is already in place.
     */
    fun showBottomContainer() {
        if (databinding.bottomContainer.translationY > 0f) {
            databinding.bottomContainer.animate()
                .translationY(0f)
                .setInterpolator(OvershootInterpolator())
                .setDuration(500)
                .start()
        }
    }

    /**
     * Moves the bar down by 1.5 times its height plus margin, e.g. 170 × 1.5 = 255 pixels; nothing
     * happens if it is already pushed down.
     */
    fun hideBottomContainer() {
        if (databinding.bottomContainer.translationY <= 0f) {
            databinding.bottomContainer.animate()
                .translationY(provideBottomContainerHeight() * 1.5f)
                .setInterpolator(OvershootInterpolator())
                .setDuration(500)
                .start()
        }
    }

    /**
     * Only stores the parameter found under "extra_params_key"; the tab switch waits until
     * initData has built the pages.
     */
    override fun initParam(savedInstanceState: Bundle?): Boolean {
        this.getParcelParam<MainIntentParam>(
            savedInstanceState,
            "extra_params_key",
        )?.let { param -> mainIntentParam = param }

        return super.initParam(savedInstanceState)
    }

    /**
     * The pages already exist here, so the tab switches at once; an intent without the parameter
     * leaves both the stored value and the tab unchanged.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        this.getParcelParam<MainIntentParam>(intent?.extras, "extra_params_key")?.let { param ->
            mainIntentParam = param
            handleMainIntent(param)
        }
    }

    private fun handleMainIntent(mainIntentParam: MainIntentParam?) {
        when (mainIntentParam?.selectedItem) {
            "tab_plan" -> {
                selectTabPlan()
            }
            "tab_message" -> {
                selectTabMessage()
            }
            else -> {
                selectTabItem()
            }
        }
    }

    /**
     * Each tab selector marks its own icon and clears the other two, moves the pager to the page
     * with the matching title, then refreshes the unread message count.
     */
    private fun selectTabItem() {
        databinding.mainItemIcon.toggleItem(true)
        databinding.mainEachIcon.toggleItem(false)
        databinding.mainMessageIcon.toggleItem(false)

        toggleCurrentTab(getString(R.string.main_navigation_item))
        viewmodel.fetchUnReadMsg()
    }

    private fun selectTabPlan() {
        databinding.mainItemIcon.toggleItem(false)
        databinding.mainEachIcon.toggleItem(true)
        databinding.mainMessageIcon.toggleItem(false)

        toggleCurrentTab(getString(R.string.main_navigation_each))
        viewmodel.fetchUnReadMsg()
    }

    private fun selectTabMessage() {
        databinding.mainItemIcon.toggleItem(false)
        databinding.mainEachIcon.toggleItem(false)
        databinding.mainMessageIcon.toggleItem(true)

        toggleCurrentTab(getString(R.string.main_navigation_message))
        viewmodel.fetchUnReadMsg()
    }

    override fun onResume() {
        super.onResume()
        // Pending sticky jump events are handled in order; only the first one found is consumed
        EventBus.getDefault().removeStickyEvent(SchemeBindFormatBean::class.java)?.let {
            // A link carrying the user's own code is dropped. Both branches of this let yield
            // Unit, not null, so the elvis branch is skipped and the other sticky events wait for
            // a later resume.
            if (TextUtils.equals(it.code, LoginLogic.userId())) return@let
            viewmodel.fetchContactNew(it) {
                val dcan = DialogContactAddNew()
                dcan.showDialog(supportFragmentManager, it, {}, {})
            }
        } ?: let {
            // A plan in the push extras is shown at once; otherwise dataId is fetched first and
            // the dialog opens in the callback. True is returned as soon as that fetch starts,
            // whatever its outcome, which stops the later checks.
            val needNotify = EventBus.getDefault().removeStickyEvent(
                SchemeAttendanceBehavior::class.java
            )?.let { behavior ->
                val planData = behavior.jPushExtraMessage?.n_extras?.planData
                if (planData != null) {
                    // Dismissing first keeps two check-in dialogs from stacking when events come
                    // in quick succession.
                    dialogCheckIn?.dismissAllowingStateLoss()
                    dialogCheckIn = DialogPlanCheckIn()
                    dialogCheckIn?.showDialog(supportFragmentManager, planData, {
                        it.dismissAllowingStateLoss()

                        // Confirming closes the dialog and opens the camera check-in screen with
                        // the plan under "extra_params_key"; cancelling only closes it.
                        val bundle = Bundle()
                        bundle.putParcelable("extra_params_key", planData)
                        LoginLogic.jump(this@MainActivity, PlanCameraCheckInActivity::class.java, bundle)
                    }, {
                        it.dismissAllowingStateLoss()
                    })
                    return@let true
                }

                val dataId = behavior.dataId
                if (dataId != null) {
                    viewmodel.fetchPlanDetail(dataId) { plan ->
                        dialogCheckIn?.dismissAllowingStateLoss()
                        dialogCheckIn = DialogPlanCheckIn()
                        dialogCheckIn?.showDialog(supportFragmentManager, plan, {
                            it.dismissAllowingStateLoss()

                            val bundle = Bundle()
                            bundle.putParcelable("extra_params_key", plan)
                            LoginLogic.jump(this@MainActivity, PlanCameraCheckInActivity::class.java, bundle)
                        }, {
                            it.dismissAllowingStateLoss()
                        })
                    }
                    return@let true
                }

                // The event had neither plan data nor an id; it is already removed and the
                // remaining event types are still checked.
                return@let false
            }

            // needNotify is null when no such event was pending and false when it carried nothing
            // usable; both cases fall through.
            if (needNotify == true) return@let

            val needSkip2Second = EventBus.getDefault().removeStickyEvent(
                SchemePushMessageBehavior::class.java
            )?.let {
                // The three message types open their own list screen with messageId under
                // "intent_read_id"; any other type opens plan detail with dataId under
                // "extra_params_key".
                when (it.pushFromType) {
                    PushFromType.TOPIC_MESSAGE_PLAN_COMMENT_KEY -> {
                        val bundle = Bundle()
                        bundle.putString("intent_read_id", it.messageId)
                        LoginLogic.jump(this@MainActivity, BulletChatActivity::class.java, bundle)
                    }

                    PushFromType.TOPIC_MESSAGE_PLAN_ATTENDANCE_KEY -> {
                        val bundle = Bundle()
                        bundle.putString("intent_read_id", it.messageId)
                        LoginLogic.jump(this@MainActivity, ClockInActivity::class.java, bundle)
                    }

                    PushFromType.TOPIC_MESSAGE_PLAN_ATTENDANCE_COMMENT_KEY -> {
                        val bundle = Bundle()
                        bundle.putString("intent_read_id", it.messageId)
                        LoginLogic.jump(this@MainActivity, CommentActivity::class.java, bundle)
                    }

                    else -> {
                        val bundle = Bundle()
                        bundle.putString("extra_params_key", it.dataId)
                        LoginLogic.jump(this@MainActivity, PlanDetailActivity::class.java, bundle)
                    }
                }

                return@let true
            }

            if (needSkip2Second == true) return@let

            // Reached only when none of the earlier event types led to an action.
            EventBus.getDefault().removeStickyEvent(
                SchemePushNotifyBehavior::class.java
            )?.let {
                val bundle = Bundle()
                bundle.putString("intent_read_id", it.messageId)
                LoginLogic.jump(this@MainActivity, NotifyActivity::class.java, bundle)
            }
        }
    }

    /**
     * The listener removes itself on its first call, so the pages are built once per listener;
     * clear() keeps the list from holding duplicates. Page order is item, each, message, and
     * handleMainIntent runs only after initTab so toggleCurrentTab can find the titles.
     */
    override fun initData(bundle: Bundle?) {
        findViewById<AppCompatImageView>(R.id.main_item_icon)!!
            .viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    findViewById<AppCompatImageView>(R.id.main_item_icon)!!
                        .viewTreeObserver.removeOnGlobalLayoutListener(this)

                    fragmentMap.apply {
                        clear()

                        add(Pair(getString(R.string.main_navigation_item), MainTabItemFragment()))
                        add(Pair(getString(R.string.main_navigation_each), MainTabEachFragment()))
                        add(Pair(getString(R.string.main_navigation_message), MainTabMessageFragment()))
                    }

                    findViewById<ViewPager2>(R.id.main_viewpager2)!!
                        .initTab(activity = this@MainActivity, fragments = fragmentMap)
                    handleMainIntent(mainIntentParam)
                }
            })

        // The callback gets the version data and shows it in a version dialog.
        viewmodel.versionCheck {
            DialogVersion().showDialog(this, it)
        }

        val demoRepository = Injection.provideDemoRepository()
        // The prompt appears only when notifications are not allowed and the repository reports it
        // is due; the show time is saved before display, whichever button is then pressed.
        if (!checkNotifyPermission(this) && demoRepository.needShowNotificationDialog()) {
            demoRepository.saveNotificationDialogShowTime(System.currentTimeMillis())
            DialogConfirm.Builder()
                .maxWidth(0.765f)
                .content(
                    content = getString(R.string.global_plan_notification),
                    gravity = Gravity.CENTER,
                    textSizeRes = com.briletor.base.R.dimen.dp_15,
                    textColorRes = com.briletor.base.R.color.black,
                )
                .cancel(getString(R.string.cancel))
                .done(getString(R.string.sure))
                .show(supportFragmentManager, {
                    it.dismissAllowingStateLoss()
                    // Confirming closes the prompt and opens the screen returned by
                    // jumpNotifyActivity for this activity.
                    jumpNotifyActivity(this@MainActivity)
                }, {
                    it.dismissAllowingStateLoss()
                })
        }
    }

    private val jumpDispatcher: JumpDispatcher by lazy { JumpDispatcher() }

    /**
     * Tab clicks reuse the same selectors that intent handling uses, so a click and a link give
     * the same icon and page state.
     */
    override fun initViewListener() {
        super.initViewListener()

        ViewAdapter.onClickCommand(databinding.tabItem, BindingCommand({ selectTabItem() }), true)
        ViewAdapter.onClickCommand(databinding.tabEach, BindingCommand({ selectTabPlan() }), true)
        ViewAdapter.onClickCommand(databinding.tabMessage, BindingCommand({ selectTabMessage() }), true)
    }

    /**
     * Titles must be unique because the first match wins. Before the pages exist the index is -1
     * and nothing changes; false switches the page without a smooth scroll.
     */
    private fun toggleCurrentTab(name: String) {
        val index = fragmentMap.indexOfFirst { it.first == name }
        if (index != -1) {
            databinding.mainViewpager2.setCurrentItem(index, false)
        }
    }

    /**
     * The selected icon scales to 1.8 around its bottom centre, while a visible message badge
     * scales to 0.555 (1.8 × 0.555 ≈ 1.0). The early returns skip icons already at the target
     * size, including one still mid-animation; animate = false sets the sizes directly.
     */
    private fun View.toggleItem(open: Boolean, animate: Boolean = true) {
        if (open) {
            isSelected = true
            if ((scaleX != 1f) || (scaleY != 1f)) return
            pivotY = height.toFloat()
            pivotX = width.toFloat() / 2F
            if (animate) {
                animate()
                    .setDuration(100)
                    .scaleX(1.8f)
                    .scaleY(1.8f)
                    .start()

                if (
                    id == R.id.main_message_icon &&
                    databinding.mainMessageIconTag.visibility == View.VISIBLE
                ) {
                    databinding.mainMessageIconTag.animate()
                        .setDuration(100)
                        .scaleY(0.555f)
                        .scaleX(0.555f)
                        .start()
                }
            } else {
                scaleX = 1.8f
                scaleY = 1.8f
                if (
                    id == R.id.main_message_icon &&
                    databinding.mainMessageIconTag.visibility == View.VISIBLE
                ) {
                    databinding.mainMessageIconTag.scaleY = 0.555f
                    databinding.mainMessageIconTag.scaleX = 0.555f
                }
            }
        } else {
            isSelected = false
            // An icon already at normal size or smaller needs no shrinking, so only the selected
            // flag changes.
            if ((scaleX <= 1f) && (scaleY <= 1f)) return
            pivotY = height.toFloat()
            pivotX = width.toFloat() / 2F
            if (animate) {
                animate()
                    .setDuration(100)
                    .scaleX(1f)
                    .scaleY(1f)
                    .start()

                if (id == R.id.main_message_icon && databinding.mainMessageIconTag.visibility == View.VISIBLE) {
                    databinding.mainMessageIconTag.animate()
                        .setDuration(100)
                        .scaleY(1f)
                        .scaleX(1f)
                        .start()
                }
            } else {
                scaleX = 1f
                scaleY = 1f
                if (
                    id == R.id.main_message_icon &&
                    databinding.mainMessageIconTag.visibility == View.VISIBLE
                ) {
                    databinding.mainMessageIconTag.scaleY = 1f
                    databinding.mainMessageIconTag.scaleX = 1f
                }
            }
        }
    }

    /**
     * The current page handles the press first if it implements FragmentBradgeBehavior, and true
     * from onBackPress consumes it. Otherwise two presses must land within the interval: with
     * lastBack at 10 000, a press at 10 600 (600 < 1000) leaves, while one at 11 200 shows the
     * hint and moves lastBack to 11 200.
     */
    override fun onBackPressed() {
        (fragmentMap[databinding.mainViewpager2.currentItem].second as? FragmentBradgeBehavior)?.let {
            if (it.onBackPress()) return
        }

        val curr = System.currentTimeMillis()
        if (curr - lastBack < QUICK_CLICK_FINISH_INTERVAL) {
            super.onBackPressed()
        } else {
            showError(getString(R.string.app_finish_hint))
            lastBack = curr
        }
    }

    /**
     * Window in milliseconds in which a second back press leaves the screen.
     */
    private val QUICK_CLICK_FINISH_INTERVAL = 1000L
}
