/*
 * Declares the abstract binding for the activity_vip_pay layout. Each view the binding knows about
 * is held in a public final field, and the current VipPayViewModel is kept in mVm for a subclass
 * to bind. The static inflate overloads inflate R.layout.activity_vip_pay, and the bind overloads
 * attach to an already inflated view. Both go through ViewDataBinding, using DataBindingUtil's
 * default component unless one is passed. They return the concrete subclass chosen for that
 * layout, such as ActivityVipPayBindingImpl, which supplies setVm and does the actual view
 * updates.
 */
package com.briletor.clockplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chinalwb.are.render.AreTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.briletor.base.widget.glide.GlideImageView;
import com.briletor.clockplan.R;
import com.briletor.clockplan.module.vip.viewmodel.VipPayViewModel;

import net.evtatec.widget.ratiolayout.widget.RatioImageView;

public abstract class ActivityVipPayBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView alipayChecker;

  @NonNull
  public final AppCompatTextView alipayHint;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final GlideImageView avatar;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final CoordinatorLayout centerContainer;

  @NonNull
  public final AppCompatTextView nickname;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RatioImageView topperBg;

  @NonNull
  public final AppCompatTextView vipAboutHint;

  @NonNull
  public final AppCompatTextView vipAboutTitle;

  @NonNull
  public final AppCompatTextView vipBtnBuy;

  @NonNull
  public final View vipBtnBuyDivider;

  @NonNull
  public final AreTextView vipComboHint;

  @NonNull
  public final RecyclerView vipComboRecyclerview;

  @NonNull
  public final NestedScrollView vipContainer;

  @NonNull
  public final AppCompatTextView vipHint;

  @NonNull
  public final AppCompatTextView vipLinkPrivacy;

  @NonNull
  public final LinearLayout vipPaywayAlipay;

  @NonNull
  public final LinearLayout vipPaywayWeixin;

  @NonNull
  public final View vipRightDivider;

  @NonNull
  public final AppCompatTextView vipRightHint;

  @NonNull
  public final AppCompatTextView vipRightMoreHint;

  @NonNull
  public final RecyclerView vipRightRecyclerview;

  @NonNull
  public final AppCompatImageView vipTag;

  @NonNull
  public final AppCompatImageView weixinChecker;

  @NonNull
  public final AppCompatTextView weixinHint;

  /**
   * Holds the model last passed to setVm. It stays null until then and may be set back to null, in
   * which case the subclass binds its default values.
   */
  @Bindable
  protected VipPayViewModel mVm;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks;
   * ActivityVipPayBindingImpl passes 8. The view arguments must arrive in exactly this order,
   * because each is assigned to the field of the same name with no checks.
   */
  protected ActivityVipPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView alipayChecker, AppCompatTextView alipayHint, AppBarLayout appbarlayout,
      GlideImageView avatar, AppCompatImageView back, CoordinatorLayout centerContainer,
      AppCompatTextView nickname, Toolbar toolbar, RatioImageView topperBg,
      AppCompatTextView vipAboutHint, AppCompatTextView vipAboutTitle, AppCompatTextView vipBtnBuy,
      View vipBtnBuyDivider, AreTextView vipComboHint, RecyclerView vipComboRecyclerview,
      NestedScrollView vipContainer, AppCompatTextView vipHint, AppCompatTextView vipLinkPrivacy,
      LinearLayout vipPaywayAlipay, LinearLayout vipPaywayWeixin, View vipRightDivider,
      AppCompatTextView vipRightHint, AppCompatTextView vipRightMoreHint,
      RecyclerView vipRightRecyclerview, AppCompatImageView vipTag, AppCompatImageView weixinChecker,
      AppCompatTextView weixinHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alipayChecker = alipayChecker;
    this.alipayHint = alipayHint;
    this.appbarlayout = appbarlayout;
    this.avatar = avatar;
    this.back = back;
    this.centerContainer = centerContainer;
    this.nickname = nickname;
    this.toolbar = toolbar;
    this.topperBg = topperBg;
    this.vipAboutHint = vipAboutHint;
    this.vipAboutTitle = vipAboutTitle;
    this.vipBtnBuy = vipBtnBuy;
    this.vipBtnBuyDivider = vipBtnBuyDivider;
    this.vipComboHint = vipComboHint;
    this.vipComboRecyclerview = vipComboRecyclerview;
    this.vipContainer = vipContainer;
    this.vipHint = vipHint;
    this.vipLinkPrivacy = vipLinkPrivacy;
    this.vipPaywayAlipay = vipPaywayAlipay;
    this.vipPaywayWeixin = vipPaywayWeixin;
    this.vipRightDivider = vipRightDivider;
    this.vipRightHint = vipRightHint;
    this.vipRightMoreHint = vipRightMoreHint;
    this.vipRightRecyclerview = vipRightRecyclerview;
    this.vipTag = vipTag;
    this.weixinChecker = weixinChecker;
    this.weixinHint = weixinHint;
  }

  /**
   * Implemented by the subclass, which stores the model, marks it dirty and schedules a rebind;
   * getVm only reads the stored value.
   */
  public abstract void setVm(@Nullable VipPayViewModel vm);

  @Nullable
  public VipPayViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityVipPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. root only supplies layout parameters unless
    // attachToRoot is true, in which case the inflated view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns the binding for its root, typed as
    // this class.
    return ViewDataBinding.<ActivityVipPayBinding>inflateInternal(inflater, R.layout.activity_vip_pay, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVipPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root view has no parent layout parameters
    // until the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVipPayBinding>inflateInternal(inflater, R.layout.activity_vip_pay, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_vip_pay layout; the result is the binding
   * for that view.
   */
  public static ActivityVipPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVipPayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVipPayBinding)bind(component, view, R.layout.activity_vip_pay);
  }
}
