/*
 * Holds a pronunciation result as two score and category pairs, one plain and one overall, plus a
 * flag about pronunciation history. Scores are floats and categories are strings, and the setters
 * check neither range nor value. LearningWordRecord carries one of these.
 */
package com.prironex.android.model.vocabulary;

import java.io.Serializable;

public class WordPronunciation implements Serializable {

    /**
     * A primitive float defaults to 0 when never set, so an unset score cannot be told apart from
     * a real score of zero.
     */
    private float           pronunciationScore;
    private float           overallPronunciationScore;
    /**
     * Stored as a string rather than as overallPronunciationEvaluationCategoriesEnum, so values
     * outside that enum are kept as given.
     */
    private String          pronunciationEvaluationCategory;
    private String          overallPronunciationEvaluationCategory;
    /**
     * A primitive boolean, so it reads false until set. Because the field name starts with has,
     * its getter is named isHas.
     */
    private boolean         hasPronunciationHistoryExceptShadowingWord;

    public float getPronunciationScore() {
        return pronunciationScore;
    }

    public void setPronunciationScore(float pronunciationScore) {
        this.pronunciationScore = pronunciationScore;
    }

    public float getOverallPronunciationScore() {
        return overallPronunciationScore;
    }

    public void setOverallPronunciationScore(float overallPronunciationScore) {
        this.overallPronunciationScore = overallPronunciationScore;
    }

    public String getPronunciationEvaluationCategory() {
        return pronunciationEvaluationCategory;
    }

    public void setPronunciationEvaluationCategory(String pronunciationEvaluationCategory) {
        this.pronunciationEvaluationCategory = pronunciationEvaluationCategory;
    }

    public String getOverallPronunciationEvaluationCategory() {
        return overallPronunciationEvaluationCategory;
    }

    public void setOverallPronunciationEvaluationCategory(String overallPronunciationEvaluationCategory) {
        this.overallPronunciationEvaluationCategory = overallPronunciationEvaluationCategory;
    }

    public boolean isHasPronunciationHistoryExceptShadowingWord() {
        return hasPronunciationHistoryExceptShadowingWord;
    }

    public void setHasPronunciationHistoryExceptShadowingWord(boolean hasPronunciationHistoryExceptShadowingWord) {
        this.hasPronunciationHistoryExceptShadowingWord = hasPronunciationHistoryExceptShadowingWord;
    }
}
