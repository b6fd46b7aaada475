/*
 * Holds the form state for creating a plan and turns it into one server request when the done
 * command fires. The screen pushes each choice in through the notify methods, which store it in
 * plain fields or in observable fields the layout binds to. onDoneClick reads that shared state,
 * checks the required inputs in a fixed order and stops at the first gap with a message. A weekly
 * plan goes to createWeekPlan and every other frequency goes to createOncePlan, in both cases only
 * when the chosen time is at least five minutes ahead at minute precision. On success it opens the
 * plan detail screen, posts a create event on RxBus and finishes.
 */
package com.briletor.clockplan.module.plan.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.briletor.base.base.rxjava3.RxJava3BaseCompositeDisposeContainer
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.eventbus.RxBus
import com.briletor.base.utils.RxUtils
import com.briletor.base.utils.getGlobalString
import com.briletor.base.widget.wheel.NewDate
import com.briletor.clockplan.BaseAuthViewModel
import com.briletor.clockplan.R
import com.briletor.clockplan.module.plan.activity.CreatePlanParamConcat
import com.briletor.clockplan.module.plan.activity.PlanDetailActivity
import com.briletor.clockplan.repo.event.GlobalPlanChangeEvent
import com.briletor.clockplan.repo.event.PlanChangeType
import com.briletor.clockplan.repo.http.beans.MainMatterBean
import com.briletor.clockplan.repo.http.beans.PlanBean
import com.briletor.clockplan.repo.http.beans.PlanScheduleEnum
import com.briletor.clockplan.repo.http.beans.PlanScheduleWeekEnum
import com.briletor.clockplan.repo.http.beans.UserBean
import com.briletor.clockplan.repo.http.beans.request.PlanCreateOnceRequest
import com.briletor.clockplan.repo.http.beans.request.PlanCreateWeekRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.ArrayList
import java.util.Calendar

/**
 * Extends BaseAuthViewModel, which supplies dataRepo, compositeDisposable and the loading,
 * message, navigation and finish helpers used below.
 */
