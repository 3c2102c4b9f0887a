/*
 * Stand-in for the jaaksi PickerView library (not served here): the item source of a picker
 * (BasePickerView.setAdapter). The project's wheel adapters (adapter.MyWheelAdapter,
 * adapter.PronunciationWheelAdapter) give their lists through it.
 */
package org.jaaksi.pickerview.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
