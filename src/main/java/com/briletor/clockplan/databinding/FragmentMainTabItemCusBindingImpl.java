/*
 * Drives the custom-matter tab's list controls from two sources: a MainTabItemCusViewModel and a
 * MultiCheckableUtil of MainMatterBean. Either setter, or a change in one of five observables,
 * sets a bit in mDirtyFlags and requests a rebind; executeBindings then reads each bit group once
 * and updates only the views it affects. Batch mode shows or hides the delete, choose-all and
 * cancel controls together. The checked count enables delete and, compared with the total list
 * size, picks the choose-all label. The limit count and hint control the limitCount view. Every
 * access to mDirtyFlags happens inside synchronized(this).
 */
package com.briletor.clockplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briletor.clockplan.R;

public class FragmentMainTabItemCusBindingImpl extends FragmentMainTabItemCusBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 and 6 are found by id. Slot 0 is the root and slots 1 to 4 are the four text views
     * whose tags the constructor clears, giving the seven slots passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.refreshlayout, 5);
        sViewsWithIds.put(R.id.recyclerview, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public FragmentMainTabItemCusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * The 5 passed to super matches registration ids 0 to 4 used in executeBindings. Slot order
     * runs opposite to the field order: btnDel is slot 4 and limitCount is slot 1. After the
     * mapped tags are cleared and the root is tagged, invalidateAll queues the first full pass.
     */
    private FragmentMainTabItemCusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            );
        this.btnDel.setTag(null);
        this.chooseAll.setTag(null);
        this.chooseCancel.setTag(null);
        this.limitCount.setTag(null);
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x80 alone refreshes everything because each mask used in executeBindings (0xc1, 0xa2, 0xec,
     * 0xb0, 0xc8) contains it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Pending while any bit is set; only executeBindings clears the bits.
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
     * Id 2 routes to setVm and id 1 to setMulCheckUtils; any other id changes nothing and returns
     * false. An object of the wrong class for a known id throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setVm((com.briletor.clockplan.module.main.viewmodel.MainTabItemCusViewModel) variable);
        }
        else if (1 == variableId) {
            setMulCheckUtils((com.briletor.base.utils.checkable.MultiCheckableUtil<com.briletor.clockplan.repo.http.beans.MainMatterBean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 lies in masks 0xa2, 0xec and 0xb0, so a new vm re-reads the limit count, the full
     * list and the limit hint. It does not re-read batch mode, which belongs to mulCheckUtils.
     */
    public void setVm(@Nullable com.briletor.clockplan.module.main.viewmodel.MainTabItemCusViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x40 lies in 0xc1, 0xec and 0xc8, so a new helper refreshes batch-mode visibility, the
     * choose-all label and the delete button's enabled state.
     */
    public void setMulCheckUtils(@Nullable com.briletor.base.utils.checkable.MultiCheckableUtil<com.briletor.clockplan.repo.http.beans.MainMatterBean> MulCheckUtils) {
        this.mMulCheckUtils = MulCheckUtils;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Registration ids are 0 batch mode, 1 limit count, 2 full list, 3 checked items and 4 limit
     * hint. Each handler sets its matching low bit only for fieldId 0 and returns whether it did.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMulCheckUtilsObserveBatchMode((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmObserveLimitCount((androidx.databinding.ObservableField<com.briletor.clockplan.repo.http.beans.CustomMatterFreeCountBean>) object, fieldId);
            case 2 :
                return onChangeVmObserveAll((androidx.databinding.ObservableField<java.util.List<com.briletor.clockplan.repo.http.beans.MainMatterBean>>) object, fieldId);
            case 3 :
                return onChangeMulCheckUtilsCheckedItemMap((androidx.databinding.ObservableField<java.util.List<kotlin.Pair<java.lang.Integer,com.briletor.clockplan.repo.http.beans.MainMatterBean>>>) object, fieldId);
            case 4 :
                return onChangeVmObserveLimitHint((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMulCheckUtilsObserveBatchMode(androidx.databinding.ObservableBoolean MulCheckUtils, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmObserveLimitCount(androidx.databinding.ObservableField<com.briletor.clockplan.repo.http.beans.CustomMatterFreeCountBean> Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmObserveAll(androidx.databinding.ObservableField<java.util.List<com.briletor.clockplan.repo.http.beans.MainMatterBean>> Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMulCheckUtilsCheckedItemMap(androidx.databinding.ObservableField<java.util.List<kotlin.Pair<java.lang.Integer,com.briletor.clockplan.repo.http.beans.MainMatterBean>>> MulCheckUtils, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmObserveLimitHint(androidx.databinding.ObservableField<java.lang.CharSequence> Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * The bits are copied and cleared under the lock, so changes made during the pass queue
     * another one. Mask 0xc1 covers batch mode, 0xa2 the limit count, 0xec the list size against
     * the checked count, and 0xb0 the hint. Mask 0xc8 covers the delete button's enabled state and
     * reuses the checked count computed under 0xec, which it is a subset of. Example: a
     * checked-item change (0x8) hits 0xec and 0xc8, so the label and delete state update while
     * visibility and limit views stay as they are.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.briletor.clockplan.repo.http.beans.MainMatterBean> vmObserveAllGet = null;
        java.lang.CharSequence vmObserveLimitHintGet = null;
        boolean mulCheckUtilsObserveBatchModeGet = false;
        com.briletor.clockplan.module.main.viewmodel.MainTabItemCusViewModel vm = mVm;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxMulCheckUtilsCheckedItemMapSizeVmObserveAllGetSize = null;
        boolean mulCheckUtilsCheckedItemMapGetSizeVmObserveAllGetSize = false;
        int mulCheckUtilsCheckedItemMapGetSize = 0;
        int vmObserveAllGetSize = 0;
        java.util.List<kotlin.Pair<java.lang.Integer,com.briletor.clockplan.repo.http.beans.MainMatterBean>> mulCheckUtilsCheckedItemMapGet = null;
        int booleanJavaLangStringMulCheckUtilsObserveBatchModeGetVisibleGone = 0;
        com.briletor.base.utils.checkable.MultiCheckableUtil<com.briletor.clockplan.repo.http.beans.MainMatterBean> mulCheckUtils = mMulCheckUtils;
        int booleanVmObserveLimitCountNullVISIBLEGONE = 0;
        androidx.databinding.ObservableField<com.briletor.clockplan.repo.http.beans.CustomMatterFreeCountBean> vmObserveLimitCount = null;
        androidx.databinding.ObservableField<java.util.List<com.briletor.clockplan.repo.http.beans.MainMatterBean>> vmObserveAll = null;
        androidx.databinding.ObservableBoolean mulCheckUtilsObserveBatchMode = null;
        com.briletor.clockplan.repo.http.beans.CustomMatterFreeCountBean vmObserveLimitCountGet = null;
        androidx.databinding.ObservableField<java.util.List<kotlin.Pair<java.lang.Integer,com.briletor.clockplan.repo.http.beans.MainMatterBean>>> mulCheckUtilsCheckedItemMap = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> vmObserveLimitHint = null;

        if ((dirtyFlags & 0xffL) != 0) {


                // A null helper or observable leaves batch mode false, so the three batch controls
                // become GONE.
                if ((dirtyFlags & 0xc1L) != 0) {
                        if (mulCheckUtils != null) {
                            // read mulCheckUtils.observeBatchMode
                            mulCheckUtilsObserveBatchMode = mulCheckUtils.getObserveBatchMode();
                        }
                        updateRegistration(0, mulCheckUtilsObserveBatchMode);


                        if (mulCheckUtilsObserveBatchMode != null) {
                            // read mulCheckUtils.observeBatchMode.get()
                            mulCheckUtilsObserveBatchModeGet = mulCheckUtilsObserveBatchMode.get();
                        }
                    if((dirtyFlags & 0xc1L) != 0) {
                        if(mulCheckUtilsObserveBatchModeGet) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                        // read mulCheckUtils.observeBatchMode.get() ? View.VISIBLE : View.GONE
                        booleanJavaLangStringMulCheckUtilsObserveBatchModeGetVisibleGone = ((mulCheckUtilsObserveBatchModeGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // limitCount is VISIBLE only when the limit-count bean is present. Only whether
                // the bean is null is checked, not its contents.
                if ((dirtyFlags & 0xa2L) != 0) {
                        if (vm != null) {
                            // read vm.observeLimitCount
                            vmObserveLimitCount = vm.getObserveLimitCount();
                        }
                        updateRegistration(1, vmObserveLimitCount);


                        if (vmObserveLimitCount != null) {
                            // read vm.observeLimitCount.get()
                            vmObserveLimitCountGet = vmObserveLimitCount.get();
                        }


                        // read vm.observeLimitCount.get() != null ? VISIBLE : GONE
                        booleanVmObserveLimitCountNullVISIBLEGONE = ((vmObserveLimitCountGet != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    if((dirtyFlags & 0xa2L) != 0) {
                        if(vmObserveLimitCountGet != null) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                }
                // The list block and the checked-item block both run under 0xec because the label
                // compares their sizes, so a change to either re-reads both. A null vm, observable
                // or list counts as size 0.
                if ((dirtyFlags & 0xecL) != 0) {
                        if (vm != null) {
                            // read vm.observeAll
                            vmObserveAll = vm.getObserveAll();
                        }
                        updateRegistration(2, vmObserveAll);


                        if (vmObserveAll != null) {
                            // read vm.observeAll.get()
                            vmObserveAllGet = vmObserveAll.get();
                        }


                        if (vmObserveAllGet != null) {
                            // read vm.observeAll.get().size()
                            vmObserveAllGetSize = vmObserveAllGet.size();
                        }
                }
                // A null helper, observable or list gives a checked count of 0. Label example: 3
                // of 5 checked gives R.string.chooseall, 5 of 5 gives R.string.unchooseall, and an
                // empty list with nothing checked is 0 == 0, which also gives
                // R.string.unchooseall. The string is resolved through chooseAll's Resources.
                if ((dirtyFlags & 0xecL) != 0) {
                        if (mulCheckUtils != null) {
                            // read mulCheckUtils.checkedItemMap
                            mulCheckUtilsCheckedItemMap = mulCheckUtils.getCheckedItemMap();
                        }
                        updateRegistration(3, mulCheckUtilsCheckedItemMap);


                        if (mulCheckUtilsCheckedItemMap != null) {
                            // read mulCheckUtils.checkedItemMap.get()
                            mulCheckUtilsCheckedItemMapGet = mulCheckUtilsCheckedItemMap.get();
                        }


                        if (mulCheckUtilsCheckedItemMapGet != null) {
                            // read mulCheckUtils.checkedItemMap.get().size()
                            mulCheckUtilsCheckedItemMapGetSize = mulCheckUtilsCheckedItemMapGet.size();
                        }


                        // read mulCheckUtils.checkedItemMap.get().size() == vm.observeAll.get().size()
                        mulCheckUtilsCheckedItemMapGetSizeVmObserveAllGetSize = (mulCheckUtilsCheckedItemMapGetSize == vmObserveAllGetSize);
                        if((dirtyFlags & 0xecL) != 0) {
                            if(mulCheckUtilsCheckedItemMapGetSizeVmObserveAllGetSize) {
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                            }
                        }
                            // read mulCheckUtils.checkedItemMap.get().size() == vm.observeAll.get().size() ? R.string.unchooseall : R.string.chooseall
                            androidxDatabindingViewDataBindingSafeUnboxMulCheckUtilsCheckedItemMapSizeVmObserveAllGetSize = this.chooseAll.getResources().getString((mulCheckUtilsCheckedItemMapGetSizeVmObserveAllGetSize) ? (R.string.unchooseall) : (R.string.chooseall));
                    }
                // A null vm or hint observable leaves the hint null, and that null is passed on to
                // viewText.
                if ((dirtyFlags & 0xb0L) != 0) {


                        if (vm != null) {
                            // read vm.observeLimitHint
                            vmObserveLimitHint = vm.getObserveLimitHint();
                        }
                        updateRegistration(4, vmObserveLimitHint);


                        if (vmObserveLimitHint != null) {
                            // read vm.observeLimitHint.get()
                            vmObserveLimitHintGet = vmObserveLimitHint.get();
                        }
                }
        }
        // Delete is enabled for any positive checked count, so with a null helper the count is 0
        // and delete is disabled.
        if ((dirtyFlags & 0xc8L) != 0) {

            this.btnDel.setEnabled(mulCheckUtilsCheckedItemMapGetSize > 0);
        }
        // All three batch controls take one shared visibility value, so they always show and hide
        // together.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.btnDel.setVisibility(booleanJavaLangStringMulCheckUtilsObserveBatchModeGetVisibleGone);
            this.chooseAll.setVisibility(booleanJavaLangStringMulCheckUtilsObserveBatchModeGetVisibleGone);
            this.chooseCancel.setVisibility(booleanJavaLangStringMulCheckUtilsObserveBatchModeGetVisibleGone);
        }
        // TextViewBindingAdapter.setText skips the update when the new text equals what is already
        // shown.
        if ((dirtyFlags & 0xecL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chooseAll, androidxDatabindingViewDataBindingSafeUnboxMulCheckUtilsCheckedItemMapSizeVmObserveAllGetSize);
        }
        // Visibility here follows the limit-count bean, while the text below follows the hint, so
        // the two can change independently.
        if ((dirtyFlags & 0xa2L) != 0) {

            this.limitCount.setVisibility(booleanVmObserveLimitCountNullVISIBLEGONE);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            com.briletor.base.binding.viewadapter.view.ViewAdapter.viewText(this.limitCount, vmObserveLimitHintGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mulCheckUtils.observeBatchMode
        flag 1 (0x2L): vm.observeLimitCount
        flag 2 (0x4L): vm.observeAll
        flag 3 (0x8L): mulCheckUtils.checkedItemMap
        flag 4 (0x10L): vm.observeLimitHint
        flag 5 (0x20L): vm
        flag 6 (0x40L): mulCheckUtils
        flag 7 (0x80L): null
        flag 8 (0x100L): mulCheckUtils.observeBatchMode.get() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): mulCheckUtils.observeBatchMode.get() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): mulCheckUtils.checkedItemMap.get().size() == vm.observeAll.get().size() ? R.string.unchooseall : R.string.chooseall
        flag 11 (0x800L): mulCheckUtils.checkedItemMap.get().size() == vm.observeAll.get().size() ? R.string.unchooseall : R.string.chooseall
        flag 12 (0x1000L): vm.observeLimitCount.get() != null ? VISIBLE : GONE
        flag 13 (0x2000L): vm.observeLimitCount.get() != null ? VISIBLE : GONE
    flag mapping end*/
}
