/*
 * Holds typed references to the nine views of the activity_contact layout and the ContactViewModel
 * bound to it. Static inflate and bind helpers create an instance by handing that layout id to
 * ViewDataBinding, which returns the concrete subclass. That subclass supplies setVm. The
 * constructor receives every view already resolved and stores each in a public final field, so
 * callers reach the views directly instead of looking them up by id.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briletor.clockplan.R;
import com.briletor.clockplan.module.contact.viewmodel.ContactViewModel;

import net.evtatec.widget.ratiolayout.widget.RatioView;

public abstract class ActivityContactBinding extends ViewDataBinding {
  /**
   * Back button at the top of the screen.
   */
  @NonNull
  public final AppCompatImageView back;

  /**
   * Invite button; its click behaviour is set outside this class.
   */
  @NonNull
  public final AppCompatTextView btnInvite;

  /**
   * Linear container holding part of the screen's content.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Plain View used as a divider line.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView inviteAvatar;

  /**
   * Text view for the friends section heading.
   */
  @NonNull
  public final AppCompatTextView myfriend;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Refresh container that wraps the friends list.
   */
  @NonNull
  public final SmartRefreshLayout refreshlayout;

  /**
   * RatioView from an external library; as its type suggests, it sizes to a ratio.
   */
  @NonNull
  public final RatioView topperGuide;

  /**
   * View model returned by getVm. Changes go through setVm so the subclass can mark bindings
   * dirty; setting this field directly does not.
   */
  @Bindable
  protected ContactViewModel mVm;

  /**
   * Views arrive already cast, in the layout's order; the local field count is how many observable
   * fields the base class must watch.
   */
  protected ActivityContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView back, AppCompatTextView btnInvite, LinearLayout container, View divider,
      AppCompatImageView inviteAvatar, AppCompatTextView myfriend, RecyclerView recyclerview,
      SmartRefreshLayout refreshlayout, RatioView topperGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnInvite = btnInvite;
    this.container = container;
    this.divider = divider;
    this.inviteAvatar = inviteAvatar;
    this.myfriend = myfriend;
    this.recyclerview = recyclerview;
    this.refreshlayout = refreshlayout;
    this.topperGuide = topperGuide;
  }

  /**
   * Implemented by the subclass, which stores the view model and schedules a rebind.
   */
  public abstract void setVm(@Nullable ContactViewModel vm);

  @Nullable
  public ContactViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default component. With attachToRoot false, the root only supplies layout params and
   * the view is not added to it.
   */
  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityContactBinding>inflateInternal(inflater, R.layout.activity_contact, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view is detached and has no parent layout params.
   */
  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parentless inflation with an explicit binding component.
   */
  @NonNull
  @Deprecated
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityContactBinding>inflateInternal(inflater, R.layout.activity_contact, null, false, component);
  }

  /**
   * Binds an already inflated view; the cast expects the activity_contact layout.
   */
  public static ActivityContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id, so the base class can return the matching concrete binding.
   */
  @Deprecated
  public static ActivityContactBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityContactBinding)bind(component, view, R.layout.activity_contact);
  }
}
