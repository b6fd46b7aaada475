/*
 * Gives typed access to the three text items of the contact popup layout, and two ways to get a
 * binding for it: inflate the layout or bind a root that is already inflated. Each overload
 * without a component argument gets DataBindingUtil's default component. It passes that to the
 * deprecated overload that takes one, which gives the layout id to ViewDataBinding. The concrete
 * subclass finds the views and calls the protected constructor, which sets the final fields once.
 */
package com.briletor.clockplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briletor.clockplan.R;

/**
 * Binding for R.layout.layout_contact_pop, the delete / reply / cancel menu of LetterDetailMenuPop.
 * The layout declares no variable; the popup sets the clicks itself.
 */
public abstract class LayoutContactPopBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView menuCancelText;

  @NonNull
  public final AppCompatTextView menuDelText;

  @NonNull
  public final AppCompatTextView menuReplyText;

  /**
   * The views arrive in the order cancel, delete, reply. The subclass passes its mapped slots in
   * that order, so arguments and fields must stay aligned.
   */
  protected LayoutContactPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView menuCancelText, AppCompatTextView menuDelText,
      AppCompatTextView menuReplyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuCancelText = menuCancelText;
    this.menuDelText = menuDelText;
    this.menuReplyText = menuReplyText;
  }

  @NonNull
  public static LayoutContactPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutContactPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutContactPopBinding>inflateInternal(inflater, R.layout.layout_contact_pop, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutContactPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutContactPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root is inflated detached, and its layout params are not resolved against
    // any container.
    return ViewDataBinding.<LayoutContactPopBinding>inflateInternal(inflater, R.layout.layout_contact_pop, null, false, component);
  }

  public static LayoutContactPopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutContactPopBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_contact_pop; the result is cast to this type.
    return (LayoutContactPopBinding)bind(component, view, R.layout.layout_contact_pop);
  }
}
