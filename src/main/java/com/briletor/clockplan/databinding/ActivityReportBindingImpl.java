/*
 * Binds a report screen's views to a ReportViewModel: changes are recorded as bits in mDirtyFlags,
 * and executeBindings later turns those bits into view updates for the evidence count text, the
 * evidence input text, a back-click command and a text-change command. The model's evidenceCount
 * and evidenceInput observables are registered as local fields 0 and 1, so their changes set bits
 * 0x1 and 0x2 through onFieldChange. setVm sets 0x4 and invalidateAll sets 0x8. Text typed into
 * the evidence input flows back the other way, through an inverse listener that writes it into
 * vm.evidenceInput. After construction, every read and write of mDirtyFlags happens while holding
 * this object's lock.
 */
package com.briletor.clockplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briletor.clockplan.BR;
import com.briletor.clockplan.R;

public class ActivityReportBindingImpl extends ActivityReportBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the layout ids of views that have an id but no binding expression to slots 4 to 11
        // of the bindings array. Slot 0 holds the root and slots 1 to 3 hold the three views that
        // carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.page_title, 4);
        sViewsWithIds.put(R.id.hint, 5);
        sViewsWithIds.put(R.id.recyclerview, 6);
        sViewsWithIds.put(R.id.evidence_hint, 7);
        sViewsWithIds.put(R.id.pic_evidence_hint, 8);
        sViewsWithIds.put(R.id.pic_evidence_count, 9);
        sViewsWithIds.put(R.id.pic_evidence_selector, 10);
        sViewsWithIds.put(R.id.btn_submit, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener evidenceInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs once the text watcher installed in executeBindings reports an edit. It copies the
        // edit text into vm.evidenceInput and does nothing when vm or that field is null.
        @Override
        public void onChange() {
            // Inverse of vm.evidenceInput.get()
            //         is vm.evidenceInput.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(evidenceInput);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.evidenceInput.set((java.lang.String) callbackArg_0)
            boolean vmEvidenceInputJavaLangObjectNull = false;
            // vm.evidenceInput
            androidx.databinding.ObservableField<java.lang.String> vmEvidenceInput = null;
            // vm
            com.briletor.clockplan.module.main.viewmodel.ReportViewModel vm = mVm;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmEvidenceInput = vm.getEvidenceInput();

                vmEvidenceInputJavaLangObjectNull = (vmEvidenceInput) != (null);
                if (vmEvidenceInputJavaLangObjectNull) {




                    // Setting the field notifies its observers with BR._all, so
                    // onChangeVmEvidenceInput raises flag 0x2 and a rebind follows.
                    vmEvidenceInput.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    public ActivityReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array: the root at slot 0, the expression views at 1 to
        // 3, and the eight id-only views at 4 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observables this binding can watch, matching local field ids 0 and 1
        // used by updateRegistration and onFieldChange. The array slots must be passed in the
        // parent constructor's parameter order.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.briletor.clockplan.widget.PicSelect) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        // Clearing the tags removes the layout markers that mapBindings used to locate these
        // views.
        this.back.setTag(null);
        this.evidenceCount.setTag(null);
        this.evidenceInput.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, which is what installs the text watcher under flag 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because 0x8 alone makes executeBindings
                // run every branch: 0x8 & 0xd, 0x8 & 0xc and 0x8 & 0xe are all non-zero.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the vm variable, the same id setVm passes to notifyPropertyChanged. Any
        // other id stores nothing and returns false.
        if (2 == variableId) {
            setVm((com.briletor.clockplan.module.main.viewmodel.ReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.briletor.clockplan.module.main.viewmodel.ReportViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 lies inside the masks 0xd, 0xc and 0xe. Swapping the model therefore rereads
            // all of its members and re-registers both observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is vm.evidenceCount and field 1 is vm.evidenceInput, as registered
                // in executeBindings. Unknown ids report no change.
                return onChangeVmEvidenceCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmEvidenceInput((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmEvidenceCount(androidx.databinding.ObservableField<java.lang.String> VmEvidenceCount, int fieldId) {
        // Only a whole-object change (BR._all, which ObservableField.set sends) marks the field
        // dirty. Returning true lets the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEvidenceInput(androidx.databinding.ObservableField<java.lang.String> VmEvidenceInput, int fieldId) {
        if (fieldId == BR._all) {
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
            // Snapshotting and clearing the flags under the lock means changes that arrive during
            // binding start a fresh pending set instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmEvidenceCountGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmEvidenceCount = null;
        com.briletor.base.binding.command.BindingCommand<java.lang.String> vmEvidenceTextChange = null;
        java.lang.String vmEvidenceInputGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmEvidenceInput = null;
        com.briletor.base.binding.command.BindingCommand<java.lang.Void> vmSimpleBack = null;
        com.briletor.clockplan.module.main.viewmodel.ReportViewModel vm = mVm;

        // 0xf covers all four flags, and the inner masks choose which members to read. For
        // example, a change to evidenceCount alone gives dirtyFlags 0x1, which passes 0xd but not
        // 0xc or 0xe, so only the count text is refreshed.
        if ((dirtyFlags & 0xfL) != 0) {



            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.evidenceCount
                        vmEvidenceCount = vm.getEvidenceCount();
                    }
                    // Called even when vmEvidenceCount is null, so that a listener on a previous
                    // vm's field is dropped when vm is replaced or cleared.
                    updateRegistration(0, vmEvidenceCount);


                    if (vmEvidenceCount != null) {
                        // read vm.evidenceCount.get()
                        vmEvidenceCountGet = vmEvidenceCount.get();
                    }
            }
            // The commands are plain getters, not observables, so they are reread only when vm
            // itself changes (0x4) or on a full invalidate (0x8).
            if ((dirtyFlags & 0xcL) != 0) {

                    if (vm != null) {
                        // read vm.evidenceTextChange
                        vmEvidenceTextChange = vm.getEvidenceTextChange();
                        // read vm.simpleBack
                        vmSimpleBack = vm.getSimpleBack();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (vm != null) {
                        // read vm.evidenceInput
                        vmEvidenceInput = vm.getEvidenceInput();
                    }
                    updateRegistration(1, vmEvidenceInput);


                    if (vmEvidenceInput != null) {
                        // read vm.evidenceInput.get()
                        vmEvidenceInputGet = vmEvidenceInput.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            com.briletor.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.back, vmSimpleBack, false);
            com.briletor.base.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.evidenceInput, vmEvidenceTextChange);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // vmEvidenceCountGet stays null when vm or its field is null, so the text view then
            // receives null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.evidenceCount, vmEvidenceCountGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.evidenceInput, vmEvidenceInputGet);
        }
        // The watcher that drives evidenceInputandroidTextAttrChanged is installed only on a full
        // invalidate, which the constructor performs. setVm alone never reinstalls it.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.evidenceInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, evidenceInputandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.evidenceCount
        flag 1 (0x2L): vm.evidenceInput
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
