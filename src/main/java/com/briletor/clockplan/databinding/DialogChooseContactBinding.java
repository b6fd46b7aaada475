/*
 * Exposes the views of the dialog_choose_contact layout as typed public fields and keeps the
 * dialog's view model for binding. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and the result is
 * cast to this type. Callers then hand a view model to setVm, whose subclass implementation
 * schedules the view refresh. Overloads without a component argument use DataBindingUtil's default
 * component.
 */
package com.briletor.clockplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.briletor.clockplan.R;
import com.briletor.clockplan.module.plan.viewmodel.DialogChooseContactViewModel;

public abstract class DialogChooseContactBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView confirmCancel;

  @NonNull
  public final AppCompatTextView confirmSure;

  @NonNull
  public final RecyclerView contactChooseRecyclerview;

  @NonNull
  public final LinearLayout contactChooseRecyclerviewContainer;

  @NonNull
  public final AppCompatTextView contactChooseWarning;

  @NonNull
  public final AppCompatTextView pageTitle;

  /**
   * Read by getVm and by the subclass when it refreshes views; it stays null until setVm is
   * called.
   */
  @Bindable
  protected DialogChooseContactViewModel mVm;

  /**
   * The super call must come first so the base binding holds the component and root before the
   * view fields are filled; every view argument is expected to be non-null.
   */
  protected DialogChooseContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView confirmCancel, AppCompatTextView confirmSure,
      RecyclerView contactChooseRecyclerview, LinearLayout contactChooseRecyclerviewContainer,
      AppCompatTextView contactChooseWarning, AppCompatTextView pageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmCancel = confirmCancel;
    this.confirmSure = confirmSure;
    this.contactChooseRecyclerview = contactChooseRecyclerview;
    this.contactChooseRecyclerviewContainer = contactChooseRecyclerviewContainer;
    this.contactChooseWarning = contactChooseWarning;
    this.pageTitle = pageTitle;
  }

  /**
   * Implementations store vm in mVm and request a rebind; null is accepted.
   */
  public abstract void setVm(@Nullable DialogChooseContactViewModel vm);

  @Nullable
  public DialogChooseContactViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static DialogChooseContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChooseContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogChooseContactBinding>inflateInternal(inflater, R.layout.dialog_choose_contact, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container until the
   * caller adds it to one.
   */
  @NonNull
  public static DialogChooseContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChooseContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogChooseContactBinding>inflateInternal(inflater, R.layout.dialog_choose_contact, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_choose_contact layout.
   */
  public static DialogChooseContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChooseContactBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogChooseContactBinding)bind(component, view, R.layout.dialog_choose_contact);
  }
}
