/*
 * Holds one content challenge's status, type, published answer, stats and latest record in a
 * serializable bean with no logic.
 */
package com.prironex.android.model.lesson.challenge;

import java.io.Serializable;

/**
 * The challenge of one section content; status is a ChallengeInfoStatusEnum name, type a ChallengeInfoTypeEnum name.
 */
public class CourseSectionChallenge_ContentChallengeInfo implements Serializable {
    /**
     * status and type are plain Strings, so any text is accepted. Mapping them to
     * ChallengeInfoStatusEnum or ChallengeInfoTypeEnum through valueOf throws
     * IllegalArgumentException on an unknown name and NullPointerException on null.
     */
    private String status;
    private String type;
    private PublishedChallengeAnswer publishedChallengeAnswer;
    private ContentChallengeInfoStat stat;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public PublishedChallengeAnswer getPublishedChallengeAnswer() {
        return publishedChallengeAnswer;
    }

    public void setPublishedChallengeAnswer(PublishedChallengeAnswer publishedChallengeAnswer) {
        this.publishedChallengeAnswer = publishedChallengeAnswer;
    }

    public ContentChallengeInfoStat getStat() {
        return stat;
    }

    public void setStat(ContentChallengeInfoStat stat) {
        this.stat = stat;
    }

    /**
     * A public field with no accessors, read and written directly; it is still serialized with the
     * other fields.
     */
    public LatestChallengeRecord latestChallengeRecord;
}
