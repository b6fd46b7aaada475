/*
 * Binds the custom-camera screen to a CustomCameraViewModel, and the only bound value is the
 * simpleBack command on the back button. No observables are watched, so a rebind comes only from
 * setVm (bit 0x1) or invalidateAll (bit 0x2). executeBindings then re-reads the command and
 * reapplies it to back.
 */
package com.briletor.clockplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briletor.clockplan.R;

public class ActivityCustomCameraBindingImpl extends ActivityCustomCameraBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views in slots 2 to 5 are found by id. Slot 0 is the root and slot 1 is back, the only view
     * executeBindings writes to.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.camera_reverse, 2);
        sViewsWithIds.put(R.id.camera_container, 3);
        sViewsWithIds.put(R.id.flowCamera, 4);
        sViewsWithIds.put(R.id.capture_layout, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCustomCameraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCustomCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 local fields nothing is ever registered, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (net.evtatec.widget.ratiolayout.widget.RatioFrameLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.briletor.flowcamera.CaptureLayout) bindings[5]
            , (com.briletor.flowcamera.FlowCameraView) bindings[4]
            );
        this.back.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x2 lies in mask 0x3, so the first pass binds the back command even before a vm is set,
     * passing null in that case.
     */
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
        if (2 == variableId) {
            setVm((com.briletor.clockplan.module.plan.viewmodel.CustomCameraViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is also in mask 0x3, so replacing the model rebinds the back button.
     */
    @Override
    public void setVm(@Nullable com.briletor.clockplan.module.plan.viewmodel.CustomCameraViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies the flags and clears them under the lock, so a setVm during the pass is kept for the
     * next one. Both the read and the write step use mask 0x3.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.briletor.base.binding.command.BindingCommand<java.lang.Void> vmSimpleBack = null;
        com.briletor.clockplan.module.plan.viewmodel.CustomCameraViewModel vm = mVm;

        if ((dirtyFlags & 0x3L) != 0) {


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
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
