/*
 * Keeps the add-contact dialog's avatar and nickname in step with a DialogAddContactViewModel.
 * setVm, invalidateAll and changes in the two observables each set a bit in mDirtyFlags under the
 * object lock and request a rebind. executeBindings swaps the bits out and reads the vm's
 * ObservableInt placeholder and ObservableField of UserBean. It re-registers both so later changes
 * reach onFieldChange, and applies only the views whose bits are set. A placeholder change
 * refreshes just the avatar, while the contact, vm and full-refresh bits refresh both views.
 */
package com.briletor.clockplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briletor.clockplan.R;

/**
 * Shows the user in vm.observeContact: the avatar (with the user placeholder) and the nickname.
 * The buttons are set up by DialogContactAddNew.
 */
public class DialogAddContactBindingImpl extends DialogAddContactBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 5 come from these ids. Slot 1 (avatar) and slot 2 (nickname) are found
        // without them, alongside the root in slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.btn_cancel, 4);
        sViewsWithIds.put(R.id.btn_sure, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogAddContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 covers slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogAddContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 = vm.observeUserPlaceHolder, 1 = vm.observeContact.
        super(bindingComponent, root, 2
            , (com.briletor.base.widget.glide.GlideImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.avatar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nickname.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 alone passes both masks, 0xf and 0xe, so the first pass sets the avatar
                // and the nickname.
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
        if (2 == variableId) {
            setVm((com.briletor.clockplan.module.contact.viewmodel.DialogAddContactViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.briletor.clockplan.module.contact.viewmodel.DialogAddContactViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 2 also passes both masks, so a new vm refreshes both views and re-registers its
            // observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot numbers match the updateRegistration calls in executeBindings: 0 for the
        // placeholder, 1 for the contact.
        switch (localFieldId) {
            case 0 :
                return onChangeVmObserveUserPlaceHolder((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeVmObserveContact((androidx.databinding.ObservableField<com.briletor.clockplan.repo.http.beans.UserBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmObserveUserPlaceHolder(androidx.databinding.ObservableInt VmObserveUserPlaceHolder, int fieldId) {
        // fieldId 0 means the observable's whole value changed. Any other id leaves the flags
        // alone and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 0 is outside mask 0xe, so a new placeholder redraws only the avatar.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmObserveContact(androidx.databinding.ObservableField<com.briletor.clockplan.repo.http.beans.UserBean> VmObserveContact, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 1 passes both masks, since the contact supplies both the avatar URL and
                    // the nickname.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmObserveUserPlaceHolderGet = 0;
        androidx.databinding.ObservableInt vmObserveUserPlaceHolder = null;
        java.lang.String vmObserveContactGetNickname = null;
        java.lang.String vmObserveContactGetAvatar = null;
        com.briletor.clockplan.repo.http.beans.UserBean vmObserveContactGet = null;
        androidx.databinding.ObservableField<com.briletor.clockplan.repo.http.beans.UserBean> vmObserveContact = null;
        com.briletor.clockplan.module.contact.viewmodel.DialogAddContactViewModel vm = mVm;

        // 0xf is the union of all four flags. Every value read inside stays at its default when vm
        // or an observable value is null.
        if ((dirtyFlags & 0xfL) != 0) {


                if (vm != null) {
                    // read vm.observeUserPlaceHolder
                    vmObserveUserPlaceHolder = vm.getObserveUserPlaceHolder();
                }
                // This runs even when the observable is null, so slot 0 follows the current vm's
                // field rather than an earlier one.
                updateRegistration(0, vmObserveUserPlaceHolder);


                // With no observable the placeholder stays 0.
                if (vmObserveUserPlaceHolder != null) {
                    // read vm.observeUserPlaceHolder.get()
                    vmObserveUserPlaceHolderGet = vmObserveUserPlaceHolder.get();
                }
                if (vm != null) {
                    // read vm.observeContact
                    vmObserveContact = vm.getObserveContact();
                }
                updateRegistration(1, vmObserveContact);


                if (vmObserveContact != null) {
                    // read vm.observeContact.get()
                    vmObserveContactGet = vmObserveContact.get();
                }
                // The avatar URL is read under the outer mask because the avatar binding runs for
                // every flag.
                if (vmObserveContactGet != null) {
                    // read vm.observeContact.get().getAvatar()
                    vmObserveContactGetAvatar = vmObserveContactGet.getAvatar();
                }
                // The nickname is read only when flags 1 to 3 are set. For example, dirtyFlags 0x1
                // (placeholder change) gives 0x1 & 0xe = 0, so it is skipped.
                if ((dirtyFlags & 0xeL) != 0) {

                    if (vmObserveContactGet != null) {
                        // read vm.observeContact.get().getNickname()
                        vmObserveContactGetNickname = vmObserveContactGet.getNickname();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {

            // A null URL and placeholder 0 are passed on when the contact or vm is missing.
            com.briletor.base.widget.glide.GlideImageViewBinding.setImageUrl(this.avatar, vmObserveContactGetAvatar, vmObserveUserPlaceHolderGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null nickname is passed as it is when there is no contact.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, vmObserveContactGetNickname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.observeUserPlaceHolder
        flag 1 (0x2L): vm.observeContact
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
