/*
 * Exposes the views of the dialog_choose_week layout as typed fields: a title, cancel and confirm
 * texts, and a RecyclerView inside a LinearLayout container. It also keeps the dialog's view model
 * for binding. All inflate and bind methods resolve through ViewDataBinding with this layout id
 * and cast the result. A subclass implements setVm to store the model and refresh the views.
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
import com.briletor.clockplan.module.plan.viewmodel.DialogChooseWeekViewModel;

public abstract class DialogChooseWeekBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView confirmCancel;

  @NonNull
  public final AppCompatTextView confirmSure;

  /**
   * Kept final; the view objects never change for the life of this binding, only the model does.
   */
  @NonNull
  public final RecyclerView contactChooseRecyclerview;

  @NonNull
  public final LinearLayout contactChooseRecyclerviewContainer;

  @NonNull
  public final AppCompatTextView pageTitle;

  /**
   * Protected so that the subclass can assign it directly in setVm; outside code reads it through
   * getVm.
   */
  @Bindable
  protected DialogChooseWeekViewModel mVm;

  /**
   * Stores the subclass's views after the base binding is set up; the parameter order must match
   * the subclass's super call.
   */
  protected DialogChooseWeekBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView confirmCancel, AppCompatTextView confirmSure,
      RecyclerView contactChooseRecyclerview, LinearLayout contactChooseRecyclerviewContainer,
      AppCompatTextView pageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmCancel = confirmCancel;
    this.confirmSure = confirmSure;
    this.contactChooseRecyclerview = contactChooseRecyclerview;
    this.contactChooseRecyclerviewContainer = contactChooseRecyclerviewContainer;
    this.pageTitle = pageTitle;
  }

  public abstract void setVm(@Nullable DialogChooseWeekViewModel vm);

  @Nullable
  public DialogChooseWeekViewModel getVm() {
    return mVm;
  }

  /**
   * Forwards to the four-argument form with the default component.
   */
  @NonNull
  public static DialogChooseWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChooseWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogChooseWeekBinding>inflateInternal(inflater, R.layout.dialog_choose_week, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChooseWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChooseWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogChooseWeekBinding>inflateInternal(inflater, R.layout.dialog_choose_week, null, false, component);
  }

  public static DialogChooseWeekBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns whatever binding ViewDataBinding.bind produces for this layout, cast to this type;
   * component may be null.
   */
  @Deprecated
  public static DialogChooseWeekBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogChooseWeekBinding)bind(component, view, R.layout.dialog_choose_week);
  }
}
