/*
 * Connects the login screen's views to a LoginViewModel. The phone edit text shows vm.verifyPhone
 * and writes edits back to it, and the done button is enabled only while that text is non-empty.
 * Three views fire the model's click commands, and the checker view's selected state follows
 * vm.privacyChecker. setVm, the observable-field callbacks and invalidateAll each set bits in the
 * shared mDirtyFlags mask under a lock. executeBindings takes and clears that mask, then refreshes
 * only the views whose bits were set.
 */
package com.briletor.clockplan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.briletor.clockplan.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids listed here have no binding expressions but still get slots 5 to 10 of the array
        // that mapBindings fills; slots 0 to 4 hold the root and the bound views, which is why the
        // constructor asks for 11 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_page_title, 5);
        sViewsWithIds.put(R.id.login_container, 6);
        sViewsWithIds.put(R.id.login_container_hint, 7);
        sViewsWithIds.put(R.id.login_container_cop, 8);
        sViewsWithIds.put(R.id.login_container_privacy, 9);
        sViewsWithIds.put(R.id.apidebug, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener loginContainerPhoneandroidTextAttrChanged = new InverseBindingListener() {
        // Runs through the text watcher that executeBindings installs on the phone field, copying
        // the field's current text into vm.verifyPhone; it does nothing when vm or its verifyPhone
        // field is null.
        @Override
        public void onChange() {
            // Inverse of vm.verifyPhone.get()
            //         is vm.verifyPhone.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(loginContainerPhone);
            // localize variables for thread safety
            // vm
            com.briletor.clockplan.module.login.viewmodel.LoginViewModel vm = mVm;
            // vm.verifyPhone != null
            boolean vmVerifyPhoneJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.verifyPhone
            androidx.databinding.ObservableField<java.lang.String> vmVerifyPhone = null;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmVerifyPhone = vm.getVerifyPhone();

                vmVerifyPhoneJavaLangObjectNull = (vmVerifyPhone) != (null);
                if (vmVerifyPhoneJavaLangObjectNull) {




                    // Setting the field notifies its observers; once executeBindings has
                    // registered on it in slot 0, that sets bit 0x1 through onChangeVmVerifyPhone
                    // and schedules a rebind that re-evaluates the done button's enabled state.
                    vmVerifyPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Bit mask of pending work, decoded by the flag map at the end of the class. Starting at -1
     * (every bit set) makes hasPendingBindings true even before the constructor's invalidateAll
     * narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy and fills an 11-entry array that the private
        // constructor below unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding watches, matching local ids 0 and
        // 1 used by updateRegistration and onFieldChange; the casted array entries must follow the
        // superclass constructor's parameter order.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.loginContainerBtnDone.setTag(null);
        this.loginContainerBtnSwitch2verify.setTag(null);
        this.loginContainerChecker.setTag(null);
        this.loginContainerPhone.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Only bit 0x8 is set here, but 0x8 is contained in every mask executeBindings tests (0xc,
        // 0xd, 0xe and 0x8), so the first pass fills every view and installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which is enough because 0x8 alone already selects every
                // branch of executeBindings.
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
        // Only variable id 2 is accepted and routed to setVm; any other id returns false so the
        // caller knows nothing was applied.
        if (2 == variableId) {
            setVm((com.briletor.clockplan.module.login.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.briletor.clockplan.module.login.viewmodel.LoginViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 makes executeBindings reread the three click commands (mask 0xc) and move
            // both field registrations to the new model (masks 0xd and 0xe).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is verifyPhone, 1 is
        // privacyChecker; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmVerifyPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmPrivacyChecker((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmVerifyPhone(androidx.databinding.ObservableField<java.lang.String> VmVerifyPhone, int fieldId) {
        // fieldId 0 means the observable's whole value changed; other property ids return false so
        // no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPrivacyChecker(androidx.databinding.ObservableBoolean VmPrivacyChecker, int fieldId) {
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
        // Copies and zeroes the mask under the lock, so a change that arrives mid-pass sets fresh
        // bits for a later rebind instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmVerifyPhoneGet = null;
        com.briletor.base.binding.command.BindingCommand<java.lang.Void> vmSmsLoginClick = null;
        com.briletor.clockplan.module.login.viewmodel.LoginViewModel vm = mVm;
        com.briletor.base.binding.command.BindingCommand<java.lang.Void> vmLoginClick = null;
        androidx.databinding.ObservableField<java.lang.String> vmVerifyPhone = null;
        boolean vmPrivacyCheckerGet = false;
        boolean vmVerifyPhoneGetJavaLangObjectNull = false;
        androidx.databinding.ObservableBoolean vmPrivacyChecker = null;
        com.briletor.base.binding.command.BindingCommand<java.lang.Void> vmPrivacyCheckerClick = null;

        // Each inner test picks only the reads its bits need: a lone verifyPhone change (0x1)
        // matches 0xd but neither 0xc nor 0xe, so only the phone text and the done button's
        // enabled state are recomputed.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xcL) != 0) {

                    if (vm != null) {
                        // read vm.smsLoginClick
                        vmSmsLoginClick = vm.getSmsLoginClick();
                        // read vm.loginClick
                        vmLoginClick = vm.getLoginClick();
                        // read vm.privacyCheckerClick
                        vmPrivacyCheckerClick = vm.getPrivacyCheckerClick();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {


                    if (vm != null) {
                        // read vm.verifyPhone
                        vmVerifyPhone = vm.getVerifyPhone();
                    }
                    // Moves the slot-0 listener onto the current verifyPhone object, or drops it
                    // when null, so swapping vm or its field keeps later changes reaching
                    // onFieldChange.
                    updateRegistration(0, vmVerifyPhone);


                    // With a null vm or field the text stays null, which TextUtils.isEmpty treats
                    // as empty, so the done button ends up disabled.
                    if (vmVerifyPhone != null) {
                        // read vm.verifyPhone.get()
                        vmVerifyPhoneGet = vmVerifyPhone.get();
                    }


                    // read !TextUtils.isEmpty(vm.verifyPhone.get())
                    vmVerifyPhoneGetJavaLangObjectNull = !android.text.TextUtils.isEmpty(vmVerifyPhoneGet);
            }
            if ((dirtyFlags & 0xeL) != 0) {


                    if (vm != null) {
                        // read vm.privacyChecker
                        vmPrivacyChecker = vm.getPrivacyChecker();
                    }
                    // Same registration scheme in slot 1 for privacyChecker; a null vm or field
                    // leaves the checker unselected because vmPrivacyCheckerGet keeps its false
                    // default.
                    updateRegistration(1, vmPrivacyChecker);


                    if (vmPrivacyChecker != null) {
                        // read vm.privacyChecker.get()
                        vmPrivacyCheckerGet = vmPrivacyChecker.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Enabled only for non-empty text: for example "" or null gives false, "1" gives true.
            this.loginContainerBtnDone.setEnabled(vmVerifyPhoneGetJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginContainerPhone, vmVerifyPhoneGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Rebound only when vm changed or on a full refresh; a null vm hands null commands to
            // all three views.
            com.briletor.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.loginContainerBtnDone, vmLoginClick, false);
            com.briletor.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.loginContainerBtnSwitch2verify, vmSmsLoginClick, false);
            com.briletor.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.loginContainerChecker, vmPrivacyCheckerClick, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.briletor.base.binding.viewadapter.view.ViewAdapter.viewSelected(this.loginContainerChecker, vmPrivacyCheckerGet);
        }
        // The watcher is attached only on a full refresh (construction or invalidateAll), not on
        // every phone change, so ordinary rebinds don't reattach it.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginContainerPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginContainerPhoneandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.verifyPhone
        flag 1 (0x2L): vm.privacyChecker
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
