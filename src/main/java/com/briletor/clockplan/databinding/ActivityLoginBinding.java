/*
 * Declares typed references to the ten views of the activity_login layout and the bindable mVm
 * that a subclass's setVm fills. The constructor passes the binding component, root and local
 * field count to ViewDataBinding before assigning the views. The static inflate and bind methods
 * go through ViewDataBinding with R.layout.activity_login and cast the result to this type.
 * Overloads without a component use DataBindingUtil's default component, and getVm returns
 * whatever was stored last, null before that.
 */
package com.briletor.clockplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView apidebug;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout loginContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView loginContainerBtnDone;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView loginContainerBtnSwitch2verify;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView loginContainerChecker;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView loginContainerCop;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView loginContainerHint;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText loginContainerPhone;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView loginContainerPrivacy;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView loginPageTitle;
    /**
     * Protected, so only bindings of this layout write it directly; other code reads it through
     * getVm.
     */
    @Bindable
    protected com.briletor.clockplan.module.login.viewmodel.LoginViewModel mVm;


    /**
     * Each parameter is a view located in the inflated layout. The fields are final, so they stay
     * fixed for the life of the binding.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView apidebug
        , androidx.constraintlayout.widget.ConstraintLayout loginContainer
        , androidx.appcompat.widget.AppCompatTextView loginContainerBtnDone
        , androidx.appcompat.widget.AppCompatTextView loginContainerBtnSwitch2verify
        , androidx.appcompat.widget.AppCompatImageView loginContainerChecker
        , androidx.appcompat.widget.AppCompatTextView loginContainerCop
        , androidx.appcompat.widget.AppCompatTextView loginContainerHint
        , androidx.appcompat.widget.AppCompatEditText loginContainerPhone
        , androidx.appcompat.widget.AppCompatTextView loginContainerPrivacy
        , androidx.appcompat.widget.AppCompatTextView loginPageTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.apidebug = apidebug;
        this.loginContainer = loginContainer;
        this.loginContainerBtnDone = loginContainerBtnDone;
        this.loginContainerBtnSwitch2verify = loginContainerBtnSwitch2verify;
        this.loginContainerChecker = loginContainerChecker;
        this.loginContainerCop = loginContainerCop;
        this.loginContainerHint = loginContainerHint;
        this.loginContainerPhone = loginContainerPhone;
        this.loginContainerPrivacy = loginContainerPrivacy;
        this.loginPageTitle = loginPageTitle;
    }
    public abstract void setVm(@Nullable com.briletor.clockplan.module.login.viewmodel.LoginViewModel Vm);
    @Nullable
    public com.briletor.clockplan.module.login.viewmodel.LoginViewModel getVm() {
        return mVm;
    }
    /**
     * attachToRoot true adds the inflated layout to root; false uses root only for layout
     * parameters.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast fails if activity_login resolves to a different binding type.
        return (ActivityLoginBinding) ViewDataBinding.inflateInternal(inflater, com.briletor.clockplan.R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the root view comes back detached and without parent layout
        // parameters.
        return (ActivityLoginBinding) ViewDataBinding.inflateInternal(inflater, com.briletor.clockplan.R.layout.activity_login, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that is already inflated; view is expected to be the root of
        // activity_login.
        return (ActivityLoginBinding)bind(bindingComponent, view, com.briletor.clockplan.R.layout.activity_login);
    }
}
