/*
 * Holds one course as a mutable, Java-serializable bean: each field has a getter and setter pair,
 * and there is no logic and no checking. It nests CourseTag, CourseSection, CourseDifficulty and
 * CourseLearningRecordSummary objects, so serializing an instance walks those too and throws
 * NotSerializableException if any non-null nested value is not serializable. Unset reference
 * fields stay null and unset ints stay 0.
 */
package com.prironex.android.model.lesson;

import com.prironex.android.model.lesson.Coursepackage.CourseTag;
import com.prironex.android.model.lesson.courseSection.CourseSection;
import com.prironex.android.model.lesson.customization.CourseDifficulty;
import com.prironex.android.model.lesson.learnRecord.CourseLearningRecordSummary;
import java.io.Serializable;
import java.util.List;

/**
 * A course; status is a CourseStatusEnum name; studyType is UI state.
 */
public class CourseSummary implements Serializable {
    private String id;
    private String title;
    private String description;
    private String imageUrl;
    /**
     * Kept separately from difficultyLevel and never copied into it, so setting difficulty to 3
     * leaves difficultyLevel unchanged and the two can disagree.
     */
    private int difficulty;
    private CourseDifficulty difficultyLevel;
    /**
     * Any String is accepted here. Getting the CourseStatusEnum value needs valueOf, which throws
     * IllegalArgumentException on an unknown name and NullPointerException on null.
     */
    private String status;
    private List<CourseTag> tags;
    private List<CourseSection> sections;
    private CourseLearningRecordSummary latestLearningRecordSummary;
    /**
     * Defaults to 0 until a caller sets it, and it is serialized along with every other field.
     */
    private int studyType;
    private String type;
    private String scene;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public CourseDifficulty getDifficultyLevel() {
        return difficultyLevel;
    }

    public void setDifficultyLevel(CourseDifficulty difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<CourseTag> getTags() {
        return tags;
    }

    public void setTags(List<CourseTag> tags) {
        this.tags = tags;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through the result change this
     * object; setSections stores the caller's list the same way.
     */
    public List<CourseSection> getSections() {
        return sections;
    }

    public void setSections(List<CourseSection> sections) {
        this.sections = sections;
    }

    public CourseLearningRecordSummary getLatestLearningRecordSummary() {
        return latestLearningRecordSummary;
    }

    public void setLatestLearningRecordSummary(CourseLearningRecordSummary latestLearningRecordSummary) {
        this.latestLearningRecordSummary = latestLearningRecordSummary;
    }

    public int getStudyType() {
        return studyType;
    }

    public void setStudyType(int studyType) {
        this.studyType = studyType;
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
