/*
 * Declares typed references to the views of the dialog_vip_sale layout and its vm variable, and
 * offers static inflate and bind helpers that all pass that layout id to ViewDataBinding. A
 * subclass supplies setVm and the binding logic; callers inflate or bind, then call setVm, and
 * reach the views through the public final fields.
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
import com.briletor.clockplan.module.vip.viewmodel.DialogVipSaleViewModel;

import net.evtatec.widget.ratiolayout.widget.RatioTextView;

public abstract class DialogVipSaleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final View btnCancelDivider;

  @NonNull
  public final AppCompatTextView btnDone;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final RatioTextView title;

  /**
   * Holds the current view model; the subclass writes it in setVm and getVm returns it, or null
   * before any set.
   */
  @Bindable
  protected DialogVipSaleViewModel mVm;

  protected DialogVipSaleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnCancel, View btnCancelDivider, AppCompatTextView btnDone,
      AppCompatTextView content, RatioTextView title) {
    // _localFieldCount tells the base class how many observable fields it may register listeners
    // for; the subclass passes it with the views it looked up.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnCancelDivider = btnCancelDivider;
    this.btnDone = btnDone;
    this.content = content;
    this.title = title;
  }

  public abstract void setVm(@Nullable DialogVipSaleViewModel vm);

  @Nullable
  public DialogVipSaleViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static DialogVipSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component from DataBindingUtil, which may be null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the overloads without a component argument are the ones to call.
   */
  @Deprecated
  @NonNull
  public static DialogVipSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent still supplies layout params but the view is not added to
    // it; with a null root the view stays detached either way.
    return ViewDataBinding.<DialogVipSaleBinding>inflateInternal(inflater, R.layout.dialog_vip_sale, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVipSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogVipSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout params from one and is returned
    // unattached.
    return ViewDataBinding.<DialogVipSaleBinding>inflateInternal(inflater, R.layout.dialog_vip_sale, null, false, component);
  }

  public static DialogVipSaleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVipSaleBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the layout id tells the base class which binding to build
    // for it, and the cast assumes the view came from dialog_vip_sale.
    return (DialogVipSaleBinding)bind(component, view, R.layout.dialog_vip_sale);
  }
}
