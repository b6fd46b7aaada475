/*
 * Binds the user-center screen's views to a UserCenterViewModel and keeps them in step with its
 * observable fields. The constructor maps the inflated views into the base class's fields, then
 * schedules a first full bind. Each observable the view model exposes gets its own listener slot
 * and its own bit in the shared mDirtyFlags mask; setVm sets a separate vm bit, and invalidateAll
 * sets an all bit. A change only marks bits and requests a rebind. executeBindings later takes and
 * clears the mask under the object lock, re-reads just the fields whose bits are set, and pushes
 * those values into the views.
 */
package com.briletor.clockplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briletor.clockplan.BR;
import com.briletor.clockplan.R;

/**
 * Bits 0x1 to 0x800 of mDirtyFlags belong to listener slots 0 to 11, 0x1000 to the vm variable and
 * 0x2000 to a full invalidation, so the full mask is 0x3fff.
 */
public class ActivityUsercenterBindingImpl extends ActivityUsercenterBinding  {

    /**
     * No included sub-layouts are declared, so mapBindings gets null for this parameter.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array indices for views that have an id but no bound expression, so
     * mapBindings places them in slots 14 to 19.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices 14 to 19 follow the bound views at 0 to 13; the private constructor reads these
        // same indices back as btnCancellation, btnLogout and the four container layouts.
        sViewsWithIds.put(R.id.btn_cancellation, 14);
        sViewsWithIds.put(R.id.btn_logout, 15);
        sViewsWithIds.put(R.id.version_container, 16);
        sViewsWithIds.put(R.id.privacy_container, 17);
        sViewsWithIds.put(R.id.useragreement_container, 18);
        sViewsWithIds.put(R.id.help_container, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The version text view at index 12 has no field in the base class, so it is held here for
     * executeBindings to set.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView12;

    /**
     * 20 is the length of the bindings array: indices 0 to 13 come from bound views, and 14 to 19
     * come from sViewsWithIds.
     */
    public ActivityUsercenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * bindings is the array mapBindings filled, indexed as described for the public constructor;
     * each cast must match the view type in the layout at that index, or construction throws
     * ClassCastException.
     */
    private ActivityUsercenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the count of observable listener slots, matching the cases 0 to 11 in
        // onFieldChange and the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 12
            , (com.briletor.base.widget.glide.GlideImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (net.evtatec.widget.ratiolayout.widget.RatioImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (com.chinalwb.are.render.AreTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            );
        // Clears the tag on each bound view, since mapBindings used the layout's tags only to find
        // the views; the unbound views at 14 to 19 keep theirs.
        this.avatar.setTag(null);
        this.back.setTag(null);
        this.btnCopyId.setTag(null);
        this.btnUpgrade.setTag(null);
        this.id.setTag(null);
        this.marketContainer.setTag(null);
        // Index 0 is the root ConstraintLayout, which is kept privately because the base class
        // exposes no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.nickname.setTag(null);
        this.vipHint.setTag(null);
        this.vipHint2.setTag(null);
        this.vipTag.setTag(null);
        this.vipUpgradeContainer.setTag(null);
        this.viptag.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Without this call nothing would be bound until setVm ran; the all bit makes the first
        // executeBindings run every block.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the all bit, dropping any single bits already pending; this is
     * harmless because every mask tested in executeBindings includes 0x2000.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against field-change callbacks and executeBindings running
        // on different threads.
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, i.e. between a change or invalidateAll and the
     * executeBindings that consumes the mask.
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
     * Returns false for any id other than 2, telling the caller this layout has no such variable;
     * a value of the wrong type for id 2 throws ClassCastException in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the vm variable
        if (2 == variableId) {
            setVm((com.briletor.clockplan.module.usercenter.viewmodel.UserCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null; the next bind then unregisters every listener slot, and the views get default
     * values (null text, 0 colour and size, false flags, hidden hints).
     */
    @Override
    public void setVm(@Nullable com.briletor.clockplan.module.usercenter.viewmodel.UserCenterViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1000 is part of every mask in executeBindings, so a new view model re-reads
            // all fields and re-registers all listeners.
            mDirtyFlags |= 0x1000L;
        }
        // 2 is the vm variable id, the same id setVariable checks, so observers of this binding
        // learn the variable changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Called when an observable registered through updateRegistration notifies; localFieldId is
     * the slot number passed there, and each case sets bit 1 << slot. For example, slot 5
     * (observeUser) sets 0x20. Unknown slots return false and no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmObserveVipHint2TextColor((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeVmObserveVipBg((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onChangeVmObserveVipHintVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeVmObserveVipHintText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmObserveVipHint2Visible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeVmObserveUser((androidx.databinding.ObservableField<com.briletor.clockplan.repo.http.beans.UserBean>) object, fieldId);
            case 6 :
                return onChangeVmObserveVersion((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeVmObserveVipBtnText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeVmObserveVipHint2TextSize((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeVmObserveVipTagVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeVmObserveVipHint2Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeVmObserveUserPlaceHolder((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only whole-object notifications (BR._all) mark the field dirty and return true so a rebind
     * is requested; a notification for any other property id returns false and is ignored. The
     * same rule holds for every onChange method below.
     */
    private boolean onChangeVmObserveVipHint2TextColor(androidx.databinding.ObservableInt VmObserveVipHint2TextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmObserveVipBg(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> VmObserveVipBg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmObserveVipHintVisible(androidx.databinding.ObservableBoolean VmObserveVipHintVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmObserveVipHintText(androidx.databinding.ObservableField<java.lang.String> VmObserveVipHintText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmObserveVipHint2Visible(androidx.databinding.ObservableBoolean VmObserveVipHint2Visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives the id, nickname and VIP-selected views and, with 0x800, the avatar, because
     * the avatar call needs both the user and the placeholder.
     */
    private boolean onChangeVmObserveUser(androidx.databinding.ObservableField<com.briletor.clockplan.repo.http.beans.UserBean> VmObserveUser, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmObserveVersion(androidx.databinding.ObservableField<java.lang.String> VmObserveVersion, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmObserveVipBtnText(androidx.databinding.ObservableField<java.lang.String> VmObserveVipBtnText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmObserveVipHint2TextSize(androidx.databinding.ObservableInt VmObserveVipHint2TextSize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmObserveVipTagVisible(androidx.databinding.ObservableBoolean VmObserveVipTagVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmObserveVipHint2Text(androidx.databinding.ObservableField<java.lang.String> VmObserveVipHint2Text, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 is in the 0x3820 mask shared with the user block, so a placeholder change also
     * re-reads the user to get the avatar URL.
     */
    private boolean onChangeVmObserveUserPlaceHolder(androidx.databinding.ObservableInt VmObserveUserPlaceHolder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads each dirty observable, re-registers its listener and keeps its value in a local
     * variable, then applies the values to the views in a second pass. Splitting the work this way
     * lets one value, such as the avatar URL, need several fields.
     */
    @Override
    protected void executeBindings() {
        // Copies the mask and clears it in one locked step, so a change that arrives during
        // binding sets fresh bits and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once, so a setVm during the pass takes effect on the next pass,
        // which its 0x1000 bit guarantees.
        com.briletor.clockplan.module.usercenter.viewmodel.UserCenterViewModel vm = mVm;
        // These defaults are what the views receive when the view model or an observable is null.
        int vmObserveVipHint2TextColorGet = 0;
        java.lang.String vmObserveVipHintTextGet = null;
        android.graphics.drawable.Drawable vmObserveVipBgGet = null;
        androidx.databinding.ObservableBoolean vmObserveVipTagVisible = null;
        java.lang.String vmObserveVipHint2TextGet = null;
        int vmObserveVipHint2TextSizeGet = 0;
        java.lang.String vmObserveUserNickname = null;
        java.lang.String vmObserveVipBtnTextGet = null;
        boolean vmObserveVipTagVisibleGet = false;
        com.briletor.base.binding.command.BindingCommand<java.lang.Void> vmMarketClick = null;
        androidx.databinding.ObservableInt vmObserveVipHint2TextColor = null;
        androidx.databinding.ObservableField<java.lang.String> vmObserveVipHintText = null;
        int vmObserveVipHint2VisibleViewVISIBLEViewGONE = 0;
        int vmObserveUserPlaceHolderGet = 0;
        java.lang.String vmObserveVersionGet = null;
        java.lang.String vmObserveUserId = null;
        com.briletor.base.binding.command.BindingCommand<java.lang.Void> vmSimpleBack = null;
        int vmObserveVipHintVisibleViewVISIBLEViewINVISIBLE = 0;
        boolean vmObserveUserIsVip = false;
        com.briletor.base.binding.command.BindingCommand<java.lang.Void> vmCopyClick = null;
        androidx.databinding.ObservableBoolean vmObserveVipHint2Visible = null;
        androidx.databinding.ObservableField<com.briletor.clockplan.repo.http.beans.UserBean> vmObserveUser = null;
        androidx.databinding.ObservableInt vmObserveUserPlaceHolder = null;
        androidx.databinding.ObservableField<java.lang.String> vmObserveVersion = null;
        com.briletor.clockplan.repo.http.beans.UserBean vmObserveUserGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmObserveVipBtnText = null;
        java.lang.String vmObserveUserAvatar = null;
        androidx.databinding.ObservableBoolean vmObserveVipHintVisible = null;
        boolean vmObserveVipHintVisibleGet = false;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> vmObserveVipBg = null;
        androidx.databinding.ObservableInt vmObserveVipHint2TextSize = null;
        boolean vmObserveVipHint2VisibleGet = false;
        int vmObserveVipTagVisibleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> vmObserveVipHint2Text = null;

        // If no bit in 0x3fff is set, no value is read, and every apply block below is skipped
        // because its mask lies within 0x3fff.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Example: after only observeVipHint2TextColor notifies, dirtyFlags is 0x1; 0x1 &
            // 0x3001 is nonzero, so this block runs, while 0x1 & 0x3002 is zero and the background
            // block is skipped.
            if ((dirtyFlags & 0x3001L) != 0) {
                        // read vm.observeVipHint2TextColor
                        vmObserveVipHint2TextColor = null;
                if (vm != null) {
                    // read vm.observeVipHint2TextColor
                    vmObserveVipHint2TextColor = vm.getObserveVipHint2TextColor();
                }
                // Re-registering on each read moves the slot-0 listener to whatever observable the
                // view model now returns; passing null drops the listener when vm is null.
                updateRegistration(0, vmObserveVipHint2TextColor);


                // A null observable leaves the colour at its default of 0.
                if (vmObserveVipHint2TextColor != null) {
                    // read vm.observeVipHint2TextColor.get()
                    vmObserveVipHint2TextColorGet = vmObserveVipHint2TextColor.get();
                }
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                        // read vm.observeVipBg
                        vmObserveVipBg = null;
                if (vm != null) {
                    // read vm.observeVipBg
                    vmObserveVipBg = vm.getObserveVipBg();
                }
                updateRegistration(1, vmObserveVipBg);


                if (vmObserveVipBg != null) {
                    // read vm.observeVipBg.get()
                    vmObserveVipBgGet = vmObserveVipBg.get();
                }
            }
            // The boolean becomes VISIBLE or INVISIBLE below, so a hidden vipHint still takes up
            // its space in the layout.
            if ((dirtyFlags & 0x3004L) != 0) {
                        // read vm.observeVipHintVisible
                        vmObserveVipHintVisible = null;
                if (vm != null) {
                    // read vm.observeVipHintVisible
                    vmObserveVipHintVisible = vm.getObserveVipHintVisible();
                }
                updateRegistration(2, vmObserveVipHintVisible);


                if (vmObserveVipHintVisible != null) {
                    // read vm.observeVipHintVisible.get()
                    vmObserveVipHintVisibleGet = vmObserveVipHintVisible.get();
                }
                if((dirtyFlags & 0x3004L) != 0) {
                    if(vmObserveVipHintVisibleGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                // read (vm.observeVipHintVisible.get()) ? (View.VISIBLE) : (View.INVISIBLE)
                vmObserveVipHintVisibleViewVISIBLEViewINVISIBLE = ((vmObserveVipHintVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                        // read vm.observeVipHintText
                        vmObserveVipHintText = null;
                if (vm != null) {
                    // read vm.observeVipHintText
                    vmObserveVipHintText = vm.getObserveVipHintText();
                }
                updateRegistration(3, vmObserveVipHintText);


                if (vmObserveVipHintText != null) {
                    // read vm.observeVipHintText.get()
                    vmObserveVipHintTextGet = vmObserveVipHintText.get();
                }
            }
            // Unlike vipHint, a false value here gives GONE, so vipHint2 gives up its space when
            // hidden.
            if ((dirtyFlags & 0x3010L) != 0) {
                        // read vm.observeVipHint2Visible
                        vmObserveVipHint2Visible = null;
                if (vm != null) {
                    // read vm.observeVipHint2Visible
                    vmObserveVipHint2Visible = vm.getObserveVipHint2Visible();
                }
                updateRegistration(4, vmObserveVipHint2Visible);


                if (vmObserveVipHint2Visible != null) {
                    // read vm.observeVipHint2Visible.get()
                    vmObserveVipHint2VisibleGet = vmObserveVipHint2Visible.get();
                }
                if((dirtyFlags & 0x3010L) != 0) {
                    if(vmObserveVipHint2VisibleGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                // read (vm.observeVipHint2Visible.get()) ? (View.VISIBLE) : (View.GONE)
                vmObserveVipHint2VisibleViewVISIBLEViewGONE = ((vmObserveVipHint2VisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Runs when the user or the placeholder is dirty (0x20 | 0x800, plus the vm and all
            // bits), because the avatar binding needs the user even when only the placeholder
            // changed.
            if ((dirtyFlags & 0x3820L) != 0) {
                        // read vm.observeUser
                        vmObserveUser = null;
                if (vm != null) {
                    // read vm.observeUser
                    vmObserveUser = vm.getObserveUser();
                }
                // Slot 5 listens to the user holder itself, so replacing the whole user object via
                // set() triggers a rebind; changes made inside the UserBean are not observed here.
                updateRegistration(5, vmObserveUser);


                if (vmObserveUser != null) {
                    // read vm.observeUser.get()
                    vmObserveUserGet = vmObserveUser.get();
                }


                // VIP flag, id and nickname are read only when the user is dirty. If just the
                // placeholder changed (0x800), they stay at their defaults, but the views using
                // them are skipped by the 0x3020 test below.
                if ((dirtyFlags & 0x3020L) != 0) {
                    if (vmObserveUserGet != null) {
                        // read vm.observeUser.get().isVip
                        vmObserveUserIsVip = vmObserveUserGet.isVip();
                        // read vm.observeUser.get().id
                        vmObserveUserId = vmObserveUserGet.getId();
                        // read vm.observeUser.get().nickname
                        vmObserveUserNickname = vmObserveUserGet.getNickname();
                    }
                }
                // The avatar URL is read for both 0x20 and 0x800 passes; with no user it stays
                // null and the avatar call falls back to the placeholder value it is given.
                if (vmObserveUserGet != null) {
                    // read vm.observeUser.get().avatar
                    vmObserveUserAvatar = vmObserveUserGet.getAvatar();
                }
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                        // read vm.observeVipBtnText
                        vmObserveVipBtnText = null;
                if (vm != null) {
                    // read vm.observeVipBtnText
                    vmObserveVipBtnText = vm.getObserveVipBtnText();
                }
                // This observable is held in slot 7 and read here before slot 6, which is the
                // version below; slot order and block order differ, but only the slot-to-bit match
                // in onFieldChange matters.
                updateRegistration(7, vmObserveVipBtnText);


                if (vmObserveVipBtnText != null) {
                    // read vm.observeVipBtnText.get()
                    vmObserveVipBtnTextGet = vmObserveVipBtnText.get();
                }
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                        // read vm.observeVipHint2TextSize
                        vmObserveVipHint2TextSize = null;
                if (vm != null) {
                    // read vm.observeVipHint2TextSize
                    vmObserveVipHint2TextSize = vm.getObserveVipHint2TextSize();
                }
                updateRegistration(8, vmObserveVipHint2TextSize);


                if (vmObserveVipHint2TextSize != null) {
                    // read vm.observeVipHint2TextSize.get()
                    vmObserveVipHint2TextSizeGet = vmObserveVipHint2TextSize.get();
                }
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                        // read vm.observeVipTagVisible
                        vmObserveVipTagVisible = null;
                if (vm != null) {
                    // read vm.observeVipTagVisible
                    vmObserveVipTagVisible = vm.getObserveVipTagVisible();
                }
                updateRegistration(9, vmObserveVipTagVisible);


                if (vmObserveVipTagVisible != null) {
                    // read vm.observeVipTagVisible.get()
                    vmObserveVipTagVisibleGet = vmObserveVipTagVisible.get();
                }
                if((dirtyFlags & 0x3200L) != 0) {
                    if(vmObserveVipTagVisibleGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                // read (vm.observeVipTagVisible.get()) ? (View.VISIBLE) : (View.GONE)
                vmObserveVipTagVisibleViewVISIBLEViewGONE = ((vmObserveVipTagVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x3400L) != 0) {
                        // read vm.observeVipHint2Text
                        vmObserveVipHint2Text = null;
                if (vm != null) {
                    // read vm.observeVipHint2Text
                    vmObserveVipHint2Text = vm.getObserveVipHint2Text();
                }
                updateRegistration(10, vmObserveVipHint2Text);


                if (vmObserveVipHint2Text != null) {
                    // read vm.observeVipHint2Text.get()
                    vmObserveVipHint2TextGet = vmObserveVipHint2Text.get();
                }
            }
            // Shares the user block's mask, so a user change also re-reads the placeholder before
            // the avatar is bound.
            if ((dirtyFlags & 0x3820L) != 0) {

                        // read vm.observeUserPlaceHolder
                        vmObserveUserPlaceHolder = null;
                if (vm != null) {
                    // read vm.observeUserPlaceHolder
                    vmObserveUserPlaceHolder = vm.getObserveUserPlaceHolder();
                }
                updateRegistration(11, vmObserveUserPlaceHolder);


                if (vmObserveUserPlaceHolder != null) {
                    // read vm.observeUserPlaceHolder.get()
                    vmObserveUserPlaceHolderGet = vmObserveUserPlaceHolder.get();
                }
            }
            // The version text goes into mboundView12, the view that has no field in the base
            // class.
            if ((dirtyFlags & 0x3040L) != 0) {
                        // read vm.observeVersion
                        vmObserveVersion = null;
                if (vm != null) {
                    // read vm.observeVersion
                    vmObserveVersion = vm.getObserveVersion();
                }
                updateRegistration(6, vmObserveVersion);


                if (vmObserveVersion != null) {
                    // read vm.observeVersion.get()
                    vmObserveVersionGet = vmObserveVersion.get();
                }
            }
            // The click commands are not observable, so they are read only when the view model is
            // replaced or on a full bind; replacing a command inside the same view model would not
            // reach the views.
            if ((dirtyFlags & 0x3000L) != 0) {

                if (vm != null) {
                    // read vm.marketClick
                    vmMarketClick = vm.getMarketClick();
                    // read vm.simpleBack
                    vmSimpleBack = vm.getSimpleBack();
                    // read vm.copyClick
                    vmCopyClick = vm.getCopyClick();
                }
            }
        }
        // Passes both the avatar URL and the placeholder value; either one changing rebinds the
        // image.
        if ((dirtyFlags & 0x3820L) != 0) {

            com.briletor.base.widget.glide.GlideImageViewBinding.setImageUrl(this.avatar, vmObserveUserAvatar, vmObserveUserPlaceHolderGet);
        }
        // Passes the back, copy-id and market commands to ViewAdapter.onClickCommand for their
        // views; with a null vm the commands passed are null.
        if ((dirtyFlags & 0x3000L) != 0) {

            com.briletor.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.back, vmSimpleBack, false);
            com.briletor.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnCopyId, vmCopyClick, false);
            com.briletor.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.marketContainer, vmMarketClick, false);
        }
        // btnUpgrade's label comes from observeVipBtnText.
        if ((dirtyFlags & 0x3080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnUpgrade, vmObserveVipBtnTextGet);
        }
        // vipTag and viptag are different views (indices 3 and 8), and both receive the same isVip
        // flag through ViewAdapter.viewSelected.
        if ((dirtyFlags & 0x3020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.id, vmObserveUserId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, vmObserveUserNickname);
            com.briletor.base.binding.viewadapter.view.ViewAdapter.viewSelected(this.vipTag, vmObserveUserIsVip);
            com.briletor.base.binding.viewadapter.view.ViewAdapter.viewSelected(this.viptag, vmObserveUserIsVip);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, vmObserveVersionGet);
        }
        // Visibility is applied apart from the text, which is set by the 0x3008 block below, so
        // each changes only with its own bit.
        if ((dirtyFlags & 0x3004L) != 0) {

            this.vipHint.setVisibility(vmObserveVipHintVisibleViewVISIBLEViewINVISIBLE);
        }
        // vipHint is an AreTextView, and its hint text is passed through
        // AreDataBinding.requestFocusCommand rather than the plain setText adapter.
        if ((dirtyFlags & 0x3008L) != 0) {

            com.chinalwb.are.render.AreDataBinding.requestFocusCommand(this.vipHint, vmObserveVipHintTextGet);
        }
        // vipHint2 takes text, visibility, colour and size from four separate observables, each
        // with its own bit, so one changing leaves the other three untouched.
        if ((dirtyFlags & 0x3400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vipHint2, vmObserveVipHint2TextGet);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            this.vipHint2.setVisibility(vmObserveVipHint2VisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            this.vipHint2.setTextColor(vmObserveVipHint2TextColorGet);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            // The size comes from an ObservableInt, 0 when missing, and is passed to the
            // setTextSize adapter unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.vipHint2, vmObserveVipHint2TextSizeGet);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            // vipUpgradeContainer gets the Drawable from observeVipBg; a null Drawable is passed
            // through as-is.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vipUpgradeContainer, vmObserveVipBgGet);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            // Only viptag (index 8) has its visibility bound; vipTag (index 3) gets just the
            // selected state above.
            this.viptag.setVisibility(vmObserveVipTagVisibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
