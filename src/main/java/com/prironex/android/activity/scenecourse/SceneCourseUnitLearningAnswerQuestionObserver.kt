/*
 * Wraps a Kotlin function as a LiveData Observer that passes each changed value to it, with equals
 * and hashCode taken from the wrapped function.
 */
package com.prironex.android.activity.scenecourse

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class SceneCourseUnitLearningAnswerQuestionObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        return function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Another observer counts as equal only if it also exposes a function delegate and that
        // delegate equals this one's, whatever its class.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
