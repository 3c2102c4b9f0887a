/*
 * Lets MainActivity find the first LearningToolsFragment in its support fragment manager, or null
 * when there is none.
 */
@file:JvmName("RouterKt")

package com.prironex.android.utils

import com.prironex.android.activity.main.MainActivity
import com.prironex.android.fragment.LearningToolsFragment

fun MainActivity.findLearningToolsFragment(): LearningToolsFragment? {
    return supportFragmentManager.fragments.filterIsInstance<LearningToolsFragment>().firstOrNull()
}
