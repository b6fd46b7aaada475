/*
 * Connects the web screen layout to a WebOriginViewModel. The constructor maps seven views by
 * slot, hands them to the base class and schedules a first pass. setVm and invalidateAll set bits
 * in mDirtyFlags under the object lock and request a rebind. executeBindings later takes and
 * clears those bits, and when either is set it reads simpleBack from the vm and attaches it as the
 * back button's click command. No observable fields are tracked, so only a new vm or a full
 * invalidation refreshes the binding.
 */
package com.briletor.clockplan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briletor.clockplan.R;

/**
 * Binds only the back button's click command from vm. The title, menu, progress bar and web view
 * are driven by WebOriginActivity.
 */
public class ActivityWebOriginBindingImpl extends ActivityWebOriginBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 2 to 6 are resolved through these ids. Slot 0 is the root and slot 1 the back button,
    // and both are found without an id entry.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titlell, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.menu, 4);
    sViewsWithIds.put(R.id.web_progress, 5);
    sViewsWithIds.put(R.id.webView, 6);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityWebOriginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 7 must exceed the highest slot used, 6, or the web view would have no slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityWebOriginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments do not follow slot order (slot 4 comes before slot 3), so each cast must stay
    // paired with its position.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.ProgressBar) bindings[5]
        , (android.webkit.WebView) bindings[6]
        );
    this.back.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 1 marks a full refresh. executeBindings tests 0x3, so this bit alone still
        // reapplies the click command.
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
    // Id 2 is the vm variable. Any other id returns false, so the caller can tell the value was
    // ignored.
    if (2 == variableId) {
      setVm((com.briletor.clockplan.module.web.viewmodel.WebOriginViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable com.briletor.clockplan.module.web.viewmodel.WebOriginViewModel Vm) {
    // The field is stored before flag 0 is raised, so the pass this request triggers reads the new
    // vm.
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.briletor.base.binding.command.BindingCommand<java.lang.Void> vmSimpleBack = null;
    com.briletor.clockplan.module.web.viewmodel.WebOriginViewModel vm = mVm;

    // When vm is null the command stays null.
    if ((dirtyFlags & 0x3L) != 0) {



                if (vm != null) {
                    // read vm.simpleBack
                    vmSimpleBack = vm.getSimpleBack();
                }
    }
    // The mask 0x3 covers flag 0 (new vm) and flag 1 (full refresh). A null command is passed to
    // back as well.
    if ((dirtyFlags & 0x3L) != 0) {

        com.briletor.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.back, vmSimpleBack, false);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm
      flag 1 (0x2L): null
    flag mapping end*/
}
