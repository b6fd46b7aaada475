/*
 * Declares the add-contact dialog binding. It exposes five child views and a bindable
 * DialogAddContactViewModel, and it offers static factories that inflate
 * R.layout.dialog_add_contact or wrap an existing view. The view references are fixed in the
 * constructor. The vm is held in mVm, which the subclass's setVm must update.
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

import com.briletor.base.widget.glide.GlideImageView;
import com.briletor.clockplan.R;
import com.briletor.clockplan.module.contact.viewmodel.DialogAddContactViewModel;

/**
 * Binding for R.layout.dialog_add_contact: the avatar and nickname of the user who invited, a close
 * button and the cancel / add buttons DialogContactAddNew sets up.
 */
public abstract class DialogAddContactBinding extends ViewDataBinding {
  @NonNull
  public final GlideImageView avatar;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnSure;

  @NonNull
  public final AppCompatTextView nickname;

  @Bindable
  protected DialogAddContactViewModel mVm;

  /**
   * Each view arrives resolved from the layout. Being final, a reference never changes after this.
   */
  protected DialogAddContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GlideImageView avatar, AppCompatImageView back, AppCompatTextView btnCancel,
      AppCompatTextView btnSure, AppCompatTextView nickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.back = back;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.nickname = nickname;
  }

  /**
   * An implementation must store vm in mVm and schedule a rebind so the avatar and nickname follow
   * it.
   */
  public abstract void setVm(@Nullable DialogAddContactViewModel vm);

  @Nullable
  public DialogAddContactViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static DialogAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component. attachToRoot decides whether root receives the
    // view as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAddContactBinding>inflateInternal(inflater, R.layout.dialog_add_contact, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAddContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned root is detached and the caller adds it.
    return ViewDataBinding.<DialogAddContactBinding>inflateInternal(inflater, R.layout.dialog_add_contact, null, false, component);
  }

  public static DialogAddContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAddContactBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a dialog_add_contact layout for the cast to this type to hold.
    return (DialogAddContactBinding)bind(component, view, R.layout.dialog_add_contact);
  }
}
