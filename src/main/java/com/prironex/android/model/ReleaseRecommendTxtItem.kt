package com.prironex.android.model

/**
 * 发布课程-推荐语
 */
data class ReleaseRecommendTxtItem(var text: String, var isSelect: Boolean)
