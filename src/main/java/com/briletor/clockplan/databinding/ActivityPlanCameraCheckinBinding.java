/*
 * Gives typed access to the views of the activity_plan_camera_checkin layout and to its
 * PlanCameraCheckInViewModel variable. Callers get an instance from an inflate overload or from
 * bind on a view that is already inflated; both routes go through ViewDataBinding, which returns
 * the concrete subclass that implements setVm. The view fields are fixed by the constructor, but
 * mVm changes only through setVm, so the views can be used at once while data shows only after a
 * view model is set and bindings run.
 */
package com.briletor.clockplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briletor.clockplan.R;
import com.briletor.clockplan.module.plan.viewmodel.PlanCameraCheckInViewModel;
import com.briletor.flowcamera.CaptureLayout;
import com.briletor.flowcamera.FlowCameraView;

import net.evtatec.widget.ratiolayout.widget.RatioFrameLayout;

public abstract class ActivityPlanCameraCheckinBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final RatioFrameLayout cameraContainer;

  @NonNull
  public final AppCompatImageView cameraReverse;

  @NonNull
  public final CaptureLayout captureLayout;

  @NonNull
  public final AppCompatEditText editComment;

  @NonNull
  public final FlowCameraView flowCamera;

  @Bindable
  protected PlanCameraCheckInViewModel mVm;

  /**
   * _localFieldCount tells the base class how many observable slots to track; every view passed in
   * must come from the same inflated layout, because the final fields can't be reassigned later.
   */
  protected ActivityPlanCameraCheckinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView back, RatioFrameLayout cameraContainer, AppCompatImageView cameraReverse,
      CaptureLayout captureLayout, AppCompatEditText editComment, FlowCameraView flowCamera) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.cameraContainer = cameraContainer;
    this.cameraReverse = cameraReverse;
    this.captureLayout = captureLayout;
    this.editComment = editComment;
    this.flowCamera = flowCamera;
  }

  /**
   * The subclass stores the value and marks bindings dirty, so the view model is applied on the
   * next rebind rather than at once.
   */
  public abstract void setVm(@Nullable PlanCameraCheckInViewModel vm);

  @Nullable
  public PlanCameraCheckInViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityPlanCameraCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component last set as default on DataBindingUtil, so adapters supplied through it
    // apply here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanCameraCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPlanCameraCheckinBinding>inflateInternal(inflater, R.layout.activity_plan_camera_checkin, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlanCameraCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanCameraCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPlanCameraCheckinBinding>inflateInternal(inflater, R.layout.activity_plan_camera_checkin, null, false, component);
  }

  public static ActivityPlanCameraCheckinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlanCameraCheckinBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an activity_plan_camera_checkin layout; the cast holds because
    // the base class picks the binding class by that layout id.
    return (ActivityPlanCameraCheckinBinding)bind(component, view, R.layout.activity_plan_camera_checkin);
  }
}
