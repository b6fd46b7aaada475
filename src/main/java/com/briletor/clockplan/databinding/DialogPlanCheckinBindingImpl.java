/*
 * Connects the check-in dialog's views to its view model: the owner's avatar and a placeholder go
 * to the avatar image, the plan category icon and a second placeholder go to the icon image, and
 * the owner's nickname goes to the sponsor text. Changes are tracked as bits in mDirtyFlags:
 * setVm, the three observable fields and invalidateAll each set a bit, then request a rebind.
 * executeBindings takes those bits, reads only the values the set bits need, re-registers
 * listeners on the current observables, and updates only the views whose inputs changed. All reads
 * and writes of mDirtyFlags happen under the binding's own lock.
 */
package com.briletor.clockplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briletor.clockplan.R;

public class DialogPlanCheckinBindingImpl extends DialogPlanCheckinBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg_topper, 4);
        sViewsWithIds.put(R.id.sponsor_hint, 5);
        sViewsWithIds.put(R.id.plan_name, 6);
        sViewsWithIds.put(R.id.participant_hint, 7);
        sViewsWithIds.put(R.id.participant_recycleview, 8);
        sViewsWithIds.put(R.id.btn_denied, 9);
        sViewsWithIds.put(R.id.btn_granted, 10);
        sViewsWithIds.put(R.id.bottom_hint, 11);
    }
    /**
     * The ConstraintLayout at slot 0, the layout's root.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogPlanCheckinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a 12-slot array, one slot for each of indices 0 to
        // 11, using the tags and the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogPlanCheckinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 3 as the local field count, matching the three observables registered at ids 0, 1
        // and 2 in executeBindings. The casts rely on each slot holding the view type the layout
        // declares.
        super(bindingComponent, root, 3
            , (com.briletor.base.widget.glide.GlideImageView) bindings[1]
            , (net.evtatec.widget.ratiolayout.widget.RatioImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (com.briletor.base.widget.glide.GlideImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Clears the tags that mapBindings used to find these views, so the tags cannot be
        // mistaken for app data later.
        this.avatar.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sponsor.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-refresh bit, so the first pass binds
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x10 alone already makes every mask in
                // executeBindings (0x1c, 0x1d, 0x1e and 0x1f) match, so no other bit is needed.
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
        // 2: id of the "vm" variable
        if (2 == variableId) {
            setVm((com.briletor.clockplan.module.dialog.viewmodel.DialogPlanCheckInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.briletor.clockplan.module.dialog.viewmodel.DialogPlanCheckInViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 (vm) is inside all three view masks, so a new model refreshes avatar, icon
            // and sponsor.
            mDirtyFlags |= 0x8L;
        }
        // Tells listeners on this binding's vm property that it changed, then schedules
        // executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmPlaceholder((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeVmObserveImgPlaceHolder((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeVmObservePlan((androidx.databinding.ObservableField<com.briletor.clockplan.repo.http.beans.PlanBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPlaceholder(androidx.databinding.ObservableInt VmPlaceholder, int fieldId) {
        // fieldId 0 is the whole-object change an ObservableInt reports on set. Any other field id
        // is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmObserveImgPlaceHolder(androidx.databinding.ObservableInt VmObserveImgPlaceHolder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmObservePlan(androidx.databinding.ObservableField<com.briletor.clockplan.repo.http.beans.PlanBean> VmObservePlan, int fieldId) {
        // A new PlanBean in observePlan sets 0x4, which is part of all three view masks, so owner
        // avatar, category icon and nickname are all re-read.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags inside the lock, so a change that arrives while binding sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults (0 and null) are what the views receive when vm, an observable or any
        // object in the chain is null.
        int vmPlaceholderGet = 0;
        com.briletor.clockplan.repo.http.beans.MainMatterBean vmObservePlanGetCategory = null;
        java.lang.String vmObservePlanGetOwnerNickname = null;
        int vmObserveImgPlaceHolderGet = 0;
        com.briletor.clockplan.repo.http.beans.UserBean vmObservePlanGetOwner = null;
        androidx.databinding.ObservableInt vmPlaceholder = null;
        androidx.databinding.ObservableInt vmObserveImgPlaceHolder = null;
        java.lang.String vmObservePlanGetCategoryIcon = null;
        java.lang.String vmObservePlanGetOwnerAvatar = null;
        com.briletor.clockplan.repo.http.beans.PlanBean vmObservePlanGet = null;
        androidx.databinding.ObservableField<com.briletor.clockplan.repo.http.beans.PlanBean> vmObservePlan = null;
        com.briletor.clockplan.module.dialog.viewmodel.DialogPlanCheckInViewModel vm = mVm;

        // 0x1f is the union of every bit, so the block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1d is placeholder, plan, vm or full refresh, the avatar's inputs. For example,
            // when only placeholder fires, the flags are 0x1: 0x1 & 0x1d is nonzero, so the avatar
            // rebinds, while 0x1 & 0x1e and 0x1 & 0x1c are zero, so icon and sponsor are skipped.
            if ((dirtyFlags & 0x1dL) != 0) {
                    if (vm != null) {
                        // read vm.placeholder
                        vmPlaceholder = vm.getPlaceholder();
                    }
                    // Registering with the current observable (or null when vm is null) moves the
                    // listener off any observable read in an earlier pass.
                    updateRegistration(0, vmPlaceholder);


                    if (vmPlaceholder != null) {
                        // read vm.placeholder.get()
                        vmPlaceholderGet = vmPlaceholder.get();
                    }
            }
            if ((dirtyFlags & 0x1eL) != 0) {
                    if (vm != null) {
                        // read vm.observeImgPlaceHolder
                        vmObserveImgPlaceHolder = vm.getObserveImgPlaceHolder();
                    }
                    updateRegistration(1, vmObserveImgPlaceHolder);


                    if (vmObserveImgPlaceHolder != null) {
                        // read vm.observeImgPlaceHolder.get()
                        vmObserveImgPlaceHolderGet = vmObserveImgPlaceHolder.get();
                    }
            }
                // observePlan and its owner are read on every pass that reaches here, whatever the
                // dirty bits are, because all three views depend on them.
                if (vm != null) {
                    // read vm.observePlan
                    vmObservePlan = vm.getObservePlan();
                }
                updateRegistration(2, vmObservePlan);


                if (vmObservePlan != null) {
                    // read vm.observePlan.get()
                    vmObservePlanGet = vmObservePlan.get();
                }


                if (vmObservePlanGet != null) {
                    // read vm.observePlan.get().getOwner()
                    vmObservePlanGetOwner = vmObservePlanGet.getOwner();
                }
                // 0x1c (plan, vm or full refresh) gates the nickname; neither placeholder bit
                // affects the sponsor text.
                if ((dirtyFlags & 0x1cL) != 0) {

                    if (vmObservePlanGetOwner != null) {
                        // read vm.observePlan.get().getOwner().getNickname()
                        vmObservePlanGetOwnerNickname = vmObservePlanGetOwner.getNickname();
                    }
                }
                if ((dirtyFlags & 0x1dL) != 0) {


                    if (vmObservePlanGetOwner != null) {
                        // read vm.observePlan.get().getOwner().getAvatar()
                        vmObservePlanGetOwnerAvatar = vmObservePlanGetOwner.getAvatar();
                    }
                }
                // 0x1e gates the category icon, matching the icon view's inputs: the image
                // placeholder, plan, vm or full refresh.
                if ((dirtyFlags & 0x1eL) != 0) {


                    if (vmObservePlanGet != null) {
                        // read vm.observePlan.get().getCategory()
                        vmObservePlanGetCategory = vmObservePlanGet.getCategory();
                    }


                    if (vmObservePlanGetCategory != null) {
                        // read vm.observePlan.get().getCategory().getIcon()
                        vmObservePlanGetCategoryIcon = vmObservePlanGetCategory.getIcon();
                    }
                }
        }
        // A null URL or a zero placeholder is passed through as is when the chain yields nothing.
        if ((dirtyFlags & 0x1dL) != 0) {

            com.briletor.base.widget.glide.GlideImageViewBinding.setImageUrl(this.avatar, vmObservePlanGetOwnerAvatar, vmPlaceholderGet);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            com.briletor.base.widget.glide.GlideImageViewBinding.setImageUrl(this.icon, vmObservePlanGetCategoryIcon, vmObserveImgPlaceHolderGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // A null nickname is handed to the text adapter unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sponsor, vmObservePlanGetOwnerNickname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.placeholder
        flag 1 (0x2L): vm.observeImgPlaceHolder
        flag 2 (0x4L): vm.observePlan
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}
