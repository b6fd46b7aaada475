/*
 * Keeps the nickname input, its clear icon and the view model in step through a three-bit dirty
 * mask guarded by this object's lock. A new vm or a change to its nickname field raises a bit and
 * asks for a rebind. executeBindings then takes and clears the mask and updates only the views
 * whose bits were set. Text typed by the user flows back the other way, through an inverse
 * listener that writes it into the same ObservableField.
 */
package com.briletor.clockplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briletor.clockplan.R;

/**
 * Binds DialogChangeNicknameViewModel to dialog_change_nickname: the input goes two-way with
 * vm.observeNickname, which changeNickname sends, and the clear icon runs vm.inputClearClick.
 */
public class DialogChangeNicknameBindingImpl extends DialogChangeNicknameBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the two buttons are found by id, at slots 3 and 4 of the bindings array. The root,
        // the input and the clear icon take slots 0 to 2 through their binding tags, which the
        // constructor clears with setTag(null).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_cancel, 3);
        sViewsWithIds.put(R.id.btn_sure, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener nicknameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.observeNickname.get()
            //         is vm.observeNickname.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nickname);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.observeNickname
            androidx.databinding.ObservableField<java.lang.String> vmObserveNickname = null;
            // vm.observeNickname != null
            boolean vmObserveNicknameJavaLangObjectNull = false;
            // vm
            com.briletor.clockplan.module.usercenter.viewmodel.DialogChangeNicknameViewModel vm = mVm;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmObserveNickname = vm.getObserveNickname();

                vmObserveNicknameJavaLangObjectNull = (vmObserveNickname) != (null);
                if (vmObserveNicknameJavaLangObjectNull) {




                    vmObserveNickname.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    public DialogChangeNicknameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root 0, input 1, clear icon 2, cancel 3, sure 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogChangeNicknameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable is watched: observeNickname (0).
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            );
        // Once the views are resolved, their binding tags are cleared, and setRootTag links the
        // root back to this binding.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.nickname.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so text, click command and watcher are all set up without
        // waiting for setVm.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit. Both the 0x7 and 0x6 masks include it, so it alone
                // refreshes the text and the click command. It is also the only bit that attaches
                // the text watcher.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts. The all-ones start value is narrowed to 0x4 by the constructor's
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the same id setVm passes to notifyPropertyChanged. Any other id leaves the binding
        // unchanged and returns false.
        if (2 == variableId) {
            setVm((com.briletor.clockplan.module.usercenter.viewmodel.DialogChangeNicknameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.briletor.clockplan.module.usercenter.viewmodel.DialogChangeNicknameViewModel Vm) {
        // The vm is stored before bit 1 is raised, so the next pass reads the new one. Bit 1
        // rebinds the click command and the text, but not the watcher.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the registration made by updateRegistration(0, ...) in executeBindings.
        // No other local field exists, since the constructor passes a count of 1.
        switch (localFieldId) {
            case 0 :
                return onChangeVmObserveNickname((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmObserveNickname(androidx.databinding.ObservableField<java.lang.String> VmObserveNickname, int fieldId) {
        // Only fieldId 0, the whole-object change an ObservableField reports on set, raises bit 0.
        // Returning true tells the base class to schedule a rebind.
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
        // The mask is read and cleared in one locked step. A bit raised while the views are being
        // updated therefore survives for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmObserveNicknameGet = null;
        com.briletor.base.binding.command.BindingCommand<java.lang.Void> vmInputClearClick = null;
        androidx.databinding.ObservableField<java.lang.String> vmObserveNickname = null;
        com.briletor.clockplan.module.usercenter.viewmodel.DialogChangeNicknameViewModel vm = mVm;

        if ((dirtyFlags & 0x7L) != 0) {


            // Example: a nickname change alone gives mask 0x1. That skips the click-command read
            // here and below, but still rereads the field and resets the text.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (vm != null) {
                        // read vm.inputClearClick
                        vmInputClearClick = vm.getInputClearClick();
                    }
            }

                if (vm != null) {
                    // read vm.observeNickname
                    vmObserveNickname = vm.getObserveNickname();
                }
                // This also runs when the field is null, which drops the watch on a previous vm's
                // field, so that field's changes stop marking this binding dirty.
                updateRegistration(0, vmObserveNickname);


                if (vmObserveNickname != null) {
                    // read vm.observeNickname.get()
                    vmObserveNicknameGet = vmObserveNickname.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs for bits 1 and 2 only, so a nickname change never rebinds the click. With no
            // vm, the command passed is null.
            com.briletor.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, vmInputClearClick, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter skips views whose text already matches. Typing, writing to the field and
            // rebinding therefore do not set the same text back into the input.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, vmObserveNicknameGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only bit 2, which invalidateAll sets, attaches the watcher. setVm and field changes
            // leave the attached watcher as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nickname, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nicknameandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.observeNickname
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
