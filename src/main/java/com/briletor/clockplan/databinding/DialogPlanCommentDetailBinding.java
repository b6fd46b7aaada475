/*
 * Holds typed references to the close button, title and list views of the
 * dialog_plan_comment_detail layout and to the nullable comment-detail view model. It provides
 * static factories that inflate that layout or bind an existing root. The concrete subclass
 * implements setVm and the work of copying model values into the views, so callers set the model
 * after inflating.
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

import com.briletor.clockplan.R;
import com.briletor.clockplan.module.plan.viewmodel.DialogPlanCommentDetailViewModel;

import net.evtatec.widget.ratiolayout.widget.RatioRecyclerView;

public abstract class DialogPlanCommentDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatTextView pageTitle;

  @NonNull
  public final RatioRecyclerView recyclerview;

  /**
   * Assigned only through the subclass's setVm, and null before that call.
   */
  @Bindable
  protected DialogPlanCommentDetailViewModel mVm;

  /**
   * The comment-detail subclass passes 1 here, for its one observable, commentCount. The views are
   * stored as the subclass resolved them.
   */
  protected DialogPlanCommentDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView close, AppCompatTextView pageTitle,
      RatioRecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.pageTitle = pageTitle;
    this.recyclerview = recyclerview;
  }

  /**
   * Implementations store the model and schedule a rebind so the title and the close action
   * reflect it.
   */
  public abstract void setVm(@Nullable DialogPlanCommentDetailViewModel vm);

  @Nullable
  public DialogPlanCommentDetailViewModel getVm() {
    return mVm;
  }

  /**
   * Resolves the default binding component and delegates to the four-argument form.
   */
  @NonNull
  public static DialogPlanCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPlanCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPlanCommentDetailBinding>inflateInternal(inflater, R.layout.dialog_plan_comment_detail, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no container layout parameters are applied to the root.
   */
  @NonNull
  public static DialogPlanCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPlanCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPlanCommentDetailBinding>inflateInternal(inflater, R.layout.dialog_plan_comment_detail, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_plan_comment_detail layout.
   */
  public static DialogPlanCommentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPlanCommentDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup is keyed by R.layout.dialog_plan_comment_detail, and its result is cast to
    // this type.
    return (DialogPlanCommentDetailBinding)bind(component, view, R.layout.dialog_plan_comment_detail);
  }
}
