/*
 * A background service that redraws every cached widget each time it is started. On start it loads
 * all cached widget ids from the repository and passes them in one batch to the gallery widget's
 * refresh, inside an RxJava stream. A single stored Disposable lets a later start or onDestroy
 * cancel a refresh still in progress. On Android O and above, onCreate creates a notification
 * channel and promotes the service to the foreground before any work begins.
 */
package com.briletor.clockplan.module.appwidget

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log
import com.briletor.base.base.rxjava3.RxJava3BaseCompositeDisposeContainer
import com.briletor.base.utils.RxUtils
import com.briletor.clockplan.R
import com.briletor.clockplan.repo.Injection
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

//小部件更新等后台操作类
class AppWidgetService : Service() {
    /**
     * Built on the first start and then reused for every later refresh.
     */
    val appwidget by lazy { GalleryWidgetSmall() }

    @SuppressLint("CheckResult")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.e("BasePlanWidget", "onStartCommand: flags = $flags, startId = $startId")
        // Cancels any batch from an earlier start, so two refreshes never run over each other.
        dispose?.dispose()
        Observable
            .create<IntArray> { emitter ->
                val idArray =
                    Injection.provideDemoRepository().allAppWidgetCache?.map { it.widgetId }?.toIntArray()
                        ?: intArrayOf()
                emitter.onNext(idArray)
                emitter.onComplete()
            }
            .concatMap {
                appwidget.refreshEnternalBatch(
                    this,
                    AppWidgetManager.getInstance(this),
                    it
                )
                return@concatMap RxUtils.createObservable(it)
            }
            .compose(RxUtils.schedulersTransformer())
            .subscribe({

            }, {

            }, {

            }, object : RxJava3BaseCompositeDisposeContainer(null) {
                // Keeps the subscription so the next onStartCommand or onDestroy can cancel it.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    dispose = d
                }
            })
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        Log.e("BasePlanWidget", "onCreate: ")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // A channel has to exist before a notification can be posted on it under Android O and
            // above.
            val notificationChannel = NotificationChannel(
                "appwidget_channel",
                this.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager.createNotificationChannel(notificationChannel)
            val builder = Notification.Builder(applicationContext, "appwidget_channel")
                .setSmallIcon(R.mipmap.ic_launcher)
            val notification = builder.build()
            // Uses notification id 1, and is only reached on Android O and above.
            startForeground(1, notification)
        }
    }

    override fun onDestroy() {
        dispose?.dispose()
        super.onDestroy()
    }

    /**
     * Shared by onStartCommand and onDestroy, and holds only the most recent refresh.
     */
    var dispose: Disposable? = null
}
