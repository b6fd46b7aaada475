/*
 * Fills the binding from the inflated layout and keeps the back button's click command in step
 * with the view model. mapBindings collects four views into an array: the root ConstraintLayout at
 * 0, the back button at 1, and the ids listed in sViewsWithIds at 2 and 3. Two dirty bits drive
 * rebinding: setVm sets 0x1 and invalidateAll sets 0x2. executeBindings takes and clears them,
 * then rebinds the back button when either is set.
 */
package com.briletor.clockplan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briletor.clockplan.R;

public class ActivityNotifyBindingImpl extends ActivityNotifyBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids to their slots in the array that mapBindings fills: the refresh layout goes to
    // slot 2 and the list to slot 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refreshlayout, 2);
    sViewsWithIds.put(R.id.recyclerview, 3);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityNotifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityNotifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
        );
    // Clears the tags by which mapBindings found these views.
    this.back.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules a first binding even before setVm, so back gets its command (null while there is
    // no vm) right away.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits with 0x2. That bit is inside the 0x3 mask, so the next
        // executeBindings rebinds back.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True while any dirty bit is still waiting for executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 2 is the id of the vm variable
    if (2 == variableId) {
      setVm((com.briletor.clockplan.module.message.viewmodel.NotifyViewModel) variable);
    }
    else {
      // Any other id is rejected, and the caller sees false.
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable com.briletor.clockplan.module.message.viewmodel.NotifyViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of property 2, then schedules executeBindings.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // This binding observes no observable field, so a field change never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the bits under the lock. A setVm arriving during binding sets them again
    // and causes another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.briletor.base.binding.command.BindingCommand vmSimpleBackKotlinJvmFunctionsFunction0 = null;
    com.briletor.clockplan.module.message.viewmodel.NotifyViewModel vm = mVm;

    // The 0x3 mask covers both bits, so a new vm or a full invalidation rereads getSimpleBack.
    // With vm null, the command stays null.
    if ((dirtyFlags & 0x3L) != 0) {



                if (vm != null) {
                    // read vm.getSimpleBack()
                    vmSimpleBackKotlinJvmFunctionsFunction0 = vm.getSimpleBack();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        com.briletor.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.back, vmSimpleBackKotlinJvmFunctionsFunction0, false);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm
      flag 1 (0x2L): null
    flag mapping end*/
}
