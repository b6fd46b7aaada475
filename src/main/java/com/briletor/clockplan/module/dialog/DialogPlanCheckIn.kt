/*
 * Shows a plan's name and its participants in a horizontal list, with deny and grant buttons.
 * Callers use showDialog, which stores both callbacks on the instance, puts the plan into the
 * fragment arguments under "extra_params_key" and shows the dialog. initParam reads the plan back,
 * and onSaveInstanceState writes it again under the same key. The grant button first asks the view
 * model to fetch the plan detail and only then runs the grant callback, while the deny button
 * calls its callback directly.
 */
package com.briletor.clockplan.module.dialog

import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.binding.viewadapter.view.ViewAdapter
import com.briletor.base.utils.screenWidth
import com.briletor.clockplan.BaseSuperDialog
import com.briletor.clockplan.R
import com.briletor.clockplan.databinding.DialogPlanCheckinBinding
import com.briletor.clockplan.ext.getParcelParam
import com.briletor.clockplan.ext.saveParcelParam
import com.briletor.clockplan.module.dialog.viewmodel.DialogPlanCheckInViewModel
import com.briletor.clockplan.module.plan.adapter.AdapterPlanParticipant
import com.briletor.clockplan.repo.http.beans.PlanBean

class DialogPlanCheckIn : BaseSuperDialog<DialogPlanCheckInViewModel, DialogPlanCheckinBinding>() {
    /**
     * 提醒详情
     */
    private var plan: PlanBean? = null

    /**
     * 同意回调
     */
    private var grantedUnit = { it: DialogPlanCheckIn -> }

    /**
     * 拒绝回调
     */
    private var deniedUnit = { it: DialogPlanCheckIn -> }

    /**
     * 参与者列表adapter
     */
    private val adapterPaticipant by lazy { AdapterPlanParticipant() }

    override fun getVariableId() = 2

    override fun initParam(savedInstanceState: Bundle?): Boolean {
        // 获取参数
        plan = getParcelParam<PlanBean>(savedInstanceState, "extra_params_key")
        // The result is true only when a plan was found under the key.
        return plan != null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one used by showDialog and initParam, or the plan is lost when
        // the dialog is recreated.
        saveParcelParam(outState, "extra_params_key", plan)
    }

    override fun initData(bundle: Bundle?) {
        // The plan is handed to the view model's observable field before the list and name are
        // filled from the same object.
        viewmodel.observePlan.set(plan)
        databinding.apply {
            participantRecycleview.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            participantRecycleview.adapter = adapterPaticipant
        }
        // When the plan has no users, a null list is passed to the adapter.
        adapterPaticipant.setNewInstance(plan?.users?.toMutableList())
        databinding.planName.text = plan?.name
    }

    override fun initViewListener() {
        super.initViewListener()
        // 关闭按钮
        ViewAdapter.onClickCommand(databinding.btnDenied, BindingCommand({ deniedUnit(this) }), false)
        // 同意按钮
        ViewAdapter.onClickCommand(databinding.btnGranted, BindingCommand({
            // grantedUnit runs only if fetchPlanDetail invokes this lambda. The dialog is not
            // dismissed here, so closing it is up to the callback.
            viewmodel.fetchPlanDetail {
                grantedUnit(this)
            }
        }), false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            if (null != it.window) {
                val window = it.window!!
                window.setGravity(Gravity.CENTER)
                window.setWindowAnimations(R.style.dialog_scale_inout_anim)
                val layoutParams = window.attributes
                // The width is 0.837 of the screen width, truncated to a whole number; for
                // example, 1080 gives 903.
                layoutParams.width = (screenWidth() * 0.837f).toInt()
                window.attributes = layoutParams
            }
        }
    }

    /**
     * 展示弹窗
     */
    fun showDialog(
        fragmentManager: FragmentManager,
        plan: PlanBean,
        grantedUnit: (DialogPlanCheckIn) -> Unit = {},
        deniedUnit: (DialogPlanCheckIn) -> Unit = {}
    ) {
        // 回调设置监听
        this@DialogPlanCheckIn.grantedUnit = grantedUnit
        // These callbacks live only on this instance and are not put into the bundle.
        this@DialogPlanCheckIn.deniedUnit = deniedUnit
        // 参数相关
        val bundle = Bundle()
        bundle.putParcelable("extra_params_key", plan)
        this@DialogPlanCheckIn.arguments = bundle
        // The dialog is added under the tag "dialog_plancheckin".
        show(fragmentManager, "dialog_plancheckin")
    }
}
