/*
 * Drives an app widget's background image: a GIF or video icon is played as a frame animation, and
 * any other icon is shown as one rounded image. start cancels any running animation and resets the
 * per-run state. It then finds or creates a cache directory of PNG frames at frameRate and
 * WIDTH×WIDTH, and runs an Rx interval on the IO scheduler that pushes one rounded frame per tick
 * to the widget through a copy of the given RemoteViews. If no frames can be found, or the icon is
 * neither kind, updateWithImg loads the icon with Glide instead.
 */
package com.briletor.clockplan.module.appwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.orhanobut.logger.Logger
import com.briletor.base.utils.FileUtil
import com.briletor.base.utils.GlideUtil
import com.briletor.clockplan.R
import com.briletor.clockplan.ext.ansyFfmpegMedia2Images
import com.briletor.clockplan.ext.createRoundedBitmap
import com.briletor.clockplan.repo.http.beans.MainMatterBean
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class PlanAnimWidget {
    /**
     * Holds the running frame timer so that stop, or a later start, can cancel it before anything
     * else runs.
     */
    private var dispose: Disposable? = null
    /**
     * Used only for its size, which sets how many frames one animation cycle has.
     */
    private var imgFiles: MutableList<File> = mutableListOf()
    private val bitmaps: MutableMap<Int, Bitmap> = mutableMapOf()
    /**
     * Index of the frame last pushed to the widget; -1 means nothing has been shown since the last
     * start, so the first tick never matches it.
     */
    private var cIndex: Int = -1
    /**
     * Frames per second, used both in the cache directory name and as the timer period: 1000 / 10
     * gives 100 ms per tick.
     */
    private val frameRate = 10
    /**
     * Side length in pixels of the extracted frames, which is also part of the cache directory
     * name.
     */
    private val WIDTH = 200

    fun stop() {
        dispose?.dispose()
    }

    fun start(context: Context, appWidgetManager: AppWidgetManager, item: MainMatterBean, appWidgetId: Int, views: RemoteViews) {
        // Resets all three pieces of per-run state, so frames and the cached bitmaps from an
        // earlier icon are never reused for this one.
        dispose?.dispose()
        bitmaps.clear()
        cIndex = -1
        if (FileUtil.isGifDocument(item.icon) || FileUtil.isVideoDocument(item.icon)) {
            // The name combines the icon's name without extension with the rate and size. For an
            // icon "a.gif" this gives "a_10_200x200_imageFiles", so a different rate or size uses
            // a separate directory.
            val ffmpegImageDirectory = File("${FileUtil.getImgCachePath()}${File.separator}${FileUtil.getFileNameNoExtension(item.icon)}_${frameRate}_${WIDTH}x${WIDTH}_imageFiles")
            imgFiles = ffmpegImageDirectory.listFiles()?.toMutableList() ?: mutableListOf()
            // Frames are only extracted when the directory is missing or empty. An existing
            // directory is reused as it is.
            if (imgFiles.isEmpty()) {
                val realPath = "${FileUtil.getImgCachePath()}${File.separator}${FileUtil.getFileName(item.icon)}"
                if (!FileUtil.isFileExists(realPath)) {
                    GlideUtil.downloadFile(item.icon, realPath)
                }
                // Checked a second time because the download above may not have produced the file.
                // In that case imgFiles stays empty and the code falls back to the static image.
                if (FileUtil.isFileExists(realPath)) {
                    //解码视频为图片
                    val saveName = "${ffmpegImageDirectory.absolutePath}${File.separator}%d.png"
                    realPath.ansyFfmpegMedia2Images(saveName, frameRate, WIDTH, WIDTH) { progress ->
                        Logger.wtf("BasePlanWidget_ffmpeg解析进度:$progress")
                    }
                    imgFiles = ffmpegImageDirectory.listFiles()?.toMutableList() ?: mutableListOf()
                }
            }
            //开始执行动画
            if (imgFiles.isNotEmpty()) {
                // Emits ticks 0 to 4499, one every 100 ms, so the animation runs for about 450
                // seconds and then stops without further updates.
                dispose = Observable.intervalRange(
                    0,
                    4500L,
                    0,
                    1000 / frameRate.toLong(),
                    TimeUnit.MILLISECONDS
                ).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .subscribe({
                        // Wraps the tick onto the frame list. With 30 frames, tick 31 gives index
                        // 1 and loads 2.png.
                        val index: Int = (it % imgFiles.size).toInt()
                        // Skips a frame that is already on screen. With a single frame, only the
                        // first tick updates the widget.
                        if (index == cIndex) {
                            return@subscribe
                        }
                        // The frame is looked up by its index-based name (ffmpeg numbers frames
                        // from 1), not taken from imgFiles, which only supplies the count.
                        val frameFile = File("${ffmpegImageDirectory.absolutePath}${File.separator}${index + 1}.png")
                        cIndex = index
                        // Rounded bitmaps are cached per index until the next start, so the map
                        // grows to one entry per frame.
                        val bitmap = bitmaps[index]
                        if (bitmap != null) {
                            Logger.wtf("BasePlanWidget:开始渲染__${it}__${index}__${frameFile.absolutePath}")
                            // Each update is applied to a copy, so the caller's views never
                            // collects one bitmap action per frame.
                            val frameViews = views.clone()
                            frameViews.setImageViewBitmap(
                                R.id.bg_relative,
                                bitmap
                            )
                            appWidgetManager.updateAppWidget(appWidgetId, frameViews)
                        } else if (frameFile.exists()) {
                            try {
                                Logger.wtf("BasePlanWidget:开始渲染__${it}__${index}__${frameFile.absolutePath}")
                                // The corner radius is 200 × 0.132 = 26.4 px, applied to all
                                // corners of a 200×200 bitmap.
                                frameFile.absolutePath.createRoundedBitmap(
                                    WIDTH * 0.132F,
                                    RoundedCornersTransformation.CornerType.ALL,
                                    WIDTH,
                                    WIDTH,
                                    0
                                )?.apply {
                                    // A null result leaves the cache and the widget unchanged, so
                                    // a later cycle tries to decode that frame again.
                                    bitmaps.put(index, this)
                                    val frameViews = views.clone()
                                    frameViews.setImageViewBitmap(
                                        R.id.bg_relative,
                                        this
                                    )
                                    appWidgetManager.updateAppWidget(appWidgetId, frameViews)
                                }
                            } catch (e: Exception) {
                                Logger.wtf("BasePlanWidget:开始渲染__${index}__${frameFile.absolutePath}异常:${e.message}")
                            }
                        } else {
                            Logger.wtf("BasePlanWidget:开始渲染__${index}__${frameFile.absolutePath}不存在")
                        }
                    }, {
                        // An error ends the subscription in Rx, so the animation stops here until
                        // start is called again.
                        it.printStackTrace()
                        Logger.wtf("GalleryAnimationWidget:addUpdateListener失败:${it.message}")
                    })
            } else {
                updateWithImg(context, appWidgetManager, item, appWidgetId, views)
            }
        } else {
            updateWithImg(context, appWidgetManager, item, appWidgetId, views)
        }
    }

    /**
     * Used for still images and as the fallback when no frames exist. Unlike the animation path,
     * it writes into the caller's views directly.
     */
    fun updateWithImg(context: Context, appWidgetManager: AppWidgetManager, item: MainMatterBean, appWidgetId: Int, views: RemoteViews) {
        Glide.with(context)
            .asBitmap()
            .load(item.icon)
            .into(object : CustomTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    views.setImageViewBitmap(
                        R.id.bg_relative,
                        resource.createRoundedBitmap(
                            720 * 0.132F,
                            RoundedCornersTransformation.CornerType.ALL,
                            720,
                            720,
                            0
                        )
                    )
                    appWidgetManager.updateAppWidget(appWidgetId, views)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    // On a failed load the widget shows the bundled default background, so it is
                    // never left without an image.
                    views.setImageViewResource(
                        R.id.bg_relative,
                        R.mipmap.icon_plan_appwidget_default_bg
                    )
                    appWidgetManager.updateAppWidget(appWidgetId, views)
                }

                // Does nothing here, so the widget keeps whatever image it last received.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }
}
