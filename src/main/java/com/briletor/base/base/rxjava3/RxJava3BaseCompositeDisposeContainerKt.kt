/*
 * Creates a container on this CompositeDisposable that runs a caller-given callback each time a
 * Disposable is added. The base hook still runs first.
 */
@file:JvmName("RxJava3BaseCompositeDisposeContainerKt")

package com.briletor.base.base.rxjava3

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.DisposableContainer

//定义拓展函数，实现不同生命周期Disposable注册
fun CompositeDisposable.registeDispose(subscribe: () -> Unit = {}): DisposableContainer {
    return object :RxJava3BaseCompositeDisposeContainer(this){
        /**
         * Runs the base hook before the caller's callback, so the callback sees the hook's
         * effects.
         */
        override fun onSubscribe(d: Disposable?) {
            super.onSubscribe(d)
            subscribe()
        }
    }
}
