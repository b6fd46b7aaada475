/*
 * Feeds the view model's observable map from LocalDate to Integer into the calendar through
 * PlanCalendarBinding.setCalendarPinterMap. setVm and change notices from that ObservableField set
 * bits in mDirtyFlags and request a rebind; executeBindings swaps the bits out under the lock,
 * re-reads the field from vm, re-registers its listener in slot 0, and passes the current map, or
 * null, to the calendar. The other five views are found by id only and handed to
 * FragmentMainTabEachBinding.
 */
package com.briletor.clockplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briletor.clockplan.R;

public class FragmentMainTabEachBindingImpl extends FragmentMainTabEachBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The calendar is missing from this map because it carries a binding expression, so
        // mapBindings places it in slot 1 by its tag; with the root in slot 0 the array needs 7
        // entries.
        sViewsWithIds.put(R.id.date_hint, 2);
        sViewsWithIds.put(R.id.weeker, 3);
        sViewsWithIds.put(R.id.recyclerviewcontainer, 4);
        sViewsWithIds.put(R.id.smartrefresh, 5);
        sViewsWithIds.put(R.id.recyclerview, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootConstraintLayout;

    public FragmentMainTabEachBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentMainTabEachBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable-field slot for the map field.
        super(bindingComponent, root, 1
            , (com.necer.calendar.Miui9Calendar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (com.necer.view.WeekBar) bindings[3]
            );
        // Removes the binding tag the calendar was found by, once it has been mapped.
        this.calender.setTag(null);
        this.rootConstraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootConstraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0b100 is invalidate-all; executeBindings treats every bit within 0x7 the same,
                // so this forces the calendar to be refreshed.
                mDirtyFlags = 0b100L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 2 is the vm variable; any other id returns false.
            if (2 == variableId) {
                setVm((com.briletor.clockplan.module.main.viewmodel.MainTabEachViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setVm(@Nullable com.briletor.clockplan.module.main.viewmodel.MainTabEachViewModel Vm) {
        // Marks the vm bit, notifies variable id 2 and requests a rebind, so the map is re-read
        // from the new vm on the next pass.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0b10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, the map field read from vm.
        switch (localFieldId) {
            case 0 :
                return onChangeVmObserveMonthCountMap((androidx.databinding.ObservableField<java.util.Map<org.joda.time.LocalDate, java.lang.Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmObserveMonthCountMap(androidx.databinding.ObservableField<java.util.Map<org.joda.time.LocalDate, java.lang.Integer>> VmObserveMonthCountMap, int fieldId) {
        // fieldId 0 signals a whole-value change through set(); calling set() with the same map
        // instance, or editing the map in place, sends no notice, so the calendar keeps its old
        // data.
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
            // Taking and zeroing the flags together under the lock keeps a change that arrives
            // during this pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.util.Map<org.joda.time.LocalDate, java.lang.Integer>> vmObserveMonthCountMap = null;
        com.briletor.clockplan.module.main.viewmodel.MainTabEachViewModel vm = mVm;
        java.util.Map<org.joda.time.LocalDate, java.lang.Integer> vmObserveMonthCountMapGet = null;

        // Example: after setVm the flags are 0b10, and 0b10 & 0x7 = 2, non-zero, so the map is
        // re-read; right after the constructor they are 0b100 and the same path runs.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.observeMonthCountMap
                    vmObserveMonthCountMap = vm.getObserveMonthCountMap();
                }
                // Runs even with a null field, dropping any listener on a previous vm's field
                // before attaching to the current one.
                updateRegistration(0, vmObserveMonthCountMap);


                // A null vm or null field leaves the map null, and null is what the calendar
                // receives.
                if (vmObserveMonthCountMap != null) {
                    // read vm.observeMonthCountMap.get()
                    vmObserveMonthCountMapGet = vmObserveMonthCountMap.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.briletor.clockplan.utils.calender.PlanCalendarBinding.setCalendarPinterMap(this.calender, vmObserveMonthCountMapGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.observeMonthCountMap
        flag 1 (0x2L): vm
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
