/*
 * Connects the contact screen's layout to a ContactViewModel. The views are looked up once in the
 * constructor. After that, each change to the view model, or to its observable observePending
 * counter, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears
 * those bits and pushes only the affected values to the views. The counter becomes both the text
 * and the visibility of one text view, and the model's simpleBack command becomes the back image's
 * click handler. The counter is watched through registration slot 0, and its changes arrive in
 * onFieldChange.
 */
package com.briletor.clockplan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briletor.clockplan.R;

public class ActivityContactBindingImpl extends ActivityContactBinding {

    /**
     * No included sub-layouts exist here, so null is what mapBindings receives for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists only views that are needed by id; indices 0 to 2 (the root, the back image and the
        // counter text) have no entry and are found through their binding tags, so the table
        // starts at 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topper_guide, 3);
        sViewsWithIds.put(R.id.btn_invite, 4);
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.invite_avatar, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.myfriend, 8);
        sViewsWithIds.put(R.id.refreshlayout, 9);
        sViewsWithIds.put(R.id.recyclerview, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public ActivityContactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 11 must cover index 10, the largest slot that the constructor below casts
        // from the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved because exactly one observable is tracked, the
        // observePending counter in slot 0. Each cast must match the view's type in the layout, or
        // construction fails with ClassCastException.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[9]
            , (net.evtatec.widget.ratiolayout.widget.RatioView) bindings[3]
            );
        // Bound views have their lookup tags cleared once they are held in fields, and setRootTag
        // then attaches this binding to the root view.
        this.back.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; without it the views keep their layout defaults until the
        // model or counter changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough: bit 0x4 is inside both masks tested in
                // executeBindings (0x7 and 0x6), so every block runs on the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work, including the all-ones start
            // value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false, so a caller setting variables by id can tell this layout lacks
        // them; a wrong object type for id 2 fails with ClassCastException.
        boolean variableSet = true;
        // 2 is the id of the "vm" variable
        if (2 == variableId) {
            setVm((com.briletor.clockplan.module.contact.viewmodel.ContactViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.briletor.clockplan.module.contact.viewmodel.ContactViewModel Vm) {
        // The field is set before bit 0x2 is marked, so the next executeBindings reads the new
        // model; requestRebind then schedules that pass.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the observePending registration made in executeBindings; any other slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmObservePending((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmObservePending(androidx.databinding.ObservableInt VmObservePending, int fieldId) {
        // Only fieldId 0, the whole-value notice an ObservableInt sends when set, marks bit 0x1;
        // returning true makes the framework schedule a rebind.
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
        // Snapshotting and clearing under the lock means a change arriving while views are updated
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxVmObservePendingJavaLangString = null;
        int vmObservePendingViewVISIBLEViewGONE = 0;
        com.briletor.clockplan.module.contact.viewmodel.ContactViewModel vm = mVm;
        androidx.databinding.ObservableInt vmObservePending = null;
        com.briletor.base.binding.command.BindingCommand vmSimpleBack = null;
        int vmObservePendingInt = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmObservePendingInt0 = false;

        // Mask 0x7 covers a counter change, a new model and a full invalidate, since each can
        // alter the counter value.
        if ((dirtyFlags & 0x7L) != 0) {


                if (vm != null) {
                    // read vm.observePending
                    vmObservePending = vm.getObservePending();
                }
                // Registering even when vmObservePending is null drops the listener on a previous
                // model's counter, so a replaced model stops triggering rebinds.
                updateRegistration(0, vmObservePending);


                // With no model or no counter the value stays 0, so the text reads "0" and the
                // view is GONE; a counter of 3 gives text "3" and VISIBLE, while 0 or any negative
                // count hides it.
                if (vmObservePending != null) {
                    // read vm.observePending.get()
                    vmObservePendingInt = vmObservePending.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.observePending.get()) > 0
                androidxDatabindingViewDataBindingSafeUnboxVmObservePendingInt0 = androidx.databinding.ViewDataBinding.safeUnbox(vmObservePendingInt) > 0;
                // read String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(vm.observePending.get()))
                androidxDatabindingViewDataBindingSafeUnboxVmObservePendingJavaLangString = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(vmObservePendingInt));
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxVmObservePendingInt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.observePending.get()) > 0 ? android.view.View.VISIBLE : android.view.View.GONE
                vmObservePendingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmObservePendingInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x6 leaves out bit 0x1: a counter change cannot alter simpleBack, so the click
        // handler is rebound only for a new model or a full invalidate.
        if ((dirtyFlags & 0x6L) != 0) {

                // A null model leaves vmSimpleBack null, and that null command is still passed to
                // onClickCommand.
                if (vm != null) {
                    // read vm.simpleBack
                    vmSimpleBack = vm.getSimpleBack();
                }


                // read com.briletor.base.binding.viewadapter.view.ViewAdapter.onClickCommand(back, vm.simpleBack, false)
                com.briletor.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.back, vmSimpleBack, false);
        }
        // Views are written only after every value is computed, under the same 0x7 mask, so text
        // and visibility always change together.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxVmObservePendingJavaLangString);
            this.mboundView2.setVisibility(vmObservePendingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.observePending
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
        flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(vm.observePending.get()) > 0 ? android.view.View.VISIBLE : android.view.View.GONE
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(vm.observePending.get()) > 0 ? android.view.View.VISIBLE : android.view.View.GONE
    flag mapping end*/
}
