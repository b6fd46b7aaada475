/*
 * Shows a comment action popup with delete, comment and report items, and flags can hide the
 * delete and report items. When the view is created, the flags set item and divider visibility,
 * and each item's tap goes to its own callback with the popup. The menu slides in horizontally and
 * back out over 350 ms.
 */
package com.briletor.clockplan.module.pop

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.databinding.DataBindingUtil
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.binding.viewadapter.view.ViewAdapter
import com.briletor.clockplan.R
import com.briletor.clockplan.databinding.PopupPlanCommentMenuBinding
import razerdp.basepopup.BasePopupWindow

class PlanCommentMenuPop(
    context: Context,
    var needDel: Boolean = true,
    var needReport: Boolean = true,
    var delUnit: (BasePopupWindow) -> Unit = {},
    var commentUnit: (BasePopupWindow) -> Unit = {},
    var reportUnit: (BasePopupWindow) -> Unit = {}
) : BasePopupWindow(context) {

    var mBinding: PopupPlanCommentMenuBinding? = null

    init {
        setContentView(R.layout.popup_plan_comment_menu)
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onViewCreated(contentView: View) {
        mBinding = DataBindingUtil.bind<PopupPlanCommentMenuBinding>(contentView)
        // Each divider follows its item: needDel = false with needReport = true hides the delete
        // item and its divider, leaving comment, divider2 and report visible.
        mBinding?.menuDel?.visibility = if (needDel) View.VISIBLE else View.GONE
        mBinding?.divider?.visibility = if (needDel) View.VISIBLE else View.GONE
        mBinding?.menuReport?.visibility = if (needReport) View.VISIBLE else View.GONE
        mBinding?.divider2?.visibility = if (needReport) View.VISIBLE else View.GONE
        // Handlers are attached even to hidden items, but a GONE view is not drawn and gets no
        // taps.
        mBinding?.menuDel?.let {
            ViewAdapter.onClickCommand(it, BindingCommand<Any> {
                delUnit(this)
            }, false)
        }
        mBinding?.menuComment?.let {
            ViewAdapter.onClickCommand(it, BindingCommand<Any> {
                commentUnit(this)
            }, false)
        }
        mBinding?.menuReport?.let {
            ViewAdapter.onClickCommand(it, BindingCommand<Any> {
                reportUnit(this)
            }, false)
        }
    }

    override fun onCreateShowAnimation(): Animation {
        // Starts offset by one full parent width along x and ends in place with no vertical
        // movement; in a 1080 px wide parent it starts 1080 px to the right.
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f
        )
        animation.interpolator = DecelerateInterpolator()
        animation.duration = 350
        return animation
    }

    override fun onCreateDismissAnimation(): Animation {
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1.0f,
            Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f
        )
        animation.interpolator = DecelerateInterpolator()
        animation.duration = 350
        return animation
    }
}
