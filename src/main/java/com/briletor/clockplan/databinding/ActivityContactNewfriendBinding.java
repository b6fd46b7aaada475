/*
 * Declares the typed handle for the new-friend contact layout. It holds one final reference per
 * named view and the ContactNewFriendViewModel currently bound, while a subclass implements setVm
 * and the actual binding. Callers obtain an instance by inflating
 * R.layout.activity_contact_newfriend, or by attaching to a view already inflated from it. The
 * non-deprecated factories pass DataBindingUtil's default component to the deprecated overloads
 * that take an explicit one.
 */
package com.briletor.clockplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briletor.clockplan.R;

/**
 * A subclass must pass views in constructor order; btnInvite and myfriend share a type, so
 * swapping them compiles but binds the wrong field.
 */
public abstract class ActivityContactNewfriendBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView back;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView btnInvite;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView myfriend;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerview;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshlayout;
    @NonNull
    public final net.evtatec.widget.ratiolayout.widget.RatioView topperGuide;

    // variables
    @Bindable
    protected com.briletor.clockplan.module.contact.viewmodel.ContactNewFriendViewModel mVm;


    protected ActivityContactNewfriendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView back
        , androidx.appcompat.widget.AppCompatTextView btnInvite
        , androidx.appcompat.widget.AppCompatTextView myfriend
        , androidx.recyclerview.widget.RecyclerView recyclerview
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshlayout
        , net.evtatec.widget.ratiolayout.widget.RatioView topperGuide
    ) {
        // _localFieldCount tells ViewDataBinding how many observable slots the subclass may
        // register; the view fields are final, so this is their only assignment.
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.btnInvite = btnInvite;
        this.myfriend = myfriend;
        this.recyclerview = recyclerview;
        this.refreshlayout = refreshlayout;
        this.topperGuide = topperGuide;
    }

    //getters and abstract setters

    public abstract void setVm(@Nullable com.briletor.clockplan.module.contact.viewmodel.ContactNewFriendViewModel vm);
    /**
     * Returns the model last stored in mVm, which is null before any model is set.
     */
    @Nullable
    public com.briletor.clockplan.module.contact.viewmodel.ContactNewFriendViewModel getVm() {
        return mVm;
    }


    @NonNull
    public static ActivityContactNewfriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot false, root only supplies layout parameters, as
        // with LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityContactNewfriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityContactNewfriendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_contact_newfriend, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityContactNewfriendBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and unattached, so the caller must add the binding's root view
        // to a hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityContactNewfriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityContactNewfriendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_contact_newfriend, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityContactNewfriendBinding bind(@NonNull View view) {
        // For a view already inflated from activity_contact_newfriend, this builds a binding over
        // it instead of inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityContactNewfriendBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityContactNewfriendBinding)bind(bindingComponent, view, R.layout.activity_contact_newfriend);
    }
}
