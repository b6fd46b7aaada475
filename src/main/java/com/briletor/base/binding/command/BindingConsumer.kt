package com.briletor.base.binding.command

/**
 * A command that takes the value the view hands on (the new text of an edit text, say).
 */
fun interface BindingConsumer<T> {
    fun call(t: T)
}
