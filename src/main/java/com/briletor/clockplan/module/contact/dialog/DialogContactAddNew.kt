/*
 * Shows a centered dialog for one contact's add request. showDialog stores the two callbacks and
 * packs the UserBean into the arguments. initParam reads the user back, initData hands it to the
 * view model, and the buttons run agree and the callbacks.
 */
package com.briletor.clockplan.module.contact.dialog

import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.FragmentManager
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.binding.viewadapter.view.ViewAdapter
import com.briletor.base.utils.screenWidth
import com.briletor.clockplan.BaseSuperDialog
import com.briletor.clockplan.R
import com.briletor.clockplan.databinding.DialogAddContactBinding
import com.briletor.clockplan.ext.getParcelParam
import com.briletor.clockplan.module.contact.viewmodel.DialogAddContactViewModel
import com.briletor.clockplan.repo.http.beans.UserBean

class DialogContactAddNew :
    BaseSuperDialog<DialogAddContactViewModel, DialogAddContactBinding>() {

    /**
     * Both callbacks run with the dialog as receiver, so the caller can dismiss it; only
     * showDialog sets them, so an instance made any other way keeps the empty lambdas.
     */
    var cancelUnit: DialogContactAddNew.() -> Unit = {}      //该参数可不传
    var sureUnit: DialogContactAddNew.() -> Unit = {}        //该参数可不传

    private var user : UserBean? = null

    override fun initParam(savedInstanceState: Bundle?): Boolean {
        // Reads the key that showDialog writes; the result reports whether a user arrived.
        user = getParcelParam(savedInstanceState, "extra_params_key")
        return user != null
    }

    override fun initData(bundle: Bundle?) {
        viewmodel.observeContact.set(user)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setGravity(Gravity.CENTER)
            it.setWindowAnimations(R.style.dialog_scale_inout_anim)
            val params = it.attributes
            // The width is 83.7% of the screen width, truncated: a 1080 px screen gives 903.96, so
            // 903 px.
            params?.width = (screenWidth() * 0.837F).toInt()
            it.attributes = params
        }
    }

    override fun initViewListener() {
        super.initViewListener()
        // Cancel only closes the dialog and, unlike back, never runs cancelUnit.
        ViewAdapter.onClickCommand(databinding.btnCancel, BindingCommand<Any> {
            dismissAllowingStateLoss()
        }, false)
        ViewAdapter.onClickCommand(databinding.back, BindingCommand<Any> {
            dismissAllowingStateLoss()
            cancelUnit()
        }, false)
        // Agree leaves the dialog open; sureUnit gets the dialog as receiver and can dismiss it.
        ViewAdapter.onClickCommand(databinding.btnSure, BindingCommand<Any> {
            viewmodel.agree()
            sureUnit()
        }, false)
    }

    fun showDialog(fragmentManager: FragmentManager,
                   user : UserBean,
                   cancelUnit: DialogContactAddNew.() -> Unit,
                   sureUnit: DialogContactAddNew.() -> Unit) {
        this.cancelUnit = cancelUnit
        this.sureUnit = sureUnit
        // The user travels in the arguments under the key that initParam reads.
        arguments = Bundle().also {
            it.putParcelable("extra_params_key", user)
        }
        show(fragmentManager, "dialog_contact_addnew")
    }
}
