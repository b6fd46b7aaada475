/*
 * Binds the custom item dialog to a DialogCreateCusItemViewModel. The name edit text is bound both
 * ways to observeName, and the picture view shows observePic with observeImgPlaceHolder as its
 * placeholder. The three observable fields are watched in local slots 0 to 2; their changes set
 * dirty bits 0x1, 0x2 and 0x4, setVm sets 0x8 and a full refresh sets 0x10. executeBindings takes
 * the bits, reads only the fields the bits call for, re-registers watchers on the current field
 * objects and pushes values to the views. The inverse listener copies edited text back into
 * observeName.
 */
package com.briletor.clockplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briletor.clockplan.R;

public class DialogCreateCusItemBindingImpl extends DialogCreateCusItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the views with no bound attributes are mapped by id. Slot 1 (name) and slot 2
        // (picture) are located by their binding tags, which the constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.picture_hint, 4);
        sViewsWithIds.put(R.id.btn_cancel, 5);
        sViewsWithIds.put(R.id.btn_done, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener namecetTextAttrChange = new androidx.databinding.InverseBindingListener() {
        // Called when the edit text reports a text change. It reads the current text with
        // getchecked and writes it into vm.observeName. If the view model or that field is null,
        // the text is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of vm.observeName.get()
            //         is vm.observeName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.briletor.clockplan.widget.limitEdit.CountableEditText.getchecked(name);
            // localize variables for thread safety
            // vm
            com.briletor.clockplan.module.main.viewmodel.DialogCreateCusItemViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.observeName
            androidx.databinding.ObservableField<java.lang.String> vmObserveName = null;
            // vm.observeName != null
            boolean vmObserveNameJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vmObserveName = vm.getObserveName();

                vmObserveNameJavaLangObjectNull = (vmObserveName) != (null);
                if (vmObserveNameJavaLangObjectNull) {
                    // Setting the field notifies the watcher registered in slot 2 when the value
                    // changes, which sets bit 0x4 and schedules a rebind of the name text.
                    vmObserveName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public DialogCreateCusItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus six views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogCreateCusItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: slot 0 observePic, slot 1 observeImgPlaceHolder, slot 2 observeName,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.briletor.clockplan.widget.limitEdit.CountableEditText) bindings[1]
            , (com.briletor.base.widget.glide.GlideImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.name.setTag(null);
        this.picture.setTag(null);
        setRootTag(root);
        // Sets bit 0x10 so the first bind attaches the inverse listener and pushes every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 (flag 4) is the full-refresh bit, and every mask in executeBindings
                // includes it.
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
        if (2 == variableId) {
            setVm((com.briletor.clockplan.module.main.viewmodel.DialogCreateCusItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.briletor.clockplan.module.main.viewmodel.DialogCreateCusItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 marks a new view model, which sends both the name branch and the picture
            // branch back to the model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so each case knows the field's
        // type.
        switch (localFieldId) {
            case 0 :
                return onChangeVmObservePic((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmObserveImgPlaceHolder((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeVmObserveName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmObservePic(androidx.databinding.ObservableField<java.lang.String> VmObservePic, int fieldId) {
        // fieldId 0 is reported for a change to the whole observable, the only kind these fields
        // raise.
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
    private boolean onChangeVmObserveName(androidx.databinding.ObservableField<java.lang.String> VmObserveName, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm.observePic.get()
        java.lang.String vmObservePicGet = null;
        // vm.observeImgPlaceHolder.get()
        int vmObserveImgPlaceHolderGet = 0;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm.observeName
        androidx.databinding.ObservableField<java.lang.String> vmObserveName = null;
        // vm.observePic
        androidx.databinding.ObservableField<java.lang.String> vmObservePic = null;
        // vm
        com.briletor.clockplan.module.main.viewmodel.DialogCreateCusItemViewModel vm = mVm;
        // vm.observeName.get()
        java.lang.String vmObserveNameGet = null;
        // vm.observeImgPlaceHolder
        androidx.databinding.ObservableInt vmObserveImgPlaceHolder = null;

        // 0x1f is any of the five bits; with none set, no field is read.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x1b covers pic, placeholder, vm and full refresh but not name. For example, typing
            // alone sets 0x4, and 0x4 & 0x1b = 0, so the image is not reloaded.
            if ((dirtyFlags & 0x1bL) != 0) {
                if (vm != null) {
                    // read vm.observePic
                    vmObservePic = vm.getObservePic();
                    // read vm.observeImgPlaceHolder
                    vmObserveImgPlaceHolder = vm.getObserveImgPlaceHolder();
                }
                // Moves each slot's watcher onto the current field object, or clears it when the
                // object is null, so fields from a replaced view model stop triggering rebinds.
                updateRegistration(0, vmObservePic);
                updateRegistration(1, vmObserveImgPlaceHolder);

                if (vmObservePic != null) {
                    // read vm.observePic.get()
                    vmObservePicGet = vmObservePic.get();
                }
                // A missing placeholder field leaves the value at 0.
                if (vmObserveImgPlaceHolder != null) {
                    // read vm.observeImgPlaceHolder.get()
                    vmObserveImgPlaceHolderGet = vmObserveImgPlaceHolder.get();
                }
            }
            // 0x1c is name, vm or full refresh.
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read vm != null
                    vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    // read vm.observeName
                    vmObserveName = vm.getObserveName();
                }

                updateRegistration(2, vmObserveName);

                if (vmObserveName != null) {
                    // read vm.observeName.get()
                    vmObserveNameGet = vmObserveName.get();
                }
            }
        }
        // The inverse listener is attached only on a full refresh, which happens from the
        // constructor or invalidateAll, and not on every field change.
        if ((dirtyFlags & 0x10L) != 0) {
            com.briletor.clockplan.widget.limitEdit.CountableEditText.setChangeListener(this.name, namecetTextAttrChange);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Pushes the model's name into the edit text, passing null when the model or field is
            // absent.
            com.briletor.clockplan.widget.limitEdit.CountableEditText.setchecked(this.name, vmObserveNameGet, null);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // The URL and placeholder are always sent together, because both come from the same
            // 0x1b branch.
            com.briletor.base.widget.glide.GlideImageViewBinding.setImageUrl(this.picture, vmObservePicGet, vmObserveImgPlaceHolderGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.observePic
        flag 1 (0x2L): vm.observeImgPlaceHolder
        flag 2 (0x4L): vm.observeName
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}
