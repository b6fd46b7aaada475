/*
 * Names the kinds of file an upload can carry: images, other files, and an OTHER fallback.
 */
package com.briletor.clockplan.repo.http.beans

/**
 * <p>文件上传时的类型</p>
 */
enum class UploadFileType {
    // 图片
    IMAGE_PNG,
    IMAGE_JPG,
    IMAGE_GIF,

    // 文件
    FILE_TXT,
    FILE_JSON,
    FILE_XML,
    FILE_XLS,
    FILE_XLSX,
    FILE_APK,

    OTHER
}
