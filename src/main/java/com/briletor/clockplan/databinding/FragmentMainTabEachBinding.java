/*
 * Holds typed references to the calendar, week bar, date hint, list and refresh views of the
 * fragment_main_tab_each layout plus its vm variable, and offers static inflate and bind helpers
 * that all pass that layout id to ViewDataBinding. A subclass supplies setVm and the logic that
 * feeds the view model into the views; callers inflate or bind, call setVm, then reach the views
 * through the public final fields.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briletor.clockplan.R;
import com.briletor.clockplan.module.main.viewmodel.MainTabEachViewModel;

public abstract class FragmentMainTabEachBinding extends ViewDataBinding {
  @NonNull
  public final Miui9Calendar calender;

  @NonNull
  public final AppCompatTextView dateHint;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final LinearLayout recyclerviewcontainer;

  @NonNull
  public final SmartRefreshLayout smartrefresh;

  @NonNull
  public final WeekBar weeker;

  /**
   * Holds the current view model; written by the subclass's setVm and returned by getVm, or null
   * before any set.
   */
  @Bindable
  protected MainTabEachViewModel mVm;

  /**
   * _localFieldCount is how many observable fields the base class may register listeners for; the
   * subclass passes it with the six views it looked up.
   */
  protected FragmentMainTabEachBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Miui9Calendar calender, AppCompatTextView dateHint, RecyclerView recyclerview,
      LinearLayout recyclerviewcontainer, SmartRefreshLayout smartrefresh, WeekBar weeker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calender = calender;
    this.dateHint = dateHint;
    this.recyclerview = recyclerview;
    this.recyclerviewcontainer = recyclerviewcontainer;
    this.smartrefresh = smartrefresh;
    this.weeker = weeker;
  }

  public abstract void setVm(@Nullable MainTabEachViewModel vm);

  @Nullable
  public MainTabEachViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentMainTabEachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainTabEachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout params; with a null root the view
    // stays detached.
    return ViewDataBinding.<FragmentMainTabEachBinding>inflateInternal(inflater, R.layout.fragment_main_tab_each, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainTabEachBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form but with no parent at all.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainTabEachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached view with no parent layout params.
    return ViewDataBinding.<FragmentMainTabEachBinding>inflateInternal(inflater, R.layout.fragment_main_tab_each, null, false, component);
  }

  public static FragmentMainTabEachBinding bind(@NonNull View view) {
    // Binds a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainTabEachBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build; the cast assumes the view came
    // from fragment_main_tab_each.
    return (FragmentMainTabEachBinding)bind(component, view, R.layout.fragment_main_tab_each);
  }
}
