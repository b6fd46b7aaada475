/*
 * Connects the choose-contact layout to PlanChooseContactViewModel, and only the back view's click
 * command is bound. setVm and invalidateAll set bits in mDirtyFlags and request a rebind;
 * executeBindings then takes and clears those bits under the lock and reapplies the click command
 * when either bit is present. The layout has no observable fields, so changes inside the view
 * model never trigger a rebind; only replacing the view model does.
 */
package com.briletor.clockplan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briletor.clockplan.R;

public class ActivityPlanChooseContactBindingImpl extends ActivityPlanChooseContactBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id fill slots 2 to 4; slot 0 is the root and slot 1 is back, both found
        // by binding tag.
        sViewsWithIds.put(R.id.hint, 2);
        sViewsWithIds.put(R.id.recyclerview, 3);
        sViewsWithIds.put(R.id.btn_done, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Every bit set at first; invalidateAll in the constructor lowers it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityPlanChooseContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPlanChooseContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots, which is why onFieldChange below always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Clears binding tags once the views are mapped; setRootTag stores this binding on the
        // root view.
        this.back.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only id 2, the id setVm reports through notifyPropertyChanged, is accepted; anything
        // else returns false.
        if (2 == variableId) {
            setVm((com.briletor.clockplan.module.plan.viewmodel.PlanChooseContactViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.briletor.clockplan.module.plan.viewmodel.PlanChooseContactViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 stands for a new view model, bit 0x2 for full invalidation; either makes
            // executeBindings reread simpleBack.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared together so an update requested during binding gets its
            // own pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm.simpleBack
        com.briletor.base.binding.command.BindingCommand vmSimpleBack = null;
        // vm
        com.briletor.clockplan.module.plan.viewmodel.PlanChooseContactViewModel vm = mVm;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model the command stays null and is still passed to the
                // adapter, which then gets null for the back view.
                if (vm != null) {
                    // read vm.simpleBack
                    vmSimpleBack = vm.getSimpleBack();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.briletor.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.back, vmSimpleBack, false);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
