/*
 * Declares the single entry point that dispatches a scheme launch intent with a context.
 */
package com.briletor.clockplan.module.scheme

import android.content.Context
import android.content.Intent

/**
 * scheme启动逻辑分发
 */
interface SchemeParser {

    fun parse(context: Context, schemeIntent: Intent)

}
