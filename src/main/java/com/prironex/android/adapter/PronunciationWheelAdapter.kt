package com.prironex.android.adapter

import org.jaaksi.pickerview.adapter.WheelAdapter

/**
 * Items of the option pickers (pronunciation style, TTS and ASR models): the labels as text, in
 * list order.
 */
class PronunciationWheelAdapter(private val list: List<String>) : WheelAdapter<Any> {

    override fun getItemsCount(): Int = list.size

    override fun getItem(index: Int): Any = list[index]
}
