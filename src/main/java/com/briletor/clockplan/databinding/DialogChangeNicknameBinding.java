/*
 * Declares the change-nickname dialog binding: an editable nickname field, two text buttons and a
 * bindable DialogChangeNicknameViewModel held in mVm. Static factories either inflate
 * R.layout.dialog_change_nickname, with or without a parent, or wrap a view already inflated from
 * it. The overloads without a component fill in the default binding component.
 */
package com.briletor.clockplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briletor.clockplan.R;
import com.briletor.clockplan.module.usercenter.viewmodel.DialogChangeNicknameViewModel;

/**
 * Binding for R.layout.dialog_change_nickname: the nickname input, its clear icon and the cancel /
 * save buttons DialogChangeNickname sets up.
 */
public abstract class DialogChangeNicknameBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnSure;

  @NonNull
  public final AppCompatEditText nickname;

  @Bindable
  protected DialogChangeNicknameViewModel mVm;

  /**
   * The references are final, so they are fixed when the binding is built from the inflated
   * layout.
   */
  protected DialogChangeNicknameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnCancel, AppCompatTextView btnSure, AppCompatEditText nickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.nickname = nickname;
  }

  /**
   * A subclass must store vm in mVm, since getVm returns exactly that field.
   */
  public abstract void setVm(@Nullable DialogChangeNicknameViewModel vm);

  @Nullable
  public DialogChangeNicknameViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static DialogChangeNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot chooses whether root gets the inflated view as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChangeNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogChangeNicknameBinding>inflateInternal(inflater, R.layout.dialog_change_nickname, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChangeNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChangeNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root comes back detached for the caller to place.
    return ViewDataBinding.<DialogChangeNicknameBinding>inflateInternal(inflater, R.layout.dialog_change_nickname, null, false, component);
  }

  public static DialogChangeNicknameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChangeNicknameBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a dialog_change_nickname layout for the cast to this type to hold.
    return (DialogChangeNicknameBinding)bind(component, view, R.layout.dialog_change_nickname);
  }
}
