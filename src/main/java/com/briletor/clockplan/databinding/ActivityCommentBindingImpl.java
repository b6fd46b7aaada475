/*
 * Concrete binding for activity_comment that keeps pending work as bits in mDirtyFlags. During
 * rebinding it wires the back button's click to the view model's back command. The constructor
 * maps four views, clears their tags and calls invalidateAll, so a first executeBindings is
 * guaranteed. setVm and invalidateAll set bits and request a rebind. executeBindings takes and
 * clears the mask under the object lock and applies the command when either bit is present.
 */
package com.briletor.clockplan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briletor.clockplan.R;

public class ActivityCommentBindingImpl extends ActivityCommentBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These views are found by id, not by tag; each value is the view's slot in the bindings
    // array.
    sViewsWithIds.put(R.id.refreshlayout, 2);
    sViewsWithIds.put(R.id.recyclerview, 3);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array holds four views: 0 the root ConstraintLayout, 1 the back button, 2 the refresh
    // layout, 3 the recycler view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count is zero because no observable fields are tracked.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
        );
    // Tags used to locate bound views are cleared once the fields hold them.
    this.back.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules an initial pass, so the click command is set even before any view model arrives.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Resets the mask to 0x2 rather than ORing; a pending vm bit needs no separate handling,
        // as both bits trigger the same work.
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
   * Only the vm id is accepted. Any other id returns false and changes nothing.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 2 is the id of the vm variable
    if (2 == variableId) {
      setVm((com.briletor.clockplan.module.message.viewmodel.CommemtViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable com.briletor.clockplan.module.message.viewmodel.CommemtViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // The vm bit is set unconditionally, even for null. For example, 0x0 becomes 0x1, which
      // satisfies the 0x3 test later.
      mDirtyFlags |= 0x1L;
    }
    // Fires the vm property change to listeners before requesting the rebind.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  /**
   * No fields are observed, so this never requests a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the mask inside the lock, so a concurrent setVm sets a new bit and leads
    // to another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.briletor.base.binding.command.BindingCommand vmSimpleBackKotlinJvmFunctionsFunction0 = null;
    com.briletor.clockplan.module.message.viewmodel.CommemtViewModel vm = mVm;

    if ((dirtyFlags & 0x3L) != 0) {



                // If vm is null, the command stays null and is still passed to the adapter.
                if (vm != null) {
                    // read vm.getSimpleBack()
                    vmSimpleBackKotlinJvmFunctionsFunction0 = vm.getSimpleBack();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Triggered by 0x2 from invalidateAll or 0x1 from setVm. It gives the back view and the
        // current command to the shared click adapter.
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
