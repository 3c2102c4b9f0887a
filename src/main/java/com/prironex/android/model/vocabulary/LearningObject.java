/*
 * Holds what a learning record is about in one of three fields, for a word, a sentence or a
 * message, plus a separate ShadowingRecordSummary. The class does not enforce that only one of the
 * three is set, so readers have to check which field is non-null. Unset fields stay null.
 */
package com.prironex.android.model.vocabulary;

import com.prironex.android.model.message.Message;
import com.prironex.android.model.shadowing.Sentence;
import com.prironex.android.model.shadowing.ShadowingRecordSummary;
import java.io.Serializable;

/**
 * What a learning record is about: a word, a sentence or a message.
 */
public class LearningObject implements Serializable {
    private Word word;
    private Sentence sentence;
    private Message message;
    private ShadowingRecordSummary shadowingRecord;

    public Word getWord() {
        return word;
    }

    public void setWord(Word word) {
        this.word = word;
    }

    public Sentence getSentence() {
        return sentence;
    }

    public void setSentence(Sentence sentence) {
        this.sentence = sentence;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public ShadowingRecordSummary getShadowingRecord() {
        return shadowingRecord;
    }

    public void setShadowingRecord(ShadowingRecordSummary shadowingRecord) {
        this.shadowingRecord = shadowingRecord;
    }
}
