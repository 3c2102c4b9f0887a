/*
 * Serializable summary of a course package's knowledge points: two string lists and two int
 * totals. Each list is stored and returned by reference, so a caller that changes a list it got
 * from here also changes this object.
 */
package com.prironex.android.model.lesson.Coursepackage;

import java.io.Serializable;
import java.util.List;

public class CoursePackageKnowledgePoints  implements Serializable {
    private List<String> top5Words;
    private List<String> top2Sentences;
    /**
     * The totals are kept apart from the lists, so wordsCount can differ from the size of
     * top5Words; nothing here compares them.
     */
    private int wordsCount;
    private int sentencesCount;

    public List<String> getTop5Words() {
        return top5Words;
    }

    public void setTop5Words(List<String> top5Words) {
        this.top5Words = top5Words;
    }

    public List<String> getTop2Sentences() {
        return top2Sentences;
    }

    public void setTop2Sentences(List<String> top2Sentences) {
        this.top2Sentences = top2Sentences;
    }

    public int getWordsCount() {
        return wordsCount;
    }

    public void setWordsCount(int wordsCount) {
        this.wordsCount = wordsCount;
    }

    public int getSentencesCount() {
        return sentencesCount;
    }

    public void setSentencesCount(int sentencesCount) {
        this.sentencesCount = sentencesCount;
    }

    @Override
    public String toString() {
        // Concatenation turns a null list into the text null instead of throwing, so this works on
        // a fresh instance.
        return "CoursePackageKnowledgePoints{" +
                "top5Words='" + top5Words + '\'' +
                ", top2Sentences='" + top2Sentences + '\'' +
                ", wordsCount=" + wordsCount +
                ", sentencesCount=" + sentencesCount +
                '}';
    }
}
