/*
 * Declares the view fields and the vm slot for the user guide layout, and offers static factories
 * that inflate or bind that layout into its concrete subclass. Each overload without a component
 * argument forwards to its counterpart, passing DataBindingUtil's default component. The forms
 * that take a component hand R.layout.activity_user_guide to ViewDataBinding, which picks the
 * matching implementation.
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

import com.briletor.base.widget.glide.GlideImageView;
import com.briletor.clockplan.R;
import com.briletor.clockplan.module.login.viewmodel.LoginUserGuideViewModel;

public abstract class ActivityUserGuideBinding extends ViewDataBinding {
  @NonNull
  public final GlideImageView avatar;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ConstraintLayout loginContainer;

  @NonNull
  public final AppCompatTextView loginContainerBtnDone;

  @NonNull
  public final AppCompatTextView loginContainerCop;

  @NonNull
  public final AppCompatEditText loginContainerPhone;

  /**
   * Holds the current view model, which may be null. Subclasses assign it in setVm and getVm
   * returns it.
   */
  @Bindable
  protected LoginUserGuideViewModel mVm;

  protected ActivityUserGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GlideImageView avatar, AppCompatImageView back, ConstraintLayout loginContainer,
      AppCompatTextView loginContainerBtnDone, AppCompatTextView loginContainerCop,
      AppCompatEditText loginContainerPhone) {
    // _localFieldCount is the number of observables the concrete subclass can register.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.back = back;
    this.loginContainer = loginContainer;
    this.loginContainerBtnDone = loginContainerBtnDone;
    this.loginContainerCop = loginContainerCop;
    this.loginContainerPhone = loginContainerPhone;
  }

  public abstract void setVm(@Nullable LoginUserGuideViewModel vm);

  @Nullable
  public LoginUserGuideViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserGuideBinding>inflateInternal(inflater, R.layout.activity_user_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root is not attached anywhere, so the caller must
    // add it.
    return ViewDataBinding.<ActivityUserGuideBinding>inflateInternal(inflater, R.layout.activity_user_guide, null, false, component);
  }

  public static ActivityUserGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root inflated from activity_user_guide, so that the cast
    // holds.
    return (ActivityUserGuideBinding)bind(component, view, R.layout.activity_user_guide);
  }
}
