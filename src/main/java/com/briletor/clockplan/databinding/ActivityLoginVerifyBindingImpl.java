/*
 * Connects the phone-verification screen's views to a LoginVerifyViewModel. The phone edit text
 * shows vm.observePhone and writes edits back to it, and the checker view's selected state follows
 * vm.observePrivacyChecked. The back, done and checker views fire the simpleBack, imClick and
 * privacyCheckClick commands. setVm, the observable callbacks and invalidateAll set bits in
 * mDirtyFlags under a lock. executeBindings takes and clears those bits and updates only the
 * matching views.
 */
package com.briletor.clockplan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.briletor.clockplan.R;

public class ActivityLoginVerifyBindingImpl extends ActivityLoginVerifyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids with no binding expressions get slots 5 to 10 of the bindings array, the
        // switch-to-verify button among them, so it receives no click command here; slots 0 to 4
        // hold the root and the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_page_title, 5);
        sViewsWithIds.put(R.id.login_container, 6);
        sViewsWithIds.put(R.id.login_container_hint, 7);
        sViewsWithIds.put(R.id.login_container_cop, 8);
        sViewsWithIds.put(R.id.login_container_btn_switch2verify, 9);
        sViewsWithIds.put(R.id.login_container_privacy, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener loginContainerPhoneandroidTextAttrChanged = new InverseBindingListener() {
        // Fired by the watcher that executeBindings installs on the phone field; it copies the
        // field's text into vm.observePhone and skips the write when vm or that field is null.
        @Override
        public void onChange() {
            // Inverse of vm.observePhone.get()
            //         is vm.observePhone.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(loginContainerPhone);
            // localize variables for thread safety
            // vm.observePhone
            androidx.databinding.ObservableField<java.lang.String> vmObservePhone = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.briletor.clockplan.module.login.viewmodel.LoginVerifyViewModel vm = mVm;
            // vm.observePhone != null
            boolean vmObservePhoneJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmObservePhone = vm.getObservePhone();

                vmObservePhoneJavaLangObjectNull = (vmObservePhone) != (null);
                if (vmObservePhoneJavaLangObjectNull) {




                    // Once slot 1 is registered, this set notifies the binding, marks bit 0x2
                    // through onChangeVmObservePhone and schedules a rebind of the phone text.
                    vmObservePhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts with every bit set so hasPendingBindings is true before the constructor's
     * invalidateAll narrows the mask to 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginVerifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityLoginVerifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two observable slots used below: 0 for observePrivacyChecked, 1 for
        // observePhone; array index 4 is the back image, passed first to match the superclass
        // order.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.back.setTag(null);
        this.loginContainerBtnDone.setTag(null);
        this.loginContainerChecker.setTag(null);
        this.loginContainerPhone.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // 0x8 lies inside every mask executeBindings tests, so the first pass sets the click
        // commands, checker state, phone text and text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Only variable id 2 maps to setVm; other ids return false to signal they were not
        // applied.
        if (2 == variableId) {
            setVm((com.briletor.clockplan.module.login.viewmodel.LoginVerifyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.briletor.clockplan.module.login.viewmodel.LoginVerifyViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 triggers rereading the three commands (mask 0xc) and re-registering both
            // observables (masks 0xd and 0xe) from the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot order here differs from the login screen's binding: 0 is the privacy flag and 1 is
        // the phone text.
        switch (localFieldId) {
            case 0 :
                return onChangeVmObservePrivacyChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmObservePhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmObservePrivacyChecked(androidx.databinding.ObservableBoolean VmObservePrivacyChecked, int fieldId) {
        // Only fieldId 0, a whole-value change, marks the binding dirty; any other id returns
        // false and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmObservePhone(androidx.databinding.ObservableField<java.lang.String> VmObservePhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so updates arriving during the pass
        // leave new bits for the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmObservePrivacyCheckedGet = false;
        com.briletor.base.binding.command.BindingCommand<java.lang.Void> vmImClick = null;
        java.lang.String vmObservePhoneGet = null;
        com.briletor.base.binding.command.BindingCommand<java.lang.Void> vmSimpleBack = null;
        com.briletor.base.binding.command.BindingCommand<java.lang.Void> vmPrivacyCheckClick = null;
        com.briletor.clockplan.module.login.viewmodel.LoginVerifyViewModel vm = mVm;
        androidx.databinding.ObservableBoolean vmObservePrivacyChecked = null;
        androidx.databinding.ObservableField<java.lang.String> vmObservePhone = null;

        // For example, a privacy toggle alone (0x1) matches only 0xd, so only the checker's
        // selected state is refreshed, while setVm (0x4) matches 0xc, 0xd and 0xe.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xcL) != 0) {

                    if (vm != null) {
                        // read vm.privacyCheckClick
                        vmPrivacyCheckClick = vm.getPrivacyCheckClick();
                        // read vm.simpleBack
                        vmSimpleBack = vm.getSimpleBack();
                        // read vm.imClick
                        vmImClick = vm.getImClick();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {


                    if (vm != null) {
                        // read vm.observePrivacyChecked
                        vmObservePrivacyChecked = vm.getObservePrivacyChecked();
                    }
                    // Points the slot-0 listener at the current observePrivacyChecked, or clears
                    // it when null, so a replaced field still reaches onFieldChange.
                    updateRegistration(0, vmObservePrivacyChecked);


                    // With no vm or field the checker stays unselected, because
                    // vmObservePrivacyCheckedGet keeps its false default.
                    if (vmObservePrivacyChecked != null) {
                        // read vm.observePrivacyChecked.get()
                        vmObservePrivacyCheckedGet = vmObservePrivacyChecked.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {


                    if (vm != null) {
                        // read vm.observePhone
                        vmObservePhone = vm.getObservePhone();
                    }
                    // Same for slot 1 and observePhone; a null field leaves the text null when it
                    // is pushed into the edit text.
                    updateRegistration(1, vmObservePhone);


                    if (vmObservePhone != null) {
                        // read vm.observePhone.get()
                        vmObservePhoneGet = vmObservePhone.get();
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // A null vm passes null commands to all three views; the done button's click runs
            // imClick.
            com.briletor.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.back, vmSimpleBack, false);
            com.briletor.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.loginContainerBtnDone, vmImClick, false);
            com.briletor.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.loginContainerChecker, vmPrivacyCheckClick, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.briletor.base.binding.viewadapter.view.ViewAdapter.viewSelected(this.loginContainerChecker, vmObservePrivacyCheckedGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Only the text is written here; the done button's enabled state is not bound on this
            // screen.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginContainerPhone, vmObservePhoneGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The watcher is attached only on a full refresh, so a later setVm reuses the same
            // listener, which reads mVm when it fires.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginContainerPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginContainerPhoneandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.observePrivacyChecked
        flag 1 (0x2L): vm.observePhone
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
