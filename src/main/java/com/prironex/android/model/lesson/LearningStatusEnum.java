/*
 * Six learning status constants, including an ALL value. Java enums are already Serializable, so
 * the implements clause adds nothing.
 */
package com.prironex.android.model.lesson;

import java.io.Serializable;

public enum LearningStatusEnum implements Serializable {
    LEARNING_STATUS_ALL,
    LEARNING_STATUS_NOT_STARTED,
    LEARNING_STATUS_IN_PROGRESS,
    LEARNING_STATUS_COMPLETED,
    LEARNING_STATUS_SKIPPED,
    LEARNING_STATUS_MARKED_AS_COMPLETED
}
