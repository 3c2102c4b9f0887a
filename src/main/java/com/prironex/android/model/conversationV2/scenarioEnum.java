package com.prironex.android.model.conversationV2;

//Conversation 里字段 scenario 的值。枚举。场景。
public enum scenarioEnum {
    /**
     * 未指定。
     */
    SCENARIO_UNSPECIFIED ,
    /**
     * 自由对话。
     */
    SCENARIO_FREE_CHAT ,
    /**
     * 情景剧情。
     */
    SCENARIO_VIRTUAL_PLOT ,
    /**
     * 雅思通用。
     */
    SCENARIO_IELTS_GENERAL,
    /**
     * 情景模拟试题。
     */
    SCENARIO_SIMULATION_MOCK_TEST,
    /**
     * 雅思模拟试题。
     */
    SCENARIO_IELTS_MOCK_TEST,
    /**
     * 情景课程私制。
     */
    SCENARIO_SCENE_COURSE_CUSTOMIZATION,
    /**
     * KET 模拟试题。
     */
    SCENARIO_KET_MOCK_TEST ,
    /**
     * PET 模拟试题。
     */
    SCENARIO_PET_MOCK_TEST ,
}
