package com.prironex.android.adapter

import org.jaaksi.pickerview.adapter.WheelAdapter

/**
 * Items of the play-speed picker: the rates as text, in list order.
 */
class MyWheelAdapter(private val list: List<String>) : WheelAdapter<Any> {

    override fun getItemsCount(): Int = list.size

    override fun getItem(index: Int): Any = list[index]
}
