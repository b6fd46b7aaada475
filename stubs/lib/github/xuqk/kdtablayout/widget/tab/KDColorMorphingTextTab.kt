/*
 * Draws its text centred, blending colour and sp size between the normal and selected values by
 * progress; a progress of 0.5 or more sets selected, and each measure or draw reapplies the paint.
 */
package github.xuqk.kdtablayout.widget.tab

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import github.xuqk.kdtablayout.widget.KDTab

/**
 * Stand-in for KDTabLayout's text tab (github.xuqk.kdtablayout, not served by Maven Central): draws
 * its text, the colour and size (in sp) morphing from the normal to the selected ones as the tab
 * becomes selected.
 */
class KDColorMorphingTextTab(context: Context, private val text: String) : KDTab(context) {
    var selectedTextColor: Int = Color.BLACK
    var normalTextColor: Int = Color.GRAY
    var normalTextSize = 14f
    var selectedTextSize = 14f

    private var progress = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val padding = (12 * resources.displayMetrics.density).toInt()

    override fun setProgress(progress: Float) {
        this.progress = progress
        isSelected = progress >= 0.5f
        invalidate()
    }

    private fun applyPaint() {
        val sp = normalTextSize + (selectedTextSize - normalTextSize) * progress
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)
        paint.color = ArgbEvaluator().evaluate(progress, normalTextColor, selectedTextColor) as Int
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        applyPaint()
        val width = paint.measureText(text).toInt() + 2 * padding
        val height = (paint.descent() - paint.ascent()).toInt() + padding
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        applyPaint()
        canvas.drawText(text, width / 2f, height / 2f - (paint.descent() + paint.ascent()) / 2, paint)
    }
}
