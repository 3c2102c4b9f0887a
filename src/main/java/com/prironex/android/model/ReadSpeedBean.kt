/*
 * Picker option whose label and value are both the speed string.
 */
package com.prironex.android.model

import org.jaaksi.pickerview.dataset.OptionDataSet

/**
 * 朗念-语速
 */
data class ReadSpeedBean(var speed: String) : OptionDataSet {

    override fun getCharSequence(): CharSequence {
        return speed
    }

    override fun getValue(): String {
        return speed
    }

    /**
     * Returns null, so this option offers no nested sub-options.
     */
    override fun getSubs(): MutableList<OptionDataSet>? {
        return null
    }
}
