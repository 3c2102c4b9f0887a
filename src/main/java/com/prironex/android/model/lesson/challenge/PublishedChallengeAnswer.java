/*
 * Describes one answer a user published for a challenge: its id, the shadowing record, like and
 * share counts, status and type strings, the author and two timestamps. All fields are public and
 * are set directly, with no setters or checks.
 */
package com.prironex.android.model.lesson.challenge;

import com.prironex.android.model.shadowing.ShadowingRecordSummary;
import com.prironex.android.model.user.UserSummary;

import java.io.Serializable;

public class PublishedChallengeAnswer implements Serializable {
    public  String id;
    public  ShadowingRecordSummary shadowingRecord;
    public  AnswerStat stat;
    public   String status;
    /**
     * Kept as a plain string rather than a ChallengeInfoTypeEnum, so any text can be stored here
     * and nothing ties it to the enum names.
     */
    public  String challengeType;
    public boolean isLiked; //判断用户是否喜欢某个条目
    public long updatedTimestamp;
    public  long createdTimestamp;
    public UserSummary fromUser;

    /**
     * Starts false and, like isColor below, is left out of toString, so printed answers never show
     * either flag.
     */
    public boolean isPlaying=false;

    public boolean isColor=false;

    @Override
    public String toString() {
        return "PublishedChallengeAnswer{" +
                "id='" + id + '\'' +
                ", shadowingRecord=" + shadowingRecord +
                ", stat=" + stat +
                ", status='" + status + '\'' +
                ", challengeType='" + challengeType + '\'' +
                ", isLiked=" + isLiked +
                ", updatedTimestamp=" + updatedTimestamp +
                ", createdTimestamp=" + createdTimestamp +
                ", fromUser=" + fromUser +
                '}';
    }
}
