/*
 * Plain subtopic record with two constructors. The short constructor leaves the difficulty fields
 * empty.
 */
package com.prironex.android.model.homemenu;

import java.io.Serializable;

/**
 * A subtopic of the scene lesson menu; level/zhLevel/difficulty are set on difficulty entries.
 */
public class Subtopic implements Serializable {
    private String id;
    private String title;
    private String level;
    private String zhLevel;
    private int difficulty;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    /**
     * Leaves every string null and difficulty 0, so setters or a deserialiser must fill it.
     */
    public Subtopic() {
    }

    /**
     * Sets only id and title, leaving level and zhLevel null and difficulty 0.
     */
    public Subtopic(String id, String title) {
        this.id = id;
        this.title = title;
    }
}
