package com.prironex.android.model.conversationBg;

import java.io.Serializable;

/**
 * An AI character: looks, videos and TTS voice; play and downloading are UI state.
 */
public class AIVirtualHuman implements Serializable {
    private String id;
    private String name;
    private String description;
    private String sex;
    private String englishPronunciation;
    private String voice;
    private DigitalVoice digitalVoice;  // the TTS voice and its provider, when the character has one
    private AIVirtualHumanAvatar avatar;
    private AIVirtualHumanStates states;
    private boolean play;
    private boolean downloading;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getEnglishPronunciation() {
        return englishPronunciation;
    }

    public void setEnglishPronunciation(String englishPronunciation) {
        this.englishPronunciation = englishPronunciation;
    }

    /** The TTS voice: the digital voice's when there is one, else the plain voice name. */
    public String getVoice() {
        if (digitalVoice != null && digitalVoice.voice != null && !digitalVoice.voice.isEmpty()) {
            return digitalVoice.voice;
        }
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    /** The TTS provider of the digital voice, e.g. "minimax"; empty when there is none. */
    public String getProvider() {
        return digitalVoice != null && digitalVoice.provider != null ? digitalVoice.provider : "";
    }

    public AIVirtualHumanAvatar getAvatar() {
        return avatar;
    }

    public void setAvatar(AIVirtualHumanAvatar avatar) {
        this.avatar = avatar;
    }

    public AIVirtualHumanStates getStates() {
        return states;
    }

    public void setStates(AIVirtualHumanStates states) {
        this.states = states;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public static class DigitalVoice implements Serializable {
        private String voice;
        private String provider;
    }
}
