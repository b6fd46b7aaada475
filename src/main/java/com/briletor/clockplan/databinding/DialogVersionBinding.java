/*
 * Holds the title, the update notes, the two buttons and the vm slot for dialog_version. It also
 * provides the factories that inflate or bind that layout through ViewDataBinding, using
 * DataBindingUtil's default component when none is given. A subclass supplies the views in
 * constructor order and implements setVm, and callers read the views through the public final
 * fields.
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
import com.briletor.clockplan.module.dialog.viewmodel.DialogVersionViewModel;
import net.evtatec.widget.ratiolayout.widget.RatioTextView;

/**
 * Base binding for dialog_version: the title, the update notes and the two buttons DialogVersion
 * drives. mVm is the only bindable variable.
 */
public abstract class DialogVersionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnDone;

  @NonNull
  public final AppCompatTextView content;

  /**
   * The title is a RatioTextView, unlike the other three views, which are AppCompatTextView.
   */
  @NonNull
  public final RatioTextView title;

  /**
   * Null until the subclass's setVm runs. getVm returns it as stored.
   */
  @Bindable
  protected DialogVersionViewModel mVm;

  /**
   * The views arrive in the order cancel, done, content, title. The three text views share a type,
   * so a wrong order would not fail a cast.
   */
  protected DialogVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnCancel, AppCompatTextView btnDone, AppCompatTextView content,
      RatioTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.content = content;
    this.title = title;
  }

  public abstract void setVm(@Nullable DialogVersionViewModel vm);

  @Nullable
  public DialogVersionViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static DialogVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view stays detached.
    return ViewDataBinding.<DialogVersionBinding>inflateInternal(inflater, R.layout.dialog_version, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no container layout parameters.
    return ViewDataBinding.<DialogVersionBinding>inflateInternal(inflater, R.layout.dialog_version, null, false, component);
  }

  public static DialogVersionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVersionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of dialog_version for the result to be this type.
    return (DialogVersionBinding)bind(component, view, R.layout.dialog_version);
  }
}
