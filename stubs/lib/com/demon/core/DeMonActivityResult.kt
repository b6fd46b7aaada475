package com.demon.core

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import java.util.concurrent.atomic.AtomicInteger

/**
 * Stand-in (working replacement) for DeMon's activity-result helper (com.demon.core), which is not
 * served by Maven Central: a launcher over the androidx Activity Result API whose callback is given
 * with each launch. Built from a caller (Activity/Fragment) it must be created before the caller
 * starts, like registerForActivityResult; built from a registry (see corektx) it can launch any time
 * and lets go of its registration once the result is back.
 */
class DeMonActivityResult<I, O> {
    private var callback: ActivityResultCallback<O>? = null
    private val launcher: ActivityResultLauncher<I>
    private val oneShot: Boolean

    constructor(caller: ActivityResultCaller, contract: ActivityResultContract<I, O>) {
        oneShot = false
        launcher = caller.registerForActivityResult(contract) { deliver(it) }
    }

    internal constructor(registry: ActivityResultRegistry, contract: ActivityResultContract<I, O>) {
        oneShot = true
        launcher = registry.register("demon_result#" + NEXT_KEY.getAndIncrement(), contract) { deliver(it) }
    }

    private fun deliver(result: O) {
        val call = callback
        callback = null
        if (oneShot) launcher.unregister()
        call?.onActivityResult(result)
    }

    /**
     * Launches [input] and hands the result to [callback]. [isCanBack] is accepted for the library's
     * call form; every result, a cancelled one included, reaches the callback here.
     */
    fun launch(input: I, isCanBack: Boolean, callback: ActivityResultCallback<O>) {
        this.callback = callback
        launcher.launch(input)
    }

    private companion object {
        val NEXT_KEY = AtomicInteger()
    }
}
