/*
 * Declares the binding type for the contact menu layout, exposing three text views (cancel,
 * dismissrelation, report) and a bindable DialogContactMenuViewModel reference. The static
 * factories inflate or bind dialog_contact_menu through ViewDataBinding and cast the result to
 * this type. The overloads without a component argument supply DataBindingUtil's default
 * component. setVm is left to the implementing subclass.
 */
package com.briletor.clockplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.briletor.clockplan.R;

public abstract class DialogContactMenuBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView cancel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView dismissrelation;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView report;
    /**
     * Protected so the subclass can store the view model; getVm simply returns whatever it holds.
     */
    @Bindable
    protected com.briletor.clockplan.module.contact.viewmodel.DialogContactMenuViewModel mVm;

    protected DialogContactMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView cancel
        , androidx.appcompat.widget.AppCompatTextView dismissrelation
        , androidx.appcompat.widget.AppCompatTextView report
    ) {
        // The local field count sets how many observable fields the base class can track for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.dismissrelation = dismissrelation;
        this.report = report;
    }
    /**
     * The subclass decides whether storing the model also schedules a rebind.
     */
    public abstract void setVm(@Nullable com.briletor.clockplan.module.contact.viewmodel.DialogContactMenuViewModel vm);

    @Nullable
    public com.briletor.clockplan.module.contact.viewmodel.DialogContactMenuViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static DialogContactMenuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogContactMenuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on dialog_contact_menu being bound to this type. With attachToRoot
        // false, the parent only provides layout parameters.
        return (DialogContactMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_contact_menu, root, attachToRoot, component);
    }
    @NonNull
    public static DialogContactMenuBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates detached, with no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogContactMenuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (DialogContactMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_contact_menu, null, false, component);
    }
    @NonNull
    public static DialogContactMenuBinding bind(@NonNull android.view.View view) {
         // The view must come from dialog_contact_menu, or the cast in the overload will not hold.
         return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogContactMenuBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (DialogContactMenuBinding) bind(component, view, R.layout.dialog_contact_menu);
    }
}
