/*
 * Provides only the inflate and bind factories for dialog_unlock_ad, each routing through
 * ViewDataBinding with this layout id. The result has no view fields and no vm, so a caller
 * reaches the views through getRoot() on it.
 */
package com.briletor.clockplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briletor.clockplan.R;

/**
 * Binding for R.layout.dialog_unlock_ad. The layout has no view the code reads and no variable.
 */
public abstract class DialogUnlockAdBinding extends ViewDataBinding {
  /**
   * The subclass passes a count of 0, because there is nothing to observe.
   */
  protected DialogUnlockAdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogUnlockAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUnlockAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters.
    return ViewDataBinding.<DialogUnlockAdBinding>inflateInternal(inflater, R.layout.dialog_unlock_ad, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUnlockAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUnlockAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no container layout parameters.
    return ViewDataBinding.<DialogUnlockAdBinding>inflateInternal(inflater, R.layout.dialog_unlock_ad, null, false, component);
  }

  public static DialogUnlockAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUnlockAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of dialog_unlock_ad for the cast to this type to hold.
    return (DialogUnlockAdBinding)bind(component, view, R.layout.dialog_unlock_ad);
  }
}
