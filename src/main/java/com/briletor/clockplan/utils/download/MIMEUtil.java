package com.briletor.clockplan.utils.download;

/**
 * MIME types of the files the app downloads and hands to other apps.
 */
public class MIMEUtil {
    /**
     * An installable package; the installer opens files of this type.
     */
    public static final String APK = "application/vnd.android.package-archive";
}
