/*
 * Exposes the comment menu layout's three text items (delete, comment and report) and its two
 * divider views, with the usual inflate and bind entry points. Overloads without a component take
 * DataBindingUtil's default component and forward to the deprecated ones, which give
 * R.layout.popup_plan_comment_menu to ViewDataBinding. The subclass maps the views by id and
 * passes them to the protected constructor, so each final field is set once and keeps the same
 * view.
 */
package com.briletor.clockplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briletor.clockplan.R;

/**
 * Binding for R.layout.popup_plan_comment_menu. PlanCommentMenuPop shows or hides the delete and
 * report items together with the divider that follows each.
 */
public abstract class PopupPlanCommentMenuBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final AppCompatTextView menuComment;

  @NonNull
  public final AppCompatTextView menuDel;

  @NonNull
  public final AppCompatTextView menuReport;

  /**
   * Parameters run divider, divider2, comment, delete, report. The subclass passes its slots 2, 4,
   * 3, 1, 5 in that order.
   */
  protected PopupPlanCommentMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, View divider2, AppCompatTextView menuComment, AppCompatTextView menuDel,
      AppCompatTextView menuReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.divider2 = divider2;
    this.menuComment = menuComment;
    this.menuDel = menuDel;
    this.menuReport = menuReport;
  }

  @NonNull
  public static PopupPlanCommentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupPlanCommentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupPlanCommentMenuBinding>inflateInternal(inflater, R.layout.popup_plan_comment_menu, root, attachToRoot, component);
  }

  @NonNull
  public static PopupPlanCommentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupPlanCommentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false, so the root's layout params are
    // not resolved against a container.
    return ViewDataBinding.<PopupPlanCommentMenuBinding>inflateInternal(inflater, R.layout.popup_plan_comment_menu, null, false, component);
  }

  public static PopupPlanCommentMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupPlanCommentMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of popup_plan_comment_menu; the result is cast to this type.
    return (PopupPlanCommentMenuBinding)bind(component, view, R.layout.popup_plan_comment_menu);
  }
}
