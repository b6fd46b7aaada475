/*
 * Declares the loading layout's message view and its one variable, a LoadingViewModel, along with
 * the inflate and bind entry points. setVm is left for the concrete subclass, while getVm returns
 * whatever was last set, or null before any call. The overloads without a component take
 * DataBindingUtil's default component and forward to the deprecated ones, which give
 * R.layout.layout_loading to ViewDataBinding.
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

import com.briletor.clockplan.R;
import com.briletor.clockplan.module.dialog.viewmodel.LoadingViewModel;

/**
 * Binding for R.layout.layout_loading, the content of DialogLoading; tv shows the loading message.
 */
public abstract class LayoutLoadingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tv;

  @Bindable
  protected LoadingViewModel mVm;

  protected LayoutLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tv = tv;
  }

  public abstract void setVm(@Nullable LoadingViewModel vm);

  @Nullable
  public LoadingViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutLoadingBinding>inflateInternal(inflater, R.layout.layout_loading, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root's layout params are not resolved
    // against any container.
    return ViewDataBinding.<LayoutLoadingBinding>inflateInternal(inflater, R.layout.layout_loading, null, false, component);
  }

  public static LayoutLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_loading; the result is cast to this type.
    return (LayoutLoadingBinding)bind(component, view, R.layout.layout_loading);
  }
}
