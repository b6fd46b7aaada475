package com.briletor.base.binding.command

/**
 * A command without argument. It is a Runnable, so a plain Runnable is accepted where a
 * BindingCommand is built.
 */
fun interface BindingAction : Runnable {
    fun call()

    override fun run() = call()
}
