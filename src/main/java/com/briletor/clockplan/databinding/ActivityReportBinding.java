/*
 * Declares the binding type for the report screen layout: one final field per view the layout
 * binds, plus the ReportViewModel variable. The static inflate and bind methods choose how a
 * binding is created, and all of them end in ViewDataBinding's internal inflate or bind for the
 * activity_report layout. Only getVm is defined here; setVm is left abstract for a subclass to
 * store the model and schedule a rebind.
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

import com.briletor.clockplan.module.main.viewmodel.ReportViewModel;

public abstract class ActivityReportBinding extends ViewDataBinding {

    @NonNull
  public final androidx.appcompat.widget.AppCompatImageView back;
    @NonNull
  public final androidx.appcompat.widget.AppCompatTextView btnSubmit;
    @NonNull
  public final androidx.appcompat.widget.AppCompatTextView evidenceCount;
    @NonNull
  public final androidx.appcompat.widget.AppCompatTextView evidenceHint;
    @NonNull
  public final androidx.appcompat.widget.AppCompatEditText evidenceInput;

    @NonNull
  public final androidx.appcompat.widget.AppCompatTextView hint;
    @NonNull
  public final androidx.appcompat.widget.AppCompatTextView pageTitle;
    @NonNull
  public final androidx.appcompat.widget.AppCompatTextView picEvidenceCount;
    @NonNull
  public final androidx.appcompat.widget.AppCompatTextView picEvidenceHint;
    @NonNull
  public final com.briletor.clockplan.widget.PicSelect picEvidenceSelector;

    @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerview;
  /**
   * Held here so getVm can return it, and marked Bindable so its property id can be used in change
   * notifications.
   */
  @Bindable
  protected ReportViewModel mVm;

  /**
   * _localFieldCount is the number of observable slots the implementing subclass will register.
   * The view arguments are stored in the same order they are declared.
   */
  protected ActivityReportBinding(Object _bindingComponent, View _root, int _localFieldCount
    , androidx.appcompat.widget.AppCompatImageView back
    , androidx.appcompat.widget.AppCompatTextView btnSubmit
    , androidx.appcompat.widget.AppCompatTextView evidenceCount
    , androidx.appcompat.widget.AppCompatTextView evidenceHint
    , androidx.appcompat.widget.AppCompatEditText evidenceInput
    , androidx.appcompat.widget.AppCompatTextView hint
    , androidx.appcompat.widget.AppCompatTextView pageTitle
    , androidx.appcompat.widget.AppCompatTextView picEvidenceCount
    , androidx.appcompat.widget.AppCompatTextView picEvidenceHint
    , com.briletor.clockplan.widget.PicSelect picEvidenceSelector
    , androidx.recyclerview.widget.RecyclerView recyclerview
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnSubmit = btnSubmit;
    this.evidenceCount = evidenceCount;
    this.evidenceHint = evidenceHint;
    this.evidenceInput = evidenceInput;
    this.hint = hint;
    this.pageTitle = pageTitle;
    this.picEvidenceCount = picEvidenceCount;
    this.picEvidenceHint = picEvidenceHint;
    this.picEvidenceSelector = picEvidenceSelector;
    this.recyclerview = recyclerview;
  }

  /**
   * The implementing subclass defines how the model is stored and how a rebind is triggered.
   */
  public abstract void setVm(@Nullable ReportViewModel Vm);

  @Nullable
  public ReportViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the activity_report layout and returns the binding object created for it.
    return ViewDataBinding.<ActivityReportBinding>inflateInternal(
        inflater,
        com.briletor.clockplan.R.layout.activity_report,
        root,
        attachToRoot,
        component
      );
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReportBinding>inflateInternal(
        inflater,
        com.briletor.clockplan.R.layout.activity_report,
        null,
        false,
        component
      );
  }

  /**
   * Binds a view that is already inflated from activity_report, using the default component.
   */
  public static ActivityReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns a general binding object, so the cast here assumes
    // view is the root of an activity_report layout.
    return (ActivityReportBinding)bind(component, view, com.briletor.clockplan.R.layout.activity_report);
  }
}
