/*
 * Splits the details text after each Chinese full stop and numbers the sentences, one per line.
 * Text with only one sentence is returned unchanged.
 */
@file:JvmName("ProficiencyDimensionScoreAdapterKt")

package com.prironex.android.activity.proficiency.adpater

import com.prironex.android.model.proficiency.ProficiencyDimensionDescription

/**
 * 获取格式化后的 details 内容
 * 处理逻辑：按照"。"进行分割，加上序列号拼接后换行展示
 * 如果只有一个句子则原样输出
 */
fun ProficiencyDimensionDescription.getFormattedDetailsContent(): String {
    // 按照"。"进行分割
    val sentences = details.replace("。", "。\n").split("\n").filter { it.isNotEmpty() }
    
    // 如果只有一个句子，则原样输出
    if (sentences.size == 1) {
        // "甲。乙。" becomes "1. 甲。\n2. 乙。"; empty details give no sentences, so the result is an
        // empty string.
        return details
    }
    
    // 多个句子，添加序列号并换行
    return sentences.mapIndexed { index, sentence ->
        "${index + 1}. ${sentence.trim()}"
    }.joinToString("\n").trim()
}
