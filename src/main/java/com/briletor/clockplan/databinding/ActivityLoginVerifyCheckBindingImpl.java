/*
 * Generated binding that keeps the code-check views in step with the view model through dirty
 * bits. setVm, the field-change callbacks and invalidateAll each set bits in mDirtyFlags and
 * request a rebind. executeBindings later clears those bits and updates only the views whose bits
 * are set. Observables are watched through two registration slots, and an inverse listener carries
 * typed text back into the model.
 */
package com.briletor.clockplan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.briletor.clockplan.R;

/**
 * Binds the code-check layout to a LoginVerifyCheckViewModel: the code typed into
 * loginContainerPhone goes two-way to observeVerifyCode, the hint shows the phone the code was sent
 * to, and back runs simpleBack. Resend and done are set up by LoginVerifyCheckActivity.
 */
public class ActivityLoginVerifyCheckBindingImpl extends ActivityLoginVerifyCheckBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expression, mapped to slots 4 to 8 of the bindings
        // array; slots 1 to 3 are the bound views, found by their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_page_title, 4);
        sViewsWithIds.put(R.id.login_container, 5);
        sViewsWithIds.put(R.id.login_container_hint, 6);
        sViewsWithIds.put(R.id.login_container_cop, 7);
        sViewsWithIds.put(R.id.login_container_btn_done, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener loginContainerPhoneandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change of loginContainerPhone; with a null vm or a null
        // observeVerifyCode the typed text is dropped rather than stored.
        @Override
        public void onChange() {
            // Inverse of vm.observeVerifyCode.get()
            //         is vm.observeVerifyCode.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(loginContainerPhone);
            // localize variables for thread safety
            // vm.observeVerifyCode
            androidx.databinding.ObservableField<java.lang.String> vmObserveVerifyCode = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.briletor.clockplan.module.login.viewmodel.LoginVerifyCheckViewModel vm = mVm;
            // vm.observeVerifyCode != null
            boolean vmObserveVerifyCodeJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmObserveVerifyCode = vm.getObserveVerifyCode();

                vmObserveVerifyCodeJavaLangObjectNull = (vmObserveVerifyCode) != (null);
                if (vmObserveVerifyCodeJavaLangObjectNull) {




                    // Setting the field fires onChangeVmObserveVerifyCode, which marks 0x1 and
                    // schedules a rebind that writes the same text back into the view.
                    vmObserveVerifyCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll
     * narrows the flags to 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginVerifyCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the number of binding slots: 0 is the root, 1 to 3 are the tagged bound views, and
        // 4 to 8 are the entries of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityLoginVerifyCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for observeVerifyCode and 1 for observePhone.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // The bound views' tags were only needed to find them; setRootTag then gives the root this
        // binding as its tag.
        this.back.setTag(null);
        this.loginContainerPhone.setTag(null);
        this.loginContainerSendedHint.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so every view is filled on the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the bit with no source. The masks 0xc, 0xd and 0xe in executeBindings all
                // contain it, so this one bit reruns every binding, the text watcher included.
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
        // 2 is BR.vm; any other id returns false, so the caller knows this binding has no such
        // variable.
        if (2 == variableId) {
            setVm((com.briletor.clockplan.module.login.viewmodel.LoginVerifyCheckViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.briletor.clockplan.module.login.viewmodel.LoginVerifyCheckViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 is part of the masks 0xc, 0xd and 0xe, so a new vm rereads simpleBack and both
            // fields and moves the field listeners to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for observeVerifyCode, 1 for
        // observePhone; any other slot causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmObserveVerifyCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmObservePhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmObserveVerifyCode(androidx.databinding.ObservableField<java.lang.String> VmObserveVerifyCode, int fieldId) {
        // fieldId 0 is BR._all, the id an ObservableField reports when it is set; other ids are
        // ignored.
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
        synchronized(this) {
            // Bits are taken and cleared under the lock, so a change that arrives during this pass
            // sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmObserveVerifyCodeGet = null;
        java.lang.String vmObservePhoneGet = null;
        java.lang.String loginContainerSendedHintAndroidStringLoginVerifySendedFormaterVmObservePhone = null;
        com.briletor.base.binding.command.BindingCommand<java.lang.Void> vmSimpleBack = null;
        com.briletor.clockplan.module.login.viewmodel.LoginVerifyCheckViewModel vm = mVm;
        androidx.databinding.ObservableField<java.lang.String> vmObserveVerifyCode = null;
        androidx.databinding.ObservableField<java.lang.String> vmObservePhone = null;

        // 0xf matches any of the four bits, so the reads below are skipped when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xcL) != 0) {

                    if (vm != null) {
                        // read vm.simpleBack
                        vmSimpleBack = vm.getSimpleBack();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.observeVerifyCode
                        vmObserveVerifyCode = vm.getObserveVerifyCode();
                    }
                    // Moves the slot-0 listener to the current field, or drops it when vm or its
                    // field is null, so an old view model no longer triggers rebinds.
                    updateRegistration(0, vmObserveVerifyCode);


                    if (vmObserveVerifyCode != null) {
                        // read vm.observeVerifyCode.get()
                        vmObserveVerifyCodeGet = vmObserveVerifyCode.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (vm != null) {
                        // read vm.observePhone
                        vmObservePhone = vm.getObservePhone();
                    }
                    // Same for slot 1; a null vm or field leaves vmObservePhoneGet null, and that
                    // null is still passed to the format string.
                    updateRegistration(1, vmObservePhone);


                    if (vmObservePhone != null) {
                        // read vm.observePhone.get()
                        vmObservePhoneGet = vmObservePhone.get();
                    }


                    // read @android:string/login_verify_sended_formater
                    loginContainerSendedHintAndroidStringLoginVerifySendedFormaterVmObservePhone = loginContainerSendedHint.getResources().getString(R.string.login_verify_sended_formater, vmObservePhoneGet);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // Runs only for a new vm or a full invalidate; a null vm hands a null command to the
            // click adapter.
            com.briletor.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.back, vmSimpleBack, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: the watcher stores "1234", bit 0x1 is set, 0xd matches, and the view is
            // given "1234" again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginContainerPhone, vmObserveVerifyCodeGet);
        }
        // Only the sourceless bit installs the watcher, so neither field changes nor a vm change
        // reinstall it; the listener reads mVm on every edit.
        if ((dirtyFlags & 0x8L) != 0) {

            // The watcher writes every edit back into vm.observeVerifyCode, which loginCheck reads.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginContainerPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginContainerPhoneandroidTextAttrChanged);
        }
        // The hint is rebuilt from login_verify_sended_formater whenever the phone field or the vm
        // changes.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginContainerSendedHint, loginContainerSendedHintAndroidStringLoginVerifySendedFormaterVmObservePhone);
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.observeVerifyCode
        flag 1 (0x2L): vm.observePhone
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
