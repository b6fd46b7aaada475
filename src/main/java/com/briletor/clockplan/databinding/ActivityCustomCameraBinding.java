/*
 * Declares the typed view references and the bindable mVm for the activity_custom_camera layout,
 * and leaves setVm to the concrete subclass. Every static inflate and bind method ends in
 * ViewDataBinding, which inflates or attaches the layout and returns a binding that is cast to
 * this type. The overloads without a component pass DataBindingUtil's default component.
 */
package com.briletor.clockplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCustomCameraBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView back;
    @NonNull
    public final net.evtatec.widget.ratiolayout.widget.RatioFrameLayout cameraContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView cameraReverse;
    @NonNull
    public final com.briletor.flowcamera.CaptureLayout captureLayout;
    @NonNull
    public final com.briletor.flowcamera.FlowCameraView flowCamera;
    /**
     * Holds the model last given to setVm, null before then; getVm returns it unchanged.
     */
    @Bindable
    protected com.briletor.clockplan.module.plan.viewmodel.CustomCameraViewModel mVm;


    /**
     * _localFieldCount is the number of observables the subclass watches. It goes to
     * ViewDataBinding before any view field is assigned.
     */
    protected ActivityCustomCameraBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView back
        , net.evtatec.widget.ratiolayout.widget.RatioFrameLayout cameraContainer
        , androidx.appcompat.widget.AppCompatImageView cameraReverse
        , com.briletor.flowcamera.CaptureLayout captureLayout
        , com.briletor.flowcamera.FlowCameraView flowCamera
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.cameraContainer = cameraContainer;
        this.cameraReverse = cameraReverse;
        this.captureLayout = captureLayout;
        this.flowCamera = flowCamera;
    }
    public abstract void setVm(@Nullable com.briletor.clockplan.module.plan.viewmodel.CustomCameraViewModel Vm);
    @Nullable
    public com.briletor.clockplan.module.plan.viewmodel.CustomCameraViewModel getVm() {
        return mVm;
    }
    /**
     * attachToRoot decides whether the inflated layout is added to root. The call delegates to the
     * four-argument form with the default component.
     */
    @NonNull
    public static ActivityCustomCameraBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCustomCameraBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast succeeds only when the layout resolves to a binding of this type.
        return (ActivityCustomCameraBinding) ViewDataBinding.inflateInternal(inflater, com.briletor.clockplan.R.layout.activity_custom_camera, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCustomCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCustomCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the returned root view is not attached to any parent.
        return (ActivityCustomCameraBinding) ViewDataBinding.inflateInternal(inflater, com.briletor.clockplan.R.layout.activity_custom_camera, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityCustomCameraBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCustomCameraBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches to a view that is already inflated instead of inflating a new one; view must be
        // the root of activity_custom_camera.
        return (ActivityCustomCameraBinding)bind(bindingComponent, view, com.briletor.clockplan.R.layout.activity_custom_camera);
    }
}
