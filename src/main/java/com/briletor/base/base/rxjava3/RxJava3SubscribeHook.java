package com.briletor.base.base.rxjava3;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.DisposableContainer;

/**
 * The onSubscribe hook of RxJava3BaseCompositeDisposeContainer, declared in Java so that Kotlin
 * subclasses may override it with either Disposable or Disposable?.
 */
public abstract class RxJava3SubscribeHook implements DisposableContainer {

    public void onSubscribe(Disposable d) {
    }
}
