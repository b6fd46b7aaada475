/*
 * Shows a popup with a single comment item and passes a tap on it to the commentUnit callback,
 * along with the popup. The content view is bound when it is created. The popup grows in and
 * shrinks out with matching 250 ms decelerating scale animations.
 */
package com.briletor.clockplan.module.pop

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import androidx.databinding.DataBindingUtil
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.binding.viewadapter.view.ViewAdapter
import com.briletor.clockplan.R
import com.briletor.clockplan.databinding.PopupPlanBulletchatMenuBinding
import razerdp.basepopup.BasePopupWindow

class PlanBulletChatMenuPop(
    context: Context,
    var commentUnit: (BasePopupWindow) -> Unit = {}
) : BasePopupWindow(context) {

    var mBinding: PopupPlanBulletchatMenuBinding? = null

    init {
        setContentView(R.layout.popup_plan_bulletchat_menu)
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onViewCreated(contentView: View) {
        mBinding = DataBindingUtil.bind<PopupPlanBulletchatMenuBinding>(contentView)
        ViewAdapter.onClickCommand(mBinding?.menuComment, BindingCommand<Any> {
            commentUnit(this)
        }, false)
    }

    override fun onCreateShowAnimation(): Animation {
        // pivot values are absolute pixels
        val scale = ScaleAnimation(0f, 1f, 0f, 1f, 0.5f, 0.0f)
        scale.interpolator = DecelerateInterpolator()
        scale.duration = 250
        return scale
    }

    override fun onCreateDismissAnimation(): Animation {
        // Mirrors the show animation, scaling both axes from full size down to zero around the
        // same pivot.
        val scale = ScaleAnimation(1f, 0f, 1f, 0f, 0.5f, 0.0f)
        scale.interpolator = DecelerateInterpolator()
        scale.duration = 250
        return scale
    }
}
