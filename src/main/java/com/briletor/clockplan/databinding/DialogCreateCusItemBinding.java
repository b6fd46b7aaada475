/*
 * Declares the binding type for the custom item creation dialog, exposing six views, among them a
 * CountableEditText for the name and a GlideImageView for the picture, plus a bindable
 * DialogCreateCusItemViewModel reference. Static factories inflate or bind dialog_create_cus_item
 * through ViewDataBinding and cast to this type. The overloads without a component argument pass
 * DataBindingUtil's default component. The subclass implements setVm and the actual attribute
 * binding.
 */
package com.briletor.clockplan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.briletor.clockplan.R;

public abstract class DialogCreateCusItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView btnCancel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView btnDone;
    @NonNull
    public final com.briletor.clockplan.widget.limitEdit.CountableEditText name;
    @NonNull
    public final com.briletor.base.widget.glide.GlideImageView picture;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView pictureHint;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;
    /**
     * Protected so the subclass can store the model its bindings read from; getVm returns it
     * directly.
     */
    @Bindable
    protected com.briletor.clockplan.module.main.viewmodel.DialogCreateCusItemViewModel mVm;

    protected DialogCreateCusItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView btnCancel
        , androidx.appcompat.widget.AppCompatTextView btnDone
        , com.briletor.clockplan.widget.limitEdit.CountableEditText name
        , com.briletor.base.widget.glide.GlideImageView picture
        , androidx.appcompat.widget.AppCompatTextView pictureHint
        , androidx.appcompat.widget.AppCompatTextView title
    ) {
        // The local field count passed here lets the base class track that many observable fields
        // of the view model.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnDone = btnDone;
        // name and picture are the two views the subclass binds to view model fields.
        this.name = name;
        this.picture = picture;
        this.pictureHint = pictureHint;
        this.title = title;
    }
    /**
     * In the subclass this also marks the binding dirty and requests a rebind.
     */
    public abstract void setVm(@Nullable com.briletor.clockplan.module.main.viewmodel.DialogCreateCusItemViewModel vm);

    @Nullable
    public com.briletor.clockplan.module.main.viewmodel.DialogCreateCusItemViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static DialogCreateCusItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogCreateCusItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters. The cast relies on the
        // layout being bound to this type.
        return (DialogCreateCusItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_create_cus_item, root, attachToRoot, component);
    }
    @NonNull
    public static DialogCreateCusItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates detached, with no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogCreateCusItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (DialogCreateCusItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_create_cus_item, null, false, component);
    }
    @NonNull
    public static DialogCreateCusItemBinding bind(@NonNull android.view.View view) {
         // The view must have been inflated from dialog_create_cus_item for the cast to hold.
         return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogCreateCusItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (DialogCreateCusItemBinding) bind(component, view, R.layout.dialog_create_cus_item);
    }
}
