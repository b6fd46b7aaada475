/*
 * Holds typed references to the views of the activity_clockin layout and the CheckInViewModel
 * bound to it. Static inflate and bind helpers build an instance from that layout by passing its
 * id to ViewDataBinding, which returns the concrete subclass. That subclass implements setVm and
 * ties the back button to the view model.
 */
package com.briletor.clockplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briletor.clockplan.R;
import com.briletor.clockplan.module.message.viewmodel.CheckInViewModel;

public abstract class ActivityClockinBinding extends ViewDataBinding {
  /**
   * Back button; its click is tied to the view model's back command when bindings run.
   */
  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Refresh container around the list, resolved by id.
   */
  @NonNull
  public final SmartRefreshLayout refreshlayout;

  /**
   * Bound view model, exposed by getVm. Only setVm also marks the binding dirty, so a direct write
   * to this field would not update the views.
   */
  @Bindable
  protected CheckInViewModel mVm;

  /**
   * Receives views already cast by the subclass; _localFieldCount is the number of observable
   * fields the base class tracks.
   */
  protected ActivityClockinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView back, RecyclerView recyclerview, SmartRefreshLayout refreshlayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.recyclerview = recyclerview;
    this.refreshlayout = refreshlayout;
  }

  public abstract void setVm(@Nullable CheckInViewModel vm);

  @Nullable
  public CheckInViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default component. With attachToRoot false, the root only provides layout params and
   * the view is not added to it.
   */
  @NonNull
  public static ActivityClockinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClockinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityClockinBinding>inflateInternal(inflater, R.layout.activity_clockin, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the inflated root stays detached and has no parent layout params.
   */
  @NonNull
  public static ActivityClockinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Like the parentless overload, but with a caller-chosen binding component.
   */
  @NonNull
  @Deprecated
  public static ActivityClockinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityClockinBinding>inflateInternal(inflater, R.layout.activity_clockin, null, false, component);
  }

  /**
   * Binds a view that already exists; the cast assumes it was inflated from activity_clockin.
   */
  public static ActivityClockinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityClockinBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityClockinBinding)bind(component, view, R.layout.activity_clockin);
  }
}
