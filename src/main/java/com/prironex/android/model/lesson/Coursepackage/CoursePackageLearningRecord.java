/*
 * Serializable snapshot of progress through a course package. It holds ids for the current and
 * last course, a map from string keys to per-course record summaries, a float progress, int
 * created and updated values and a completed course count. The fields are package-private, so
 * other classes in this package can read and write them without the accessors.
 */
package com.prironex.android.model.lesson.Coursepackage;

import com.prironex.android.model.lesson.learnRecord.CourseLearningRecordSummary;

import java.io.Serializable;
import java.util.HashMap;

public class CoursePackageLearningRecord implements Serializable {
    String id;
    String learningStatus;
    String currentCourseId;
    String lastCourseId;
    /**
     * The map is stored and returned by reference, so edits made through the getter show here. A
     * null map stays null, and get on a missing key returns null.
     */
    HashMap<String, CourseLearningRecordSummary> courseLearningRecords;
    float progress;
    /**
     * Stored as int, so these values are limited to the signed 32-bit range, at most 2147483647.
     */
    int createdAt;
    int updatedAt;
    int completedCourseCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLearningStatus() {
        return learningStatus;
    }

    public void setLearningStatus(String learningStatus) {
        this.learningStatus = learningStatus;
    }

    public String getCurrentCourseId() {
        return currentCourseId;
    }

    public void setCurrentCourseId(String currentCourseId) {
        this.currentCourseId = currentCourseId;
    }

    public String getLastCourseId() {
        return lastCourseId;
    }

    public void setLastCourseId(String lastCourseId) {
        this.lastCourseId = lastCourseId;
    }

    public HashMap<String, CourseLearningRecordSummary> getCourseLearningRecords() {
        return courseLearningRecords;
    }

    public void setCourseLearningRecords(HashMap<String, CourseLearningRecordSummary> courseLearningRecords) {
        this.courseLearningRecords = courseLearningRecords;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public int getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(int createdAt) {
        this.createdAt = createdAt;
    }

    public int getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(int updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * These snake-case accessor names read and write the camelCase field completedCourseCount.
     */
    public int getCompleted_course_count() {
        return completedCourseCount;
    }

    public void setCompleted_course_count(int completed_course_count) {
        this.completedCourseCount = completed_course_count;
    }
}
