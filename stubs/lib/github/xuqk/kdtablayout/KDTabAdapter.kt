package github.xuqk.kdtablayout

import github.xuqk.kdtablayout.widget.KDBaseIndicator
import github.xuqk.kdtablayout.widget.KDTab

/**
 * Stand-in for KDTabLayout's adapter (github.xuqk.kdtablayout, not served by Maven Central): how many
 * tabs there are, the view of each tab and the indicator under the selected one.
 */
abstract class KDTabAdapter {
    abstract fun getTabCount(): Int

    abstract fun createTab(position: Int): KDTab?

    open fun createIndicator(): KDBaseIndicator? = null
}
