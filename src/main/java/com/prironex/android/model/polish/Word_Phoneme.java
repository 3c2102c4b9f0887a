/*
 * Serializable per-phoneme result holding the phoneme text, a judge flag, flags for detected and
 * reference stress, pronunciation and prominence values, start and end values, an evaluation
 * category string and a calibration string. Each setter stores its value unchecked and each getter
 * returns it, with boolean accessors using the is prefix.
 */
package com.prironex.android.model.polish;

import java.io.Serializable;

public class Word_Phoneme implements Serializable {
    private boolean judge;
    private String phoneme;
    /**
     * The detected and reference stress flags are stored separately; nothing here compares them.
     */
    private boolean stressDetect;
    private boolean stressRef;
    private double pronunciation;
    private double prominence;
    /**
     * The setters do not order start and end, so an end below start is kept as given.
     */
    private double start;
    private double end;
    /**
     * Stored as a plain String, so its value is not checked against any enum.
     */
    private String phonemePronunciationEvaluationCategory;


    /**
     * calibration
     */
    private String calibration;

    public boolean isStressRef() {
        return stressRef;
    }

    public void setStressRef(boolean stressRef) {
        this.stressRef = stressRef;
    }

    public double getPronunciation() {
        return pronunciation;
    }

    public void setPronunciation(double pronunciation) {
        this.pronunciation = pronunciation;
    }

    public boolean isStressDetect() {
        return stressDetect;
    }

    public void setStressDetect(boolean stressDetect) {
        this.stressDetect = stressDetect;
    }

    public String getPhoneme() {
        return phoneme;
    }

    public void setPhoneme(String phoneme) {
        this.phoneme = phoneme;
    }

    public double getStart() {
        return start;
    }

    public void setStart(double start) {
        this.start = start;
    }

    public double getEnd() {
        return end;
    }

    public void setEnd(double end) {
        this.end = end;
    }



    public boolean isJudge() {
        return judge;
    }

    public void setJudge(boolean judge) {
        this.judge = judge;
    }

    public String getCalibration() {
        return calibration;
    }

    public void setCalibration(String calibration) {
        this.calibration = calibration;
    }

    public double getProminence() {
        return prominence;
    }

    public void setProminence(double prominence) {
        this.prominence = prominence;
    }

    public String getPhonemePronunciationEvaluationCategory() {
        return phonemePronunciationEvaluationCategory;
    }

    public void setPhonemePronunciationEvaluationCategory(String phonemePronunciationEvaluationCategory) {
        this.phonemePronunciationEvaluationCategory = phonemePronunciationEvaluationCategory;
    }
}
