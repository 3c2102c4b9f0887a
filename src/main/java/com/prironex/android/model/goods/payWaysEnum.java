package com.prironex.android.model.goods;

/**
 * Payment methods. Adding constants at the end keeps existing ordinal() values unchanged.
 */
public enum payWaysEnum {
    // 定义了支付方式的枚举
    PAY_WAY_UNSPECIFIED,  // 未定义或默认的支付方式
    PAY_WAY_WECHAT,  // 微信支付
    PAY_WAY_ALIPAY,  // 支付宝支付
    PAY_WAY_IAP,  // 应用程序内购买（In-App Purchase）
    PAY_WAY_FOREVER_SCORE,  // 永久加分支付方式
    PAY_WAY_CHESTNUT_POINTS;


}
