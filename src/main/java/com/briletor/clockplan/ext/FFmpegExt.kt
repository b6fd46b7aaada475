/*
 * Builds ffmpeg argument lists and runs them through RxFFmpegInvoke to turn a video into a GIF or
 * into numbered still images. The builders only assemble arguments in order: input first, then
 * output options, and finally -y and the output path. The runners choose or prepare the output
 * location, start the command and forward progress percentages to the caller's callback.
 */
package com.briletor.clockplan.ext

import com.orhanobut.logger.Logger
import com.briletor.base.utils.FileUtil
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import java.io.File

/**
 * 构建视频转GIF的ffmpeg特定模版命令
 */
fun String.rxFFmpegVideo2GifCmd(
    frameRate: Int = 10, durationS: Int = 5, startS: Int = 0, bitRatio: Int = 500,
    scaleWidth: Int = -1, autoCenterSqure: Boolean = false, targetPath: String
): RxFFmpegCommandList {
    return RxFFmpegCommandList().apply {
        append("-i")
        append(this@rxFFmpegVideo2GifCmd)
        // 开始时间
        append("-ss")
        append(startS.toString())
        // 时长
        append("-t")
        append(durationS.toString())
        // 帧率
        append("-r")
        append(frameRate.toString())
        //视频比特率设置
        append("-b:v")
        append("${bitRatio}k")

        //-filter_complex
        append("-filter_complex")

        // Both graphs build a palette with palettegen and apply it with paletteuse. A height of -1
        // keeps the aspect ratio, and the escaped commas inside if() stop ffmpeg from reading them
        // as filter separators. Example: a 1280x720 source is cropped to 720x720 and, with
        // scaleWidth 300, scaled to 300x300.
        if (autoCenterSqure) {//自动居中裁剪方形
            // 设置gif的长宽,FFmpeg内部分析的时候，会将视频-宽的数据保存到iw变量，将高的值保存到ih变量
            // 这段的意思是，取视频宽高中较小的值作为边长来裁剪，从而得到一个方形的画面
            // 使用 [v1] 标记过滤的输出
            // 再用 [mask] 标记生成的调色板
            // [v1][mask] 的意思就是用 [mask] 中的调色板对 [v1] 进行调色
            // paletteuse 就是调色板。意为调色，这个命令是为了让gif的颜色更好看~
            append("fps=${frameRate},crop=if(gte(ih\\,iw)\\,iw\\,ih):if(gte(ih\\,iw)\\,iw\\,ih),scale=${scaleWidth}:-1[v1];[0:v]scale=${scaleWidth}:-1:flags=lanczos,palettegen[mask];[v1][mask]paletteuse")
        } else {
            append("fps=${frameRate},scale=${scaleWidth}:-1:flags=lanczos,palettegen[v1];[0:v]fps=${frameRate},scale=${scaleWidth}:-1[v2];[v2][v1]paletteuse")
        }

        append("-y") //覆盖已有文件
        append(targetPath) //输出文件路径
    }
}

/**
 * The output is named after the source name, a hash of its path and the crop option, with a
 * "_300.gif" suffix. An existing file skips
 * conversion. The path is returned either way, and errors are only logged.
 */
fun String.ffmpegVideo2Gif(autoCenterSqure: Boolean = false, progressUpdate: (Int) -> Unit): String {
    // The hex hash of the absolute path keeps apart videos that share a file name, and _sq keeps
    // cropped and uncropped GIFs apart.
    val gifPathName = FileUtil.getImgCachePath() + File.separator + FileUtil.getFileNameNoExtension(this) +
            "_" + Integer.toHexString(File(this).absolutePath.hashCode()) +
            (if (autoCenterSqure) "_sq" else "") + "_300.gif"
    if (!FileUtil.isFileExists(gifPathName)) {
        // The builder's defaults give 10 fps and 5 seconds from the start at 500k bitrate, here
        // scaled to 300 pixels wide.
        RxFFmpegInvoke.getInstance().runCommand(rxFFmpegVideo2GifCmd(
            scaleWidth = 300,
            autoCenterSqure =  autoCenterSqure,
            targetPath = gifPathName
        ).build(), object : RxFFmpegInvoke.IFFmpegListener {
            override fun onFinish() {
            }

            override fun onProgress(progress: Int, progressTime: Long) {
                progressUpdate.invoke(progress)
            }

            override fun onCancel() {}

            override fun onError(message: String?) {
                Logger.wtf("ffmpegVideo2Gif onError:${message}")
            }

        })
    }
    return gifPathName
}


fun String.ffmpegMedia2ImagesCmd(
    frameRate: Int, targetWidth: Int, targetHeight: Int,
    targetPath: String
): RxFFmpegCommandList {
    return RxFFmpegCommandList().apply {
        append("-i") //输入文件
        append(this@ffmpegMedia2ImagesCmd)

        append("-r")
        append(frameRate.toString())

        // image2 with a numbered pattern in targetPath writes one file per frame, and -r sets how
        // many frames per second of video are kept.
        append("-f")
        append("image2")

        append("-vf")
        append("scale=$targetWidth:$targetHeight")


        append("-y") // 覆盖已有文件
        append(targetPath)
    }
}

fun String.ansyFfmpegMedia2Images(
    targetPath: String, targetFrameRate: Int, targetWidth: Int, targetHeight: Int,
    progressUpdate: (Int) -> Unit = {}
) {
    // targetPath is the frame pattern (dir/%d.png), so its folder is the one made and cleared.
    val frameDir = File(targetPath).parent ?: targetPath
    if (!FileUtil.isFileExists(frameDir)) {
        File(frameDir).mkdirs()
    }
    // Old frames are cleared first, so a shorter run leaves no higher-numbered frames from an
    // earlier one.
    FileUtil.deleteAllInDir(frameDir)
    RxFFmpegInvoke.getInstance().runCommand(ffmpegMedia2ImagesCmd(
        frameRate = targetFrameRate,
        targetWidth = targetWidth,
        targetHeight = targetHeight,
        targetPath = targetPath
    ).build(), object : RxFFmpegInvoke.IFFmpegListener {
        override fun onFinish() {

        }

        override fun onProgress(progress: Int, progressTime: Long) {
            progressUpdate.invoke(progress)
        }

        override fun onCancel() {

        }

        override fun onError(message: String?) {

        }

    })
}
