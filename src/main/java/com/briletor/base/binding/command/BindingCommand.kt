package com.briletor.base.binding.command

/**
 * What a view runs when it is clicked or changed. Built from an action ({ ... }, BindingAction or
 * Runnable), or with (null, BindingConsumer) when the command wants the view's value.
 */
class BindingCommand<out T>(private val action: Runnable?) {

    private var consumer: BindingConsumer<@UnsafeVariance T>? = null

    constructor(action: Runnable?, consumer: BindingConsumer<@UnsafeVariance T>?) : this(action) {
        this.consumer = consumer
    }

    fun execute() {
        action?.run()
    }

    /**
     * Hands the value to the consumer, or runs the action when there is no consumer.
     */
    fun execute(parameter: @UnsafeVariance T) {
        consumer?.call(parameter) ?: execute()
    }
}
