package com.prironex.android.model.upload;

/**
 * Constant names are the scene strings themselves; renaming one changes what name() yields.
 */
public enum fileUploadSceneEnum {
    FILE_UPLOAD_SCENE_UNSPECIFIED, // 默认值，表示未指定
    user_speak, // 用户语音
    banner_configure, // banner配置图片
    app_version_configure, // app版本文件配置
    market_evaluation, // 市场评价
    app_alert_configure, // app弹窗配置
    user_avatar, // 用户头像
}
