/*
 * Declares typed handles for the message tab layout's views and its bindable view model slot, plus
 * static entry points that inflate or bind that layout. Every factory ends in inflateInternal or
 * bind with the fragment_main_tab_message layout id. A concrete subclass supplies setVm and the
 * binding logic. The constructor stores views that subclass has already cast from its bindings
 * array. Callers can then reach the four image tiles, two text views, list and refresh layout
 * without looking them up.
 */
package com.briletor.clockplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briletor.clockplan.R;
import com.briletor.clockplan.module.main.viewmodel.MainTabMessageViewModel;

import net.evtatec.widget.ratiolayout.widget.RatioImageView;

public abstract class FragmentMainTabMessageBinding extends ViewDataBinding {
  @NonNull
  public final RatioImageView messageBulletchat;

  @NonNull
  public final RatioImageView messageClockin;

  @NonNull
  public final AppCompatTextView messageClockinName;

  @NonNull
  public final RatioImageView messageComment;

  @NonNull
  public final RatioImageView messageNotify;

  @NonNull
  public final AppCompatTextView messagePageTitle;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshlayout;

  /**
   * Written by the subclass's setVm and returned by getVm; it stays null until a view model is
   * supplied.
   */
  @Bindable
  protected MainTabMessageViewModel mVm;

  /**
   * _localFieldCount sizes the base class's observable slots, and the views must arrive in exactly
   * this parameter order because they are assigned positionally.
   */
  protected FragmentMainTabMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RatioImageView messageBulletchat, RatioImageView messageClockin,
      AppCompatTextView messageClockinName, RatioImageView messageComment,
      RatioImageView messageNotify, AppCompatTextView messagePageTitle, RecyclerView recyclerview,
      SmartRefreshLayout refreshlayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageBulletchat = messageBulletchat;
    this.messageClockin = messageClockin;
    this.messageClockinName = messageClockinName;
    this.messageComment = messageComment;
    this.messageNotify = messageNotify;
    this.messagePageTitle = messagePageTitle;
    this.recyclerview = recyclerview;
    this.refreshlayout = refreshlayout;
  }

  public abstract void setVm(@Nullable MainTabMessageViewModel Vm);

  @Nullable
  public MainTabMessageViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the process-wide default component; attachToRoot decides whether the inflated tree is
   * added to root.
   */
  @NonNull
  public static FragmentMainTabMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainTabMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainTabMessageBinding>inflateInternal(inflater, R.layout.fragment_main_tab_message, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static FragmentMainTabMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainTabMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMainTabMessageBinding>inflateInternal(inflater, R.layout.fragment_main_tab_message, null, false, component);
  }

  /**
   * The view should be the root of a fragment_main_tab_message tree, since the result is cast to
   * this binding type.
   */
  @NonNull
  public static FragmentMainTabMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainTabMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMainTabMessageBinding)bind(component, view, R.layout.fragment_main_tab_message);
  }
}
