/*
 * Binds the timing dialog's view model to its views, and the only bound value is
 * vm.getSimpleBack(), used as confirmCancel's click command. The constructor maps eleven slots
 * from the inflated tree into the parent's fields and schedules a first bind. setVm and
 * invalidateAll mark bits in mDirtyFlags and request a rebind. executeBindings consumes the bits
 * under the object lock and applies the command.
 */
package com.briletor.clockplan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briletor.base.binding.command.BindingCommand;
import com.briletor.base.binding.viewadapter.view.ViewAdapter;
import com.briletor.clockplan.R;
import com.briletor.clockplan.module.plan.viewmodel.DialogChooseTimingViewModel;

public class DialogChooseTimingBindingImpl extends DialogChooseTimingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids for slots 2 to 10; the six wheels take slots 4 to 9 in the order guide, year, month, day,
   * hour, minute.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.page_title, 2);
    sViewsWithIds.put(R.id.bg_container, 3);
    sViewsWithIds.put(R.id.wheel_guide, 4);
    sViewsWithIds.put(R.id.wheel_year, 5);
    sViewsWithIds.put(R.id.wheel_month, 6);
    sViewsWithIds.put(R.id.wheel_day, 7);
    sViewsWithIds.put(R.id.wheel_hour, 8);
    sViewsWithIds.put(R.id.wheel_minute, 9);
    sViewsWithIds.put(R.id.confirm_sure, 10);
  }

  /**
   * Root of the layout, slot 0, kept only so that its tag can be cleared.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public DialogChooseTimingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 sizes the array for slots 0 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private DialogChooseTimingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Example of the reordering: wheelDay, fifth in the parent's order, comes from slot 7, and
    // wheelYear, last, comes from slot 5.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (com.briletor.base.widget.wheel.EnhanceWheelView) bindings[7]
        , (com.briletor.base.widget.wheel.EnhanceWheelView) bindings[4]
        , (com.briletor.base.widget.wheel.EnhanceWheelView) bindings[8]
        , (com.briletor.base.widget.wheel.EnhanceWheelView) bindings[9]
        , (com.briletor.base.widget.wheel.EnhanceWheelView) bindings[6]
        , (com.briletor.base.widget.wheel.EnhanceWheelView) bindings[5]
        );
    this.confirmCancel.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flags under the same lock that executeBindings uses to clear them, so it never
    // sees a half-updated long.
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
      setVm((DialogChooseTimingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable DialogChooseTimingViewModel Vm) {
    // The model is stored outside the lock; only the flag update is synchronized.
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Listeners on this binding hear about property 2 before the rebind is requested.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BindingCommand<Void> simpleBackAndroidViewViewOnClickCommand = null;
    // Read once into a local so that a concurrent setVm cannot change the model between the null
    // check and the call.
    DialogChooseTimingViewModel vm = mVm;

    if ((dirtyFlags & 0x3L) != 0) {
        if (vm != null) {
          // read vm.getSimpleBack()
          simpleBackAndroidViewViewOnClickCommand = vm.getSimpleBack();
        }
    }
    // The command is reapplied even when it is null, which happens whenever vm is null.
    if ((dirtyFlags & 0x3L) != 0) {
      ViewAdapter.onClickCommand(this.confirmCancel, simpleBackAndroidViewViewOnClickCommand, false);
    }
  }
}
