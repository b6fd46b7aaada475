/*
 * Declares the user center screen's views, together with a vm slot, and gives static factories
 * that inflate or bind activity_usercenter. The views include the avatar, the nickname, the VIP
 * upgrade area, and the help, market, privacy, user agreement and version containers. The
 * factories without a component argument delegate to their counterparts using DataBindingUtil's
 * default component. The component forms call ViewDataBinding's inflateInternal or bind with this
 * layout id and return the result as this type. The concrete subclass supplies setVm, receives the
 * views through the constructor, and stores the model in mVm.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chinalwb.are.render.AreTextView;
import com.briletor.base.widget.glide.GlideImageView;
import com.briletor.clockplan.R;
import com.briletor.clockplan.module.usercenter.viewmodel.UserCenterViewModel;

import net.evtatec.widget.ratiolayout.widget.RatioImageView;

public abstract class ActivityUsercenterBinding extends ViewDataBinding {
  @NonNull
  public final GlideImageView avatar;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatTextView btnCancellation;

  @NonNull
  public final AppCompatTextView btnCopyId;

  @NonNull
  public final RatioImageView btnLogout;

  @NonNull
  public final AppCompatTextView btnUpgrade;

  @NonNull
  public final LinearLayout helpContainer;

  @NonNull
  public final AppCompatTextView id;

  @NonNull
  public final LinearLayout marketContainer;

  @NonNull
  public final AppCompatTextView nickname;

  @NonNull
  public final LinearLayout privacyContainer;

  @NonNull
  public final LinearLayout useragreementContainer;

  @NonNull
  public final LinearLayout versionContainer;

  @NonNull
  public final AreTextView vipHint;

  @NonNull
  public final AppCompatTextView vipHint2;

  @NonNull
  public final AppCompatImageView vipTag;

  @NonNull
  public final ConstraintLayout vipUpgradeContainer;

  /**
   * vipTag and viptag are two separate image views whose names differ only in case. Each is
   * assigned from its own constructor argument.
   */
  @NonNull
  public final AppCompatImageView viptag;

  /**
   * Set by the subclass's setVm and returned by getVm. It may be null.
   */
  @Bindable
  protected UserCenterViewModel mVm;

  protected ActivityUsercenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GlideImageView avatar, AppCompatImageView back, AppCompatTextView btnCancellation,
      AppCompatTextView btnCopyId, RatioImageView btnLogout, AppCompatTextView btnUpgrade,
      LinearLayout helpContainer, AppCompatTextView id, LinearLayout marketContainer,
      AppCompatTextView nickname, LinearLayout privacyContainer,
      LinearLayout useragreementContainer, LinearLayout versionContainer, AreTextView vipHint,
      AppCompatTextView vipHint2, AppCompatImageView vipTag, ConstraintLayout vipUpgradeContainer,
      AppCompatImageView viptag) {
    // Passes the observable count chosen by the subclass to ViewDataBinding before the views are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.back = back;
    this.btnCancellation = btnCancellation;
    this.btnCopyId = btnCopyId;
    this.btnLogout = btnLogout;
    this.btnUpgrade = btnUpgrade;
    this.helpContainer = helpContainer;
    this.id = id;
    this.marketContainer = marketContainer;
    this.nickname = nickname;
    this.privacyContainer = privacyContainer;
    this.useragreementContainer = useragreementContainer;
    this.versionContainer = versionContainer;
    this.vipHint = vipHint;
    this.vipHint2 = vipHint2;
    this.vipTag = vipTag;
    this.vipUpgradeContainer = vipUpgradeContainer;
    this.viptag = viptag;
  }

  public abstract void setVm(@Nullable UserCenterViewModel vm);

  @Nullable
  public UserCenterViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityUsercenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUsercenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot controls whether the inflated layout is added to root. With false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityUsercenterBinding>inflateInternal(inflater, R.layout.activity_usercenter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUsercenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUsercenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view is left unattached.
    return ViewDataBinding.<ActivityUsercenterBinding>inflateInternal(inflater, R.layout.activity_usercenter, null, false, component);
  }

  public static ActivityUsercenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUsercenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class bind looks up the binding for a view already inflated from this layout, and
    // the result is cast to this type.
    return (ActivityUsercenterBinding)bind(component, view, R.layout.activity_usercenter);
  }
}
