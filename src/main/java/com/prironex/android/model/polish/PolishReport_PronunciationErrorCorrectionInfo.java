/*
 * Serializable result of checking one sentence's pronunciation: the reference text, an overall and
 * per-aspect scores, two flags, and three lists down to word level. Scores mix types: overall and
 * pronunciation are doubles, while fluency, integrity and speed are ints, so the last three cannot
 * hold fractional values. The list getters return the stored references, and each word is tied to
 * refText only through its own location.
 */
package com.prironex.android.model.polish;

import com.prironex.android.model.PhraseWord;
import com.prironex.android.model.WordLink;
import java.io.Serializable;
import java.util.List;

/**
 * Pronunciation check of a sentence.
 */
public class PolishReport_PronunciationErrorCorrectionInfo implements Serializable {
    private String refText;
    private double overall;
    private double pronunciation;
    private int fluency;
    private int integrity;
    private int speed;
    private boolean standard;
    /**
     * Only a flag; it is set separately from wordLinks and phraseWords, so those lists may still
     * be null or empty when it is true.
     */
    private boolean hasStressedLinkedInfo;
    /**
     * Each entry carries its own Word_Location into the text; with character offsets, index 4 and
     * length 5 would mark world in "big world".
     */
    private List<PronunciationErrorCorrectionInfo_Word> words;
    private List<WordLink> wordLinks;
    private List<PhraseWord> phraseWords;

    public String getRefText() {
        return refText;
    }

    public void setRefText(String refText) {
        this.refText = refText;
    }

    public double getOverall() {
        return overall;
    }

    public void setOverall(double overall) {
        this.overall = overall;
    }

    public double getPronunciation() {
        return pronunciation;
    }

    public void setPronunciation(double pronunciation) {
        this.pronunciation = pronunciation;
    }

    public int getFluency() {
        return fluency;
    }

    public void setFluency(int fluency) {
        this.fluency = fluency;
    }

    public int getIntegrity() {
        return integrity;
    }

    public void setIntegrity(int integrity) {
        this.integrity = integrity;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public boolean isStandard() {
        return standard;
    }

    public void setStandard(boolean standard) {
        this.standard = standard;
    }

    public boolean isHasStressedLinkedInfo() {
        return hasStressedLinkedInfo;
    }

    public void setHasStressedLinkedInfo(boolean hasStressedLinkedInfo) {
        this.hasStressedLinkedInfo = hasStressedLinkedInfo;
    }

    public List<PronunciationErrorCorrectionInfo_Word> getWords() {
        return words;
    }

    public void setWords(List<PronunciationErrorCorrectionInfo_Word> words) {
        this.words = words;
    }

    public List<WordLink> getWordLinks() {
        return wordLinks;
    }

    public void setWordLinks(List<WordLink> wordLinks) {
        this.wordLinks = wordLinks;
    }

    public List<PhraseWord> getPhraseWords() {
        return phraseWords;
    }

    public void setPhraseWords(List<PhraseWord> phraseWords) {
        this.phraseWords = phraseWords;
    }
}
