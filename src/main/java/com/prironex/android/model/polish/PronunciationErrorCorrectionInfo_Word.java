/*
 * Serializable score of one word: its text, a double score, a category string, a time span, a text
 * location and a list of phonemes, all with plain accessors.
 */
package com.prironex.android.model.polish;

import java.io.Serializable;
import java.util.List;

/**
 * One scored word of a pronunciation check; start/end are milliseconds in the audio.
 */
public class PronunciationErrorCorrectionInfo_Word implements Serializable {
    private String word;
    private double pronunciation;
    /**
     * A free String rather than an enum, so any category name is kept and must be compared by
     * string value.
     */
    private String wordPronunciationEvaluationCategory;
    /**
     * The word lasts end minus start, e.g. start 1200 and end 1650 give 450 ms; nothing here
     * enforces end at or after start.
     */
    private long start;
    private long end;
    private Word_Location location;
    private List<Word_Phoneme> phonemes;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public double getPronunciation() {
        return pronunciation;
    }

    public void setPronunciation(double pronunciation) {
        this.pronunciation = pronunciation;
    }

    public String getWordPronunciationEvaluationCategory() {
        return wordPronunciationEvaluationCategory;
    }

    public void setWordPronunciationEvaluationCategory(String wordPronunciationEvaluationCategory) {
        this.wordPronunciationEvaluationCategory = wordPronunciationEvaluationCategory;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public Word_Location getLocation() {
        return location;
    }

    public void setLocation(Word_Location location) {
        this.location = location;
    }

    public List<Word_Phoneme> getPhonemes() {
        return phonemes;
    }

    public void setPhonemes(List<Word_Phoneme> phonemes) {
        this.phonemes = phonemes;
    }
}
