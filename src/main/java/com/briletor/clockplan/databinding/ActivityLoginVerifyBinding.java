/*
 * Declares the typed view holder for R.layout.activity_login_verify. The constructor stores the
 * ten views that a concrete subclass pulls out of the inflated hierarchy, and mVm keeps the
 * LoginVerifyViewModel that setVm assigns. The static inflate and bind methods fill in
 * DataBindingUtil's default component when none is given. They then either inflate the layout or
 * attach to an existing view, returning this type.
 */
package com.briletor.clockplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briletor.clockplan.R;
import com.briletor.clockplan.module.login.viewmodel.LoginVerifyViewModel;

public abstract class ActivityLoginVerifyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ConstraintLayout loginContainer;

  @NonNull
  public final AppCompatTextView loginContainerBtnDone;

  @NonNull
  public final AppCompatTextView loginContainerBtnSwitch2verify;

  @NonNull
  public final AppCompatImageView loginContainerChecker;

  @NonNull
  public final AppCompatTextView loginContainerCop;

  @NonNull
  public final AppCompatTextView loginContainerHint;

  @NonNull
  public final AppCompatEditText loginContainerPhone;

  @NonNull
  public final AppCompatTextView loginContainerPrivacy;

  @NonNull
  public final AppCompatTextView loginPageTitle;

  @Bindable
  protected LoginVerifyViewModel mVm;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will watch; the
   * views arrive already cast by the subclass in this fixed parameter order.
   */
  protected ActivityLoginVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView back, ConstraintLayout loginContainer,
      AppCompatTextView loginContainerBtnDone, AppCompatTextView loginContainerBtnSwitch2verify,
      AppCompatImageView loginContainerChecker, AppCompatTextView loginContainerCop,
      AppCompatTextView loginContainerHint, AppCompatEditText loginContainerPhone,
      AppCompatTextView loginContainerPrivacy, AppCompatTextView loginPageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.loginContainer = loginContainer;
    this.loginContainerBtnDone = loginContainerBtnDone;
    this.loginContainerBtnSwitch2verify = loginContainerBtnSwitch2verify;
    this.loginContainerChecker = loginContainerChecker;
    this.loginContainerCop = loginContainerCop;
    this.loginContainerHint = loginContainerHint;
    this.loginContainerPhone = loginContainerPhone;
    this.loginContainerPrivacy = loginContainerPrivacy;
    this.loginPageTitle = loginPageTitle;
  }

  /**
   * ActivityLoginVerifyBindingImpl implements this by storing the model, marking it dirty and
   * scheduling a rebind.
   */
  public abstract void setVm(@Nullable LoginVerifyViewModel vm);

  @Nullable
  public LoginVerifyViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityLoginVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component; when attachToRoot is
    // true the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginVerifyBinding>inflateInternal(inflater, R.layout.activity_login_verify, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view in a hierarchy itself.
    return ViewDataBinding.<ActivityLoginVerifyBinding>inflateInternal(inflater, R.layout.activity_login_verify, null, false, component);
  }

  public static ActivityLoginVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginVerifyBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from activity_login_verify; the cast assumes the binding
    // found for that layout is this type.
    return (ActivityLoginVerifyBinding)bind(component, view, R.layout.activity_login_verify);
  }
}
