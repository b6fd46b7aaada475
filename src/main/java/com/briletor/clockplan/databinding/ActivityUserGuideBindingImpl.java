/*
 * Connects the user guide layout to a LoginUserGuideViewModel: changes to the avatar, placeholder
 * and nickname observables, to vm itself, and a full invalidate each set one bit of mDirtyFlags,
 * and executeBindings turns the set bits into view updates. The avatar URL and placeholder load an
 * image into the avatar view. The nickname fills the phone edit text and decides whether the done
 * button is enabled. Two click commands go to the back button and a clear icon. Text typed into
 * the edit text is copied back into vm.nickname by an inverse listener. After construction, all
 * access to mDirtyFlags goes through this object's lock.
 */
package com.briletor.clockplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briletor.clockplan.BR;
import com.briletor.clockplan.R;

public class ActivityUserGuideBindingImpl extends ActivityUserGuideBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only two id-only views exist here, in slots 6 and 7. Slots 1 to 5 hold the views with
        // expressions, including the unnamed clear icon at slot 3.
        sViewsWithIds.put(R.id.login_container, 6);
        sViewsWithIds.put(R.id.login_container_cop, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The clear icon has no id, so it is kept private here instead of being exposed on the base
     * class. It receives vm.inputClearClick.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener loginContainerPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the text of loginContainerPhone and stores it in vm.nickname, skipping the write
        // when vm or its nickname field is null.
        @Override
        public void onChange() {
            // Inverse of vm.nickname.get()
            //         is vm.nickname.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(loginContainerPhone);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.nickname
            androidx.databinding.ObservableField<java.lang.String> vmNickname = null;
            // vm.nickname.set((java.lang.String) callbackArg_0)
            boolean vmNicknameJavaLangObjectNull = false;
            // vm
            com.briletor.clockplan.module.login.viewmodel.LoginUserGuideViewModel vm = mVm;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmNickname = vm.getNickname();

                vmNicknameJavaLangObjectNull = (vmNickname) != (null);
                if (vmNicknameJavaLangObjectNull) {




                    // The set notifies observers with BR._all, so flag 0x4 is raised and the done
                    // button's enabled state is recomputed on the next rebind.
                    vmNickname.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    public ActivityUserGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0, the expression views at 1 to 5, and the id-only views at 6 and
        // 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityUserGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 matches local field ids 0 to 2, for avatar, placeHolder and nickname.
        super(bindingComponent, root, 3
            , (com.briletor.base.widget.glide.GlideImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            );
        this.avatar.setTag(null);
        this.back.setTag(null);
        this.loginContainerBtnDone.setTag(null);
        this.loginContainerPhone.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone reaches every branch of executeBindings, since it lies inside 0x1b,
                // 0x18 and 0x1c.
                mDirtyFlags = 0x10L;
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
        // Only id 2, the vm variable, is accepted.
        if (2 == variableId) {
            setVm((com.briletor.clockplan.module.login.viewmodel.LoginUserGuideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.briletor.clockplan.module.login.viewmodel.LoginUserGuideViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 lies in every inner mask (0x18, 0x1b and 0x1c), so a new vm rereads all of its
            // members.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids follow the updateRegistration calls: 0 is avatar, 1 is placeHolder (an
        // ObservableInt) and 2 is nickname.
        switch (localFieldId) {
            case 0 :
                return onChangeVmAvatar((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmPlaceHolder((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeVmNickname((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmAvatar(androidx.databinding.ObservableField<java.lang.String> VmAvatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPlaceHolder(androidx.databinding.ObservableInt VmPlaceHolder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmNickname(androidx.databinding.ObservableField<java.lang.String> VmNickname, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes the pending bits and clears them in one locked step, so a change arriving
            // mid-bind schedules another pass.
            mDirtyFlags = 0;
        }
        boolean vmNicknameGetIsEmptyVmNicknameJavaLangObjectNullVmNicknameGetIsEmptyVmNicknameGetIsEmpty = false;
        boolean vmNicknameJavaLangObjectNull = false;
        int vmPlaceHolderGet = 0;
        java.lang.String vmNicknameGet = null;
        androidx.databinding.ObservableInt vmPlaceHolder = null;
        java.lang.String vmAvatarGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmAvatar = null;
        com.briletor.base.binding.command.BindingCommand<java.lang.Void> vmSimpleBack = null;
        com.briletor.base.binding.command.BindingCommand<java.lang.Void> vmInputClearClick = null;
        androidx.databinding.ObservableField<java.lang.String> vmNickname = null;
        com.briletor.clockplan.module.login.viewmodel.LoginUserGuideViewModel vm = mVm;
        boolean vmNicknameGetIsEmpty = false;

        if ((dirtyFlags & 0x1fL) != 0) {



            // The click commands are rebound only when vm changes or on a full invalidate, because
            // they are not observable.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (vm != null) {
                        // read vm.inputClearClick
                        vmInputClearClick = vm.getInputClearClick();
                        // read vm.simpleBack
                        vmSimpleBack = vm.getSimpleBack();
                    }
            }
            // The avatar URL and placeholder are read together because setImageUrl needs both. A
            // change to either one (0x1 or 0x2) reloads the image with the current value of the
            // other.
            if ((dirtyFlags & 0x1bL) != 0) {

                    if (vm != null) {
                        // read vm.avatar
                        vmAvatar = vm.getAvatar();
                        // read vm.placeHolder
                        vmPlaceHolder = vm.getPlaceHolder();
                    }
                    // Registering a null field releases any listener still held on a previous vm's
                    // field.
                    updateRegistration(0, vmAvatar);
                    updateRegistration(1, vmPlaceHolder);


                    if (vmAvatar != null) {
                        // read vm.avatar.get()
                        vmAvatarGet = vmAvatar.get();
                    }
                    // vmPlaceHolderGet stays 0 when vm or the field is missing.
                    if (vmPlaceHolder != null) {
                        // read vm.placeHolder.get()
                        vmPlaceHolderGet = vmPlaceHolder.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (vm != null) {
                        // read vm.nickname
                        vmNickname = vm.getNickname();
                    }
                    updateRegistration(2, vmNickname);


                    if (vmNickname != null) {
                        // read vm.nickname.get()
                        vmNicknameGet = vmNickname.get();
                    }


                    // vm.nickname.get() != null
                    vmNicknameJavaLangObjectNull = (vmNicknameGet) != (null);
                    // A null nickname leaves vmNicknameGetIsEmpty false, so the negation below
                    // yields true. The done button is therefore disabled only for an empty string:
                    // null (including when vm is null) gives enabled, "" gives disabled, and "ab"
                    // gives enabled.
                    if (vmNicknameJavaLangObjectNull) {
                        // read vm.nickname.get().isEmpty()
                        vmNicknameGetIsEmpty = vmNicknameGet.isEmpty();
                    }


                    // read !(vm.nickname.get().isEmpty())
                    vmNicknameGetIsEmptyVmNicknameJavaLangObjectNullVmNicknameGetIsEmptyVmNicknameGetIsEmpty = !(vmNicknameGetIsEmpty);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1bL) != 0) {

            // The placeholder is passed as an int, which is 0 when unavailable.
            com.briletor.base.widget.glide.GlideImageViewBinding.setImageUrl(this.avatar, vmAvatarGet, vmPlaceHolderGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            com.briletor.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.back, vmSimpleBack, false);
            com.briletor.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, vmInputClearClick, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.loginContainerBtnDone.setEnabled(vmNicknameGetIsEmptyVmNicknameJavaLangObjectNullVmNicknameGetIsEmptyVmNicknameGetIsEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginContainerPhone, vmNicknameGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The inverse listener is attached only on a full invalidate (0x10), which the
            // constructor performs.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginContainerPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginContainerPhoneandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.avatar
        flag 1 (0x2L): vm.placeHolder
        flag 2 (0x4L): vm.nickname
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}
