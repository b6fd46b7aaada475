package github.xuqk.kdtablayout.widget.indicator

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import github.xuqk.kdtablayout.KDTabLayout
import github.xuqk.kdtablayout.widget.KDBaseIndicator
import github.xuqk.kdtablayout.widget.KDTab

/**
 * Stand-in for KDTabLayout's rectangle indicator (github.xuqk.kdtablayout, not served by Maven
 * Central): a rounded bar [marginBottom] px above the layout's bottom, [indicatorWidth] px wide
 * centred under the tab in mode 1, as wide as the tab otherwise. While paging, its left edge moves by
 * [startInterpolator] and its right edge by [endInterpolator], so the bar stretches and shrinks.
 */
class KDRecIndicator(@Suppress("UNUSED_PARAMETER") tabLayout: KDTabLayout) : KDBaseIndicator() {
    var color: Int = Color.BLACK
    var mode: Int = 1
    var marginBottom = 0f
    var indicatorHeight = 0f
    var cornerRadius = 0f
    var indicatorWidth = 0f
    var startInterpolator: Interpolator = LinearInterpolator()
    var endInterpolator: Interpolator = LinearInterpolator()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    private fun left(tab: KDTab) = if (mode == 1) tab.left + (tab.width - indicatorWidth) / 2 else tab.left.toFloat()

    private fun right(tab: KDTab) = if (mode == 1) left(tab) + indicatorWidth else tab.right.toFloat()

    override fun draw(canvas: Canvas, from: KDTab, to: KDTab?, fraction: Float, layoutHeight: Int) {
        val target = to ?: from
        rect.left = left(from) + (left(target) - left(from)) * startInterpolator.getInterpolation(fraction)
        rect.right = right(from) + (right(target) - right(from)) * endInterpolator.getInterpolation(fraction)
        rect.bottom = layoutHeight - marginBottom
        rect.top = rect.bottom - indicatorHeight
        paint.color = color
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
    }
}
