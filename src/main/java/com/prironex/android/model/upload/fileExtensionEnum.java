/*
 * Lowercase extension constants grouped by media kind, after FILE_EXTENSION_UNSPECIFIED. Because
 * each name is lowercase, name() returns the extension text itself; png gives "png".
 */
package com.prironex.android.model.upload;

public enum fileExtensionEnum {
    FILE_EXTENSION_UNSPECIFIED,
    /**
     * 图片文件扩展名
     */
    jpg, jpeg, png, gif, bmp, webp,
    /**
     * 音频文件扩展名
     */
    mp3, wav, m4a, aac, flac, wma, ogg,
    /**
     * 视频文件扩展名
     */
    mp4, mov, avi, mkv, flv, wmv, m4v, webm,
    // apk文件扩展名
    apk,
    /**
     * 文本文件扩展名
     */
    txt, pdf, json,
}
