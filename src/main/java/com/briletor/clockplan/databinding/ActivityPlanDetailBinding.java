/*
 * Gives typed access to the 26 views of the activity_plan_detail layout and to its
 * PlanDetailViewModel variable. An instance comes from an inflate overload or from bind on an
 * existing root; both go through ViewDataBinding, which returns the concrete subclass that
 * implements setVm. The constructor fills every view field once, and the view model is attached
 * later through setVm and read through getVm, so the views can be used before any data is bound.
 */
package com.briletor.clockplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briletor.base.widget.glide.GlideImageView;
import com.briletor.clockplan.R;
import com.briletor.clockplan.module.plan.viewmodel.PlanDetailViewModel;
import com.briletor.clockplan.widget.barrage.BarrageView;
import com.vanniktech.emoji.EmojiEditText;

import net.evtatec.widget.ratiolayout.widget.RatioImageView;

import razerdp.blur.BlurImageView;

public abstract class ActivityPlanDetailBinding extends ViewDataBinding {
  /**
   * Each view field from here to toolbar is final and non-null, set once by the constructor.
   */
  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final GlideImageView avatar;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final BarrageView barrageview;

  @NonNull
  public final BlurImageView blurImg;

  @NonNull
  public final AppCompatTextView btnCheckin;

  @NonNull
  public final CoordinatorLayout centerContainer;

  /**
   * Declared as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View checkinBottomBlock;

  @NonNull
  public final View commentDivider;

  @NonNull
  public final AppCompatTextView commentEditorBtnSend;

  @NonNull
  public final FrameLayout commentEditorContainer;

  @NonNull
  public final RatioImageView commentEditorEmoji;

  /**
   * EmojiEditText comes from the vanniktech emoji library; the other comment views are standard
   * AppCompat, RecyclerView and SmartRefreshLayout types.
   */
  @NonNull
  public final EmojiEditText commentEditorInput;

  @NonNull
  public final RatioImageView commentEmoji;

  @NonNull
  public final AppCompatTextView commentInputHint;

  @NonNull
  public final RecyclerView commentRecyclerview;

  @NonNull
  public final SmartRefreshLayout commentRefreshlayout;

  /**
   * FrameLayout holding the refresh layout, kept as its own field so it can be shown, hidden or
   * resized apart from the list.
   */
  @NonNull
  public final FrameLayout commentRefreshlayoutContainer;

  @NonNull
  public final GlideImageView icon;

  @NonNull
  public final AppCompatImageView menu;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView nickname;

  @NonNull
  public final AppCompatTextView participantHint;

  @NonNull
  public final RecyclerView participantRecycleview;

  /**
   * Separate from the root passed to the base class; it is a ConstraintLayout field like any other
   * view here.
   */
  @NonNull
  public final ConstraintLayout rootview;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until setVm is called, so getVm can return null.
   */
  @Bindable
  protected PlanDetailViewModel mVm;

  /**
   * Takes the 26 views in the same order as the fields, each assigned once.
   */
  protected ActivityPlanDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarlayout, GlideImageView avatar, AppCompatImageView back,
      BarrageView barrageview, BlurImageView blurImg, AppCompatTextView btnCheckin,
      CoordinatorLayout centerContainer, View checkinBottomBlock, View commentDivider,
      AppCompatTextView commentEditorBtnSend, FrameLayout commentEditorContainer,
      RatioImageView commentEditorEmoji, EmojiEditText commentEditorInput,
      RatioImageView commentEmoji, AppCompatTextView commentInputHint,
      RecyclerView commentRecyclerview, SmartRefreshLayout commentRefreshlayout,
      FrameLayout commentRefreshlayoutContainer, GlideImageView icon, AppCompatImageView menu,
      AppCompatTextView name, AppCompatTextView nickname, AppCompatTextView participantHint,
      RecyclerView participantRecycleview, ConstraintLayout rootview, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarlayout = appbarlayout;
    this.avatar = avatar;
    this.back = back;
    this.barrageview = barrageview;
    this.blurImg = blurImg;
    this.btnCheckin = btnCheckin;
    this.centerContainer = centerContainer;
    this.checkinBottomBlock = checkinBottomBlock;
    this.commentDivider = commentDivider;
    this.commentEditorBtnSend = commentEditorBtnSend;
    this.commentEditorContainer = commentEditorContainer;
    this.commentEditorEmoji = commentEditorEmoji;
    this.commentEditorInput = commentEditorInput;
    this.commentEmoji = commentEmoji;
    this.commentInputHint = commentInputHint;
    this.commentRecyclerview = commentRecyclerview;
    this.commentRefreshlayout = commentRefreshlayout;
    this.commentRefreshlayoutContainer = commentRefreshlayoutContainer;
    this.icon = icon;
    this.menu = menu;
    this.name = name;
    this.nickname = nickname;
    this.participantHint = participantHint;
    this.participantRecycleview = participantRecycleview;
    this.rootview = rootview;
    this.toolbar = toolbar;
  }

  /**
   * Implemented by the concrete binding, which stores the view model and schedules a rebind.
   */
  public abstract void setVm(@Nullable PlanDetailViewModel vm);

  @Nullable
  public PlanDetailViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so adapters supplied through it apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the container only supplies layout parameters and the caller adds
    // the view.
    return ViewDataBinding.<ActivityPlanDetailBinding>inflateInternal(inflater, R.layout.activity_plan_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout parameters from a container are absent until the view is
    // added to one.
    return ViewDataBinding.<ActivityPlanDetailBinding>inflateInternal(inflater, R.layout.activity_plan_detail, null, false, component);
  }

  public static ActivityPlanDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlanDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_plan_detail layout; the cast holds because the base
    // class picks the binding class by that layout id.
    return (ActivityPlanDetailBinding)bind(component, view, R.layout.activity_plan_detail);
  }
}
