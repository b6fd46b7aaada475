/*
 * Starts file downloads through Android's DownloadManager and picks the target folder in the app's
 * external files area by the kind of file the URL names. Images, videos and GIFs go to DCIM, while
 * APKs and everything else go to Downloads, each with a notification that stays after completion.
 * An APK already present in Downloads is installed at once instead of being fetched again.
 * checkType classifies a finished file's path the same way, and DownloadBroadcast uses that result
 * to decide what to do on completion.
 */
package com.briletor.clockplan.utils.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;

import com.orhanobut.logger.Logger;
import com.briletor.base.utils.FileUtil;
import com.briletor.base.utils.NiceToastKt;

import java.io.File;

public class SystemDownloadManager {
    /**
     * Kinds of file recognised by checkType; other covers empty paths and anything unmatched.
     */
    enum FileType {
        apk, img, video, gif, other
    }

    /**
     * @param url      下载连接
     * @param mimeType 文件的MIME类型
     */
    public void download(Context mContext, String url, String mimeType) {
        // Returns once the request is enqueued; the result arrives later as the download-complete
        // broadcast. An empty URL only shows a toast, and any exception is reported by toast
        // rather than thrown.
        try {
            if (TextUtils.isEmpty(url)) {
                NiceToastKt.showGlobalToast("下载连接不存在", true, Gravity.CENTER);
            } else {
                Logger.wtf("开始下载文件:%s-----%s", url, mimeType);
                if (FileUtil.isImgDocument(url) || FileUtil.isVideoDocument(url) || FileUtil.isGifDocument(url)) {
                    String downloadFileName = FileUtil.getFileName(url);
                    NiceToastKt.showGlobalToast("开始下载文件:" +downloadFileName + ",可在通知栏查看进度",
                            true, Gravity.CENTER);
                    DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    File file = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DCIM),
                            downloadFileName);
                    if (file.exists()) {
                        file.delete();
                    }
                    //设置下载显示在通知栏，完成后仍保留通知
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    //设置通知栏中的标题
                    request.setTitle(downloadFileName);
                    //设置在通知栏中的描述
                    request.setDescription(url);
                    // The caller's MIME type is passed through unchanged; it plays no part in
                    // choosing the folder, which depends on the URL alone.
                    request.setMimeType(mimeType);
                    // The destination is the same DCIM folder under the app's external files dir
                    // that was checked above, so the earlier deletion applies to this exact path.
                    request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DCIM,
                            downloadFileName);
                    downloadManager.enqueue(request);
                } else if (FileUtil.isApkDocument(url)) {
                    String downloadFileName = FileUtil.getFileName(url);
                    File file = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + downloadFileName);
                    // An existing APK skips the network, and the check is by name alone;
                    // Uri.fromFile yields the file: URI string that installApk needs for
                    // File(URI).
                    if (file.exists()) {
                        DownloadBroadcast.installApk(mContext, Uri.fromFile(file).toString());
                    } else {
                        NiceToastKt.showGlobalToast("开始下载文件:" + downloadFileName + ",可在通知栏查看进度", true, Gravity.CENTER);
                        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                        //设置下载显示在通知栏，完成后仍保留通知
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        //设置通知栏中的标题
                        request.setTitle(downloadFileName);
                        //设置在通知栏中的描述
                        request.setDescription(url);
                        request.setMimeType(mimeType);
                        // Saved to Downloads, where the existence check above finds it on the next
                        // call.
                        request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS,
                                downloadFileName);
                        downloadManager.enqueue(request);
                    }

                } else {
                    // Files of no recognised kind follow the same steps as media but land in
                    // Downloads.
                    String downloadFileName = FileUtil.getFileName(url);
                    NiceToastKt.showGlobalToast("开始下载文件:" +downloadFileName + ",可在通知栏查看进度",
                            true, Gravity.CENTER);
                    DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    File file = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                            downloadFileName);
                    if (file.exists()) {
                        file.delete();
                    }
                    //设置下载显示在通知栏，完成后仍保留通知
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    //设置通知栏中的标题
                    request.setTitle(downloadFileName);
                    //设置在通知栏中的描述
                    request.setDescription(url);
                    request.setMimeType(mimeType);
                    request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS,
                            downloadFileName);
                    downloadManager.enqueue(request);
                }
            }

        } catch (Exception e) {
            NiceToastKt.showGlobalToast("下载失败:" +e.getMessage(), true, Gravity.CENTER);
        }

    }


    // 检查文件的类型
    public static FileType checkType(String filePath) {
        // Order matters when a path passes several tests: APK wins, then image before GIF before
        // video. DownloadBroadcast treats image, GIF and video alike, so only the APK ranking
        // changes its behaviour.
        if (TextUtils.isEmpty(filePath)) {
            return FileType.other;
        } else if (FileUtil.isApkDocument(filePath)) {
            return FileType.apk;
        } else if (FileUtil.isImgDocument(filePath)) {
            return FileType.img;
        } else if (FileUtil.isGifDocument(filePath)) {
            return FileType.gif;
        } else if (FileUtil.isVideoDocument(filePath)) {
            return FileType.video;
        } else
            return FileType.other;
    }
}
