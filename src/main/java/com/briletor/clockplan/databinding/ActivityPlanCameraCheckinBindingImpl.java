/*
 * Binds the camera check-in layout to PlanCameraCheckInViewModel, two-way for the comment text and
 * one-way for the back click. Pending work lives in mDirtyFlags: setVm, a change to the observed
 * comment field and invalidateAll each set a bit and request a rebind, and executeBindings later
 * takes and clears the bits under the lock and updates only the affected views. Typed text goes
 * back through the inverse listener into vm.observeEditComment, whose change notice sets a bit and
 * rebinds the text.
 */
package com.briletor.clockplan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.briletor.clockplan.R;

public class ActivityPlanCameraCheckinBindingImpl extends ActivityPlanCameraCheckinBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views found by id to their slots in the bindings array; slots 0 to 2 are filled
        // from binding tags on the root, back and editComment.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.camera_reverse, 3);
        sViewsWithIds.put(R.id.camera_container, 4);
        sViewsWithIds.put(R.id.flowCamera, 5);
        sViewsWithIds.put(R.id.capture_layout, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener editCommentandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the text watcher reports an edit and copies the text into the view model's
        // field, doing nothing when either the view model or the field is null.
        @Override
        public void onChange() {
            // Inverse of vm.observeEditComment.get()
            //         is vm.observeEditComment.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editComment);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.observeEditComment
            androidx.databinding.ObservableField<java.lang.String> vmObserveEditComment = null;
            // vm.observeEditComment != null
            boolean vmObserveEditCommentJavaLangObjectNull = false;
            // vm
            com.briletor.clockplan.module.plan.viewmodel.PlanCameraCheckInViewModel vm = mVm;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmObserveEditComment = vm.getObserveEditComment();

                vmObserveEditCommentJavaLangObjectNull = (vmObserveEditComment) != (null);
                if (vmObserveEditCommentJavaLangObjectNull) {




                    vmObserveEditComment.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityPlanCameraCheckinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, two tagged views and the four ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPlanCameraCheckinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the comment field registered in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (net.evtatec.widget.ratiolayout.widget.RatioFrameLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.briletor.flowcamera.CaptureLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (com.briletor.flowcamera.FlowCameraView) bindings[5]
            );
        // Clears the binding tags once the views are mapped, and setRootTag stores this binding on
        // the root so it can be looked up from the view.
        this.back.setTag(null);
        this.editComment.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x4 on its own is enough, since every branch in executeBindings tests a
                // mask that includes it.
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
        // Id 2 is the id setVm passes to notifyPropertyChanged; any other id returns false,
        // telling the caller the variable isn't part of this layout.
        if (2 == variableId) {
            setVm((com.briletor.clockplan.module.plan.viewmodel.PlanCameraCheckInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.briletor.clockplan.module.plan.viewmodel.PlanCameraCheckInViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmObserveEditComment((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmObserveEditComment(androidx.databinding.ObservableField<java.lang.String> VmObserveEditComment, int fieldId) {
        // Field id 0 means the whole ObservableField changed, which is what its set reports; other
        // ids are ignored.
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
            // Reading and clearing together means changes that arrive mid-update set new bits and
            // cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm.observeEditComment.get()
        java.lang.String vmObserveEditCommentGet = null;
        // vm.observeEditComment
        androidx.databinding.ObservableField<java.lang.String> vmObserveEditComment = null;
        // vm.simpleBack
        com.briletor.base.binding.command.BindingCommand vmSimpleBack = null;
        // vm
        com.briletor.clockplan.module.plan.viewmodel.PlanCameraCheckInViewModel vm = mVm;

        // Example: after setVm alone the flags are 0x2, so the click command and text are rebound,
        // but the watcher branch under 0x4 is skipped.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.observeEditComment
                    vmObserveEditComment = vm.getObserveEditComment();
                }
                // Moves the slot-0 listener to the current field, or drops it when the field is
                // null, so onFieldChange follows the view model now set.
                updateRegistration(0, vmObserveEditComment);


                if ((dirtyFlags & 0x6L) != 0) {
                    if (vm != null) {
                        // read vm.simpleBack
                        vmSimpleBack = vm.getSimpleBack();
                    }
                }


                if (vmObserveEditComment != null) {
                    // read vm.observeEditComment.get()
                    vmObserveEditCommentGet = vmObserveEditComment.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.briletor.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.back, vmSimpleBack, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The library adapter leaves the view alone when the text is unchanged, which keeps
            // the inverse listener's round trip from looping.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editComment, vmObserveEditCommentGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Installed only on full invalidation; one watcher carrying the inverse listener
            // serves the view for its lifetime.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editComment, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editCommentandroidTextAttrChanged);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): vm.observeEditComment
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
