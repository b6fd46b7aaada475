/*
 * Drives the mine tab's calendar from one observable map on the view model, keyed by LocalDate
 * with Integer values. setVm, a set on the map field, or invalidateAll each raise a dirty bit. Any
 * of those bits makes executeBindings re-read the field, re-register slot 0 and hand the map to
 * PlanCalendarBinding.setCalendarPinterMap. The date hint, week bar, list container and list are
 * only exposed as fields and get no bound values.
 */
package com.briletor.clockplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briletor.clockplan.R;

public class FragmentMainTabMineBindingImpl extends FragmentMainTabMineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The calendar takes slot 1 without an entry here; slots 2 to 5 are found by id, and with
        // root slot 0 the array needs six entries.
        sViewsWithIds.put(R.id.date_hint, 2);
        sViewsWithIds.put(R.id.weeker, 3);
        sViewsWithIds.put(R.id.recyclerviewcontainer, 4);
        sViewsWithIds.put(R.id.recyclerview, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMainTabMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMainTabMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for observeMonthCountMap.
        super(bindingComponent, root, 1
            , (com.necer.calendar.Miui9Calendar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.necer.view.WeekBar) bindings[3]
            );
        this.calender.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit in the flag mapping.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setVm((com.briletor.clockplan.module.main.viewmodel.MainTabMineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Raises 0x2 so the next pass fetches the new view model's map field and moves the slot 0
     * registration to it.
     */
    public void setVm(@Nullable com.briletor.clockplan.module.main.viewmodel.MainTabMineViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only registered slot, so any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmObserveMonthCountMap((androidx.databinding.ObservableField<java.util.Map<org.joda.time.LocalDate, java.lang.Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmObserveMonthCountMap(androidx.databinding.ObservableField<java.util.Map<org.joda.time.LocalDate, java.lang.Integer>> VmObserveMonthCountMap, int fieldId) {
        // Only field id 0 raises bit 0x1 and returns true to request a rebind; other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change during the pass sets new bits for
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Map vmObserveMonthCountMapGet = null;
        androidx.databinding.ObservableField<java.util.Map<org.joda.time.LocalDate, java.lang.Integer>> vmObserveMonthCountMap = null;
        com.briletor.clockplan.module.main.viewmodel.MainTabMineViewModel vm = mVm;

        // 0x7 covers all three bits, so a map set, a new vm or a full refresh each rerun the read
        // and the apply; for example, after setVm alone dirtyFlags is 0x2, and 0x2 & 0x7 = 0x2.
        if ((dirtyFlags & 0x7L) != 0) {


                if (vm != null) {
                    // read vm.observeMonthCountMap
                    vmObserveMonthCountMap = vm.getObserveMonthCountMap();
                }
                // Runs even when vm is null, keeping slot 0 on whatever observable the current vm
                // provides.
                updateRegistration(0, vmObserveMonthCountMap);


                if (vmObserveMonthCountMap != null) {
                    // read vm.observeMonthCountMap.get()
                    vmObserveMonthCountMapGet = vmObserveMonthCountMap.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The calendar receives null when vm or its field is null, or when the field holds no
            // map.
            com.briletor.clockplan.utils.calender.PlanCalendarBinding.setCalendarPinterMap(this.calender, vmObserveMonthCountMapGet);
        }
    }
    /**
     * The all-ones start value is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.observeMonthCountMap
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
