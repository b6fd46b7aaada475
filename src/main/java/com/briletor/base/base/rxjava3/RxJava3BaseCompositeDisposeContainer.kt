/*
 * Hands Disposables to an optional CompositeDisposable, calling the inherited onSubscribe hook on
 * each add before the composite stores it. Every method returns true for any non-null Disposable,
 * and nothing is tracked when no composite was supplied.
 */
package com.briletor.base.base.rxjava3

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 将Disposable转交给[CompositeDisposable]管理，添加时回调[onSubscribe]
 */
open class RxJava3BaseCompositeDisposeContainer(private val compositeDisposable : CompositeDisposable?) : RxJava3SubscribeHook() {

    /**
     * The hook fires before the composite add, and the result ignores the composite's own return
     * value, so true only means d was non-null.
     */
    override fun add(d: Disposable?): Boolean {
        return if (d != null) {
            onSubscribe(d)
            compositeDisposable?.add(d)
            true
        } else false
    }

    override fun remove(d: Disposable?): Boolean {
        return if (d != null) {
            compositeDisposable?.remove(d)
            true
        } else false
    }

    override fun delete(d: Disposable?): Boolean {
        return if (d != null) {
            compositeDisposable?.delete(d)
            true
        } else false
    }
}
