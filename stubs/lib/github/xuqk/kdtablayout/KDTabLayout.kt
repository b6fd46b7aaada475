package github.xuqk.kdtablayout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import github.xuqk.kdtablayout.widget.KDBaseIndicator
import github.xuqk.kdtablayout.widget.KDTab

/**
 * Stand-in for KDTabLayout (github.xuqk.kdtablayout, not served by Maven Central): a strip of the
 * adapter's tabs that follows a ViewPager2 (the tabs' selection progress and the indicator move with
 * the page scroll, and the selected tab is scrolled into view). [tabMode] 3 lets the tabs keep their
 * own width and the strip scroll; any other mode shares the width among the tabs. The tabs switch the
 * pager through the click listeners their creator gives them.
 */
class KDTabLayout(context: Context, attrs: AttributeSet?) :
    HorizontalScrollView(context, attrs) {

    private val strip = LinearLayout(context)
    private val tabs = ArrayList<KDTab>()
    private var indicator: KDBaseIndicator? = null
    private var viewPager2: ViewPager2? = null
    private var position = 0
    private var offset = 0f

    var tabMode: Int = 3
        set(value) {
            field = value
            build()
        }

    var contentAdapter: KDTabAdapter? = null
        set(value) {
            field = value
            build()
        }

    init {
        isHorizontalScrollBarEnabled = false
        addView(strip, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    private fun build() {
        strip.removeAllViews()
        tabs.clear()
        val adapter = contentAdapter ?: return
        isFillViewport = tabMode != 3
        for (i in 0 until adapter.getTabCount()) {
            val tab = adapter.createTab(i) ?: continue
            tabs.add(tab)
            strip.addView(
                tab, if (tabMode == 3) LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                else LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            )
        }
        indicator = adapter.createIndicator()
        move(position, 0f)
    }

    fun setCurrentItem(position: Int, smoothScroll: Boolean) {
        move(position, 0f)
        viewPager2?.setCurrentItem(position, smoothScroll)
    }

    fun setViewPager2(viewPager2: ViewPager2) {
        this.viewPager2 = viewPager2
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                move(position, positionOffset)
            }

            override fun onPageSelected(position: Int) {
                tabs.getOrNull(position)?.let { smoothScrollTo(it.left + it.width / 2 - width / 2, 0) }
            }
        })
        move(viewPager2.currentItem, 0f)
    }

    private fun move(position: Int, offset: Float) {
        this.position = position
        this.offset = offset
        tabs.forEachIndexed { i, tab ->
            tab.setProgress(if (i == position) 1 - offset else if (i == position + 1) offset else 0f)
        }
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val from = tabs.getOrNull(position) ?: return
        indicator?.draw(canvas, from, tabs.getOrNull(position + 1), offset, height)
    }
}
