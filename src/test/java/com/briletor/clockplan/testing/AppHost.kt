package com.briletor.clockplan.testing

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briletor.apiserver.ApiServer
import com.briletor.apiserver.LocalApi
import com.briletor.clockplan.repo.Injection
import com.briletor.clockplan.repo.http.RetrofitClient
import com.briletor.clockplan.repo.http.beans.LoginBean
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import java.io.File
import java.time.Duration
import java.io.FileOutputStream

/**
 * What Android and the user would do around the app under Robolectric: start the API replacement and point the
 * app's local API setting at it, launch the activity an intent resolves to, run the services the app starts, let
 * the main looper and the app's background work run, and read the windows that are on screen.
 */
object AppHost {
    val context: android.app.Application get() = RuntimeEnvironment.getApplication()

    /** The API replacement on 127.0.0.1 (one per run), stored as the app's local environment; call before each test. */
    fun server(): ApiServer = LocalApi.sharedServer().also { started.clear() }

    /** Signs [phone] in through the app's repository with the SMS code the server issued; the app saves the user. */
    fun signIn(phone: String): LoginBean {
        val repo = Injection.provideDemoRepository()
        repo.getVerifyCode(phone).blockingFirst()
        return repo.login(phone, server().lastSmsCode(phone)!!).blockingFirst().data!!
    }

    /** The activity that the launcher intent resolves to, from the manifest. */
    fun launcherIntent(): Intent {
        val query = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val info = context.packageManager.queryIntentActivities(query, 0).first().activityInfo
        return query.setClassName(info.packageName, info.name)
    }

    private val started = mutableListOf<ActivityController<Activity>>()

    /** Starts the activity that [intent] names, as the system would, and lets it settle. */
    @Suppress("UNCHECKED_CAST")
    fun launch(intent: Intent): ActivityController<Activity> {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        started += controller
        idle()
        return controller
    }

    private val services = mutableMapOf<String, ServiceController<Service>>()
    private var startId = 0

    /** Runs each service the app started, as the system would: created once, then given each start command. */
    @Suppress("UNCHECKED_CAST")
    private fun runStartedServices() {
        if (services.values.any { it.get().application !== context }) services.clear() // a new test's app
        while (true) {
            val intent = shadowOf(context).nextStartedService ?: return
            val name = intent.component!!.className
            services.getOrPut(name) { Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create() }
                .withIntent(intent).startCommand(0, ++startId)
        }
    }

    /**
     * Runs the main looper for [millis], its clock following the real time, while the app's background threads
     * (network, timers) do their work; like the system, destroys the activities that finished (and their windows).
     */
    fun idle(millis: Long = 600) {
        val start = System.currentTimeMillis()
        var lastBusy = start
        val looper = shadowOf(Looper.getMainLooper())
        do {
            runStartedServices()
            looper.idleFor(Duration.ofMillis(20))
            started.filter { it.get().isFinishing }.forEach {
                started -= it
                if (!it.get().isDestroyed) it.pause().stop().destroy()
            }
            Thread.sleep(20)
            val now = System.currentTimeMillis()
            // requests in flight: wait for their answers (and the work after them), up to 20 s
            if ((RetrofitClient.getOkHttpClient()?.dispatcher?.runningCallsCount() ?: 0) > 0) lastBusy = now
        } while (now < start + millis || (now - lastBusy < 300 && now < start + 20_000))
        looper.idle()
    }

    /** Starts the activity the app asked for last (startActivity), as the system would. */
    fun next(): ActivityController<Activity>? {
        val intent = shadowOf(context).nextStartedActivity ?: return null
        return launch(intent)
    }

    /** The root views of the windows on screen, bottom first (activities, then dialogs). */
    @Suppress("UNCHECKED_CAST")
    fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        return (field.get(instance) as List<View>).filter { it.isShown }
            .sortedBy { (it.layoutParams as? WindowManager.LayoutParams)?.type ?: 0 }
    }

    /** Each shown view of each window: class, id name and text, in tree order. */
    fun screen(): String {
        val out = StringBuilder()
        windows().forEachIndexed { index, root ->
            out.append("window ").append(index).append('\n')
            dump(root, 1, out)
        }
        return out.toString()
    }

    /** The shown views' texts, all windows. */
    fun texts(): List<String> = windows().flatMap { all(it) }.filterIsInstance<TextView>()
        .filter { it.isShown }.map { it.text.toString() }

    /** The shown view with the id [name] in the top-most window that has one. */
    fun view(name: String): View? {
        val id = context.resources.getIdentifier(name, "id", context.packageName)
        return windows().reversed().firstNotNullOfOrNull { root -> all(root).firstOrNull { it.id == id && it.isShown } }
    }

    /** Taps the view with the id [name] as a finger would (a disabled view ignores it) and lets the app react. */
    fun click(name: String) = tap(view(name) ?: error("no shown view '$name' on screen:\n" + screen()))

    fun tap(v: View) {
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle()
    }

    /** Taps row [index] of the list with the id [name]. */
    fun tapRow(name: String, index: Int) =
        tap((view(name) as RecyclerView).findViewHolderForAdapterPosition(index)!!.itemView)

    fun all(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { all(root.getChildAt(it)) } else listOf(root)

    private fun dump(view: View, depth: Int, out: StringBuilder) {
        if (!view.isShown) return
        out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
        if (view.id != View.NO_ID) {
            val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()
            if (name != null) out.append(" #").append(name)
        }
        if (view is TextView && view.text.isNotEmpty()) out.append(" \"").append(view.text).append('"')
        out.append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1, out)
    }

    /** Draws the windows on screen into one PNG (needs Robolectric's native graphics). */
    fun png(file: File) {
        val metrics = context.resources.displayMetrics
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.BLACK)
        for (root in windows()) {
            val params = root.layoutParams as? WindowManager.LayoutParams
            if (params != null && params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            }
            val gravity = params?.gravity ?: Gravity.NO_GRAVITY
            val x = when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                Gravity.RIGHT -> metrics.widthPixels - root.width
                Gravity.LEFT -> 0
                else -> (metrics.widthPixels - root.width) / 2
            }
            val y = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.BOTTOM -> metrics.heightPixels - root.height
                Gravity.TOP -> 0
                else -> (metrics.heightPixels - root.height) / 2
            }
            canvas.save()
            canvas.translate(x.toFloat(), y.toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
