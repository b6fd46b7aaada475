/*
 * Binds the new-friend contact layout to a ContactNewFriendViewModel. The only value it pushes to
 * the views is the model's simpleBack command, installed as the back image's click handler. setVm
 * marks bit 0x1 and invalidateAll marks bit 0x2, and either one schedules a pass in which
 * executeBindings takes and clears the bits and rebinds the handler. No observable is registered,
 * so changes inside the model never trigger a rebind; only a new model or an invalidate does.
 */
package com.briletor.clockplan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briletor.clockplan.R;

public class ActivityContactNewfriendBindingImpl extends ActivityContactNewfriendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Holds only views needed by id; index 0 (the root) and 1 (the back image) are found
        // through their binding tags, so entries start at 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topper_guide, 2);
        sViewsWithIds.put(R.id.btn_invite, 3);
        sViewsWithIds.put(R.id.myfriend, 4);
        sViewsWithIds.put(R.id.refreshlayout, 5);
        sViewsWithIds.put(R.id.recyclerview, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityContactNewfriendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indices 0 to 6, the last being the RecyclerView cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityContactNewfriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are reserved because nothing observable is read from the model, which
        // is why onFieldChange never reports a change.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (net.evtatec.widget.ratiolayout.widget.RatioView) bindings[2]
            );
        this.back.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone suffices because the single binding block tests mask 0x3, which
                // includes it.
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
        // Any id other than 2 returns false and leaves the binding untouched; a wrong object type
        // for id 2 throws ClassCastException.
        boolean variableSet = true;
        // 2 is the id of the "vm" variable
        if (2 == variableId) {
            setVm((com.briletor.clockplan.module.contact.viewmodel.ContactNewFriendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.briletor.clockplan.module.contact.viewmodel.ContactNewFriendViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 is marked after mVm is stored, so the scheduled pass sees the new model and
            // rebinds the back handler.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registrations there is no slot to handle, so every field notification is
        // ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock keeps a setVm arriving mid-pass from being lost: it
        // sets a fresh bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.briletor.base.binding.command.BindingCommand vmSimpleBack = null;
        com.briletor.clockplan.module.contact.viewmodel.ContactNewFriendViewModel vm = mVm;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null model leaves vmSimpleBack null, and that null command is still handed to
                // onClickCommand for the back image.
                if (vm != null) {
                    // read vm.simpleBack
                    vmSimpleBack = vm.getSimpleBack();
                }


                // read com.briletor.base.binding.viewadapter.view.ViewAdapter.onClickCommand(back, vm.simpleBack, false)
                com.briletor.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.back, vmSimpleBack, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
