/*
 * Shows a dialog for picking contacts from a given user list and reports the chosen users through
 * a callback. show stores the callback and puts a ChooseUserConcat into the arguments. initParam
 * reads that request back, and initData passes it to the view model. The loaded
 * ChooseUserResultConcat arrives in pageLoadingSuccess, which builds the list adapter from the
 * users and preselected entries. Each tap toggles a row and updates the hint that counts down from
 * 5. The confirm button hands the adapter's selection to the callback.
 */
package com.briletor.clockplan.module.plan.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.binding.viewadapter.view.ViewAdapter
import com.briletor.base.utils.screenWidth
import com.briletor.clockplan.R
import com.briletor.clockplan.databinding.DialogChooseContactBinding
import com.briletor.clockplan.ext.getParcelParam
import com.briletor.clockplan.ext.saveParcelParam
import com.briletor.clockplan.module.plan.adapter.AdapterChooseContact
import com.briletor.clockplan.module.plan.viewmodel.DialogChooseContactViewModel
import com.briletor.clockplan.page.BasePageDialogFragment
import com.briletor.clockplan.page.FPS
import com.briletor.clockplan.repo.http.beans.UserBean

import java.util.ArrayList

class DialogChooseContact :
    BasePageDialogFragment<
            DialogChooseContactViewModel,
            DialogChooseContactBinding,
            ChooseUserResultConcat,
            ChooseUserConcat
            >() {

    // Set in initParam and written back in onSaveInstanceState, so the same request is reloaded
    // after recreation.
    private var chooseUserConcat: ChooseUserConcat? = null
    private var adapterChooseContact: AdapterChooseContact? = null
    // Called from the confirm button, with this dialog passed as both the first and second
    // argument along with the selected users. The default does nothing.
    var itemUnit: (
        dialog: DialogChooseContact,
        fragment: DialogChooseContact,
        users: List<UserBean>
    ) -> Unit = { _, _, _ -> Unit }

    // The callback is kept only in a field and is not saved in instance state. After recreation
    // the host hands it in again.
    fun show(
        fragmentManager: FragmentManager,
        users: List<UserBean>,
        unit: (
            dialog: DialogChooseContact,
            fragment: DialogChooseContact,
            users: List<UserBean>
        ) -> Unit = { _, _, _ -> Unit}
    ) {
        this.itemUnit = unit
        // This key must match the one read in initParam and saved in onSaveInstanceState.
        arguments = Bundle().apply {
            putParcelable("extra_params_key", ChooseUserConcat(users))
        }
        show(fragmentManager, "dialog_choosecontact")
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveParcelParam(outState, "extra_params_key", chooseUserConcat)
    }

    override fun initParam(savedInstanceState: Bundle?): Boolean {
        chooseUserConcat = getParcelParam(savedInstanceState, "extra_params_key")
        return super.initParam(savedInstanceState)
    }

    override fun initViewListener() {
        super.initViewListener()
        ViewAdapter.onClickCommand(databinding.confirmSure,
            BindingCommand<Any> {
                // If no load has succeeded yet, there is no adapter, and a tap on confirm does
                // nothing; it also does nothing when selectedItem returns null.
                adapterChooseContact?.selectedItem()?.also {
                    itemUnit(this, this, it)
                }
            }, false)
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // The request goes to the view model, and the result comes back through
        // pageLoadingSuccess.
        viewmodel.fetchListOne(FPS(true, chooseUserConcat))
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.also {
            it.setGravity(Gravity.CENTER)
            it.setWindowAnimations(R.style.dialog_scale_inout_anim)
            val params = it.attributes.apply {
                // Width is 76% of screen width and height is 1.18 times that; on a 1080 px wide
                // screen this gives 820 by 968 px.
                width = (screenWidth() * 0.76f).toInt()
                height = (screenWidth() * 0.76f * 1.18f).toInt()
            }
            it.attributes = params
        }
    }

    // The recycler view serves as the page's load container.
    override fun getPageLoadContainer() = databinding.contactChooseRecyclerview

    override fun pageLoadingSuccess(
        success: String?,
        data: ChooseUserResultConcat?,
        needShowLoadingPage: Boolean,
        hasMoreData: Boolean
    ) {
        super.pageLoadingSuccess(success, data, needShowLoadingPage, hasMoreData)
        databinding.contactChooseWarning.visibility = View.VISIBLE
        // The hint starts from the preselected count, so with 2 preselected entries it shows 3
        // remaining.
        refreshHint(data?.initChecked?.size ?: 0)

        databinding.contactChooseRecyclerview.layoutManager = LinearLayoutManager(context)
        // A fresh adapter is built on each success, from the preselected pairs, a mutable copy of
        // the users, and the same 5 that refreshHint subtracts from.
        adapterChooseContact = AdapterChooseContact(
            data?.initChecked ?: ArrayList(),
            data?.users?.toMutableList() ?: ArrayList(), 5)
        // Each tap toggles that row and refreshes the hint with the checked count the adapter
        // reports.
        adapterChooseContact?.setOnItemClickListener { _, _, position ->
            adapterChooseContact?.toggleItemCheckable(
                position
            ) { _, checkedAmount ->
                refreshHint(checkedAmount)
            }
        }
        databinding.contactChooseRecyclerview.adapter = adapterChooseContact
    }

    // Called once after loading and again after every toggle.
    fun refreshHint(count: Int) {
        // remaining choices out of 5
        databinding.contactChooseWarning.text =
            getString(
                R.string.contact_choose_warning_formater,
                5 - count
            )
    }

    // Both return null, so this page supplies neither a load-more module nor a refresh layout.
    override fun getLoadmoreModule() = null
    override fun getRefreshLayout() = null
}
