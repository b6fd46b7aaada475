/*
 * Binds the contact-choice dialog's view model to its views; the only binding driven by the view
 * model is the click command on confirmCancel. setVm and invalidateAll each set a bit in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock and, if either bit was set, passes vm.getSimpleBack() to ViewAdapter.onClickCommand.
 * No observable fields are tracked, so only setVm, setVariable and invalidateAll cause a refresh.
 */
package com.briletor.clockplan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briletor.clockplan.R;

public class DialogChooseContactBindingImpl extends DialogChooseContactBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Id-to-slot table for mapBindings; slot 0 is the root, and slot 1, confirmCancel, has no entry
   * here.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.page_title, 2);
    sViewsWithIds.put(R.id.contact_choose_warning, 3);
    sViewsWithIds.put(R.id.contact_choose_recyclerview_container, 4);
    sViewsWithIds.put(R.id.contact_choose_recyclerview, 5);
    sViewsWithIds.put(R.id.confirm_sure, 6);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Starts with all bits set; the constructor's invalidateAll then replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;

  public DialogChooseContactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private DialogChooseContactBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order: slot 1 is confirmCancel, 6
    // is confirmSure, 5 is the recycler view, 4 is its container, 3 is the warning and 2 is the
    // title.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.confirmCancel.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules a first bind so the click command is wired even if setVm is never called.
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
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Only id 2, the id that setVm announces, is handled; other ids return false, and a value of
   * another type throws ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (2 == variableId) {
      setVm((com.briletor.clockplan.module.plan.viewmodel.DialogChooseContactViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.briletor.clockplan.module.plan.viewmodel.DialogChooseContactViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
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
    // Taking and clearing the flags in one locked step means a setVm that arrives during binding
    // sets a fresh bit for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.briletor.base.binding.command.BindingCommand<Void> simpleBackAndroidViewViewOnClickCommand = null;
    com.briletor.clockplan.module.plan.viewmodel.DialogChooseContactViewModel vm = mVm;

    if ((dirtyFlags & 0x3L) != 0) {
        if (vm != null) {
          // read vm.getSimpleBack()
          simpleBackAndroidViewViewOnClickCommand = vm.getSimpleBack();
        }
    }
    // Example: setVm leaves 0x1, and 0x1 & 0x3 is nonzero; invalidateAll leaves 0x2, which is also
    // nonzero. With a null vm, null is passed as the command.
    if ((dirtyFlags & 0x3L) != 0) {
      com.briletor.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.confirmCancel, simpleBackAndroidViewViewOnClickCommand, false);
    }
  }
}
