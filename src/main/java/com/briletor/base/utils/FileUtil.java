package com.briletor.base.utils;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * File and path helpers. Document kinds are told by the extension of the name (query and fragment
 * of a URL are ignored).
 */
public class FileUtil {

    private static final String[] IMG = {"jpg", "jpeg", "png", "webp", "bmp", "heic"};
    private static final String[] GIF = {"gif"};
    private static final String[] VIDEO = {"mp4", "3gp", "mov", "avi", "mkv", "webm", "m4v", "flv", "wmv"};
    private static final String[] APK = {"apk"};

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean isHttpFile(String path) {
        if (path == null) return false;
        String lower = path.toLowerCase(Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    public static boolean isImgDocument(String path) {
        return hasExtension(path, IMG);
    }

    public static boolean isGifDocument(String path) {
        return hasExtension(path, GIF);
    }

    public static boolean isVideoDocument(String path) {
        return hasExtension(path, VIDEO);
    }

    public static boolean isApkDocument(String path) {
        return hasExtension(path, APK);
    }

    /**
     * The last segment of a path or URL, e.g. "a.jpg" for "https://h/x/a.jpg?v=1"; "" for null.
     */
    public static String getFileName(String path) {
        if (path == null) return "";
        String clean = path;
        int cut = clean.indexOf('?');
        if (cut >= 0) clean = clean.substring(0, cut);
        cut = clean.indexOf('#');
        if (cut >= 0) clean = clean.substring(0, cut);
        return clean.substring(clean.lastIndexOf('/') + 1);
    }

    public static String getFileNameNoExtension(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * The extension without the dot, or "" when the name has none.
     */
    public static String getFileExtension(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    private static boolean hasExtension(String path, String[] extensions) {
        String extension = getFileExtension(path).toLowerCase(Locale.ROOT);
        for (String e : extensions) {
            if (e.equals(extension)) return true;
        }
        return false;
    }

    /**
     * The app's picture cache folder, made when missing.
     */
    public static String getImgCachePath() {
        Context context = Utils.getContext();
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return mkdirs(new File(base, "img")).getAbsolutePath();
    }

    /**
     * The shared pictures folder where saved pictures go (a folder named after the app).
     */
    public static String getGallaryPath() {
        Context context = Utils.getContext();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (pictures == null) pictures = context.getFilesDir();
        return mkdirs(new File(pictures, context.getPackageName())).getAbsolutePath();
    }

    private static File mkdirs(File dir) {
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    public static boolean copyFile(File src, File dst) {
        if (src == null || dst == null || !src.exists()) return false;
        if (dst.getParentFile() != null) mkdirs(dst.getParentFile());
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Deletes everything inside the folder, keeping the folder.
     */
    public static boolean deleteAllInDir(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) return false;
        File[] files = new File(dirPath).listFiles();
        if (files == null) return false;
        boolean ok = true;
        for (File file : files) {
            if (file.isDirectory()) ok &= deleteAllInDir(file.getAbsolutePath());
            ok &= file.delete();
        }
        return ok;
    }

    /**
     * Tells the media scanner about a new file so the gallery shows it.
     */
    public static void updateGallery(String path) {
        MediaScannerConnection.scanFile(Utils.getContext(), new String[]{path}, null, null);
    }

    /**
     * A file path for the Uri: its own path for file:, the media store's path for content: when it
     * has one, else a copy of the content in the picture cache. Null when it cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (context == null || uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                String path = column >= 0 ? cursor.getString(column) : null;
                if (isFileExists(path)) return path;
            }
        } catch (Exception ignored) {
        }
        String name = getFileName(uri.getLastPathSegment());
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        if (getFileExtension(name).isEmpty() && extension != null) name = name + "." + extension;
        File target = new File(getImgCachePath(), System.currentTimeMillis() + "_" + (TextUtils.isEmpty(name) ? "file" : name));
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
            if (in == null) return null;
            copy(in, out);
            return target.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
