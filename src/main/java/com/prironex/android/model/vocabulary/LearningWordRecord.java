/*
 * Holds one learning word entry: an id, a type string, a LearningObject, its WordPronunciation
 * scores and a creation time. The accessors store and return values as given, with no checks.
 * ListWordPronunciationHistoryResponse carries a list of these records.
 */
package com.prironex.android.model.vocabulary;

import java.io.Serializable;

public class LearningWordRecord implements Serializable {

    private String                  id;
    /**
     * Stored as a raw string rather than as learningWordTypeEnum, so a null value or one not named
     * in that enum is kept as given.
     */
    private String                  learningWordType;
    /**
     * LearningObject and WordPronunciation must also be Serializable, or Java serialization of a
     * record holding them fails with NotSerializableException.
     */
    private LearningObject          object;
    private WordPronunciation       pronunciation;
    /**
     * An int, so whatever time unit is used must fit in 32 bits; epoch milliseconds would overflow
     * it.
     */
    private int                     createdAt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLearningWordType() {
        return learningWordType;
    }

    public void setLearningWordType(String learningWordType) {
        this.learningWordType = learningWordType;
    }

    public LearningObject getObject() {
        return object;
    }

    public void setObject(LearningObject object) {
        this.object = object;
    }

    public WordPronunciation getPronunciation() {
        return pronunciation;
    }

    public void setPronunciation(WordPronunciation pronunciation) {
        this.pronunciation = pronunciation;
    }

    public int getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(int createdAt) {
        this.createdAt = createdAt;
    }
}
