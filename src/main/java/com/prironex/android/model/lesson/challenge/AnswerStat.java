/*
 * Holds two counters for one published answer, its like total and its share total, and toString
 * prints both.
 */
package com.prironex.android.model.lesson.challenge;

import java.io.Serializable;

public class AnswerStat implements Serializable {
    public long likesCount;
    public long shareCount;

    @Override
    public String toString() {
        return "AnswerStat{" +
                "likesCount=" + likesCount +
                ", shareCount=" + shareCount +
                '}';
    }
}
