package github.xuqk.kdtablayout.widget

import android.graphics.Canvas

/**
 * Stand-in for KDTabLayout's indicator base (github.xuqk.kdtablayout, not served by Maven Central):
 * draws the indicator on its way from tab [from] to tab [to] at [fraction] of the page scroll.
 */
abstract class KDBaseIndicator {
    abstract fun draw(canvas: Canvas, from: KDTab, to: KDTab?, fraction: Float, layoutHeight: Int)
}
