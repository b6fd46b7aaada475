/*
 * Builds a new plan for the matter it was started with. Each choice is collected on this screen or
 * through a dialog and passed to CreatePlanViewModel through its notify methods: contacts, once or
 * weekly, the weekdays and the time. The activity keeps only what it needs to show those choices,
 * namely the contact adapter and a weekday list that is rebuilt on every pick. The start parameter
 * is read in initParam and written back in onSaveInstanceState under the same key, so a recreated
 * screen shows the same matter.
 */
package com.briletor.clockplan.module.plan.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.binding.viewadapter.view.ViewAdapter
import com.briletor.clockplan.BaseSuperActivity
import com.briletor.clockplan.R
import com.briletor.clockplan.databinding.ActivityCreateplanBinding
import com.briletor.clockplan.ext.getParcelParam
import com.briletor.clockplan.ext.saveParcelParam
import com.briletor.clockplan.module.plan.adapter.AdapterChooseWeek
import com.briletor.clockplan.module.plan.adapter.AdapterContactShow
import com.briletor.clockplan.module.plan.dialog.DialogChooseContact
import com.briletor.clockplan.module.plan.dialog.DialogChooseTiming
import com.briletor.clockplan.module.plan.dialog.DialogChooseWeek
import com.briletor.clockplan.module.plan.viewmodel.CreatePlanViewModel
import com.briletor.clockplan.repo.http.beans.PlanScheduleEnum
import com.briletor.clockplan.repo.http.beans.PlanScheduleWeekEnum
import com.briletor.clockplan.repo.http.beans.UserBean

/**
 * @desc ：创建计划 — a plan for the matter passed in: its name, the contacts it is shared with, once
 * or on chosen weekdays, and the time; done goes to the view model, which opens the new plan.
 */
class CreatePlanActivity : BaseSuperActivity<CreatePlanViewModel, ActivityCreateplanBinding>() {

    /**
     * Null until initParam finds the parameter, and initData passes it to the view model as it is.
     */
    private var param: CreatePlanParamConcat? = null

    /**
     * The chosen contacts; its data is also what the contact dialog opens with.
     */
    private val contactAdapter by lazy {
        // Tapping any chosen contact reopens the contact chooser, the same as tapping the contact
        // title.
        AdapterContactShow().apply { setOnItemClickListener { _, _, _ -> chooseContacts() } }
    }

    override fun needTransView(): View = databinding.back

    override fun initParam(savedInstanceState: Bundle?): Boolean {
        // When no parameter is found, the method returns false at once and param stays null.
        param = getParcelParam<CreatePlanParamConcat>(savedInstanceState, "extra_params_key") ?: return false
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same key that initParam reads, so the parameter survives the activity
        // being recreated.
        saveParcelParam(outState, "extra_params_key", param)
    }

    override fun initData(bundle: Bundle?) {
        viewmodel.notifyMatter(param)
        initIconBlur(databinding.icon, databinding.blurImg)
        databinding.contactRecyclerview.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        databinding.contactRecyclerview.adapter = contactAdapter
        // Weekdays are laid out four to a row, and the adapter is only set by showWeeks after days
        // are chosen.
        databinding.frequencyWeeklyRecyclerview.layoutManager = GridLayoutManager(this, 4)
        // A chooser left open when the screen was recreated comes back without its callback.
        (supportFragmentManager.findFragmentByTag("dialog_choosecontact") as? DialogChooseContact)?.itemUnit = ::contactsChosen
        (supportFragmentManager.findFragmentByTag("dialog_choosecontact") as? DialogChooseWeek)?.itemUnit = ::weeksChosen
    }

