/*
 * Holds one difficulty level in a serializable bean with getters, setters and two constructors:
 * its number, its level names, a description and four exam-equivalent strings.
 */
package com.prironex.android.model.lesson.customization;

import java.io.Serializable;

/**
 * A difficulty level with its equivalents in other exams.
 */
public class CourseDifficulty implements Serializable {
    private int difficulty;
    private String level;
    private String zhLevel;
    private String description;
    /**
     * No serialVersionUID is declared, so one is computed from the class structure. Renaming or
     * adding a field, such as CET or cambridge_english, changes that value, and previously
     * serialized instances then fail with InvalidClassException.
     */
    private String CET;
    private String IELTS;
    private String TOEFL;
    private String cambridge_english;

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getZhLevel() {
        return zhLevel;
    }

    public void setZhLevel(String zhLevel) {
        this.zhLevel = zhLevel;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCET() {
        return CET;
    }

    public void setCET(String CET) {
        this.CET = CET;
    }

    public String getIELTS() {
        return IELTS;
    }

    public void setIELTS(String IELTS) {
        this.IELTS = IELTS;
    }

    public String getTOEFL() {
        return TOEFL;
    }

    public void setTOEFL(String TOEFL) {
        this.TOEFL = TOEFL;
    }

    public String getCambridge_english() {
        return cambridge_english;
    }

    public void setCambridge_english(String cambridge_english) {
        this.cambridge_english = cambridge_english;
    }

    /**
     * Leaves every field at its default: null Strings and a difficulty of 0.
     */
    public CourseDifficulty() {
    }

    /**
     * Sets only the number, the level names and the description, and the four exam fields stay
     * null. For example, new CourseDifficulty(2, ...) returns null from getIELTS() until setIELTS
     * is called.
     */
    public CourseDifficulty(int difficulty, String level, String zhLevel, String description) {
        this.difficulty = difficulty;
        this.level = level;
        this.zhLevel = zhLevel;
        this.description = description;
    }
}
