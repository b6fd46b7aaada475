/*
 * Holds the agreement text, the agree and disagree buttons and the vm slot for dialog_secret. It
 * also provides static factories that inflate or bind the layout through ViewDataBinding.
 * DialogSecretBindingImpl fills the three final fields from its bindings array and implements
 * setVm. Callers reach the text and buttons through the public fields, while the vm is only
 * reachable through setVm and getVm.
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
import com.briletor.clockplan.module.main.viewmodel.DialogSecretViewModel;

/**
 * Binding for R.layout.dialog_secret, the privacy agreement dialog: the agreement text and its two
 * buttons, driven by DialogSecret.
 */
public abstract class DialogSecretBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView secretBtnAgree;

  @NonNull
  public final AppCompatTextView secretBtnDisagree;

  @NonNull
  public final AppCompatTextView secretContent;

  /**
   * Null until the subclass's setVm runs, and returned as is by getVm.
   */
  @Bindable
  protected DialogSecretViewModel mVm;

  /**
   * The views arrive in the order agree, disagree, content. The subclass must pass them in exactly
   * this order.
   */
  protected DialogSecretBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView secretBtnAgree, AppCompatTextView secretBtnDisagree,
      AppCompatTextView secretContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.secretBtnAgree = secretBtnAgree;
    this.secretBtnDisagree = secretBtnDisagree;
    this.secretContent = secretContent;
  }

  public abstract void setVm(@Nullable DialogSecretViewModel vm);

  @Nullable
  public DialogSecretViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static DialogSecretBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSecretBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and does not receive the view.
    return ViewDataBinding.<DialogSecretBinding>inflateInternal(inflater, R.layout.dialog_secret, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSecretBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSecretBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root has no container layout parameters.
    return ViewDataBinding.<DialogSecretBinding>inflateInternal(inflater, R.layout.dialog_secret, null, false, component);
  }

  public static DialogSecretBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSecretBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of dialog_secret for the cast to this type to hold.
    return (DialogSecretBinding)bind(component, view, R.layout.dialog_secret);
  }
}
