package com.prironex.android.model.ket;

/**
 * Grade levels. DID_NOT_PASS has ordinal 0, so ordinal order does not rank A highest.
 */
public enum KetOrPetLevelEnum {

    // 每个枚举值代表一个分数等级
    MSE_GRADE_DID_NOT_PASS,  // 未通过
    MSE_GRADE_A,  // A级
    MSE_GRADE_B,  // B级
    MSE_GRADE_C // C级


}
