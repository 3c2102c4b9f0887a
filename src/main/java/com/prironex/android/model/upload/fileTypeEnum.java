/*
 * Lowercase file type constants after FILE_TYPE_UNSPECIFIED. name() returns that lowercase text,
 * so audio yields "audio".
 */
package com.prironex.android.model.upload;

public enum fileTypeEnum {
    FILE_TYPE_UNSPECIFIED,
    /**
     * 图片文件类型
     */
    image,
    /**
     * 音频文件类型
     */
    audio,
    /**
     * 普通文件类型
     */
    file,
    /**
     * 视频文件类型
     */
    video,
    /**
     * 应用程序文件类型
     */
    application,
    /**
     * 文本文件类型
     */
    text,
}
