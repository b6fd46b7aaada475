/*
 * Exposes the views of the dialog_choose_timing layout as typed fields: a title, cancel and
 * confirm texts, a background view and six EnhanceWheelView pickers. It also keeps the dialog's
 * view model for binding. The static inflate and bind methods all end in ViewDataBinding with this
 * layout id and cast the result to this type. The subclass's setVm stores the model and schedules
 * the view refresh.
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

import com.briletor.base.widget.wheel.EnhanceWheelView;
import com.briletor.clockplan.R;
import com.briletor.clockplan.module.plan.viewmodel.DialogChooseTimingViewModel;

public abstract class DialogChooseTimingBinding extends ViewDataBinding {
  /**
   * bgContainer is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bgContainer;

  @NonNull
  public final AppCompatTextView confirmCancel;

  @NonNull
  public final AppCompatTextView confirmSure;

  @NonNull
  public final AppCompatTextView pageTitle;

  /**
   * No binding expression in the subclass touches the wheel views.
   */
  @NonNull
  public final EnhanceWheelView wheelDay;

  @NonNull
  public final EnhanceWheelView wheelGuide;

  @NonNull
  public final EnhanceWheelView wheelHour;

  @NonNull
  public final EnhanceWheelView wheelMinute;

  @NonNull
  public final EnhanceWheelView wheelMonth;

  @NonNull
  public final EnhanceWheelView wheelYear;

  @Bindable
  protected DialogChooseTimingViewModel mVm;

  /**
   * Arguments arrive in alphabetical field order, and the subclass maps its slot numbers onto this
   * order.
   */
  protected DialogChooseTimingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgContainer, AppCompatTextView confirmCancel, AppCompatTextView confirmSure,
      AppCompatTextView pageTitle, EnhanceWheelView wheelDay, EnhanceWheelView wheelGuide,
      EnhanceWheelView wheelHour, EnhanceWheelView wheelMinute, EnhanceWheelView wheelMonth,
      EnhanceWheelView wheelYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgContainer = bgContainer;
    this.confirmCancel = confirmCancel;
    this.confirmSure = confirmSure;
    this.pageTitle = pageTitle;
    this.wheelDay = wheelDay;
    this.wheelGuide = wheelGuide;
    this.wheelHour = wheelHour;
    this.wheelMinute = wheelMinute;
    this.wheelMonth = wheelMonth;
    this.wheelYear = wheelYear;
  }

  /**
   * Abstract so that the concrete binding can mark its dirty flags and request a rebind as well as
   * store the model.
   */
  public abstract void setVm(@Nullable DialogChooseTimingViewModel vm);

  @Nullable
  public DialogChooseTimingViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static DialogChooseTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChooseTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogChooseTimingBinding>inflateInternal(inflater, R.layout.dialog_choose_timing, root, attachToRoot, component);
  }

  /**
   * Equivalent to passing a null root and false, with the default component.
   */
  @NonNull
  public static DialogChooseTimingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChooseTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogChooseTimingBinding>inflateInternal(inflater, R.layout.dialog_choose_timing, null, false, component);
  }

  public static DialogChooseTimingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding that ViewDataBinding.bind finds for this layout id to this type.
   */
  @Deprecated
  public static DialogChooseTimingBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogChooseTimingBinding)bind(component, view, R.layout.dialog_choose_timing);
  }
}
