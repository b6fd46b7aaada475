/*
 * Declares the binding type for the confirm dialog layout, exposing its five text views and a
 * bindable DialogConfirmViewModel reference. The static inflate and bind methods load or attach
 * dialog_confirm through ViewDataBinding and cast the result to this type. The overloads without a
 * component argument forward to the deprecated ones, supplying DataBindingUtil's default
 * component. A subclass supplies setVm and decides what a view model change does.
 */
package com.briletor.clockplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.briletor.clockplan.R;

public abstract class DialogConfirmBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView confirmCancel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView confirmContent;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView confirmDesc;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView confirmSure;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView confirmTitle;
    /**
     * Protected so the implementing subclass can store the view model that getVm returns; reading
     * it does not run a bind.
     */
    @Bindable
    protected com.briletor.clockplan.module.main.viewmodel.DialogConfirmViewModel mVm;

    protected DialogConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView confirmCancel
        , androidx.appcompat.widget.AppCompatTextView confirmContent
        , androidx.appcompat.widget.AppCompatTextView confirmDesc
        , androidx.appcompat.widget.AppCompatTextView confirmSure
        , androidx.appcompat.widget.AppCompatTextView confirmTitle
    ) {
        // _localFieldCount is passed on to ViewDataBinding, which sizes its observable-field
        // tracking from it.
        super(_bindingComponent, _root, _localFieldCount);
        // Each view reference is final and set once here, from the slot the subclass resolved for
        // it.
        this.confirmCancel = confirmCancel;
        this.confirmContent = confirmContent;
        this.confirmDesc = confirmDesc;
        this.confirmSure = confirmSure;
        this.confirmTitle = confirmTitle;
    }
    /**
     * The concrete behaviour, whether it only stores the model or also schedules a rebind, lives
     * in the subclass.
     */
    public abstract void setVm(@Nullable com.briletor.clockplan.module.main.viewmodel.DialogConfirmViewModel vm);

    @Nullable
    public com.briletor.clockplan.module.main.viewmodel.DialogConfirmViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static DialogConfirmBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogConfirmBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the dialog_confirm layout is bound to this type. With
        // attachToRoot false, root only supplies layout parameters.
        return (DialogConfirmBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_confirm, root, attachToRoot, component);
    }
    @NonNull
    public static DialogConfirmBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogConfirmBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (DialogConfirmBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_confirm, null, false, component);
    }
    @NonNull
    public static DialogConfirmBinding bind(@NonNull android.view.View view) {
         // Intended for a view already inflated from dialog_confirm; the cast at the end relies on
         // that layout id.
         return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogConfirmBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (DialogConfirmBinding) bind(component, view, R.layout.dialog_confirm);
    }
}
