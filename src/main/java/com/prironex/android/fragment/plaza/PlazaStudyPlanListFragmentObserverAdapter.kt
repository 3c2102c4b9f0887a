/*
 * Adapts a one-argument function into a lifecycle Observer, passing each onChanged value straight
 * to that function.
 */
package com.prironex.android.fragment.plaza

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class PlazaStudyPlanListFragmentObserverAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    /**
     * Equality and hash code come from the wrapped function, so two adapters around the same
     * function count as the same observer.
     */
    public override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && (other is FunctionAdapter)) {
            return this.getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    public override fun getFunctionDelegate(): Function<*> {
        return this.function
    }

    public override fun hashCode(): Int {
        return this.getFunctionDelegate().hashCode()
    }

    public override fun onChanged(t: Any?) {
        this.function.invoke(t)
    }
}
