/*
 * Exposes the single comment text item of the bullet chat menu layout, along with the ways to get
 * a binding for it. Inflating or binding without a component uses DataBindingUtil's default
 * component and goes through the deprecated overloads, which give
 * R.layout.popup_plan_bulletchat_menu to ViewDataBinding. The concrete subclass finds the view and
 * calls the protected constructor, which sets the final field once.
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
 * Binding for R.layout.popup_plan_bulletchat_menu: the single comment item of PlanBulletChatMenuPop.
 */
public abstract class PopupPlanBulletchatMenuBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView menuComment;

  /**
   * menuComment arrives from slot 1 of the subclass's mapped array.
   */
  protected PopupPlanBulletchatMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView menuComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuComment = menuComment;
  }

  @NonNull
  public static PopupPlanBulletchatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupPlanBulletchatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupPlanBulletchatMenuBinding>inflateInternal(inflater, R.layout.popup_plan_bulletchat_menu, root, attachToRoot, component);
  }

  @NonNull
  public static PopupPlanBulletchatMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupPlanBulletchatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false, so the caller decides where the
    // root goes.
    return ViewDataBinding.<PopupPlanBulletchatMenuBinding>inflateInternal(inflater, R.layout.popup_plan_bulletchat_menu, null, false, component);
  }

  public static PopupPlanBulletchatMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupPlanBulletchatMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of popup_plan_bulletchat_menu; the result is cast to this type.
    return (PopupPlanBulletchatMenuBinding)bind(component, view, R.layout.popup_plan_bulletchat_menu);
  }
}
