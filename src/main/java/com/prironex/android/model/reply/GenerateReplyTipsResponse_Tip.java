/*
 * Serializable reply tip: id, category, content and translation from the server, plus three flags
 * and one extra text field that the app changes while it runs, all with plain accessors.
 */
package com.prironex.android.model.reply;

import java.io.Serializable;

/**
 * A reply tip; translated/showTranslated/translateContent are UI state.
 */
public class GenerateReplyTipsResponse_Tip implements Serializable {
    private String id;
    private String category;
    private String content;
    /**
     * translation and translateContent are separate fields; setting one leaves the other
     * unchanged, so readers must pick the right one.
     */
    private String translation;
    private String translateContent;
    /**
     * translated and showTranslated are independent flags, both false by default; nothing here
     * keeps showTranslated false while translated is false.
     */
    private boolean translated;
    private boolean showTranslated;
    /**
     * Defaults to false and changes only through setPlaying.
     */
    private boolean playing;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public String getTranslateContent() {
        return translateContent;
    }

    public void setTranslateContent(String translateContent) {
        this.translateContent = translateContent;
    }

    public boolean isTranslated() {
        return translated;
    }

    public void setTranslated(boolean translated) {
        this.translated = translated;
    }

    public boolean isShowTranslated() {
        return showTranslated;
    }

    public void setShowTranslated(boolean showTranslated) {
        this.showTranslated = showTranslated;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
