/*
 * Shows a centred confirmation dialog whose title, content, description, cancel button and done
 * button are all set up by a chained Builder. Builder.show() puts the Builder into the fragment
 * arguments, attaches the done and cancel callbacks to the new instance and shows it. initParam
 * reads the Builder back before initData uses it to fill the views and onStart sizes the window.
 * Both buttons only call their callback with the dialog, so the caller decides whether to dismiss.
 */
package com.briletor.clockplan.module.main.dialog

import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.fragment.app.FragmentManager
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.binding.viewadapter.view.ViewAdapter
import com.briletor.base.utils.getGlobalColor
import com.briletor.base.utils.getGlobalDimen
import com.briletor.base.utils.screenWidth
import com.briletor.clockplan.BaseSuperDialog
import com.briletor.clockplan.R
import com.briletor.clockplan.databinding.DialogConfirmBinding
import com.briletor.clockplan.ext.getParcelParam
import com.briletor.clockplan.module.main.viewmodel.DialogConfirmViewModel
import kotlinx.parcelize.Parcelize

class DialogConfirm : BaseSuperDialog<DialogConfirmViewModel, DialogConfirmBinding>() {
    /**
     * Replaced in initParam by the Builder stored under "extra_params_key"; if none is found, this
     * default Builder with no texts stays in use.
     */
    private var builder = Builder()
    /**
     * Set only by Builder.show() and never stored in the Bundle, so an instance created any other
     * way keeps these empty lambdas.
     */
    private var cancelUnit: (DialogConfirm) -> Unit = {}
    private var doneUnit: (DialogConfirm) -> Unit = {}

    override fun initParam(savedInstanceState: Bundle?): Boolean {
        (getParcelParam(savedInstanceState, "extra_params_key") as Builder?)?.let {
            builder = it
        }
        return super.initParam(savedInstanceState)
    }

