package com.prironex.android.utils

/// 跳转路由类型类，负责存储跳转动作类型。
/// prironex://businessWeb 页面
/// prironex://courseBasics 课程
/// prironex://coursePackageOutline 课程包大纲
/// prironex://purchaseVip 购买会员，跳转商品购买
/// prironex://openNotification 打开通知
/// miniProgram 小程序
enum class RouterPath {
    /// prironex://courseBasics?courseId=xxx
    courseBasics,
    /// prironex://coursePackageOutline?coursePackageId=xxx
    coursePackageOutline,
    /// prironex://businessWeb?url=xxx
    businessWeb,
    /// prironex://purchaseVip
    purchaseVip,
    /// prironex://openNotification
    openNotification,
    /// prironex://vocabularyBook?section=xxx&filter=xxx
    vocabularyBook,
    /// prironex://miniProgram
    miniProgram
}
