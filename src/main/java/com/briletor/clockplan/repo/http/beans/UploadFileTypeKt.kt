/*
 * Classifies a path into an UploadFileType by checking its suffix, ignoring case, and returns
 * OTHER when no suffix matches.
 */
@file:JvmName("UploadFileTypeKt")

package com.briletor.clockplan.repo.http.beans

fun getFileType(path: String): UploadFileType {
    return when {
        // Only the trailing characters are compared, not a dot, so "logo_png" also counts as
        // IMAGE_PNG.
        path.endsWith("png", true) -> UploadFileType.IMAGE_PNG
        // Both spellings lead to one type; for example, "photo.JPEG" gives IMAGE_JPG.
        path.endsWith("jpg", true) || path.endsWith("jpeg", true) -> UploadFileType.IMAGE_JPG
        path.endsWith("gif", true) -> UploadFileType.IMAGE_GIF
        path.endsWith("txt", true) -> UploadFileType.FILE_TXT
        path.endsWith("json", true) -> UploadFileType.FILE_JSON
        // Checking "xls" first does not hide XLSX, because "a.xlsx" ends in "lsx" and only matches
        // at the xlsx branch.
        path.endsWith("xls", true) -> UploadFileType.FILE_XLS
        path.endsWith("xml", true) -> UploadFileType.FILE_XML
        path.endsWith("xlsx", true) -> UploadFileType.FILE_XLSX
        path.endsWith("apk", true) -> UploadFileType.FILE_APK
        else -> UploadFileType.OTHER
    }
}
