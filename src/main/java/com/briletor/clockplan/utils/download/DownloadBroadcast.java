/*
 * Handles the system's download-complete broadcast by finding the finished file through
 * DownloadManager. It then starts an APK install or copies an image, video or GIF into the gallery
 * folder. Other types, an empty local URI, or a file that is no longer on disk end the handling
 * without a message. SystemDownloadManager also calls installApk for an APK that is already on
 * disk. The install intent's URI form depends on the Android version and, from Android 8, on the
 * install-unknown-apps permission.
 */
package com.briletor.clockplan.utils.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.core.content.FileProvider;

import com.orhanobut.logger.Logger;
import com.briletor.base.utils.FileUtil;
import com.briletor.base.utils.NiceToastKt;

import java.io.File;
import java.net.URI;
import java.util.List;

public class DownloadBroadcast extends BroadcastReceiver {
    //接收下载完成广播
    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        Logger.wtf("下载完成监听:%s", action);
        if (TextUtils.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE, action)) {
            try {
                // Defaults to 0 when the extra is absent; the id filters the query to this one
                // download's row.
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor c = downloadManager.query(query);
                try {
                if (c.moveToFirst()) {
                    int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                    // If the local-URI column is missing, column 0 is read instead.
                    String uri = c.getString(columnIndex == -1 ? 0 : columnIndex);
                    Logger.wtf("下载文件:%s", uri);
                    if (!TextUtils.isEmpty(uri)) {
                        // The stored value is a file: URI string; File(URI) rejects any other
                        // scheme with IllegalArgumentException, which the outer catch logs.
                        File installFile = new File(URI.create(uri));

                        if (!installFile.exists()) {
                            c.close();
                            return;
                        }
                        // The type comes from checkType on the path, so any type other than APK,
                        // image, video or GIF stays where it was downloaded.
                        if (SystemDownloadManager.checkType(uri) == SystemDownloadManager.FileType.apk) {
                            installApk(context, uri);
                        } else if (SystemDownloadManager.checkType(uri) == SystemDownloadManager.FileType.img ||
                                SystemDownloadManager.checkType(uri) == SystemDownloadManager.FileType.video ||
                                SystemDownloadManager.checkType(uri) == SystemDownloadManager.FileType.gif) {
                            String name = installFile.getName();
                            // A same-named file in the gallery folder is deleted first, so the
                            // copy replaces it.
                            File saveFile = new File(FileUtil.getGallaryPath() + File.separator + name);
                            if (FileUtil.isFileExists(saveFile)) {
                                saveFile.delete();
                            }
                            // After a successful copy the gallery is told about the new path and
                            // the user gets a saved-to-album toast; if the copy fails, the toast
                            // shows where the original file lies.
                            if (FileUtil.copyFile(installFile, saveFile)) {
                                FileUtil.updateGallery(saveFile.getAbsolutePath());
                                Logger.wtf("下载图片：复制:%s----%s", installFile.getAbsoluteFile(), saveFile.getAbsoluteFile());
                                NiceToastKt.showGlobalToast("已经下载到相册", false, Gravity.CENTER);
                            } else {
                                NiceToastKt.showGlobalToast("已经下载到:"+installFile.getAbsolutePath(), false, Gravity.CENTER);
                            }
                        }
                    }
                }
                } finally {
                    c.close();
                }
            } catch (Exception e) {
                // Failures anywhere above, including a non-file URI, are logged here instead of
                // escaping onReceive.
                Logger.wtf("下载文件失败:%s", e.getMessage());
                e.printStackTrace();
            }
        }
    }


    // 安装apk
    public static void installApk(Context context, String downloadFile) {
        // Expects a file: URI string and returns quietly if the file is gone; an installer is
        // started only when some activity can handle the intent.
        File installFile = new File(URI.create(downloadFile));
        if (!installFile.exists())
            return;
        Intent installIntent = new Intent();
        installIntent.setAction(Intent.ACTION_VIEW);
        installIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK is required because callers pass a receiver or application context, not an
        // activity.
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android 8 the app must be allowed to install unknown apps; without that permission
        // the user gets a toast and this package's settings page for it, and no install starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //先判断是否有安装未知来源应用的权限
            boolean isPermission = context.getPackageManager().canRequestPackageInstalls();
            // The authority passed to getUriForFile must match the one a FileProvider is declared
            // under, or the call throws.
            if (isPermission) {
                //通过FileProvider创建一个content类型的Uri
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".downloadfileprovider", installFile);
                installIntent.setDataAndType(uri, MIMEUtil.APK);
                //给目标应用一个临时授权
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Launching only when an activity resolves avoids ActivityNotFoundException.
                List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(installIntent, 0);
                if (resInfoList.size() > 0) {
                    context.startActivity(installIntent);
                }
            } else {
                NiceToastKt.showGlobalToast("请先开启允许安装未知应用权限", false, Gravity.CENTER);
                Uri packageURI = Uri.parse("package:" + context.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else {
            // From Android 7 a file: URI handed to another app throws FileUriExposedException, so
            // a content URI with a read grant is used; older versions take the plain file URI.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                //通过FileProvider创建一个content类型的Uri
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".downloadfileprovider", installFile);
                installIntent.setDataAndType(uri, MIMEUtil.APK);
                //给目标应用一个临时授权
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                Uri uri = Uri.fromFile(installFile);
                installIntent.setDataAndType(uri, MIMEUtil.APK);
            }
            List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(installIntent, 0);
            if (resInfoList.size() > 0) {
                context.startActivity(installIntent);
            }
        }
    }
}
