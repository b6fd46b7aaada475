package github.xuqk.kdtablayout.widget

import android.content.Context
import android.view.View

/**
 * Stand-in for KDTabLayout's tab base (github.xuqk.kdtablayout, not served by Maven Central): a tab
 * view told how selected it is, from 0 (not) to 1 (fully), while the pager scrolls.
 */
abstract class KDTab(context: Context) : View(context) {
    abstract fun setProgress(progress: Float)
}
