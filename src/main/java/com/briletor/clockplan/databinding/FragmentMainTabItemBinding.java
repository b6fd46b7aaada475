package com.briletor.clockplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.briletor.base.widget.glide.GlideImageView;
import com.briletor.clockplan.R;
import com.briletor.clockplan.module.main.viewmodel.MainTabItemViewModel;

import github.xuqk.kdtablayout.KDTabLayout;

import net.evtatec.widget.ratiolayout.pressEffect.PressEffectImageView;

/**
 * Exposes typed references to the views of the fragment_main_tab_item layout and its vm variable,
 * with static inflate and bind helpers that all pass that layout id to ViewDataBinding; a subclass
 * supplies setVm.
 */
public abstract class FragmentMainTabItemBinding extends ViewDataBinding {
  @NonNull
  public final PressEffectImageView friends;

  @NonNull
  public final KDTabLayout tablayout;

  @NonNull
  public final View userMask;

  @NonNull
  public final GlideImageView usercenter;

  @NonNull
  public final View usercenterGuide;

  @NonNull
  public final AppCompatImageView usercenterViptag;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Holds the current view model; written by the subclass's setVm and returned by getVm, or null
   * before any set.
   */
  @Bindable
  protected MainTabItemViewModel mVm;

  /**
   * Takes the seven views the subclass looked up, plus the number of observable fields the base
   * class may register listeners for.
   */
  protected FragmentMainTabItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PressEffectImageView friends, KDTabLayout tablayout, View userMask, GlideImageView usercenter,
      View usercenterGuide, AppCompatImageView usercenterViptag, ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.friends = friends;
    this.tablayout = tablayout;
    this.userMask = userMask;
    this.usercenter = usercenter;
    this.usercenterGuide = usercenterGuide;
    this.usercenterViptag = usercenterViptag;
    this.viewpager = viewpager;
  }

  public abstract void setVm(@Nullable MainTabItemViewModel vm);

  @Nullable
  public MainTabItemViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentMainTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout params; with a null root the view
    // stays detached.
    return ViewDataBinding.<FragmentMainTabItemBinding>inflateInternal(inflater, R.layout.fragment_main_tab_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form but with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached view with no parent layout params.
    return ViewDataBinding.<FragmentMainTabItemBinding>inflateInternal(inflater, R.layout.fragment_main_tab_item, null, false, component);
  }

  public static FragmentMainTabItemBinding bind(@NonNull View view) {
    // Binds a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainTabItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build; the cast assumes the view came
    // from fragment_main_tab_item.
    return (FragmentMainTabItemBinding)bind(component, view, R.layout.fragment_main_tab_item);
  }
}
