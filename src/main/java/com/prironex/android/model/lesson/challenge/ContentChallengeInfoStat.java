/*
 * Carries one counter, the number of published answers for a content challenge, and toString
 * prints it.
 */
package com.prironex.android.model.lesson.challenge;

import java.io.Serializable;

public class ContentChallengeInfoStat implements Serializable {
    public long publishedAnswersCount;

    @Override
    public String toString() {
        return "ContentChallengeInfoStat{" +
                "publishedAnswersCount=" + publishedAnswersCount +
                '}';
    }
}
