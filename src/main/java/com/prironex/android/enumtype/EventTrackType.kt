package com.prironex.android.enumtype

/**
 * 事件埋点类型
 */
enum class EventTrackType {
    /**
     * Default first; later events keep their ordinals only if new ones are appended.
     */
    UNSPECIFIED, // 未知
    ACTIVATE, // 激活
    REGISTER, // 注册
    LOGIN, // 登录
    LOGOUT, // 登出
    SEND_MESSAGE, // 发送消息
    RECEIVE_MESSAGE, // 接收消息
    ENTER_PAGE, // 进入页面
    LEAVE_PAGE, // 离开页面
    CLICK_BUTTON, // 点击按钮
    CREATE_ORDER, // 创建订单
    PAY_SUCCESS, // 支付成功
    PAY_FAIL, // 支付失败
    PAY_CANCEL, // 支付取消
    SHOW_ALERT, // 显示弹窗
    CANCEL_ALERT, // 取消弹窗
    CONFIRM_ALERT, // 确定弹窗
    /**
     * Each retention window is its own constant: 1, 3 and 7 days.
     */
    RETENTION_1_D, // 1日留存
    RETENTION_3_D, // 3日留存
    RETENTION_7_D, // 7日留存
    QUERY_WORD, // 查词
    SHADOWING, // 影子跟读
    APP_ENTER_FOREGROUND, // APP进入前台
    APP_ENTER_BACKGROUND, // APP进入后台
    HEART_BEAT, // 心跳
    SHARE_SUCCESS, // 分享成功
    SCREEN_SHOT, // 截屏
}
