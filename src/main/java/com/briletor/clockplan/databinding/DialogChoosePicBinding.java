/*
 * Exposes the camera, gallery and cancel buttons of the dialog_choose_pic layout as typed fields
 * and keeps the dialog's view model for binding. The inflate overloads build a new view tree, and
 * the bind overloads wrap one that already exists. Each path ends in ViewDataBinding with this
 * layout id and casts the result to this type, and setVm in a subclass drives the refresh.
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
import com.briletor.clockplan.module.dialog.viewmodel.DialogChoosePicViewModel;

public abstract class DialogChoosePicBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnCamera;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnGallery;

  /**
   * Holds the model last passed to setVm; getVm returns it as is, possibly null.
   */
  @Bindable
  protected DialogChoosePicViewModel mVm;

  /**
   * Receives views the subclass has already resolved and keeps them in the final fields.
   */
  protected DialogChoosePicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnCamera, AppCompatTextView btnCancel, AppCompatTextView btnGallery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCamera = btnCamera;
    this.btnCancel = btnCancel;
    this.btnGallery = btnGallery;
  }

  public abstract void setVm(@Nullable DialogChoosePicViewModel vm);

  @Nullable
  public DialogChoosePicViewModel getVm() {
    return mVm;
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root; when it is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static DialogChoosePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChoosePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogChoosePicBinding>inflateInternal(inflater, R.layout.dialog_choose_pic, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChoosePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChoosePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogChoosePicBinding>inflateInternal(inflater, R.layout.dialog_choose_pic, null, false, component);
  }

  /**
   * Uses the default component; the view must have been inflated from dialog_choose_pic.
   */
  public static DialogChoosePicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChoosePicBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogChoosePicBinding)bind(component, view, R.layout.dialog_choose_pic);
  }
}
