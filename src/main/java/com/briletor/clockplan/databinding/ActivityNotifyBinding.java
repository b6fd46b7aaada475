/*
 * Declares the typed views of activity_notify and the factory methods that inflate or bind that
 * layout. ActivityNotifyBindingImpl fills these fields from the inflated views and implements
 * setVm. The overloads without a component use DataBindingUtil's default component. Every path
 * hands R.layout.activity_notify to inflateInternal or bind, so the binding returned always
 * belongs to that layout.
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
import com.briletor.clockplan.module.message.viewmodel.NotifyViewModel;

/**
 * Binding for R.layout.activity_notify. It has the same three views as the other list screens,
 * with a NotifyViewModel in mVm.
 */
public abstract class ActivityNotifyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshlayout;

  /**
   * The subclass's setVm stores the model here and notifies property 2. getVm reads it back and is
   * null until setVm has run.
   */
  @Bindable
  protected NotifyViewModel mVm;

  protected ActivityNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView back, RecyclerView recyclerview, SmartRefreshLayout refreshlayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.recyclerview = recyclerview;
    this.refreshlayout = refreshlayout;
  }

  public abstract void setVm(@Nullable NotifyViewModel vm);

  @Nullable
  public NotifyViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated views are added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNotifyBinding>inflateInternal(inflater, R.layout.activity_notify, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, as the one-argument inflate above implies.
    return ViewDataBinding.<ActivityNotifyBinding>inflateInternal(inflater, R.layout.activity_notify, null, false, component);
  }

  public static ActivityNotifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of an activity_notify layout.
    return (ActivityNotifyBinding)bind(component, view, R.layout.activity_notify);
  }
}
