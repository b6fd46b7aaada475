/*
 * Holds the two RecyclerViews and the vm slot for dialog_plan_share, and provides the factory
 * methods that inflate or bind that layout. DialogPlanShareBindingImpl resolves the views and
 * implements setVm. Each factory without a component argument fills in DataBindingUtil's default
 * component and delegates to its deprecated twin, which hands the layout id to ViewDataBinding.
 */
package com.briletor.clockplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.briletor.clockplan.R;
import com.briletor.clockplan.module.dialog.viewmodel.DialogPlanShareViewModel;

/**
 * Binding for R.layout.dialog_plan_share: a row of share targets above a row of plan menu items,
 * both filled by DialogPlanShare.
 */
public abstract class DialogPlanShareBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView menuRecyclerview;

  @NonNull
  public final RecyclerView typeRecyclerview;

  /**
   * Null until setVm is called on the subclass. getVm returns whatever was stored last.
   */
  @Bindable
  protected DialogPlanShareViewModel mVm;

  /**
   * _localFieldCount is the number of observables the subclass watches. The impl passes 0.
   */
  protected DialogPlanShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView menuRecyclerview, RecyclerView typeRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuRecyclerview = menuRecyclerview;
    this.typeRecyclerview = typeRecyclerview;
  }

  public abstract void setVm(@Nullable DialogPlanShareViewModel vm);

  @Nullable
  public DialogPlanShareViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static DialogPlanShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPlanShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the inflated view is not
    // added to it.
    return ViewDataBinding.<DialogPlanShareBinding>inflateInternal(inflater, R.layout.dialog_plan_share, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPlanShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPlanShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout parameters from a container until
    // someone adds it to one.
    return ViewDataBinding.<DialogPlanShareBinding>inflateInternal(inflater, R.layout.dialog_plan_share, null, false, component);
  }

  public static DialogPlanShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPlanShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated. The view must be the root of dialog_plan_share for
    // the result to be this type.
    return (DialogPlanShareBinding)bind(component, view, R.layout.dialog_plan_share);
  }
}
