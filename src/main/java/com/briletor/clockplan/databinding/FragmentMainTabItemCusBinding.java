/*
 * Declares the typed view fields and two bindable variables for the fragment_main_tab_item_cus
 * layout, plus static factories that inflate or bind it. The views are fixed in the constructor.
 * mVm and mMulCheckUtils are set through abstract setters a subclass implements and are read back
 * through plain getters. Every factory ends in ViewDataBinding.inflateInternal or bind with the
 * same layout id and casts the result to this type.
 */
package com.briletor.clockplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMainTabItemCusBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView btnDel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView chooseAll;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView chooseCancel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView limitCount;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerview;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshlayout;
    // variables
    @Bindable
    protected com.briletor.clockplan.module.main.viewmodel.MainTabItemCusViewModel mVm;
    /**
     * This helper is held separately from mVm, so either can be replaced without the other, and it
     * may be null.
     */
    @Bindable
    protected com.briletor.base.utils.checkable.MultiCheckableUtil<com.briletor.clockplan.repo.http.beans.MainMatterBean> mMulCheckUtils;

    /**
     * _localFieldCount is the number of observable slots the subclass will register. The six views
     * are assigned once and stay the same for the life of the binding.
     */
    protected FragmentMainTabItemCusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView btnDel
        , androidx.appcompat.widget.AppCompatTextView chooseAll
        , androidx.appcompat.widget.AppCompatTextView chooseCancel
        , androidx.appcompat.widget.AppCompatTextView limitCount
        , androidx.recyclerview.widget.RecyclerView recyclerview
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshlayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDel = btnDel;
        this.chooseAll = chooseAll;
        this.chooseCancel = chooseCancel;
        this.limitCount = limitCount;
        this.recyclerview = recyclerview;
        this.refreshlayout = refreshlayout;
    }
    /**
     * getVm returns mVm, which stays null unless a subclass assigns it here.
     */
    public abstract void setVm(@Nullable com.briletor.clockplan.module.main.viewmodel.MainTabItemCusViewModel vm);
    @Nullable
    public com.briletor.clockplan.module.main.viewmodel.MainTabItemCusViewModel getVm() {
        return mVm;
    }
    /**
     * getMulCheckUtils likewise returns mMulCheckUtils, null until a subclass stores a value.
     */
    public abstract void setMulCheckUtils(@Nullable com.briletor.base.utils.checkable.MultiCheckableUtil<com.briletor.clockplan.repo.http.beans.MainMatterBean> mulCheckUtils);
    @Nullable
    public com.briletor.base.utils.checkable.MultiCheckableUtil<com.briletor.clockplan.repo.http.beans.MainMatterBean> getMulCheckUtils() {
        return mMulCheckUtils;
    }
    /**
     * Uses the default DataBindingComponent. attachToRoot has LayoutInflater's meaning: when true,
     * the inflated view is added to root.
     */
    @NonNull
    public static FragmentMainTabItemCusBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMainTabItemCusBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentMainTabItemCusBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.briletor.clockplan.R.layout.fragment_main_tab_item_cus, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the result is not attached to any view group.
     */
    @NonNull
    public static FragmentMainTabItemCusBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMainTabItemCusBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (FragmentMainTabItemCusBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.briletor.clockplan.R.layout.fragment_main_tab_item_cus, null, false, component);
    }
    /**
     * Wraps a view already inflated from fragment_main_tab_item_cus, using the default component.
     */
    @NonNull
    public static FragmentMainTabItemCusBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMainTabItemCusBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (FragmentMainTabItemCusBinding)bind(component, view, com.briletor.clockplan.R.layout.fragment_main_tab_item_cus);
    }
}
