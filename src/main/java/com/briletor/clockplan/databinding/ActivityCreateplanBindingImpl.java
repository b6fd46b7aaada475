/*
 * Binds the create-plan screen to a CreatePlanViewModel held in mVm. setVm and changes to the five
 * observables the model exposes set bits in mDirtyFlags and request a rebind; executeBindings
 * later consumes those bits and refreshes only the affected views. Bits 0x1, 0x2, 0x4, 0x8 and
 * 0x10 stand for name, placeholder, observeFrequency, imageurl and observeTime, 0x20 for a new vm
 * and 0x40 for a full refresh. Bits 0x80 to 0x400 are branch bits added only to the local copy
 * during executeBindings. The name field is two-way: edits in the text box flow back through
 * nameandroidTextAttrChanged into vm.name.
 */
package com.briletor.clockplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briletor.clockplan.R;

public class ActivityCreateplanBindingImpl extends ActivityCreateplanBinding {

    /**
     * There are no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no bound expressions to slots 8 to 18 of the bindings
     * array. Slots 0 to 7 hold the root and the views this class writes to, and mapBindings finds
     * those without this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.blur_img, 8);
        sViewsWithIds.put(R.id.page_title, 9);
        sViewsWithIds.put(R.id.icon_divider, 10);
        sViewsWithIds.put(R.id.contact_title, 11);
        sViewsWithIds.put(R.id.contact_partoffrient_hint, 12);
        sViewsWithIds.put(R.id.contact_recyclerview, 13);
        sViewsWithIds.put(R.id.frequency_title, 14);
        sViewsWithIds.put(R.id.frequency_once_hint, 15);
        sViewsWithIds.put(R.id.frequency_weekly_hint, 16);
        sViewsWithIds.put(R.id.frequency_weekly_recyclerview, 17);
        sViewsWithIds.put(R.id.timing_title, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks root and fills an array of 19 views, which the private constructor then
     * spreads into typed fields.
     */
    public ActivityCreateplanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityCreateplanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of watched observables and matches localFieldId 0 to 4 in onFieldChange.
        // Each bindings index is cast to the view type the parent constructor expects at that
        // position.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (razerdp.blur.BlurImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.briletor.base.widget.glide.GlideImageView) bindings[2]
            , (android.view.View) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            );
        // Clears the tags on the bound views and mboundView0 once they have been located.
        // setRootTag then links root to this binding, and invalidateAll schedules the first pass.
        this.back.setTag(null);
        this.btnSure.setTag(null);
        this.frequencyOnceChecker.setTag(null);
        this.frequencyWeeklyChecker.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.timingHint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags rather than ORing into them. 0x40 alone is enough because it is part of
     * every guard mask in executeBindings (0x61, 0x6a, 0x64, 0x60, 0x74 and 0x40), so the first
     * pass refreshes every view and installs the text watcher.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is waiting; executeBindings resets the flags to 0 when it
     * starts.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 2, the same id setVm passes to notifyPropertyChanged. Any other id
     * leaves the binding unchanged and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setVm((com.briletor.clockplan.module.plan.viewmodel.CreatePlanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before raising bit 0x20, so the rebind that follows reads the new vm. 0x20
     * is in every per-field mask, so all views refresh and every observable is re-registered
     * against the new model.
     */
    @Override
    public void setVm(@Nullable com.briletor.clockplan.module.plan.viewmodel.CreatePlanViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Called for observables registered through updateRegistration, with localFieldId being the
     * slot given there: 0 name, 1 placeholder, 2 observeFrequency, 3 imageurl, 4 observeTime. The
     * result tells whether a rebind is needed, and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmPlaceholder((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeVmObserveFrequency((androidx.databinding.ObservableField<com.briletor.clockplan.repo.http.beans.PlanScheduleEnum>) object, fieldId);
            case 3 :
                return onChangeVmImageurl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmObserveTime((androidx.databinding.ObservableField<com.briletor.base.widget.wheel.NewDate>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the catch-all property id that ObservableField and ObservableInt report from
     * set. Only such a whole-value change marks bit 0x1, and other ids are ignored; the next four
     * methods follow the same rule with their own bits.
     */
    private boolean onChangeVmName(androidx.databinding.ObservableField<java.lang.String> vmName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPlaceholder(androidx.databinding.ObservableInt vmPlaceholder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 lies in both 0x64 and 0x74, so a frequency change refreshes the two checkers and
     * also the timing text, whose format depends on the frequency.
     */
    private boolean onChangeVmObserveFrequency(androidx.databinding.ObservableField<com.briletor.clockplan.repo.http.beans.PlanScheduleEnum> vmObserveFrequency, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 shares mask 0x6a with placeholder, so a change to either one reloads icon with both
     * values.
     */
    private boolean onChangeVmImageurl(androidx.databinding.ObservableField<java.lang.String> vmImageurl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is only in mask 0x74, so a new time updates timingHint and nothing else.
     */
    private boolean onChangeVmObserveTime(androidx.databinding.ObservableField<com.briletor.base.widget.wheel.NewDate> vmObserveTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the flags and clears them under the lock, so a change that arrives during this pass
     * sets fresh bits and causes another pass instead of being lost. Values are read from vm in a
     * first phase and written to views in a second, and each step is gated by the mask of the bits
     * it depends on.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmNameGet = null;
        androidx.databinding.ObservableField<com.briletor.base.widget.wheel.NewDate> vmObserveTime = null;
        int vmPlaceholderGet = 0;
        androidx.databinding.ObservableField<java.lang.String> vmImageurl = null;
        androidx.databinding.ObservableField<java.lang.String> vmName = null;
        com.briletor.base.binding.command.BindingCommand<java.lang.Void> vmSimpleBack = null;
        androidx.databinding.ObservableField<com.briletor.clockplan.repo.http.beans.PlanScheduleEnum> vmObserveFrequency = null;
        androidx.databinding.ObservableInt vmPlaceholder = null;
        com.briletor.base.binding.command.BindingCommand<java.lang.Void> vmDoneClick = null;
        java.lang.String vmImageurlGet = null;
        boolean vmObserveFrequencyEqualsPlanScheduleEnumONCE = false;
        com.briletor.clockplan.repo.http.beans.PlanScheduleEnum vmObserveFrequencyGet = null;
        // Reads mVm once into a local, so the whole pass works with one model even if setVm runs
        // meanwhile.
        com.briletor.clockplan.module.plan.viewmodel.CreatePlanViewModel vm = mVm;
        java.lang.String stringFormat = null;
        java.lang.String vmObserveTimeGetCompleteTextByFormaterStringFormat = null;
        com.briletor.base.widget.wheel.NewDate vmObserveTimeGet = null;
        boolean vmObserveTimeGetJavaLangObjectNull = false;
        java.lang.String timingHintText = null;
        boolean vmObserveFrequencyEqualsPlanScheduleEnumWEEK = false;

        // 0x7f covers every bit that setVm, invalidateAll or onFieldChange can set. When none is
        // set the read phase is skipped, no branch bit is added, and every write below is skipped
        // too.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Mask 0x61 means name, a new vm or a full refresh. updateRegistration runs even when
            // vmName is null, which drops any listener left in slot 0 on a previous model's field.
            if ((dirtyFlags & 0x61L) != 0) {
                    if (vm != null) {
                        // read vm.name
                        vmName = vm.getName();
                    }
                    updateRegistration(0, vmName);


                    if (vmName != null) {
                        // read vm.name.get()
                        vmNameGet = vmName.get();
                    }
            }
            // Placeholder and imageurl are read together because icon needs both. With no vm,
            // vmImageurlGet stays null and vmPlaceholderGet stays 0.
            if ((dirtyFlags & 0x6aL) != 0) {
                    if (vm != null) {
                        // read vm.placeholder
                        vmPlaceholder = vm.getPlaceholder();
                        // read vm.imageurl
                        vmImageurl = vm.getImageurl();
                    }
                    updateRegistration(1, vmPlaceholder);
                    updateRegistration(3, vmImageurl);


                    if (vmPlaceholder != null) {
                        // read vm.placeholder.get()
                        vmPlaceholderGet = vmPlaceholder.get();
                    }
                    if (vmImageurl != null) {
                        // read vm.imageurl.get()
                        vmImageurlGet = vmImageurl.get();
                    }
            }
            // Both comparisons are identity checks against enum constants. A null frequency, or a
            // null vm, makes both false, so neither checker ends up selected.
            if ((dirtyFlags & 0x64L) != 0) {
                    if (vm != null) {
                        // read vm.observeFrequency
                        vmObserveFrequency = vm.getObserveFrequency();
                    }
                    updateRegistration(2, vmObserveFrequency);


                    if (vmObserveFrequency != null) {
                        // read vm.observeFrequency.get()
                        vmObserveFrequencyGet = vmObserveFrequency.get();
                    }


                    // read vm.observeFrequency.get() == PlanScheduleEnum.WEEK
                    vmObserveFrequencyEqualsPlanScheduleEnumWEEK = (vmObserveFrequencyGet) == (com.briletor.clockplan.repo.http.beans.PlanScheduleEnum.WEEK);
                    // read vm.observeFrequency.get() == PlanScheduleEnum.ONCE
                    vmObserveFrequencyEqualsPlanScheduleEnumONCE = (vmObserveFrequencyGet) == (com.briletor.clockplan.repo.http.beans.PlanScheduleEnum.ONCE);
                if((dirtyFlags & 0x100L) != 0) {
                    if(vmObserveFrequencyEqualsPlanScheduleEnumONCE) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            // The click commands are not observables, so they are re-read only when the model is
            // replaced or everything is invalidated, and no registration is made for them.
            if ((dirtyFlags & 0x60L) != 0) {
                    if (vm != null) {
                        // read vm.doneClick
                        vmDoneClick = vm.getDoneClick();
                        // read vm.simpleBack
                        vmSimpleBack = vm.getSimpleBack();
                    }
            }
            // Reads observeTime whenever the time, the frequency, the vm or a full refresh is
            // dirty, since the timing text depends on both time and frequency.
            if ((dirtyFlags & 0x74L) != 0) {
                    if (vm != null) {
                        // read vm.observeTime
                        vmObserveTime = vm.getObserveTime();
                    }
                    updateRegistration(4, vmObserveTime);


                    if (vmObserveTime != null) {
                        // read vm.observeTime.get()
                        vmObserveTimeGet = vmObserveTime.get();
                    }


                    // read vm.observeTime.get() != null
                    vmObserveTimeGetJavaLangObjectNull = (vmObserveTimeGet) != (null);

                // Records which branch of the timing text applies: 0x100 means a time is set and
                // must be formatted, 0x80 means the default text is used. These bits live only in
                // the local dirtyFlags, never in mDirtyFlags.
                if((dirtyFlags & 0x74L) != 0) {
                    if(vmObserveTimeGetJavaLangObjectNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
        }
        // the formatted time text is only needed when a time is set
        if ((dirtyFlags & 0x100L) != 0) {

                // Re-reads observeFrequency because this branch can be reached with only 0x10
                // dirty, when the 0x64 block was skipped and vmObserveFrequencyGet is still null.
                // Example: a new time is picked, so dirtyFlags is 0x10; the 0x74 block sets 0x100,
                // and this read supplies the frequency that chooses the format string.
                if (vm != null) {
                    // read vm.observeFrequency
                    vmObserveFrequency = vm.getObserveFrequency();
                }
                updateRegistration(2, vmObserveFrequency);


                if (vmObserveFrequency != null) {
                    // read vm.observeFrequency.get()
                    vmObserveFrequencyGet = vmObserveFrequency.get();
                }


                // read vm.observeFrequency.get() == PlanScheduleEnum.ONCE
                vmObserveFrequencyEqualsPlanScheduleEnumONCE = (vmObserveFrequencyGet) == (com.briletor.clockplan.repo.http.beans.PlanScheduleEnum.ONCE);
            // Any frequency other than ONCE, null included, takes the weekly format string below.
            if((dirtyFlags & 0x100L) != 0) {
                if(vmObserveFrequencyEqualsPlanScheduleEnumONCE) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read vm.observeFrequency.get() == PlanScheduleEnum.ONCE ? @string/plan_create_time_formater_once : @string/plan_create_time_formater_week
                stringFormat = this.timingHint.getResources().getString((vmObserveFrequencyEqualsPlanScheduleEnumONCE) ? (R.string.plan_create_time_formater_once) : (R.string.plan_create_time_formater_week));
                // vmObserveTimeGet is non-null whenever 0x100 was set, and the time formats itself
                // using the chosen pattern.
                if (vmObserveTimeGet != null) {
                    // read vm.observeTime.get().getCompleteTextByFormater(stringFormat)
                    vmObserveTimeGetCompleteTextByFormaterStringFormat = vmObserveTimeGet.getCompleteTextByFormater(stringFormat);
                }
        }
        // With no time set, timingHint falls back to the plan_create_timing string; with a time,
        // it shows the formatted text. Example: frequency ONCE with a time set yields the once
        // pattern applied to that time.
        if ((dirtyFlags & 0x74L) != 0) {

                // read vm.observeTime.get() != null ? vm.observeTime.get().getCompleteTextByFormater(stringFormat) : @string/plan_create_timing
                timingHintText = ((vmObserveTimeGetJavaLangObjectNull) ? (vmObserveTimeGetCompleteTextByFormaterStringFormat) : (this.timingHint.getResources().getString(R.string.plan_create_timing)));
        }
        // Write phase: each view update uses the same mask as the read that produced its value, so
        // a view is touched only when its inputs could have changed.
        if ((dirtyFlags & 0x60L) != 0) {

            com.briletor.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.back, vmSimpleBack, false);
            com.briletor.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnSure, vmDoneClick, false);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Exactly one checker is selected for ONCE or for WEEK, and neither for any other
            // value or for null.
            com.briletor.base.binding.viewadapter.view.ViewAdapter.viewSelected(this.frequencyOnceChecker, vmObserveFrequencyEqualsPlanScheduleEnumONCE);
            com.briletor.base.binding.viewadapter.view.ViewAdapter.viewSelected(this.frequencyWeeklyChecker, vmObserveFrequencyEqualsPlanScheduleEnumWEEK);
        }
        if ((dirtyFlags & 0x6aL) != 0) {

            com.briletor.base.widget.glide.GlideImageViewBinding.setImageUrl(this.icon, vmImageurlGet, vmPlaceholderGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, vmNameGet);
        }
        // The watcher depends on no model value, so it is attached only on a full refresh (bit
        // 0x40), which the constructor ensures for the first pass.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.name, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x74L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timingHint, timingHintText);
        }
    }
    // Listener Stub Implementations
    private androidx.databinding.InverseBindingListener nameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the text in name changes. It reads the current text and stores it in vm.name,
        // which fires onChangeVmName, sets bit 0x1 and schedules a rebind of name.
        @Override
        public void onChange() {
            // Inverse of vm.name.get()
            //         is vm.name.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(name);
            // localize variables for thread safety
            // vm
            com.briletor.clockplan.module.plan.viewmodel.CreatePlanViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.name
            androidx.databinding.ObservableField<java.lang.String> vmName = null;
            // vm.name != null
            boolean vmNameJavaLangObjectNull = false;



            // Edits made while no vm is bound, or while the model's name field is null, are
            // dropped without effect.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmName = vm.getName();
                vmNameJavaLangObjectNull = (vmName) != (null);
                if (vmNameJavaLangObjectNull) {




                    vmName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