    /**
     * Every section is driven by the Builder: title, content and the two buttons are shown only
     * for non-empty text and set to GONE otherwise. Sizes and colours are resource ids resolved
     * here through getGlobalDimen and getGlobalColor.
     */
    override fun initData(savedInstanceState: Bundle?) {
        dialog?.let {
            // Back press can cancel the dialog, but a touch outside it cannot.
            isCancelable = true
            it.setCancelable(true)
            it.setCanceledOnTouchOutside(false)
        }
        databinding.run {
            if (builder.title.isNullOrEmpty().not()) {
                confirmTitle.visibility = View.VISIBLE
                confirmTitle.text = builder.title
                confirmTitle.setTextColor(getGlobalColor(builder.titleColor))
                // getGlobalDimen returns pixels, so the unit must be COMPLEX_UNIT_PX to avoid
                // scaling the size a second time.
                confirmTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getGlobalDimen(builder.titleSize))
            } else {
                confirmTitle.visibility = View.GONE
            }
            if (builder.content.isNullOrEmpty().not()) {
                confirmContent.visibility = View.VISIBLE
                confirmContent.paint.isFakeBoldText = builder.contentBold
                confirmContent.text = builder.content
                confirmContent.gravity = builder.contentGravity
                confirmContent.setTextColor(getGlobalColor(builder.contentColor))
                confirmContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, getGlobalDimen(builder.contentSize))
            } else {
                confirmContent.visibility = View.GONE
            }
            // Unlike title and content, this only checks for null: an empty desc still shows the
            // view, and a null desc leaves the view's visibility as the layout set it.
            builder.desc?.let {
                confirmDesc.visibility = View.VISIBLE
                confirmDesc.text = it
                confirmDesc.gravity = builder.descGravity
                confirmDesc.setTextColor(getGlobalColor(builder.descColor))
                confirmDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getGlobalDimen(builder.descSize))
            }
            if (builder.cancel.isNullOrEmpty().not()) {
                // -1 means no override; any other value is a dimen resource id resolved to pixels,
                // not a pixel count.
                if (builder.cancelMinWidth != -1) {
                    confirmCancel.minWidth = getGlobalDimen(builder.cancelMinWidth).toInt()
                }
                confirmCancel.visibility = View.VISIBLE
                confirmCancel.text = builder.cancel
                confirmCancel.setBackgroundResource(builder.cancelDrawable)
                // The icon goes in the start slot only when one was given; the padding is used as
                // raw pixels.
                if (builder.cancelStartDrawable != Builder.RES_DISABLE) {
                    confirmCancel.compoundDrawablePadding = builder.cancelDrawablePadding
                    confirmCancel.setCompoundDrawablesWithIntrinsicBounds(builder.cancelStartDrawable, 0, 0, 0)
                }
            } else {
                confirmCancel.visibility = View.GONE
            }
            if (builder.done.isNullOrEmpty().not()) {
                if (builder.doneMinWidth != -1) {
                    confirmSure.minWidth = getGlobalDimen(builder.doneMinWidth).toInt()
                }
                confirmSure.visibility = View.VISIBLE
                confirmSure.text = builder.done
                confirmSure.setBackgroundResource(builder.doneDrawable)
                // Needs both a real icon id and showIcon; doneIconLeft then picks the left or
                // right slot, with the other three slots cleared to 0.
                if (builder.doneStartDrawable != Builder.RES_DISABLE && builder.doneShowIcon) {
                    confirmSure.compoundDrawablePadding = builder.doneDrawablePadding
                    if (builder.doneIconLeft) confirmSure.setCompoundDrawablesWithIntrinsicBounds(builder.doneStartDrawable, 0, 0, 0)
                    else confirmSure.setCompoundDrawablesWithIntrinsicBounds(0, 0, builder.doneStartDrawable, 0)
                }
                // Only applied while cancel is visible; TextView height 0 fixes the button at 0 px
                // and leaves its final size to the layout.
                if (builder.doneMatchCancelHeight && confirmCancel.visibility == View.VISIBLE) {
                    confirmSure.height = 0
                }
            } else {
                confirmSure.visibility = View.GONE
            }
        }
    }

    override fun initViewListener() {
        super.initViewListener()
        databinding.run {
            // The callbacks are read when clicked, not when the listeners are attached, so they
            // see whatever the fields hold at that time.
            ViewAdapter.onClickCommand(confirmCancel, BindingCommand<Any>({ cancelUnit.invoke(this@DialogConfirm) }), false)
            ViewAdapter.onClickCommand(confirmSure, BindingCommand<Any>({ doneUnit.invoke(this@DialogConfirm) }), false)
        }
    }

    /**
     * Window attributes are set here, after the dialog and its window exist, so the values apply
     * to the shown window.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.dialog_scale_inout_anim)
            attributes = attributes.apply {
                // For example, a 1080 px screen with the default 0.66 gives 712.8, truncated to
                // 712 px.
                width = (screenWidth() * builder.maxWidthPercent).toInt()    //宽度
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }
    }

    @Parcelize
    class Builder : Parcelable {

        /**
         * title ： 标题
         * titleSize ： 标题文字大小
         * @param title 标题
         * @param titleSize 标题文字大小
         * */
        var title: CharSequence? = null
            private set
        /**
         * Only used if title is set without title(), but title has a private setter, so the
         * visible default size is title()'s dp_14.
         */
        var titleSize: Int = com.briletor.base.R.dimen.dp_13
            private set
        var titleColor: Int = R.color.text_black
            private set

        /**
         * Each setter replaces all fields of its section, so omitted arguments reset to their
         * defaults rather than keeping earlier values.
         */
        fun title(
            title: CharSequence? = null,
            @DimenRes titleSize: Int = com.briletor.base.R.dimen.dp_14,
            @ColorRes titleColor: Int = R.color.text_black
        ): Builder {
            this.title = title
            this.titleSize = titleSize
            this.titleColor = titleColor
            return this
        }

        /**
         * @param desc 补充描述
         * @param descSize 补充描述文字大小
         * */
        var desc: CharSequence? = null
            private set
        var descSize: Int = com.briletor.base.R.dimen.dp_13
            private set
        var descColor: Int = R.color.text_black
            private set
        /**
         * Public setter, so gravity can also be changed directly without calling desc().
         */
        var descGravity: Int = Gravity.CENTER

        /**
         * The parameters named content* set the desc fields; the default colour here is text_gray,
         * not the field's text_black.
         */
        fun desc(
            desc: CharSequence? = null,
            gravity: Int = Gravity.CENTER,
            @DimenRes contentSize: Int = com.briletor.base.R.dimen.dp_13,
            @ColorRes contentColor: Int = R.color.text_gray
        ): Builder {
            this.desc = desc
            this.descGravity = gravity
            this.descSize = contentSize
            this.descColor = contentColor
            return this
        }

        /**
         * content ： 内容
         * contentBold ：内容文字是否加粗
         * contentSize ： 内容文字大小
         * @param content 内容
         * @param bold 是否加粗
         * @param textSize 内容文字大小 (textSizeRes/textColorRes: same, under the other name)
         * */
        var content: CharSequence? = null
            private set
        var contentGravity: Int = Gravity.CENTER
        var contentBold: Boolean = false
        var contentSize: Int = com.briletor.base.R.dimen.dp_13
            private set
        var contentColor: Int = R.color.text_gray
            private set

        /**
         * Only textSizeRes and textColorRes are stored, and they default to textSize and
         * textColor. So content("a", textSize = x) stores x, but if textSizeRes = y is also
         * passed, y wins.
         */
        fun content(
            content: CharSequence? = null,
            gravity: Int = Gravity.CENTER,
            @DimenRes textSize: Int = com.briletor.base.R.dimen.dp_13,
            @ColorRes textColor: Int = R.color.text_gray,
            bold: Boolean = false,
            @DimenRes textSizeRes: Int = textSize,
            @ColorRes textColorRes: Int = textColor
        ): Builder {
            this.content = content
            this.contentGravity = gravity
            this.contentSize = textSizeRes
            this.contentColor = textColorRes
            this.contentBold = bold
            return this
        }

        /**
         * @param text 取消字符
         * @param background cancel 背景选择器
         * @param cancelStartDrawable cancel 左侧图标
         * @param cancelDrawablePadding cancel 左侧图标与文字距离
         * @param cancelMinWidth cancel 最小宽度 , default == bg_width
         * */
        var cancel: String? = null
            private set
        var cancelDrawable: Int = R.drawable.selector_bgwhite_dividerblack1dp_rounded
            private set
        var cancelStartDrawable: Int = RES_DISABLE
            private set
        var cancelDrawablePadding: Int = 0
        /**
         * Holds -1 or a dimen resource id; see the check in initData.
         */
        var cancelMinWidth: Int = -1

        /**
         * Cancel appears only when text is non-empty. background is passed to
         * setBackgroundResource and must be a real drawable id.
         */
        fun cancel(
            text: String? = null,
            minWidth: Int = -1,
            background: Int = R.drawable.selector_bgwhite_dividerblack1dp_rounded,
            cancelStartDrawable: Int = RES_DISABLE,
            cancelDrawablePadding: Int = 0
        ): Builder {
            this.cancel = text
            this.cancelMinWidth = minWidth
            this.cancelDrawable = background
            this.cancelStartDrawable = cancelStartDrawable
            this.cancelDrawablePadding = cancelDrawablePadding
            return this
        }

        /**
         * @param text done 确定字符
         * @param doneDrawable done 背景选择器
         * @param icon done 图标 (showIcon: shown at all; iconLeft: left of the text, else right)
         * @param iconPadding done 图标与文字距离
         * @param doneMinWidth done 最小宽度 , default == bg_width
         * @param doneMatchCancelHeight done 高度是否与取消按钮一致
         * */
        var done: String? = null
            private set
        var doneDrawable: Int = R.drawable.selector_bgaeef60_rounded
            private set
        var doneStartDrawable: Int = RES_DISABLE
            private set
        var doneDrawablePadding: Int = 0
        var doneMatchCancelHeight: Boolean = false
        var doneMinWidth: Int = -1
        var doneShowIcon: Boolean = true
        var doneIconLeft: Boolean = true

        /**
         * Done appears only when text is non-empty. The icon is drawn only if it differs from
         * RES_DISABLE and showIcon is true.
         */
        fun done(
            text: String? = null,
            minWidth: Int = -1,
            doneDrawable: Int = R.drawable.selector_bgaeef60_rounded,
            icon: Int = RES_DISABLE,
            iconPadding: Int = 0,
            matchCancelHeight: Boolean = false,
            showIcon: Boolean = true,
            iconLeft: Boolean = true
        ): Builder {
            this.done = text
            this.doneMinWidth = minWidth
            this.doneDrawable = doneDrawable
            this.doneStartDrawable = icon
            this.doneDrawablePadding = iconPadding
            this.doneMatchCancelHeight = matchCancelHeight
            this.doneShowIcon = showIcon
            this.doneIconLeft = iconLeft
            return this
        }

        var maxWidthPercent: Float = 0.66f
            private set

        /**
         * The value is a fraction of screen width, not pixels, and is not clamped.
         */
        fun maxWidth(maxWidth: Float): Builder {
            this.maxWidthPercent = maxWidth
            return this
        }

        /**
         * Returns nothing useful, because it ends with DialogFragment.show. doneFunc is the first
         * lambda parameter, so a trailing lambda binds to cancelFunc.
         */
        fun show(
            fragmentManager: FragmentManager,
            doneFunc: (DialogConfirm) -> Unit = {},
            cancelFunc: (DialogConfirm) -> Unit = {}
        ) = DialogConfirm().apply {
            arguments = Bundle().apply {
                putParcelable("extra_params_key", this@Builder)
            }
            cancelUnit = cancelFunc
            doneUnit = doneFunc
        }.show(fragmentManager, "dialog_confirm")

        companion object {
            // Sentinel meaning no icon; it is compared directly against the icon fields and never
            // passed to the view.
            const val RES_DISABLE: Int = -10086
        }
    }
}
