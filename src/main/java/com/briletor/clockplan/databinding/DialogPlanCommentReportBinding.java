/*
 * Holds typed references to the copy, delete, report and cancel text views of the
 * dialog_plan_comment_report layout, along with a nullable report view model. It also provides
 * static factories that inflate that layout or bind an existing root. The concrete subclass only
 * stores the model, so the layout's views are wired to actions by code outside this binding.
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

import com.briletor.clockplan.R;
import com.briletor.clockplan.module.plan.viewmodel.DialogPlanCommentReportViewModel;

public abstract class DialogPlanCommentReportBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView copy;

  @NonNull
  public final AppCompatTextView delete;

  @NonNull
  public final AppCompatTextView report;

  /**
   * Set only through the subclass's setVm and readable via getVm, and null until set.
   */
  @Bindable
  protected DialogPlanCommentReportViewModel mVm;

  /**
   * The report subclass passes 0 as the local field count because it observes no fields.
   */
  protected DialogPlanCommentReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView cancel, AppCompatTextView copy,
      AppCompatTextView delete, AppCompatTextView report) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.copy = copy;
    this.delete = delete;
    this.report = report;
  }

  /**
   * Implementations store the model for getVm.
   */
  public abstract void setVm(@Nullable DialogPlanCommentReportViewModel vm);

  @Nullable
  public DialogPlanCommentReportViewModel getVm() {
    return mVm;
  }

  /**
   * Delegates to the four-argument form with the default binding component.
   */
  @NonNull
  public static DialogPlanCommentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPlanCommentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPlanCommentReportBinding>inflateInternal(inflater, R.layout.dialog_plan_comment_report, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no container layout parameters.
   */
  @NonNull
  public static DialogPlanCommentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPlanCommentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPlanCommentReportBinding>inflateInternal(inflater, R.layout.dialog_plan_comment_report, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_plan_comment_report layout.
   */
  public static DialogPlanCommentReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPlanCommentReportBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by R.layout.dialog_plan_comment_report and casts it to this type.
    return (DialogPlanCommentReportBinding)bind(component, view, R.layout.dialog_plan_comment_report);
  }
}
