/*
 * Declares the typed handle for the plan-creation layout, activity_createplan. Eighteen final
 * fields hold its named views, and mVm holds the CreatePlanViewModel last bound. A subclass
 * supplies setVm and the binding logic. This class only stores what it is given and offers
 * factories that either inflate the layout or attach to a view already inflated from it. The
 * non-deprecated factories use DataBindingUtil's default component and delegate to the deprecated
 * overloads that take one explicitly.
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
 * A subclass must pass views in constructor order; many parameters share a type, such as the
 * AppCompatTextView hints and titles, so a swapped argument compiles but binds the wrong view to a
 * field.
 */
public abstract class ActivityCreateplanBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView back;
    @NonNull
    public final razerdp.blur.BlurImageView blurImg;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView btnSure;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView contactPartoffrientHint;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView contactRecyclerview;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView contactTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView frequencyOnceChecker;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView frequencyOnceHint;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView frequencyTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView frequencyWeeklyChecker;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView frequencyWeeklyHint;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView frequencyWeeklyRecyclerview;
    @NonNull
    public final com.briletor.base.widget.glide.GlideImageView icon;
    @NonNull
    public final android.view.View iconDivider;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText name;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView pageTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView timingHint;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView timingTitle;

    // variables
    @Bindable
    protected com.briletor.clockplan.module.plan.viewmodel.CreatePlanViewModel mVm;


    /**
     * _localFieldCount goes straight to ViewDataBinding and fixes how many observable slots a
     * subclass can register for this layout.
     */
    protected ActivityCreateplanBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView back
        , razerdp.blur.BlurImageView blurImg
        , androidx.appcompat.widget.AppCompatTextView btnSure
        , androidx.appcompat.widget.AppCompatTextView contactPartoffrientHint
        , androidx.recyclerview.widget.RecyclerView contactRecyclerview
        , androidx.appcompat.widget.AppCompatTextView contactTitle
        , androidx.appcompat.widget.AppCompatImageView frequencyOnceChecker
        , androidx.appcompat.widget.AppCompatTextView frequencyOnceHint
        , androidx.appcompat.widget.AppCompatTextView frequencyTitle
        , androidx.appcompat.widget.AppCompatImageView frequencyWeeklyChecker
        , androidx.appcompat.widget.AppCompatTextView frequencyWeeklyHint
        , androidx.recyclerview.widget.RecyclerView frequencyWeeklyRecyclerview
        , com.briletor.base.widget.glide.GlideImageView icon
        , android.view.View iconDivider
        , androidx.appcompat.widget.AppCompatEditText name
        , androidx.appcompat.widget.AppCompatTextView pageTitle
        , androidx.appcompat.widget.AppCompatTextView timingHint
        , androidx.appcompat.widget.AppCompatTextView timingTitle
    ) {
        // The superclass is built first; the view fields are final, so these assignments are their
        // only ones and they never change afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.blurImg = blurImg;
        this.btnSure = btnSure;
        this.contactPartoffrientHint = contactPartoffrientHint;
        this.contactRecyclerview = contactRecyclerview;
        this.contactTitle = contactTitle;
        this.frequencyOnceChecker = frequencyOnceChecker;
        this.frequencyOnceHint = frequencyOnceHint;
        this.frequencyTitle = frequencyTitle;
        this.frequencyWeeklyChecker = frequencyWeeklyChecker;
        this.frequencyWeeklyHint = frequencyWeeklyHint;
        this.frequencyWeeklyRecyclerview = frequencyWeeklyRecyclerview;
        this.icon = icon;
        this.iconDivider = iconDivider;
        this.name = name;
        this.pageTitle = pageTitle;
        this.timingHint = timingHint;
        this.timingTitle = timingTitle;
    }

    //getters and abstract setters

    public abstract void setVm(@Nullable com.briletor.clockplan.module.plan.viewmodel.CreatePlanViewModel vm);
    /**
     * Returns mVm as stored by a subclass's setVm, and null before any model is set.
     */
    @Nullable
    public com.briletor.clockplan.module.plan.viewmodel.CreatePlanViewModel getVm() {
        return mVm;
    }


    @NonNull
    public static ActivityCreateplanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil, which is null unless one was
        // installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCreateplanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated tree is added to root, while the returned binding
        // still refers to the layout's own root view.
        return (ActivityCreateplanBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_createplan, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCreateplanBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates an unattached tree with no parent, so the caller must add the binding's root
        // view to a hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCreateplanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityCreateplanBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_createplan, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityCreateplanBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_createplan without inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCreateplanBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the binding mapper which binding class to build for the given view.
        return (ActivityCreateplanBinding)bind(bindingComponent, view, R.layout.activity_createplan);
    }
}
