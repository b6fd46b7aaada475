/*
 * Binds the photo-source dialog's view model to its views, wiring vm.getSimpleBack() as the click
 * command of btnCancel. Changes are batched: setVm or invalidateAll marks mDirtyFlags and requests
 * a rebind, and executeBindings consumes the flags and applies the command. The camera and gallery
 * buttons are only looked up and never bound here.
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
import com.briletor.clockplan.module.dialog.viewmodel.DialogChoosePicViewModel;

public class DialogChoosePicBindingImpl extends DialogChoosePicBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 2 and 3 hold the camera and gallery buttons; slot 1, btnCancel, is not listed by id.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.btn_camera, 2);
    sViewsWithIds.put(R.id.btn_gallery, 3);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public DialogChoosePicBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 4 covers slots 0 to 3: the root LinearLayout and the three buttons.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DialogChoosePicBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent's order is camera, cancel, gallery, so the slots are passed as 2, 1, 3.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    // Clears the tags of the two views this class binds: btnCancel here and the root two lines
    // below.
    this.btnCancel.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x2 rather than OR-ing it drops a pending 0x1, which is harmless because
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (2 == variableId) {
      setVm((DialogChoosePicViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable DialogChoosePicViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, since the local field count is 0, so no field change is ever handled.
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
    DialogChoosePicViewModel vm = mVm;

    // A flag value of 0 skips both blocks and leaves the previous command on btnCancel.
    if ((dirtyFlags & 0x3L) != 0) {
        if (vm != null) {
          // read vm.getSimpleBack()
          simpleBackAndroidViewViewOnClickCommand = vm.getSimpleBack();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ViewAdapter.onClickCommand(this.btnCancel, simpleBackAndroidViewViewOnClickCommand, false);
    }
  }
}
