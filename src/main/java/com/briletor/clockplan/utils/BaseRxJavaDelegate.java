/*
 * Collects RxJava subscriptions in one CompositeDisposable and disposes them all when an attached
 * lifecycle owner is destroyed; injectLifecycler must be called for that cleanup to happen.
 */
package com.briletor.clockplan.utils;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Rxjava管理中心基类
 */
public class BaseRxJavaDelegate implements DefaultLifecycleObserver {
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void hook() {

    }

    public void injectLifecycler(LifecycleOwner thisRef) {
        if (thisRef != null) {
            // Removing before adding keeps at most one registration of this observer per owner
            // when called repeatedly.
            thisRef.getLifecycle().removeObserver(this);
            thisRef.getLifecycle().addObserver(this);
        }
    }
    protected void addDispose(Disposable disposable) {
        // Already-disposed or null subscriptions are skipped.
        if (disposable != null && !disposable.isDisposed()) {
            compositeDisposable.add(disposable);
        }
    }

    protected void removeDispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            compositeDisposable.remove(disposable);
        }
    }

    protected void clearDispose() {
        // clear disposes every tracked subscription but keeps the container reusable for later
        // additions.
        compositeDisposable.clear();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        clearDispose();
    }
}
