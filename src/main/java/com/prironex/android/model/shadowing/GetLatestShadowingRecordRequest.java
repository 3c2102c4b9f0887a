/*
 * Names the item whose most recent shadowing is wanted, by message id, sentence text, word id or
 * word text, along with type and scene strings. All six fields are independent strings that start
 * null, and nothing here requires any of them to be set.
 */
package com.prironex.android.model.shadowing;

import java.io.Serializable;

/**
 * The user's latest shadowing of a message, sentence or word.
 */
public class GetLatestShadowingRecordRequest implements Serializable {
    private String messageId;
    private String sentence;
    /**
     * The word id is camel case here, unlike word_id in CreateShadowingRecordRequest.
     */
    private String wordId;
    private String word;
    private String type;
    private String scene;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public String getWordId() {
        return wordId;
    }

    public void setWordId(String wordId) {
        this.wordId = wordId;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }
}
