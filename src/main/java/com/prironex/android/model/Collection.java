/*
 * Serializable holder that pairs a collectionIdentifier with a Message and a Sentence. It also
 * keeps per-item display state: playing, collected, show-more and translation flags, plus
 * translated text. There is no logic, and every field is read and written only through plain
 * getters and setters. Keeping the flags consistent with each other is therefore left to callers.
 */
package com.prironex.android.model;

import com.prironex.android.model.message.Message;
import com.prironex.android.model.shadowing.Sentence;

import java.io.Serializable;

public class Collection implements Serializable {
    /**
     * Java serialization of this object writes the referenced identifier, Message and Sentence
     * too. It throws NotSerializableException if any of their classes is not Serializable.
     */
    private collectionIdentifier collectionIdentifier;
    private Message message;

    public Sentence getSentence() {
        return sentence;
    }

    public void setSentence(Sentence sentence) {
        this.sentence = sentence;
    }

    private Sentence sentence;
    private boolean isPlaying;
    /**
     * Starts as true, so a new instance counts as collected until setCollected(false) is called.
     */
    private boolean collected = true;
    private boolean isShowMore = false;
    /**
     * isShowTranslated and isTranslated are independent flags with separate setters. Nothing here
     * links either of them to translateContent.
     */
    private boolean isShowTranslated = false;
    private boolean isTranslated = false;
    private String translateContent = "";

    public collectionIdentifier getCollectionIdentifier() {
        return collectionIdentifier;
    }

    public void setCollectionIdentifier(collectionIdentifier collectionIdentifier) {
        this.collectionIdentifier = collectionIdentifier;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    public boolean isTranslated() {
        return isTranslated;
    }

    public void setTranslated(boolean translated) {
        isTranslated = translated;
    }

    public String getTranslateContent() {
        return translateContent;
    }

    public void setTranslateContent(String translateContent) {
        this.translateContent = translateContent;
    }

    public boolean isShowTranslated() {
        return isShowTranslated;
    }

    public void setShowTranslated(boolean showTranslated) {
        isShowTranslated = showTranslated;
    }
}