class CreatePlanViewModel(
    application: Application,
) :
    BaseAuthViewModel(application) {
    /**
     * Selected weekdays; onDoneClick requires this to be non-null and non-empty only when the
     * frequency is WEEK, and ignores it otherwise.
     */
    var frequencyWeeks: MutableList<PlanScheduleWeekEnum>? = null

    /**
     * Set only by notifyMatter; a null value makes onDoneClick stop at its first check.
     */
    var matterBean: MainMatterBean? = null

    /**
     * Only the id of each user is sent; users whose id is null are skipped when the request list
     * is built.
     */
    private var contacts: MutableList<UserBean>? = null

    /**
     * Both flags are overwritten on every notifyMatter call and become false when the passed
     * object or its flag is null; they are forwarded unchanged to either create request.
     */
    var is_adv_custom = false
    var is_adv_unlock = false

    /**
     * Default image resource for the layout; nothing in this class changes it.
     */
    val placeholder: ObservableInt = ObservableInt(R.mipmap.icon_user_default)
    val imageurl: ObservableField<String> = ObservableField<String>()
    val name: ObservableField<String> = ObservableField<String>()
    /**
     * Starts as ONCE, so a form that never touches frequency takes the one-time branch of
     * onDoneClick.
     */
    val observeFrequency: ObservableField<PlanScheduleEnum> =
        ObservableField<PlanScheduleEnum>(PlanScheduleEnum.ONCE)
    /**
     * Cleared to null whenever the frequency actually changes, so a time picked for one frequency
     * never carries over to another.
     */
    val observeTime: ObservableField<NewDate> = ObservableField<NewDate>()

    fun notifyTiming(
        time: NewDate?,
    ) {
        this.observeTime.set(time)
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes the caller makes to
     * that list are seen by onDoneClick.
     */
    fun notifyFrequencyWeeks(
        planScheduleWeekEnum: MutableList<PlanScheduleWeekEnum>,
    ) {
        this.frequencyWeeks = planScheduleWeekEnum
    }

    /**
     * Setting the same frequency again is a no-op, so the chosen time survives; only a real change
     * clears it.
     */
    fun notifyFrequency(
        planScheduleEnum: PlanScheduleEnum,
    ) {
        // The time is cleared before the new frequency is published, so any observer of
        // observeFrequency already sees a null time.
        if (this.observeFrequency.get() != planScheduleEnum) {
            this.notifyTiming(
                null,
            )
            this.observeFrequency.set(
                planScheduleEnum,
            )
        }
    }

    /**
     * Like notifyFrequencyWeeks, this keeps a reference to the caller's list; emptiness is only
     * checked at submit time.
     */
    fun notifyContacts(
        contacts: MutableList<UserBean>,
    ) {
        this.contacts = contacts
    }

    /**
     * Copies the matter, both flags, the icon and the name out of the parameter in one call; a
     * null parameter clears all of them.
     */
    fun notifyMatter(
        mainMatterBean: CreatePlanParamConcat?,
    ) {
        this.matterBean = mainMatterBean?.mainMatterBean
        this.is_adv_custom = mainMatterBean?.is_adv_custom == true
        this.is_adv_unlock = mainMatterBean?.is_adv_unlock == true
        this.imageurl.set(
            mainMatterBean?.mainMatterBean?.icon
        )
        // The editable name starts as the matter's name, so the name check in onDoneClick passes
        // unless the user empties it or the matter has no name.
        this.name.set(
            mainMatterBean?.mainMatterBean?.name
        )
    }

    /**
     * Layout-bound command; every invocation runs the full validation and, if it passes, starts a
     * new request.
     */
    val doneClick: BindingCommand<Void> = BindingCommand<Void>(
        {
            this.onDoneClick()
        }
    )

    /**
     * Validation order is matter, name, contacts, frequency, then weekdays for WEEK only, then
     * time; each failure shows one message and returns, so only the first missing input is
     * reported.
     */
    private fun onDoneClick() {
        val matterBean: MainMatterBean = this.matterBean ?: run {
            this.showErrorMsg(
                getGlobalString(
                    R.string.plan_create_hint_matter_require
                )
            )
            return
        }

        // An empty string counts as missing, the same as null.
        val name: String = this.name.get()
            ?.takeIf { it.isNotEmpty() } ?: run {
            this.showErrorMsg(
                getGlobalString(
                    R.string.plan_create_hint_name_require,
                )
            )
            return
        }

        // An empty contact list is rejected here, but a list whose users all have null ids passes
        // and yields an empty id list in the request.
        val contacts = this.contacts
            ?.takeIf { it.isNotEmpty() } ?: run {
            this.showErrorMsg(
                getGlobalString(
                    R.string.plan_create_hint_contact_require,
                )
            )
            return
        }

        val frequency = this.observeFrequency.get() ?: run {
            this.showErrorMsg(
                getGlobalString(
                    R.string.plan_create_hint_frequency_require
                )
            )
            return
        }

        // Only WEEK takes this branch; every other frequency value falls through to the one-time
        // path below.
        if (frequency == PlanScheduleEnum.WEEK) {
            val frequencyWeeks = this.frequencyWeeks
                ?.takeIf { it.isNotEmpty() } ?: run {
                this.showErrorMsg(
                    getGlobalString(
                        R.string.plan_create_hint_frequency_week_require
                    )
                )
                return
            }

            // A time of zero or less is treated as not chosen, the same as a null date.
            val time: Long = this.observeTime.get()
                ?.mills
                ?.takeIf {
                    it > 0L
                }
                ?: run {
                    this.showErrorMsg(
                        getGlobalString(
                            R.string.plan_create_hint_timing_require
                        )
                    )
                    return
                }


            // Stays null unless the five-minute check passes and the request is subscribed; the
            // null test afterwards relies on this to decide whether to show the expired message.
            var disposable: Disposable? = null

            // Despite the name this is in milliseconds, with seconds and milliseconds zeroed: a
            // pick of 14:37:42.500 becomes 14:37:00.000.
            val timeAsSecond: Long = Calendar.getInstance()
                .apply {
                    timeInMillis = time
                    set(Calendar.MILLISECOND, 0)
                    set(Calendar.SECOND, 0)
                }
                .timeInMillis

            // Now plus five minutes, truncated the same way. At 14:30:20 this gives 14:35:00, so a
            // pick of 14:37 passes. At 14:30:50 it also gives 14:35:00, so a pick of 14:35 passes
            // even though it is only 4m10s ahead.
            val time5minAsSecond: Long = Calendar.getInstance()
                .apply {
                    timeInMillis = System.currentTimeMillis() + (1000L * 60L * 5L)
                    set(Calendar.MILLISECOND, 0)
                    set(Calendar.SECOND, 0)
                }
                .timeInMillis

            // The chosen time must lie at least five minutes ahead (minute precision).
            if (timeAsSecond >= time5minAsSecond) {
                // Emits exactly one list of contact ids and then completes, so the concatMap below
                // issues exactly one create request.
                disposable = Observable.create<ArrayList<String>> { emitter ->
                    emitter.onNext(
                        ArrayList<String>()
                            .apply {
                                contacts.forEach { contactItem ->
                                    contactItem.id?.let { userAlias ->
                                        add(
                                            userAlias
                                        )
                                    }
                                }
                            }
                    )
                    emitter.onComplete()
                }
                    .concatMap(
                        {
                            // Seconds since midnight of the chosen time.
                            val secondTimeCount: Long = Calendar.getInstance()
                                .let {
                                    it.timeInMillis = time
                                    // Seconds and milliseconds of the pick are dropped here:
                                    // 14:37:42 gives 14*3600 + 37*60 = 52620.
                                    val timeHourSecond: Long = it.get(Calendar.HOUR_OF_DAY)
                                        .let { it1 ->
                                            it1.times(3600L)
                                        }
                                    val timeMinuteSecond: Long = it.get(Calendar.MINUTE)
                                        .let { it1 ->
                                            it1.times(60L)
                                        }
                                    timeHourSecond.plus(
                                        timeMinuteSecond
                                    )
                                }

                            // The request carries the id list from the emitter, the frequency, the
                            // seconds since midnight and the chosen weekdays, but no date.
                            this.dataRepo.createWeekPlan(
                                PlanCreateWeekRequest(
                                    name,
                                    matterBean.id,
                                    it,
                                    frequency,
                                    secondTimeCount,
                                    frequencyWeeks,
                                    is_adv_custom = is_adv_custom,
                                    is_adv_unlock = is_adv_unlock,
                                )
                            )
                        }
                    )
                    .compose(
                        RxUtils.schedulersTransformer()
                    )
                    .subscribe(
                        { response ->
                            this.dismissLoading()
                            // The server message is shown on every response, before the data
                            // check, through the same helper used for errors.
                            this.showErrorMsg(response.message)
                            // A response without data counts as a failure: the screen stays open
                            // and no event is posted.
                            val data: PlanBean = response.data
                                ?: run {
                                    this.showErrorMsg(
                                        getGlobalString(
                                            R.string.error_data,
                                        )
                                    )
                                    return@subscribe
                                }

                            // The new plan's id is passed as the detail screen's parameter,
                            // together with a flag asking it to return to the plan list.
                            this.startActivity(
                                PlanDetailActivity::class.java,
                                Bundle()
                                    .apply {
                                        this.putString(
                                            "extra_params_key",
                                            data.id,
                                        )
                                        this.putBoolean(
                                            "back_to_plan_list",
                                            true,
                                        )
                                    }
                            )
                            // Lets other screens that listen on RxBus refresh their plan lists
                            // with the created plan.
                            RxBus.getDefault()
                                .post(
                                    GlobalPlanChangeEvent(
                                        data,
                                        PlanChangeType.CREATE,
                                    )
                                )

                            // Runs after navigation and the event post, so this form closes only
                            // when creation succeeded with data.
                            this.finish()
                        },
                        { throwable ->
                            this.dismissLoading()
                            this.showErrorMsg(this.getErrorMsg(throwable))
                        },
                        {
                            Unit
                        },
                        object : RxJava3BaseCompositeDisposeContainer(
                            this.compositeDisposable
                        ) {
                            // The base container handles the disposable first, so the request is
                            // tied to compositeDisposable; the loading indicator then appears as
                            // the subscription starts, and the next and error callbacks hide it
                            // again.
                            override fun onSubscribe(d: Disposable) {
                                super.onSubscribe(d)
                                this@CreatePlanViewModel.showLoading()
                            }
                        }
                    )
            }

            // Null here means the time check failed, because that is the only path that skips
            // subscribe.
            if (disposable == null) {
                this.showErrorMsg(
                    getGlobalString(
                        R.string.plan_create_time_expired_5min
                    )
                )
            }

            // Keeps the WEEK branch from also running the one-time path below.
            return
        }

        // Same time check as in the weekly branch; it is needed again here because that branch
        // returns on every path.
        val time: Long = this.observeTime.get()
            ?.mills
            ?.takeIf {
                it > 0L
            }
            ?: run {
                this.showErrorMsg(
                    getGlobalString(
                        R.string.plan_create_hint_timing_require
                    )
                )
                return
            }

        var disposable: Disposable? = null

        val timeAsSecond: Long = Calendar.getInstance()
            .apply {
                timeInMillis = time
                set(Calendar.MILLISECOND, 0)
                set(Calendar.SECOND, 0)
            }
            .timeInMillis

        val time5minAsSecond: Long = Calendar.getInstance()
            .apply {
                timeInMillis = System.currentTimeMillis() + (1000L * 60L * 5L)
                set(Calendar.MILLISECOND, 0)
                set(Calendar.SECOND, 0)
            }
            .timeInMillis

        // The chosen time must lie at least five minutes ahead (minute precision).
        if (timeAsSecond >= time5minAsSecond) {
            disposable = Observable.create<ArrayList<String>> { emitter ->
                emitter.onNext(
                    ArrayList<String>()
                        .apply {
                            contacts.forEach { contactItem ->
                                contactItem.id?.let { userAlias ->
                                    add(
                                        userAlias
                                    )
                                }
                            }
                        }
                )
                emitter.onComplete()
            }
                .concatMap(
                    {
                        // Seconds since midnight of the chosen time.
                        val secondTimeCount: Long = Calendar.getInstance()
                            .let {
                                it.timeInMillis = time
                                val timeHourSecond: Long = it.get(Calendar.HOUR_OF_DAY)
                                    .let { it1 ->
                                        it1.times(3600L)
                                    }
                                val timeMinuteSecond: Long = it.get(Calendar.MINUTE)
                                    .let { it1 ->
                                        it1.times(60L)
                                    }
                                timeHourSecond.plus(
                                    timeMinuteSecond
                                )
                            }

                        // Local midnight of the chosen day in milliseconds; together with
                        // secondTimeCount it fixes the exact minute, e.g. a pick on some day at
                        // 14:37 yields that day's 00:00:00.000 and 52620.
                        val timeDayStart: Long = Calendar.getInstance()
                            .apply {
                                timeInMillis = time
                                set(Calendar.HOUR_OF_DAY, 0)
                                set(Calendar.MINUTE, 0)
                                set(Calendar.SECOND, 0)
                                set(Calendar.MILLISECOND, 0)
                            }
                            .timeInMillis

                        // Unlike the weekly request, this one sends the day start and no weekdays.
                        this.dataRepo.createOncePlan(
                            PlanCreateOnceRequest(
                                name,
                                matterBean.id,
                                it,
                                frequency,
                                secondTimeCount,
                                timeDayStart,
                                is_adv_custom = is_adv_custom,
                                is_adv_unlock = is_adv_unlock,
                            )
                        )
                    }
                )
                .compose(
                    RxUtils.schedulersTransformer()
                )
                .subscribe(
                    { response ->
                        this.dismissLoading()
                        this.showErrorMsg(response.message)
                        val data: PlanBean = response.data
                            ?: run {
                                this.showErrorMsg(
                                    getGlobalString(
                                        R.string.error_data,
                                    )
                                )
                                return@subscribe
                            }

                        this.startActivity(
                            PlanDetailActivity::class.java,
                            Bundle()
                                .apply {
                                    // A null plan id is passed on as an empty string here, whereas
                                    // the weekly branch passes the id unchanged.
                                    this.putString(
                                        "extra_params_key",
                                        data.id ?: "",
                                    )
                                    this.putBoolean(
                                        "back_to_plan_list",
                                        true,
                                    )
                                }
                        )
                        RxBus.getDefault()
                            .post(
                                GlobalPlanChangeEvent(
                                    data,
                                    PlanChangeType.CREATE,
                                )
                            )

                        this.finish()
                    },
                    { throwable ->
                        this.dismissLoading()
                        this.showErrorMsg(this.getErrorMsg(throwable))
                    },
                    {
                        Unit
                    },
                    object : RxJava3BaseCompositeDisposeContainer(
                        this.compositeDisposable
                    ) {
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            this@CreatePlanViewModel.showLoading()
                        }
                    }
                )
        }

        // Reached after the request has started or the time check failed; only the failed check
        // leaves disposable null and shows the expired message.
        if (disposable == null) {
            this.showErrorMsg(
                getGlobalString(
                    R.string.plan_create_time_expired_5min
                )
            )
        }
    }
}
