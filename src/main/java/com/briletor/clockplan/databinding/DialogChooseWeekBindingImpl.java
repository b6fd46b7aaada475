/*
 * Connects the choose-week dialog layout to a DialogChooseWeekViewModel, where the only attribute
 * it drives is the click handler of the cancel text view, taken from the view model's back
 * command. The constructor resolves all views once into a slot array and then schedules the first
 * bind. setVm and invalidateAll set bits in mDirtyFlags under the object's lock and request a
 * rebind. executeBindings later takes and clears those bits and reapplies the click command, using
 * a null command while no view model is set.
 */
package com.briletor.clockplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briletor.clockplan.R;

public class DialogChooseWeekBindingImpl extends DialogChooseWeekBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout view ids to slot indices in the bindings array. Slot 0 is the root, and slot
        // 1 has no id entry, so that view is located through its binding tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.page_title, 2);
        sViewsWithIds.put(R.id.contact_choose_recyclerview_container, 3);
        sViewsWithIds.put(R.id.contact_choose_recyclerview, 4);
        sViewsWithIds.put(R.id.confirm_sure, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DialogChooseWeekBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 6 covers slots 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogChooseWeekBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the tag that was used to locate this view, so the view no longer carries binding
        // data.
        this.confirmCancel.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pending bind attaches the click command even if
        // setVm is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 (flag 1) already stands for a full refresh
                // of every binding.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports work pending until executeBindings has copied and zeroed the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the one routed to setVm. Any other id leaves the binding untouched and
        // returns false, so the caller can tell it was not accepted.
        if (2 == variableId) {
            setVm((com.briletor.clockplan.module.plan.viewmodel.DialogChooseWeekViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.briletor.clockplan.module.plan.viewmodel.DialogChooseWeekViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 0 records the view model change before observers of property 2 are notified and
            // a rebind is requested.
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
            // The flags are copied and zeroed inside the same lock, so any change made after this
            // point sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm
        com.briletor.clockplan.module.plan.viewmodel.DialogChooseWeekViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm.getSimpleBack()
        com.briletor.base.binding.command.BindingCommand<Void> vmGetSimpleBack = null;

        // 0x3 is flag 0 or flag 1. For example, after invalidateAll the flags are 0x2, and 0x2 &
        // 0x3 = 0x2, which is nonzero, so the command is read again.
        if ((dirtyFlags & 0x3L) != 0) {
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vmGetSimpleBack = vm.getSimpleBack();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // When vm is null, vmGetSimpleBack stays null and a null command is passed for the
            // cancel view.
            com.briletor.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.confirmCancel, vmGetSimpleBack, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
