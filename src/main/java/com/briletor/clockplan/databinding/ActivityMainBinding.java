/*
 * Abstract binding for R.layout.activity_main that holds the final view references and the view
 * model. A concrete subclass supplies setVm and the expression logic. The static inflate and bind
 * methods create instances through ViewDataBinding with the layout id, using DataBindingUtil's
 * default component unless one is passed.
 */
package com.briletor.clockplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.briletor.clockplan.R;
import com.briletor.clockplan.module.main.viewmodel.MainViewModel;

/**
 * Binding for R.layout.activity_main: the tab pager, and the floating bottom bar with its three
 * tabs. The unread badge on the message tab follows the MainViewModel in mVm.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatImageView mainEachIcon;

  @NonNull
  public final AppCompatImageView mainItemIcon;

  @NonNull
  public final AppCompatImageView mainMessageIcon;

  /**
   * A plain View, not an image; its visibility is what the subclass binds.
   */
  @NonNull
  public final View mainMessageIconTag;

  @NonNull
  public final ViewPager2 mainViewpager2;

  @NonNull
  public final FrameLayout tabEach;

  @NonNull
  public final FrameLayout tabItem;

  @NonNull
  public final FrameLayout tabMessage;

  @Bindable
  protected MainViewModel mVm;

  /**
   * _localFieldCount is how many observables the subclass can register at once; the other
   * parameters are the views in this fixed order.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomContainer, AppCompatImageView mainEachIcon,
      AppCompatImageView mainItemIcon, AppCompatImageView mainMessageIcon, View mainMessageIconTag,
      ViewPager2 mainViewpager2, FrameLayout tabEach, FrameLayout tabItem, FrameLayout tabMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainer = bottomContainer;
    this.mainEachIcon = mainEachIcon;
    this.mainItemIcon = mainItemIcon;
    this.mainMessageIcon = mainMessageIcon;
    this.mainMessageIconTag = mainMessageIconTag;
    this.mainViewpager2 = mainViewpager2;
    this.tabEach = tabEach;
    this.tabItem = tabItem;
    this.tabMessage = tabMessage;
  }

  public abstract void setVm(@Nullable MainViewModel vm);

  @Nullable
  public MainViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_main into root, attaching it when attachToRoot is
    // true, and returns the binding created for it.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller adds the binding's root view to a hierarchy itself.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_main layout; the result is cast to this type.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
