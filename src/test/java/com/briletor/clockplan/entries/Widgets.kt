package com.briletor.clockplan.entries

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import com.briletor.clockplan.R
import com.briletor.clockplan.module.appwidget.GalleryWidgetSmall
import com.briletor.clockplan.testing.AppHost
import org.robolectric.Shadows.shadowOf
import org.xmlpull.v1.XmlPullParser

/** The home screen's side of the plan widget (Robolectric's ShadowAppWidgetManager holds the widgets' views). */
object Widgets {
    private val manager get() = AppWidgetManager.getInstance(AppHost.context)
    private val provider get() = ComponentName(AppHost.context, GalleryWidgetSmall::class.java)

    /** The user puts a new plan widget on the home screen (its first update runs); returns its id. */
    fun add(): Int = shadowOf(manager).createWidget(GalleryWidgetSmall::class.java, R.layout.appwidget_gallery_small)
        .also { AppHost.idle() }

    /**
     * The user drops a new plan widget on the home screen: the launcher binds a new id to the provider and,
     * since the provider has a configure screen, draws nothing before that screen is done.
     */
    fun bindNew(): Int = (1000 + manager.getAppWidgetIds(provider).size).also { shadowOf(manager).bindAppWidgetId(it, provider) }

    /** The periodic update: APPWIDGET_UPDATE with the widgets' ids, to the provider the manifest names. */
    fun update(vararg ids: Int) {
        AppHost.context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids))
        AppHost.idle(1500)
    }

    /** What the launcher starts for a new widget: the configure activity of the provider's widget info. */
    fun configureIntent(id: Int): Intent {
        val pm = AppHost.context.packageManager
        val parser = pm.getReceiverInfo(provider, PackageManager.GET_META_DATA).loadXmlMetaData(pm, AppWidgetManager.META_DATA_APPWIDGET_PROVIDER)
        while (parser.next() != XmlPullParser.START_TAG) continue
        val configure = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "configure")
        return Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClassName(AppHost.context, configure)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
    }

    /** The text of view [name] on widget [id], or null when that view is not visible. */
    fun text(id: Int, name: String): String? {
        val view = shadowOf(manager).getViewFor(id)!!
            .findViewById<View>(AppHost.context.resources.getIdentifier(name, "id", AppHost.context.packageName))!!
        return if (view.visibility == View.VISIBLE) (view as? TextView)?.text?.toString() ?: "" else null
    }

    /** The user taps the widget's picture (its view is in no window here, so the click is sent directly). */
    fun tap(id: Int) {
        shadowOf(manager).getViewFor(id)!!.findViewById<View>(R.id.bg_relative)!!.performClick()
        AppHost.idle()
    }
}
