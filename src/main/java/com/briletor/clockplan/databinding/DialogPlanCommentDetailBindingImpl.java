/*
 * Connects the comment-detail dialog to its view model: the commentCount text goes to the page
 * title, and the model's simpleBack command becomes the close view's click handler. mDirtyFlags
 * uses three bits: 0x1 for commentCount, 0x2 for vm and 0x4 for a full refresh. setVm, an
 * observable change and invalidateAll set a bit and request a rebind, and executeBindings updates
 * only the views whose masks match. All access to the flags is under the binding's lock.
 */
package com.briletor.clockplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briletor.clockplan.R;

public class DialogPlanCommentDetailBindingImpl extends DialogPlanCommentDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerview, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogPlanCommentDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots, indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogPlanCommentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (net.evtatec.widget.ratiolayout.widget.RatioRecyclerView) bindings[3]
            );
        // Clears the lookup tags used by mapBindings on the tagged views.
        this.close.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pageTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone satisfies both the 0x6 and 0x7 masks, so the first pass binds the
                // title and the click handler.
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
        // 2: id of the "vm" variable
        if (2 == variableId) {
            setVm((com.briletor.clockplan.module.plan.viewmodel.DialogPlanCommentDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.briletor.clockplan.module.plan.viewmodel.DialogPlanCommentDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 (vm) is in both masks, so a new model refreshes both the title and the click
            // command.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 (commentCount) is registered; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCommentCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCommentCount(androidx.databinding.ObservableField<java.lang.String> VmCommentCount, int fieldId) {
        // A set on the ObservableField reports field id 0 and sets bit 0x1. That bit is outside
        // the 0x6 mask, so only the title rebinds.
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
        // Copy-and-clear under the lock keeps changes that arrive during this pass for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmCommentCountGet = null;
        com.briletor.base.binding.command.BindingCommand<Void> vmSimpleBack = null;
        com.briletor.clockplan.module.plan.viewmodel.DialogPlanCommentDetailViewModel vm = mVm;
        androidx.databinding.ObservableField<java.lang.String> vmCommentCount = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {
                    if (vm != null) {
                        // read vm.commentCount
                        vmCommentCount = vm.getCommentCount();
                    }
                    // Re-registers on the current commentCount observable, which detaches from the
                    // old one after vm changes or becomes null.
                    updateRegistration(0, vmCommentCount);


                    if (vmCommentCount != null) {
                        // read vm.commentCount.get()
                        vmCommentCountGet = vmCommentCount.get();
                    }
            }
            // simpleBack is not observable, so it is re-read only when vm changes or on a full
            // refresh (0x6).
            if ((dirtyFlags & 0x6L) != 0) {
                    if (vm != null) {
                        // read vm.simpleBack
                        vmSimpleBack = vm.getSimpleBack();
                    }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The command is null when vm is null, and the final false argument is passed through
            // unchanged.
            com.briletor.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.close, vmSimpleBack, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null count, from a null vm or an empty field, is passed to the text adapter as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pageTitle, vmCommentCountGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.commentCount
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
