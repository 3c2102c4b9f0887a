package com.prironex.android.model.lesson.challenge;

import java.io.Serializable;

/**
 * The latest shadowing record of a challenge: the rows read it as a ShadowingRecordSummary.
 */
public class LatestChallengeRecord extends com.prironex.android.model.shadowing.ShadowingRecordSummary implements Serializable {
}
