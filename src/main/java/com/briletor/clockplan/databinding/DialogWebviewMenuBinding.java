/*
 * Exposes the save-image button of the dialog_webview_menu layout and its vm variable, with static
 * inflate and bind helpers that all pass that layout id to ViewDataBinding. A subclass supplies
 * setVm; getVm returns whatever was last stored there, or null.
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
import com.briletor.clockplan.module.web.viewmodel.DialogWebViewMenuViewModel;

public abstract class DialogWebviewMenuBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnSaveimg;

  @Bindable
  protected DialogWebViewMenuViewModel mVm;

  /**
   * Only one view is exposed; the subclass looks it up and passes it here with its local field
   * count.
   */
  protected DialogWebviewMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnSaveimg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSaveimg = btnSaveimg;
  }

  public abstract void setVm(@Nullable DialogWebViewMenuViewModel vm);

  @Nullable
  public DialogWebViewMenuViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static DialogWebviewMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component so callers need not pick one; it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWebviewMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is null, attachToRoot has no effect and the inflated view is returned unattached.
    return ViewDataBinding.<DialogWebviewMenuBinding>inflateInternal(inflater, R.layout.dialog_webview_menu, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWebviewMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWebviewMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is returned detached and without parent layout params.
    return ViewDataBinding.<DialogWebviewMenuBinding>inflateInternal(inflater, R.layout.dialog_webview_menu, null, false, component);
  }

  public static DialogWebviewMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWebviewMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build; the cast assumes the view came
    // from dialog_webview_menu.
    return (DialogWebviewMenuBinding)bind(component, view, R.layout.dialog_webview_menu);
  }
}
