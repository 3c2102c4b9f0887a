/*
 * Three strings with accessors, where even the timestamp is kept as text.
 */
package com.prironex.android.model.ket;

import java.io.Serializable;

/**
 * A KET/PET practice report; createdAt is epoch seconds.
 */
public class PracticeReport implements Serializable {
    private String id;
    /**
     * Stored as text, so converting it needs Long.parseLong, which throws NumberFormatException on
     * null or non-numeric input.
     */
    private String createdAt;
    private String grade;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
}
