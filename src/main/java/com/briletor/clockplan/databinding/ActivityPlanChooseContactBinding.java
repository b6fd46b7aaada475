/*
 * Gives typed access to the back image, done text, hint text and RecyclerView of the
 * activity_plan_choose_contact layout, plus its PlanChooseContactViewModel variable. An instance
 * comes from an inflate overload, which inflates the layout, or from bind on an existing root
 * view; in both cases ViewDataBinding returns the concrete subclass that implements setVm. The
 * views are fixed by the constructor, while the view model is attached later through setVm and
 * read back through getVm.
 */
package com.briletor.clockplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.briletor.clockplan.R;
import com.briletor.clockplan.module.plan.viewmodel.PlanChooseContactViewModel;

public abstract class ActivityPlanChooseContactBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatTextView btnDone;

  @NonNull
  public final AppCompatTextView hint;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Null until setVm is called; the subclass reads it each time bindings run.
   */
  @Bindable
  protected PlanChooseContactViewModel mVm;

  /**
   * Each view is stored once in a final field, so the arguments must all belong to the layout this
   * binding was created from.
   */
  protected ActivityPlanChooseContactBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView back, AppCompatTextView btnDone,
      AppCompatTextView hint, RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnDone = btnDone;
    this.hint = hint;
    this.recyclerview = recyclerview;
  }

  public abstract void setVm(@Nullable PlanChooseContactViewModel vm);

  @Nullable
  public PlanChooseContactViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityPlanChooseContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, so any adapters supplied through it still
    // apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanChooseContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the caller adds the
    // returned view itself.
    return ViewDataBinding.<ActivityPlanChooseContactBinding>inflateInternal(inflater, R.layout.activity_plan_choose_contact, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlanChooseContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanChooseContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Has no parent at all, so the root gets no layout parameters until it is placed in a
    // container.
    return ViewDataBinding.<ActivityPlanChooseContactBinding>inflateInternal(inflater, R.layout.activity_plan_choose_contact, null, false, component);
  }

  public static ActivityPlanChooseContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlanChooseContactBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view being the root of an activity_plan_choose_contact layout, since
    // the base class picks the binding class by that layout id.
    return (ActivityPlanChooseContactBinding)bind(component, view, R.layout.activity_plan_choose_contact);
  }
}
