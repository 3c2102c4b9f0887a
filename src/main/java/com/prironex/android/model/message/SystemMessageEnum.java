/*
 * Types of system message, with the unspecified default at ordinal 0; Java allows the trailing
 * comma after the last constant.
 */
package com.prironex.android.model.message;

public enum SystemMessageEnum {
    SYSTEM_MESSAGE_TYPE_UNSPECIFIED, // 默认值
    SYSTEM_MESSAGE_TYPE_NEXT_STEP_SUGGESTION, // 下一步操作建议
    SYSTEM_MESSAGE_TYPE_SYSTEM_TIP, // 系统提示消息
    SYSTEM_MESSAGE_TYPE_SCENARIO_DESCRIPTION, // 场景描述,示例"🍎在果园练习“我想买苹果”"
    SYSTEM_MESSAGE_TYPE_SCENARIO_COURSE_CUSTOMIZATION, // 定制专属课程

}
