/*
 * Opens TalkActivity in the course-customization scenario, with optional starting text. It does
 * nothing if the login gate refuses. Before launching, it clears ConversationCache.
 */
package com.prironex.android.learningplan

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.prironex.android.activity.talk.TalkActivity
import com.prironex.android.config.config
import com.prironex.android.utils.ConversationCache
import com.prironex.android.utils.login.LoginGate

object CustomizeAICourseNavigator {
    /** 传给 [TalkActivity] 的预填文本。 */
    const val EXTRA_PREFILL_TEXT = "prefill_text"

    fun start(context: Context, prefillText: String? = null) {
        // When requireLogin returns false, no cache is cleared and no screen opens.
        if (!LoginGate.requireLogin(context)) return
        ConversationCache.clear()
        val intent = Intent(context, TalkActivity::class.java).apply {
            putExtra(config.SCENARIO, "SCENARIO_NEW_SCENE_COURSE_CUSTOMIZATION")
            // Null, empty or whitespace-only text leaves the extra out entirely. Any other text is
            // trimmed first.
            prefillText?.trim()?.takeIf { it.isNotEmpty() }?.let { putExtra(EXTRA_PREFILL_TEXT, it) }
            // Starting an Activity from a non-Activity context needs a new task.
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
