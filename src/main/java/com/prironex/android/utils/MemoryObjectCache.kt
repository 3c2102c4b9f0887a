/*
 * A ViewModel holding one nullable value that can be read or written directly or observed through
 * a StateFlow; it starts at null and clears back to null.
 */
package com.prironex.android.utils

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

open class MemoryObjectCache<T> : ViewModel() {

    private val _value: MutableStateFlow<T?> = MutableStateFlow(null)
    val valueFlow: StateFlow<T?> = _value.asStateFlow()

    var value: T?
        get() = _value.value
        set(value) {
            _value.value = value
        }

    fun clear() {
        _value.value = null
    }
}
