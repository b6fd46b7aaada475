/*
 * Declares the typed views of the fragment_main_tab_item_system layout, a refresh layout and its
 * RecyclerView, along with one bindable MainTabItemSystemViewModel and static factories that
 * inflate or bind the layout. The view model is set through the abstract setVm and read back with
 * getVm. Every factory ends in ViewDataBinding.inflateInternal or bind with the same layout id,
 * cast to this type.
 */
package com.briletor.clockplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMainTabItemSystemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerview;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshlayout;
    // variables
    @Bindable
    protected com.briletor.clockplan.module.main.viewmodel.MainTabItemSystemViewModel mVm;

    /**
     * Both views are fixed here for the binding's lifetime. _localFieldCount tells ViewDataBinding
     * how many observable slots to reserve.
     */
    protected FragmentMainTabItemSystemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerview
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshlayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerview = recyclerview;
        this.refreshlayout = refreshlayout;
    }
    /**
     * getVm returns mVm, which stays null unless a subclass assigns it in this setter.
     */
    public abstract void setVm(@Nullable com.briletor.clockplan.module.main.viewmodel.MainTabItemSystemViewModel vm);
    @Nullable
    public com.briletor.clockplan.module.main.viewmodel.MainTabItemSystemViewModel getVm() {
        return mVm;
    }
    @NonNull
    public static FragmentMainTabItemSystemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMainTabItemSystemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentMainTabItemSystemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.briletor.clockplan.R.layout.fragment_main_tab_item_system, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the binding's root is not attached to any view group.
     */
    @NonNull
    public static FragmentMainTabItemSystemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMainTabItemSystemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (FragmentMainTabItemSystemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.briletor.clockplan.R.layout.fragment_main_tab_item_system, null, false, component);
    }
    /**
     * Wraps a view already inflated from fragment_main_tab_item_system, using the default
     * component.
     */
    @NonNull
    public static FragmentMainTabItemSystemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMainTabItemSystemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (FragmentMainTabItemSystemBinding)bind(component, view, com.briletor.clockplan.R.layout.fragment_main_tab_item_system);
    }
}
