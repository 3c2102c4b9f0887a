/*
 * Serializable score of one named report dimension, with a double score, two string lists and a
 * reason, all held as set.
 */
package com.prironex.android.model.report;

import java.io.Serializable;
import java.util.List;

/**
 * One scored dimension of a report with its good and weak points.
 */
public class Dimensionality implements Serializable {
    private String name;
    private double score;
    /**
     * highlights and lowlights are separate lists stored by reference; either is null when never
     * set, so check before iterating.
     */
    private List<String> highlights;
    private List<String> lowlights;
    private String reason;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public List<String> getHighlights() {
        return highlights;
    }

    public void setHighlights(List<String> highlights) {
        this.highlights = highlights;
    }

    public List<String> getLowlights() {
        return lowlights;
    }

    public void setLowlights(List<String> lowlights) {
        this.lowlights = lowlights;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
