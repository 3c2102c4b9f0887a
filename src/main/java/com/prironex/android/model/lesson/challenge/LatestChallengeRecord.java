package com.prironex.android.model.lesson.challenge;

import java.io.Serializable;

/**
 * Has no fields; Serializable is its only declared contract.
 */
public class LatestChallengeRecord implements Serializable {
}
