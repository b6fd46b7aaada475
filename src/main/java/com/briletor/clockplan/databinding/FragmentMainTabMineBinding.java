/*
 * Declares typed handles for the mine tab layout's calendar, date hint text, week bar, list
 * container and list, plus the bindable view model slot. It also provides static factories that
 * inflate or bind fragment_main_tab_mine. Each factory ends in inflateInternal or bind with that
 * layout id, and a concrete subclass supplies setVm and the binding logic. The constructor stores
 * views the subclass has already cast from its bindings array.
 */
package com.briletor.clockplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.necer.calendar.Miui9Calendar;
import com.necer.view.WeekBar;
import com.briletor.clockplan.R;
import com.briletor.clockplan.module.main.viewmodel.MainTabMineViewModel;

public abstract class FragmentMainTabMineBinding extends ViewDataBinding {
  @NonNull
  public final Miui9Calendar calender;

  @NonNull
  public final AppCompatTextView dateHint;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final LinearLayout recyclerviewcontainer;

  @NonNull
  public final WeekBar weeker;

  /**
   * Set by the subclass's setVm and returned by getVm; it stays null until a view model is
   * supplied.
   */
  @Bindable
  protected MainTabMineViewModel mVm;

  /**
   * Views are assigned positionally from these parameters, and _localFieldCount sizes the base
   * class's observable slots.
   */
  protected FragmentMainTabMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Miui9Calendar calender, AppCompatTextView dateHint, RecyclerView recyclerview,
      LinearLayout recyclerviewcontainer, WeekBar weeker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calender = calender;
    this.dateHint = dateHint;
    this.recyclerview = recyclerview;
    this.recyclerviewcontainer = recyclerviewcontainer;
    this.weeker = weeker;
  }

  public abstract void setVm(@Nullable MainTabMineViewModel Vm);

  @Nullable
  public MainTabMineViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default component; attachToRoot decides whether the inflated tree is added to root.
   */
  @NonNull
  public static FragmentMainTabMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainTabMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainTabMineBinding>inflateInternal(inflater, R.layout.fragment_main_tab_mine, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the returned root view
   * itself.
   */
  @NonNull
  public static FragmentMainTabMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainTabMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMainTabMineBinding>inflateInternal(inflater, R.layout.fragment_main_tab_mine, null, false, component);
  }

  /**
   * The view should be the root of a fragment_main_tab_mine tree, since the result is cast to this
   * binding type.
   */
  @NonNull
  public static FragmentMainTabMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainTabMineBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMainTabMineBinding)bind(component, view, R.layout.fragment_main_tab_mine);
  }
}
