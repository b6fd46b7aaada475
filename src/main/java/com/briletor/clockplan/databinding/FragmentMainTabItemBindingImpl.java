/*
 * Keeps the views of a main-tab layout in step with a MainTabItemViewModel. Calling setVm, or a
 * change in one of the view model's four observables, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later reads those bits once, re-registers listeners on whatever
 * observables vm now returns, and pushes only the affected values into the views. Contact text and
 * badge drive the friends view, while the user and placeholder drive the usercenter image, its
 * selected state and the VIP tag's visibility. mDirtyFlags is shared between setters, change
 * callbacks and the binding pass, and it is only touched inside synchronized(this).
 */
package com.briletor.clockplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briletor.clockplan.R;

public class FragmentMainTabItemBindingImpl extends FragmentMainTabItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 7 are views found by id. Slot 0 is the root and slots 1 to 3 are the three views
     * whose tags the constructor clears, so eight slots are needed in all.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.usercenter_guide, 4);
        sViewsWithIds.put(R.id.tablayout, 5);
        sViewsWithIds.put(R.id.viewpager, 6);
        sViewsWithIds.put(R.id.user_mask, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * mapBindings walks the root's view tree once and returns an 8-entry array indexed as above,
     * which the private constructor then unpacks into typed fields.
     */
    public FragmentMainTabItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The 4 passed to super is the number of observable slots, matching registration ids 0 to 3
     * used in executeBindings and onFieldChange. Each view is cast out of its slot, so a slot
     * holding a view of another type throws ClassCastException here. After the mapped tags are
     * cleared and the root is tagged with this binding, invalidateAll queues the first full pass.
     */
    private FragmentMainTabItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (net.evtatec.widget.ratiolayout.pressEffect.PressEffectImageView) bindings[1]
            , (github.xuqk.kdtablayout.KDTabLayout) bindings[5]
            , (android.view.View) bindings[7]
            , (com.briletor.base.widget.glide.GlideImageView) bindings[2]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        this.friends.setTag(null);
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.usercenter.setTag(null);
        this.usercenterViptag.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces every pending bit with the single all-bit 0x20. Every mask tested in
     * executeBindings (0x35, 0x3a, 0x38) contains 0x20, so the next pass recomputes every view,
     * and plain assignment loses nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Stays true from the moment a change sets a bit until executeBindings takes the snapshot and
     * zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2 is accepted and routed to setVm. Any other id changes nothing and returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setVm((com.briletor.clockplan.module.main.viewmodel.MainTabItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 falls in masks 0x35, 0x3a and 0x38, so every observable is re-read from the new vm
     * on the next pass. A null vm is allowed: the pass then registers null in all four slots and
     * binds defaults, which are no badge, placeholder 0, no avatar and the VIP tag GONE.
     */
    public void setVm(@Nullable com.briletor.clockplan.module.main.viewmodel.MainTabItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * localFieldId is the registration id given to updateRegistration: 0 contact text, 1
     * placeholder, 2 contact badge, 3 user. An unknown id marks nothing and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmObserveContactText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmPlaceholder((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeVmObserveContactBadge((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeVmObserveUser((androidx.databinding.ObservableField<com.briletor.clockplan.repo.http.beans.UserBean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets this observable's bit, and any other field id returns false without
     * touching the flags. The three handlers below apply the same rule to their own bits 0x2, 0x4
     * and 0x8.
     */
    private boolean onChangeVmObserveContactText(androidx.databinding.ObservableField<java.lang.String> Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPlaceholder(androidx.databinding.ObservableInt Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmObserveContactBadge(androidx.databinding.ObservableBoolean Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmObserveUser(androidx.databinding.ObservableField<com.briletor.clockplan.repo.http.beans.UserBean> Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The dirty bits are copied and reset under the lock, so a change arriving while views are
     * being updated sets fresh bits and leads to another pass instead of being lost. Values are
     * read only for groups whose mask overlaps the snapshot, then written under the same masks.
     * Example: only the badge changes (0x4). 0x4 & 0x35 is non-zero, so the friends view is
     * rebound, but 0x4 & 0x3a and 0x4 & 0x38 are zero, so the usercenter views are left untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxVmObserveContactBadge = false;
        java.lang.String vmObserveContactTextGet = null;
        com.briletor.clockplan.repo.http.beans.UserBean vmObserveUserGet = null;
        com.briletor.clockplan.module.main.viewmodel.MainTabItemViewModel vm = mVm;
        int vmObserveUserisVip1Size = 0;
        int vmPlaceholderGet = 0;
        java.lang.String vmObserveUserAvatarGet = null;
        boolean vmObserveUserisVip = false;
        androidx.databinding.ObservableField<java.lang.String> vmObserveContactText = null;
        androidx.databinding.ObservableInt vmPlaceholder = null;
        androidx.databinding.ObservableBoolean vmObserveContactBadge = null;
        androidx.databinding.ObservableField<com.briletor.clockplan.repo.http.beans.UserBean> vmObserveUser = null;

        if ((dirtyFlags & 0x3fL) != 0) {


                // Mask 0x35 covers the all-bit, vm, badge and text. Slots 0 and 2 are re-pointed
                // at the current observables even when they are null, which happens whenever vm is
                // null.
                if ((dirtyFlags & 0x35L) != 0) {
                        if (vm != null) {
                            // read vm.observeContactText
                            vmObserveContactText = vm.getObserveContactText();
                            // read vm.observeContactBadge
                            vmObserveContactBadge = vm.getObserveContactBadge();
                        }
                        updateRegistration(0, vmObserveContactText);
                        updateRegistration(2, vmObserveContactBadge);


                        if (vmObserveContactText != null) {
                            // read vm.observeContactText.get()
                            vmObserveContactTextGet = vmObserveContactText.get();
                        }
                        if (vmObserveContactBadge != null) {
                            // read vm.observeContactBadge.get()
                            androidxDatabindingViewDataBindingSafeUnboxVmObserveContactBadge = vmObserveContactBadge.get();
                        }
                }
                // Mask 0x3a covers the all-bit, vm, placeholder and user. Both observables are
                // read together because setImageUrl needs the avatar and the placeholder even when
                // only one of them changed.
                if ((dirtyFlags & 0x3aL) != 0) {
                        if (vm != null) {
                            // read vm.placeholder
                            vmPlaceholder = vm.getPlaceholder();
                            // read vm.observeUser
                            vmObserveUser = vm.getObserveUser();
                        }
                        updateRegistration(1, vmPlaceholder);
                        updateRegistration(3, vmObserveUser);


                        if (vmPlaceholder != null) {
                            // read vm.placeholder.get()
                            vmPlaceholderGet = vmPlaceholder.get();
                        }
                        if (vmObserveUser != null) {
                            // read vm.observeUser.get()
                            vmObserveUserGet = vmObserveUser.get();
                        }


                    // Mask 0x38 leaves out the placeholder bit, since the selected state and VIP
                    // tag depend only on the user. A null user counts as not VIP, which hides the
                    // tag.
                    if ((dirtyFlags & 0x38L) != 0) {
                            if (vmObserveUserGet != null) {
                                // read vm.observeUser.get().isVip()
                                vmObserveUserisVip = vmObserveUserGet.isVip();
                            }
                        if((dirtyFlags & 0x38L) != 0) {
                            if(vmObserveUserisVip) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                        }


                            // read vm.observeUser.get().isVip() ? View.VISIBLE : View.GONE
                            vmObserveUserisVip1Size = ((vmObserveUserisVip) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }

                    // The avatar is read under 0x3a, so a placeholder-only change still passes the
                    // current avatar along with the new placeholder.
                    if (vmObserveUserGet != null) {
                        // read vm.observeUser.get().getAvatar()
                        vmObserveUserAvatarGet = vmObserveUserGet.getAvatar();
                    }
                }
        }
        // Badge flag and text go to the friends view in one call, so both are re-sent whenever
        // either one changes.
        if ((dirtyFlags & 0x35L) != 0) {

            net.evtatec.widget.ratiolayout.pressEffect.PressEffectDelegate.setPeBadgeShow(this.friends, androidxDatabindingViewDataBindingSafeUnboxVmObserveContactBadge, vmObserveContactTextGet);
        }
        // With a null or non-VIP user, usercenter is marked unselected and the VIP tag is GONE.
        if ((dirtyFlags & 0x38L) != 0) {

            com.briletor.base.binding.viewadapter.view.ViewAdapter.viewSelected(this.usercenter, vmObserveUserisVip);
            this.usercenterViptag.setVisibility(vmObserveUserisVip1Size);
        }
        if ((dirtyFlags & 0x3aL) != 0) {

            com.briletor.base.widget.glide.GlideImageViewBinding.setImageUrl(this.usercenter, vmObserveUserAvatarGet, vmPlaceholderGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.observeContactText
        flag 1 (0x2L): vm.placeholder
        flag 2 (0x4L): vm.observeContactBadge
        flag 3 (0x8L): vm.observeUser
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
        flag 6 (0x40L): vm.observeUser.get().isVip() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): vm.observeUser.get().isVip() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
