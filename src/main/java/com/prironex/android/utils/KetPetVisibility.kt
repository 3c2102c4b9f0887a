/*
 * Decides whether the KET/PET home tabs are shown by comparing a register timestamp with the
 * cutoff constant; the overload with no arguments reads the current user's timestamp.
 */
package com.prironex.android.utils

import com.prironex.android.model.DataCenter

/**
 * KET / PET 首页学习 Tab 的可见性规则。
 *
 * 规则以 [com.prironex.android.model.user.UserDetail.getRegisterTimestamp] 为准：
 * - 缺省 / 未知（≤ 0）→ 展示
 * - 注册时间 **早于** 2026-08-10 (UTC+8) → 展示
 * - 注册时间 **晚于或等于** 2026-08-10 (UTC+8) → 隐藏
 */
object KetPetVisibility {
    /**
     * 注册时间戳（Unix 秒）严格小于该值 → 展示 KET/PET。
     * 对应 2026-08-10 00:00:00 (UTC+8)。
     */
    const val HOME_KET_PET_HIDE_CUTOFF_TIMESTAMP: Int = 1_786_291_200

    @JvmStatic
    fun shouldShowHomeKetPetTabs(registerTimestamp: Int?): Boolean {
        if (registerTimestamp == null || registerTimestamp <= 0) {
            return true
        }
        return registerTimestamp < HOME_KET_PET_HIDE_CUTOFF_TIMESTAMP
    }

    /**
     * A missing user or timestamp gives null, which the first overload treats as show.
     */
    @JvmStatic
    fun shouldShowHomeKetPetTabs(): Boolean =
        shouldShowHomeKetPetTabs(DataCenter.getInstance().user?.registerTimestamp)
}
