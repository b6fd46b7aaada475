/*
 * Shows a delete, reply and cancel popup menu whose item taps all go to one caller-supplied
 * listener. The content view is bound when it is created. Each tap passes the tapped view and this
 * popup to the listener. The popup appears with a vertical scale and fade-in.
 */
package com.briletor.clockplan.module.pop

import android.content.Context
import android.view.View
import android.view.animation.Animation
import androidx.databinding.DataBindingUtil
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.binding.viewadapter.view.ViewAdapter
import com.briletor.clockplan.R
import com.briletor.clockplan.databinding.LayoutContactPopBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class LetterDetailMenuPop(context: Context, private val onClickListener: OnItemClickListener?) :
    BasePopupWindow(context) {

    /**
     * Null until onViewCreated binds the content view.
     */
    private var binding: LayoutContactPopBinding? = null

    init {
        setContentView(R.layout.layout_contact_pop)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DataBindingUtil.bind<LayoutContactPopBinding>(contentView)
        // With a null listener no item gets a click handler, so taps do nothing; the check also
        // lets the lambdas call the listener without a safe call.
        if (null != onClickListener) {
            ViewAdapter.onClickCommand(binding?.menuDelText, BindingCommand<Any> {
                // The listener tells the items apart by the view it receives, and it must dismiss
                // the popup itself because nothing here does.
                onClickListener.onItemClick(binding?.menuDelText, this)
            }, false)
            ViewAdapter.onClickCommand(binding?.menuReplyText, BindingCommand<Any> {
                onClickListener.onItemClick(binding?.menuReplyText, this)
            }, false)
            ViewAdapter.onClickCommand(binding?.menuCancelText, BindingCommand<Any> {
                onClickListener.onItemClick(binding?.menuCancelText, this)
            }, false)
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.TOP_TO_BOTTOM.duration(300))
            .withAlpha(AlphaConfig.IN.duration(300))
            .toShow()
    }

    /**
     * Lasts 300 ms like the show animation, scaling in the reverse direction while fading out.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.BOTTOM_TO_TOP.duration(300))
            .withAlpha(AlphaConfig.OUT.duration(300))
            .toDismiss()
    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, popupWindow: BasePopupWindow)
    }
}
