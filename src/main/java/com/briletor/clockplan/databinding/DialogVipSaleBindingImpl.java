/*
 * Keeps the content text view in step with the view model's observable CharSequence. setVm and
 * change callbacks from that ObservableField set bits in mDirtyFlags and request a rebind;
 * executeBindings then takes and clears the bits under the lock, re-reads
 * vm.getObserveCharSequence(), re-registers a listener on it in slot 0, and pushes its current
 * value into content. The other four views are only looked up by id and handed to
 * DialogVipSaleBinding.
 */
package com.briletor.clockplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briletor.clockplan.R;

public class DialogVipSaleBindingImpl extends DialogVipSaleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Content is absent from this map because it carries a binding expression, so mapBindings
        // finds it by its tag and puts it in slot 1; with the root in slot 0 the array needs 6
        // entries.
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.btn_done, 3);
        sViewsWithIds.put(R.id.btn_cancel, 4);
        sViewsWithIds.put(R.id.btn_cancel_divider, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootConstraintLayout;

    public DialogVipSaleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogVipSaleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable-field slot, the one used by updateRegistration(0, ...) in
        // executeBindings.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (net.evtatec.widget.ratiolayout.widget.RatioTextView) bindings[2]
            );
        // Removes the binding tag content was found by, once it has been mapped.
        this.content.setTag(null);
        this.rootConstraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootConstraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0b100 is the invalidate-all bit; any bit inside 0x7 makes executeBindings redo
                // the content text.
                mDirtyFlags = 0b100L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (2 == variableId) {
                setVm((com.briletor.clockplan.module.vip.viewmodel.DialogVipSaleViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setVm(@Nullable com.briletor.clockplan.module.vip.viewmodel.DialogVipSaleViewModel Vm) {
        // Marks the vm bit and notifies variable id 2 before asking for a rebind, so listeners on
        // this binding see the change and the text is refreshed on the next pending rebind.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0b10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field, the ObservableField read from vm.
                return onChangeVmObserveCharSequence((androidx.databinding.ObservableField<CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmObserveCharSequence(androidx.databinding.ObservableField<CharSequence> VmObserveCharSequence, int fieldId) {
        // fieldId 0 means the whole field value changed through set(); other ids are ignored and
        // return false.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together under the lock means a change arriving during
            // the update sets fresh bits and is handled by the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<CharSequence> vmObserveCharSequence = null;
        com.briletor.clockplan.module.vip.viewmodel.DialogVipSaleViewModel vm = mVm;
        java.lang.CharSequence vmObserveCharSequenceGet = null;

        // 0x7 covers all three flags, so a field change, a new vm or invalidateAll each lead here;
        // with one bound expression every bit triggers the same work. Example: after setVm the
        // flags are 0b10, and 0b10 & 0x7 = 2, non-zero.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.observeCharSequence
                    vmObserveCharSequence = vm.getObserveCharSequence();
                }
                // Runs even when the field is null, so a listener left on the field of a previous
                // vm is dropped and the current one is attached.
                updateRegistration(0, vmObserveCharSequence);


                if (vmObserveCharSequence != null) {
                    // read vm.observeCharSequence.get()
                    vmObserveCharSequenceGet = vmObserveCharSequence.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null vm or null field passes null here, which empties content.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, vmObserveCharSequenceGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.observeCharSequence
        flag 1 (0x2L): vm
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
