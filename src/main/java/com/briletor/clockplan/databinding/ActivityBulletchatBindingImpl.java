/*
 * Concrete binding for activity_bulletchat that records pending work in a bit mask. On each rebind
 * it connects the back button's click to the view model's back command. The constructor maps the
 * layout's views into a four-slot array, clears their tags and calls invalidateAll, so the first
 * executeBindings always runs. setVm and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings later reads and clears the mask under the object lock and applies the
 * command if either bit was set.
 */
package com.briletor.clockplan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briletor.clockplan.R;

public class ActivityBulletchatBindingImpl extends ActivityBulletchatBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views found by id rather than by binding tag. Each value is the slot the view takes in the
    // mapBindings array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refreshlayout, 2);
    sViewsWithIds.put(R.id.recyclerview, 3);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityBulletchatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: 0 is the root ConstraintLayout, 1 the back button, 2 the refresh layout and 3
    // the recycler view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityBulletchatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, since no observable fields are watched (see onFieldChange).
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
        );
    // Clears the tags that marked bound views in the layout, now that they are mapped.
    this.back.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the first pass wires the back button even before a view model is
    // set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the mask rather than ORing into it. A pending vm bit is covered anyway, because
        // executeBindings tests both bits together.
        mDirtyFlags = 0x2L;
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

  /**
   * Accepts only the vm id. Any other id leaves state untouched and returns false, so the caller
   * knows it was not handled.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 2 is the id of the vm variable
    if (2 == variableId) {
      setVm((com.briletor.clockplan.module.message.viewmodel.BulletChatViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable com.briletor.clockplan.module.message.viewmodel.BulletChatViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // Sets the bit even for null or the same object. For example, a mask of 0x0 becomes 0x1,
      // which passes the 0x3 test in executeBindings.
      mDirtyFlags |= 0x1L;
    }
    // Notifies property listeners of the vm change before the rebind is scheduled.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  /**
   * No observed fields exist, so no field change ever triggers a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes a snapshot of the mask and clears it under the lock. A setVm arriving mid-pass then
    // sets a fresh bit and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.briletor.base.binding.command.BindingCommand vmSimpleBackKotlinJvmFunctionsFunction0 = null;
    com.briletor.clockplan.module.message.viewmodel.BulletChatViewModel vm = mVm;

    if ((dirtyFlags & 0x3L) != 0) {



                // With a null vm the command stays null and is still handed to the adapter below.
                if (vm != null) {
                    // read vm.getSimpleBack()
                    vmSimpleBackKotlinJvmFunctionsFunction0 = vm.getSimpleBack();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Runs for either bit, 0x2 from invalidateAll or 0x1 from setVm, passing the back view and
        // the current command to the shared click adapter.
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
