/*
 * Serializable chat-row model: id, userMessage and systemMessage hold the content, and the
 * remaining fields hold per-row display state that starts at false, 0 or null. Every private field
 * has one plain getter and setter that store values unchecked, while hasPhrase and
 * isShowTranslation are public fields with no accessors, set and read directly.
 */
package com.prironex.android.model.message;

import java.io.Serializable;

/**
 * One chat message: a user/AI message or a system message; the rest is local UI state.
 */
public class Message implements Serializable {
    private String id;
    /**
     * userMessage and systemMessage are independent; the class allows both or neither to be set,
     * so readers must null-check whichever one they use.
     */
    private UserMessage userMessage;
    private Message_SystemMessage systemMessage;
    /**
     * saved, showNextSuggestion, autoPlay and learned are independent flags, each false until its
     * setter is called.
     */
    private boolean saved;
    private boolean showNextSuggestion;
    private boolean autoPlay;
    private boolean learned;
    private int type;  // open panel of a read-sentence row: 0 none, 1 translation, 2 analysis
    /**
     * translate and analyze are plain text slots, null until set; changing type does not fill or
     * clear them.
     */
    private String translate;
    private String analyze;
    /**
     * playing, showWordPop, showFollowScore, showTip and init are further independent flags; none
     * is cleared when another is set.
     */
    private boolean playing;
    private boolean showWordPop;
    /**
     * A String rather than a number, so it must be parsed before any numeric comparison; null
     * until set.
     */
    private String followScore;
    private boolean showFollowScore;
    private boolean showTip;
    private boolean init;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public UserMessage getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(UserMessage userMessage) {
        this.userMessage = userMessage;
    }

    public Message_SystemMessage getSystemMessage() {
        return systemMessage;
    }

    public void setSystemMessage(Message_SystemMessage systemMessage) {
        this.systemMessage = systemMessage;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public boolean isShowNextSuggestion() {
        return showNextSuggestion;
    }

    public void setShowNextSuggestion(boolean showNextSuggestion) {
        this.showNextSuggestion = showNextSuggestion;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean isLearned() {
        return learned;
    }

    public void setLearned(boolean learned) {
        this.learned = learned;
    }

    public int getType() {
        return type;
    }

    /**
     * Stores any int; values outside the three codes listed on the field are not rejected.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getTranslate() {
        return translate;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }

    public String getAnalyze() {
        return analyze;
    }

    public void setAnalyze(String analyze) {
        this.analyze = analyze;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isShowWordPop() {
        return showWordPop;
    }

    public void setShowWordPop(boolean showWordPop) {
        this.showWordPop = showWordPop;
    }

    public String getFollowScore() {
        return followScore;
    }

    public void setFollowScore(String followScore) {
        this.followScore = followScore;
    }

    public boolean isShowFollowScore() {
        return showFollowScore;
    }

    public void setShowFollowScore(boolean showFollowScore) {
        this.showFollowScore = showFollowScore;
    }

    public boolean isShowTip() {
        return showTip;
    }

    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
    }

    public boolean isInit() {
        return init;
    }

    public void setInit(boolean init) {
        this.init = init;
    }

    /** Set while binding when the text holds a collected phrase. */
    public boolean hasPhrase;
    /** Whether the translation is open. */
    public boolean isShowTranslation;
}
