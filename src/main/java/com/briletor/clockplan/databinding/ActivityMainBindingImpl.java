/*
 * Concrete binding for activity_main with one bound expression: the badge view's visibility
 * follows vm.observeUnread. Changes arrive as dirty bits from setVm, from the observable's
 * callback or from invalidateAll. executeBindings reads those bits once per pass, rereads the flag
 * and sets the visibility.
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
 * Binds the message tab's unread badge to vm.observeUnread. The pager and the tabs are driven by
 * MainActivity.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views without expressions, at slots 2 to 9 of the bindings array; slot 1 is the badge, found
    // by its tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.main_viewpager2, 2);
    sViewsWithIds.put(R.id.bottom_container, 3);
    sViewsWithIds.put(R.id.tab_item, 4);
    sViewsWithIds.put(R.id.main_item_icon, 5);
    sViewsWithIds.put(R.id.tab_each, 6);
    sViewsWithIds.put(R.id.main_each_icon, 7);
    sViewsWithIds.put(R.id.tab_message, 8);
    sViewsWithIds.put(R.id.main_message_icon, 9);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 slots: 0 is the root ConstraintLayout, 1 is the badge, and 2 to 9 are the entries above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 observable slot: 0 for vm.observeUnread.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (android.view.View) bindings[1]
        , (androidx.viewpager2.widget.ViewPager2) bindings[2]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.FrameLayout) bindings[8]
        );
    // The badge's tag only served to find it; the root then gets this binding as its tag through
    // setRootTag.
    this.mainMessageIconTag.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the sourceless bit; it lies inside the 0x7 mask, so it forces the first
        // visibility update.
        mDirtyFlags = 0x4L;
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
    // 2 is BR.vm; other ids are refused with false.
    if (2 == variableId) {
      setVm((com.briletor.clockplan.module.main.viewmodel.MainViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable com.briletor.clockplan.module.main.viewmodel.MainViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // 0x2 marks a new vm; it lies in 0x7, so the next pass reregisters observeUnread from the
      // new model.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 holds vm.observeUnread, an ObservableBoolean; no other slot exists here.
        return onChangeVmObserveUnread((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmObserveUnread(androidx.databinding.ObservableBoolean VmObserveUnread, int fieldId) {
    // Only fieldId 0, the whole-value change an ObservableBoolean reports when set, marks 0x1 and
    // rebinds.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taken and cleared under the lock; bits set while the pass runs start a new pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean vmObserveUnreadGet = false;
    int vmObserveUnreadViewVISIBLEViewGONE = 0;
    androidx.databinding.ObservableBoolean vmObserveUnread = null;
    com.briletor.clockplan.module.main.viewmodel.MainViewModel vm = mVm;

    if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.observeUnread
                    vmObserveUnread = vm.getObserveUnread();
                }
                // Registers the current observable in slot 0, or unregisters it when vm or its
                // field is null.
                updateRegistration(0, vmObserveUnread);


                if (vmObserveUnread != null) {
                    // read vm.observeUnread.get()
                    vmObserveUnreadGet = vmObserveUnread.get();
                }
            // Sets 0x10 for the visible case and 0x8 for the gone case, matching the flag mapping
            // below; this pass takes the visibility from vmObserveUnreadGet itself.
            if((dirtyFlags & 0x7L) != 0) {
                if(vmObserveUnreadGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read vm.observeUnread.get() ? View.VISIBLE : View.GONE
                vmObserveUnreadViewVISIBLEViewGONE = ((vmObserveUnreadGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {

        // Example: observeUnread true shows the badge with VISIBLE; false, or a null vm that
        // leaves vmObserveUnreadGet at its default false, hides it with GONE.
        this.mainMessageIconTag.setVisibility(vmObserveUnreadViewVISIBLEViewGONE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm.observeUnread
      flag 1 (0x2L): vm
      flag 2 (0x4L): null
      flag 3 (0x8L): vm.observeUnread.get() ? View.VISIBLE : View.GONE
      flag 4 (0x10L): vm.observeUnread.get() ? View.VISIBLE : View.GONE
  flag mapping end*/
}
