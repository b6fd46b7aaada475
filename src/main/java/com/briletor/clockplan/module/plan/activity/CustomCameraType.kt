/*
 * Capture modes a custom camera can be asked for.
 */
package com.briletor.clockplan.module.plan.activity

enum class CustomCameraType {
    VIDEO,
    IMAGE
}