    override fun initViewListener() {
        super.initViewListener()
        databinding.apply {
            // Each row reacts to both its title or checker and its hint, so the whole row opens
            // the same chooser.
            ViewAdapter.onClickCommand(contactTitle, BindingCommand { chooseContacts() }, false)
            ViewAdapter.onClickCommand(contactPartoffrientHint, BindingCommand { chooseContacts() }, false)
            ViewAdapter.onClickCommand(frequencyOnceChecker, BindingCommand { chooseOnce() }, false)
            ViewAdapter.onClickCommand(frequencyOnceHint, BindingCommand { chooseOnce() }, false)
            ViewAdapter.onClickCommand(frequencyWeeklyChecker, BindingCommand { chooseWeekly() }, false)
            ViewAdapter.onClickCommand(frequencyWeeklyHint, BindingCommand { chooseWeekly() }, false)
            ViewAdapter.onClickCommand(timingTitle, BindingCommand { chooseTiming() }, false)
            ViewAdapter.onClickCommand(timingHint, BindingCommand { chooseTiming() }, false)
        }
    }

    private fun chooseContacts() {
        DialogChooseContact().show(supportFragmentManager, contactAdapter.data, ::contactsChosen)
    }

    /**
     * Called by the contact dialog with the picked users. dismissAllowingStateLoss closes the
     * dialog even if the activity state is already saved.
     */
    private fun contactsChosen(dialog: DialogChooseContact, fragment: DialogChooseContact, users: List<UserBean>) {
        dialog.dismissAllowingStateLoss()
        // The view model and the adapter each get their own mutable copy, so changes to one list
        // do not reach the other.
        viewmodel.notifyContacts(users.toMutableList())
        contactAdapter.setNewInstance(users.toMutableList())
    }

    private fun chooseOnce() {
        viewmodel.notifyFrequency(PlanScheduleEnum.ONCE)
        // Switching to once only hides the weekday list; nothing here clears the weekdays already
        // passed to the view model.
        databinding.frequencyWeeklyRecyclerview.visibility = View.GONE
    }

    /**
     * Weekly first asks for the days; the chosen ones are listed under the frequency.
     */
    private fun chooseWeekly() {
        viewmodel.notifyFrequency(PlanScheduleEnum.WEEK)
        // The weekly frequency is set before the dialog opens, and a null frequencyWeeks is passed
        // to the dialog as an empty list.
        DialogChooseWeek().show(supportFragmentManager, viewmodel.frequencyWeeks ?: listOf(), ::weeksChosen)
    }

    private fun weeksChosen(dialog: DialogChooseWeek, fragment: DialogChooseWeek, weeks: List<PlanScheduleWeekEnum>) {
        dialog.dismissAllowingStateLoss()
        viewmodel.notifyFrequencyWeeks(weeks.toMutableList())
        showWeeks(weeks)
    }

    private fun showWeeks(weeks: List<PlanScheduleWeekEnum>) {
        // Sorting by index gives a fixed order whatever order the dialog returned; each pair holds
        // a day's position in that sorted list, e.g. two days become (0, first) and (1, second).
        val sorted = weeks.sortedBy { it.index }
        // A new adapter is built on every pick rather than the existing one being updated.
        databinding.frequencyWeeklyRecyclerview.adapter =
            AdapterChooseWeek(sorted.mapIndexed { index, week -> index to week }, sorted.toMutableList())
        databinding.frequencyWeeklyRecyclerview.visibility = View.VISIBLE
    }

    /**
     * A once plan takes a date and a time, a weekly plan only the time of day.
     */
    private fun chooseTiming() {
        // Any frequency other than WEEK, including none chosen yet, counts as once, so the dialog
        // asks for year, month and day too.
        val once = viewmodel.observeFrequency.get() != PlanScheduleEnum.WEEK
        // The dialog starts at the time already chosen, or else at now plus 10 * 60 * 1000 =
        // 600,000 ms, ten minutes ahead.
        DialogChooseTiming().show(
            supportFragmentManager,
            needYear = once,
            needMonth = once,
            needDay = once,
            needHour = true,
            needMinute = true,
            initTime = viewmodel.observeTime.get()?.mills ?: (System.currentTimeMillis() + 10 * 60 * 1000L)
        ) { dialog, _, date ->
            dialog.dismissAllowingStateLoss()
            viewmodel.notifyTiming(date)
        }
    }
}
