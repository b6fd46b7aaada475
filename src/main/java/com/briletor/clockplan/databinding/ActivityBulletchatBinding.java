/*
 * Holds typed references to the views of the activity_bulletchat layout and the
 * BulletChatViewModel bound to it. It also provides static inflate and bind helpers that build an
 * instance from that layout. Each inflate or bind path hands the layout id to ViewDataBinding,
 * which returns the concrete subclass. That subclass implements setVm and keeps the back button in
 * step with the view model.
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
import com.briletor.clockplan.module.message.viewmodel.BulletChatViewModel;

public abstract class ActivityBulletchatBinding extends ViewDataBinding {
  /**
   * Back button; during binding its click is wired to the view model's back command.
   */
  @NonNull
  public final AppCompatImageView back;

  /**
   * List view inside the refresh layout, located by its id.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshlayout;

  /**
   * Current view model, read by getVm. It is written through setVm, which also sets a dirty bit
   * and schedules a rebind, so assigning this field directly would not refresh the views.
   */
  @Bindable
  protected BulletChatViewModel mVm;

  /**
   * Stores views the subclass has already resolved. The local field count tells the base class how
   * many observable fields it must watch.
   */
  protected ActivityBulletchatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView back, RecyclerView recyclerview, SmartRefreshLayout refreshlayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.recyclerview = recyclerview;
    this.refreshlayout = refreshlayout;
  }

  public abstract void setVm(@Nullable BulletChatViewModel vm);

  @Nullable
  public BulletChatViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default binding component. With attachToRoot false, the optional root only supplies
   * layout params and the view is not added to it.
   */
  @NonNull
  public static ActivityBulletchatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBulletchatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBulletchatBinding>inflateInternal(inflater, R.layout.activity_bulletchat, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is detached and gets no parent layout params.
   */
  @NonNull
  public static ActivityBulletchatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the no-parent overload, but with an explicit binding component instead of the default.
   */
  @NonNull
  @Deprecated
  public static ActivityBulletchatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBulletchatBinding>inflateInternal(inflater, R.layout.activity_bulletchat, null, false, component);
  }

  /**
   * Binds an existing view. The cast below assumes the view was inflated from activity_bulletchat.
   */
  public static ActivityBulletchatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBulletchatBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBulletchatBinding)bind(component, view, R.layout.activity_bulletchat);
  }
}
