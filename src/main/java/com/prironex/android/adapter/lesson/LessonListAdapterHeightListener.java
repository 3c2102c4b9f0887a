/*
 * Callback through which the lesson adapters report a measured pixel height to their owner.
 */
package com.prironex.android.adapter.lesson;

interface LessonListAdapterHeightListener {
    void lessonFirstTop2ContentHeightChanged(int height);
}
