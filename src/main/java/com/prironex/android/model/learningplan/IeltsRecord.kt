package com.prironex.android.model.learningplan

import com.prironex.android.model.ielts.IeltsMockTest
import java.io.Serializable

/**
 * 雅思记录
 */
data class IeltsRecord(
    val mockTest: IeltsMockTest
) : Serializable
