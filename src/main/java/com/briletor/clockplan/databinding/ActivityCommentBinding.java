/*
 * Holds typed references to the views of the activity_comment layout and the CommemtViewModel
 * bound to it. Static inflate and bind helpers create an instance by passing the layout id to
 * ViewDataBinding, which returns the concrete subclass. That subclass implements setVm and keeps
 * the back button tied to the view model.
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
import com.briletor.clockplan.module.message.viewmodel.CommemtViewModel;

public abstract class ActivityCommentBinding extends ViewDataBinding {
  /**
   * Back button; binding attaches the view model's back command as its click action.
   */
  @NonNull
  public final AppCompatImageView back;

  /**
   * Recycler view located by id inside the refresh layout.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshlayout;

  /**
   * View model returned by getVm. It should be changed through setVm, which flags a rebind;
   * writing the field alone leaves the views stale.
   */
  @Bindable
  protected CommemtViewModel mVm;

  /**
   * Takes views the subclass has already resolved; the count tells the base class how many
   * observable fields to watch.
   */
  protected ActivityCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView back, RecyclerView recyclerview, SmartRefreshLayout refreshlayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.recyclerview = recyclerview;
    this.refreshlayout = refreshlayout;
  }

  public abstract void setVm(@Nullable CommemtViewModel vm);

  @Nullable
  public CommemtViewModel getVm() {
    return mVm;
  }

  /**
   * Default component. With attachToRoot false, the root only contributes layout params and the
   * view is not added to it.
   */
  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommentBinding>inflateInternal(inflater, R.layout.activity_comment, root, attachToRoot, component);
  }

  /**
   * Parentless inflation: the root view is detached and lacks parent layout params.
   */
  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parentless inflation with an explicitly supplied binding component.
   */
  @NonNull
  @Deprecated
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCommentBinding>inflateInternal(inflater, R.layout.activity_comment, null, false, component);
  }

  /**
   * Binds an existing view; the cast relies on it having come from activity_comment.
   */
  public static ActivityCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCommentBinding)bind(component, view, R.layout.activity_comment);
  }
}
