/*
 * Plain serializable bean with a getter and setter for each field and no logic of its own.
 */
package com.prironex.android.model;

import java.io.Serializable;

/**
 * One TTS voice choice on the accent screen; sex 0 is female, 1 male.
 */
public class AccentBean implements Serializable {
    private String name;
    private String voice;
    private String description;
    /**
     * Defaults to false when never set.
     */
    private boolean vip;
    /**
     * An unset sex is 0, which reads as female, so a missing value cannot be told apart from an
     * explicit female.
     */
    private int sex;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
