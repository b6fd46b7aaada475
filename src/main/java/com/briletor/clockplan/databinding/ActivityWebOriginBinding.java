/*
 * Declares the abstract binding for the activity_web_origin layout. The back and menu images,
 * title text, titlell row, webProgress bar and webView are exposed as public final fields set once
 * in the constructor, and the current WebOriginViewModel is kept in mVm. The inflate and bind
 * overloads create or look up the binding for R.layout.activity_web_origin through
 * ViewDataBinding, using DataBindingUtil's default component unless one is given. The concrete
 * subclass chosen for the layout supplies setVm.
 */
package com.briletor.clockplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briletor.clockplan.R;
import com.briletor.clockplan.module.web.viewmodel.WebOriginViewModel;

public abstract class ActivityWebOriginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatImageView menu;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final LinearLayout titlell;

  @NonNull
  public final ProgressBar webProgress;

  @NonNull
  public final WebView webView;

  /**
   * Null until setVm is called on the concrete subclass; getVm returns it as is.
   */
  @Bindable
  protected WebOriginViewModel mVm;

  /**
   * The six views must be passed in this order; each goes straight to the field of the same name
   * with no checks.
   */
  protected ActivityWebOriginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView back, AppCompatImageView menu, AppCompatTextView title,
      LinearLayout titlell, ProgressBar webProgress, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.menu = menu;
    this.title = title;
    this.titlell = titlell;
    this.webProgress = webProgress;
    this.webView = webView;
  }

  public abstract void setVm(@Nullable WebOriginViewModel vm);

  @Nullable
  public WebOriginViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityWebOriginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebOriginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebOriginBinding>inflateInternal(inflater, R.layout.activity_web_origin, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebOriginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebOriginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWebOriginBinding>inflateInternal(inflater, R.layout.activity_web_origin, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_web_origin layout.
   */
  public static ActivityWebOriginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebOriginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWebOriginBinding)bind(component, view, R.layout.activity_web_origin);
  }
}
