/*
 * Holds typed references to the views of the dialog_plan_checkin layout and the nullable check-in
 * view model they show, and offers static factories that either inflate that layout or bind an
 * already inflated root through ViewDataBinding. The concrete subclass resolves the views, passes
 * them to the constructor and implements setVm and the rebinding work. Callers inflate or bind
 * first, then call setVm so the views can be filled from the model.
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
import androidx.recyclerview.widget.RecyclerView;

import com.briletor.base.widget.glide.GlideImageView;
import com.briletor.clockplan.R;
import com.briletor.clockplan.module.dialog.viewmodel.DialogPlanCheckInViewModel;

import net.evtatec.widget.ratiolayout.widget.RatioImageView;

public abstract class DialogPlanCheckinBinding extends ViewDataBinding {
  @NonNull
  public final GlideImageView avatar;

  @NonNull
  public final RatioImageView bgTopper;

  @NonNull
  public final AppCompatTextView bottomHint;

  @NonNull
  public final AppCompatTextView btnDenied;

  @NonNull
  public final AppCompatTextView btnGranted;

  @NonNull
  public final GlideImageView icon;

  @NonNull
  public final AppCompatTextView participantHint;

  @NonNull
  public final RecyclerView participantRecycleview;

  @NonNull
  public final AppCompatTextView planName;

  @NonNull
  public final AppCompatTextView sponsor;

  @NonNull
  public final AppCompatTextView sponsorHint;

  /**
   * Only the subclass's setVm assigns this. It stays null until then, so getVm returns null on a
   * fresh binding.
   */
  @Bindable
  protected DialogPlanCheckInViewModel mVm;

  /**
   * _localFieldCount is the number of observable fields the subclass listens to; the check-in
   * subclass passes 3. The views arrive already cast from the mapped layout, and each is stored
   * once and never replaced.
   */
  protected DialogPlanCheckinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GlideImageView avatar, RatioImageView bgTopper, AppCompatTextView bottomHint,
      AppCompatTextView btnDenied, AppCompatTextView btnGranted, GlideImageView icon,
      AppCompatTextView participantHint, RecyclerView participantRecycleview,
      AppCompatTextView planName, AppCompatTextView sponsor, AppCompatTextView sponsorHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.bgTopper = bgTopper;
    this.bottomHint = bottomHint;
    this.btnDenied = btnDenied;
    this.btnGranted = btnGranted;
    this.icon = icon;
    this.participantHint = participantHint;
    this.participantRecycleview = participantRecycleview;
    this.planName = planName;
    this.sponsor = sponsor;
    this.sponsorHint = sponsorHint;
  }

  /**
   * Implementations store the model and mark the binding dirty, so the views refresh on the next
   * binding pass; passing null leaves the views with default values.
   */
  public abstract void setVm(@Nullable DialogPlanCheckInViewModel vm);

  @Nullable
  public DialogPlanCheckInViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default binding component. With attachToRoot true the inflated root is also added to
   * root; with it false, root only supplies layout parameters.
   */
  @NonNull
  public static DialogPlanCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPlanCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPlanCheckinBinding>inflateInternal(inflater, R.layout.dialog_plan_checkin, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPlanCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no layout parameters from a container
    // until it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPlanCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPlanCheckinBinding>inflateInternal(inflater, R.layout.dialog_plan_checkin, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_plan_checkin layout, because the lookup is
   * keyed by that layout id.
   */
  public static DialogPlanCheckinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPlanCheckinBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding looked up for R.layout.dialog_plan_checkin, which is
    // then narrowed to this type.
    return (DialogPlanCheckinBinding)bind(component, view, R.layout.dialog_plan_checkin);
  }
}
