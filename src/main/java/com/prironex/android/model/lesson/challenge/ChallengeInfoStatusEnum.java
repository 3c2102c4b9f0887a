/*
 * Four challenge states: not started, in progress, succeeded and failed.
 */
package com.prironex.android.model.lesson.challenge;

public enum ChallengeInfoStatusEnum {
    CHALLENGE_STATUS_NOT_STARTED,
    CHALLENGE_STATUS_IN_PROGRESS,
    CHALLENGE_STATUS_SUCCEEDED,
    CHALLENGE_STATUS_FAILED
}
