/*
 * Keeps the message tab's four badge tiles and a tap target in step with eight observable fields
 * on the view model, redrawing only tiles whose inputs changed. Observables report through
 * onFieldChange, which sets one bit per field in mDirtyFlags. setVm sets the view-model bit, and
 * invalidateAll sets the full-refresh bit. executeBindings snapshots and clears those bits,
 * re-reads and re-registers each pair of fields whose mask matches, and pushes the values to the
 * matching tile. Slot numbers in updateRegistration, the onFieldChange cases and the bit positions
 * must stay aligned for a change to reach its view.
 */
package com.briletor.clockplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briletor.clockplan.R;

public class FragmentMainTabMessageBindingImpl extends FragmentMainTabMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 5 are views read through tags, slots 6 to 9 are found by these ids, and slot
        // 0 is the root, so the array needs ten entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.message_page_title, 6);
        sViewsWithIds.put(R.id.message_clockin_name, 7);
        sViewsWithIds.put(R.id.refreshlayout, 8);
        sViewsWithIds.put(R.id.recyclerview, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public FragmentMainTabMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMainTabMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight observable slots, one per field in the flag mapping at the bottom (bits 0 to 7);
        // tile slots are bulletchat 3, clockin 2, comment 4 and notify 5.
        super(bindingComponent, root, 8
            , (net.evtatec.widget.ratiolayout.widget.RatioImageView) bindings[3]
            , (net.evtatec.widget.ratiolayout.widget.RatioImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (net.evtatec.widget.ratiolayout.widget.RatioImageView) bindings[4]
            , (net.evtatec.widget.ratiolayout.widget.RatioImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            );
        // The tags on the root and each bound view are cleared once every view sits in its array
        // slot.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The text view in slot 1 has no id of its own, so this field is the only handle to it; it
        // receives the read-all click command.
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.messageBulletchat.setTag(null);
        this.messageClockin.setTag(null);
        this.messageComment.setTag(null);
        this.messageNotify.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the full-refresh bit, and every mask in executeBindings includes it, so
                // the next pass rebuilds all five views; for example, 0x200 & 0x309 = 0x200, which
                // is nonzero.
                mDirtyFlags = 0x200L;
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
        // Accepts only variable id 2, the same id setVm announces; any other id is left unset and
        // false is returned so the caller can tell.
        if (2 == variableId) {
            setVm((com.briletor.clockplan.module.main.viewmodel.MainTabMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x100 because a new view model can bring new observables, and every mask includes that
     * bit, so every block re-reads and re-registers; notifyPropertyChanged informs listeners on
     * this binding and requestRebind schedules the pass.
     */
    public void setVm(@Nullable com.briletor.clockplan.module.main.viewmodel.MainTabMessageViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and each case casts to the type
        // registered there, so a slot must always hold the same kind of observable.
        switch (localFieldId) {
            case 0 :
                return onChangeVmObserveAttComment((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmObserveBulletChat((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVmObserveNotifyStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmObserveAttCommentStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmObserveNotify((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeVmObserveAttendanceStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmObserveBulletChatStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeVmObserveAttendance((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * In all eight handlers only field id 0 raises the field's bit and returns true, which makes
     * the base class schedule a rebind; any other id is ignored.
     */
    private boolean onChangeVmObserveAttComment(androidx.databinding.ObservableBoolean VmObserveAttComment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmObserveBulletChat(androidx.databinding.ObservableBoolean VmObserveBulletChat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmObserveNotifyStr(androidx.databinding.ObservableField<java.lang.String> VmObserveNotifyStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmObserveAttCommentStr(androidx.databinding.ObservableField<java.lang.String> VmObserveAttCommentStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmObserveNotify(androidx.databinding.ObservableBoolean VmObserveNotify, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmObserveAttendanceStr(androidx.databinding.ObservableField<java.lang.String> VmObserveAttendanceStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmObserveBulletChatStr(androidx.databinding.ObservableField<java.lang.String> VmObserveBulletChatStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmObserveAttendance(androidx.databinding.ObservableBoolean VmObserveAttendance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so a change arriving during the pass sets
        // fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults of false and null are what the tiles receive when vm or one of its
        // observables is null; the apply step is not skipped.
        boolean vmObserveAttCommentGet = false;
        androidx.databinding.ObservableBoolean vmObserveAttComment = null;
        com.briletor.base.binding.command.BindingCommand<java.lang.Void> vmReadAll = null;
        boolean vmObserveBulletChatGet = false;
        androidx.databinding.ObservableBoolean vmObserveBulletChat = null;
        java.lang.String vmObserveNotifyStrGet = null;
        java.lang.String vmObserveAttCommentStrGet = null;
        boolean vmObserveNotifyGet = false;
        java.lang.String vmObserveAttendanceStrGet = null;
        boolean vmObserveAttendanceGet = false;
        java.lang.String vmObserveBulletChatStrGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmObserveNotifyStr = null;
        androidx.databinding.ObservableField<java.lang.String> vmObserveAttCommentStr = null;
        com.briletor.clockplan.module.main.viewmodel.MainTabMessageViewModel vm = mVm;
        androidx.databinding.ObservableBoolean vmObserveNotify = null;
        androidx.databinding.ObservableField<java.lang.String> vmObserveAttendanceStr = null;
        androidx.databinding.ObservableField<java.lang.String> vmObserveBulletChatStr = null;
        androidx.databinding.ObservableBoolean vmObserveAttendance = null;

        // 0x3ff covers all ten bits, so any dirty bit enters the read phase.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // 0x309 combines full refresh 0x200, vm 0x100, observeAttCommentStr 0x8 and
            // observeAttComment 0x1; a change to either comment field re-reads both, because the
            // comment tile takes both values.
            if ((dirtyFlags & 0x309L) != 0) {

                    if (vm != null) {
                        // read vm.observeAttComment
                        vmObserveAttComment = vm.getObserveAttComment();
                        // read vm.observeAttCommentStr
                        vmObserveAttCommentStr = vm.getObserveAttCommentStr();
                    }
                    // Registration runs even when vm is null, so slots 0 and 3 always follow
                    // whatever the current vm returns.
                    updateRegistration(0, vmObserveAttComment);
                    updateRegistration(3, vmObserveAttCommentStr);


                    if (vmObserveAttComment != null) {
                        // read vm.observeAttComment.get()
                        vmObserveAttCommentGet = vmObserveAttComment.get();
                    }
                    if (vmObserveAttCommentStr != null) {
                        // read vm.observeAttCommentStr.get()
                        vmObserveAttCommentStrGet = vmObserveAttCommentStr.get();
                    }
            }
            // 0x342 combines 0x200, 0x100, observeBulletChatStr 0x40 and observeBulletChat 0x2.
            if ((dirtyFlags & 0x342L) != 0) {

                    if (vm != null) {
                        // read vm.observeBulletChat
                        vmObserveBulletChat = vm.getObserveBulletChat();
                        // read vm.observeBulletChatStr
                        vmObserveBulletChatStr = vm.getObserveBulletChatStr();
                    }
                    updateRegistration(1, vmObserveBulletChat);
                    updateRegistration(6, vmObserveBulletChatStr);


                    if (vmObserveBulletChat != null) {
                        // read vm.observeBulletChat.get()
                        vmObserveBulletChatGet = vmObserveBulletChat.get();
                    }
                    if (vmObserveBulletChatStr != null) {
                        // read vm.observeBulletChatStr.get()
                        vmObserveBulletChatStrGet = vmObserveBulletChatStr.get();
                    }
            }
            // 0x314 combines 0x200, 0x100, observeNotify 0x10 and observeNotifyStr 0x4. For
            // example, if only observeNotify changes, dirtyFlags is 0x10: 0x10 & 0x314 is nonzero,
            // while its AND with 0x309, 0x342 and 0x3a0 is zero, so only the notify tile is
            // redrawn.
            if ((dirtyFlags & 0x314L) != 0) {

                    if (vm != null) {
                        // read vm.observeNotifyStr
                        vmObserveNotifyStr = vm.getObserveNotifyStr();
                        // read vm.observeNotify
                        vmObserveNotify = vm.getObserveNotify();
                    }
                    updateRegistration(2, vmObserveNotifyStr);
                    updateRegistration(4, vmObserveNotify);


                    if (vmObserveNotifyStr != null) {
                        // read vm.observeNotifyStr.get()
                        vmObserveNotifyStrGet = vmObserveNotifyStr.get();
                    }
                    if (vmObserveNotify != null) {
                        // read vm.observeNotify.get()
                        vmObserveNotifyGet = vmObserveNotify.get();
                    }
            }
            // 0x3a0 combines 0x200, 0x100, observeAttendance 0x80 and observeAttendanceStr 0x20.
            if ((dirtyFlags & 0x3a0L) != 0) {

                    if (vm != null) {
                        // read vm.observeAttendanceStr
                        vmObserveAttendanceStr = vm.getObserveAttendanceStr();
                        // read vm.observeAttendance
                        vmObserveAttendance = vm.getObserveAttendance();
                    }
                    updateRegistration(5, vmObserveAttendanceStr);
                    updateRegistration(7, vmObserveAttendance);


                    if (vmObserveAttendanceStr != null) {
                        // read vm.observeAttendanceStr.get()
                        vmObserveAttendanceStrGet = vmObserveAttendanceStr.get();
                    }
                    if (vmObserveAttendance != null) {
                        // read vm.observeAttendance.get()
                        vmObserveAttendanceGet = vmObserveAttendance.get();
                    }
            }
            // readAll is not observed, so it is re-read only when the view model itself changes or
            // everything is invalidated.
            if ((dirtyFlags & 0x300L) != 0) {

                    if (vm != null) {
                        // read vm.readAll
                        vmReadAll = vm.getReadAll();
                    }
            }
        }
        // Each apply step reuses its read block's mask, so a view is set only from values read in
        // this same pass.
        if ((dirtyFlags & 0x300L) != 0) {

            // The read-all command is bound as a click on the slot 1 text view; the false argument
            // is passed as it stands.
            com.briletor.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, vmReadAll, false);
        }
        if ((dirtyFlags & 0x342L) != 0) {

            // The bullet chat tile receives the boolean and string read from observeBulletChat and
            // observeBulletChatStr.
            net.evtatec.widget.ratiolayout.pressEffect.PressEffectDelegate.setPeBadgeShow(this.messageBulletchat, vmObserveBulletChatGet, vmObserveBulletChatStrGet);
        }
        if ((dirtyFlags & 0x3a0L) != 0) {

            net.evtatec.widget.ratiolayout.pressEffect.PressEffectDelegate.setPeBadgeShow(this.messageClockin, vmObserveAttendanceGet, vmObserveAttendanceStrGet);
        }
        if ((dirtyFlags & 0x309L) != 0) {

            net.evtatec.widget.ratiolayout.pressEffect.PressEffectDelegate.setPeBadgeShow(this.messageComment, vmObserveAttCommentGet, vmObserveAttCommentStrGet);
        }
        if ((dirtyFlags & 0x314L) != 0) {

            net.evtatec.widget.ratiolayout.pressEffect.PressEffectDelegate.setPeBadgeShow(this.messageNotify, vmObserveNotifyGet, vmObserveNotifyStrGet);
        }
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x200 before any
     * binding pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.observeAttComment
        flag 1 (0x2L): vm.observeBulletChat
        flag 2 (0x4L): vm.observeNotifyStr
        flag 3 (0x8L): vm.observeAttCommentStr
        flag 4 (0x10L): vm.observeNotify
        flag 5 (0x20L): vm.observeAttendanceStr
        flag 6 (0x40L): vm.observeBulletChatStr
        flag 7 (0x80L): vm.observeAttendance
        flag 8 (0x100L): vm
        flag 9 (0x200L): null
    flag mapping end*/
}
