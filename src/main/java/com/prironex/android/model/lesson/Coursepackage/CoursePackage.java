/*
 * Holds one course package as a mutable, Java-serializable bean that bundles its creator, stats,
 * tags, courses, goods, latest learning record and knowledge points. Every field except liked is
 * private behind a getter, and every private field except knowledgePoints also has a setter. The
 * class adds no logic or checks. List getters and setters pass the caller's list reference
 * straight through, so a list edited after setCourses is the same list this object holds.
 */
package com.prironex.android.model.lesson.Coursepackage;

import com.prironex.android.model.lesson.customization.CourseDifficulty;
import com.prironex.android.model.user.UserSummary;
import java.io.Serializable;
import java.util.List;

/**
 * A course package; status is a CourseStatusEnum name.
 */
public class CoursePackage implements Serializable {
    private String id;
    private String title;
    private String description;
    private String imageUrl;
    /**
     * difficulty and difficultyLevel are stored independently, and nothing here keeps them
     * consistent.
     */
    private int difficulty;
    private CourseDifficulty difficultyLevel;
    /**
     * Any String is accepted here. Turning it into a CourseStatusEnum goes through valueOf, which
     * throws on an unknown or null name.
     */
    private String status;
    /** Kotlin callers also set this field directly. */
    public boolean liked;
    /**
     * purchased and published are primitives, so an unset value reads as false rather than null
     * and cannot be told apart from an explicit false.
     */
    private boolean purchased;
    private boolean published;
    private UserSummary creator;
    private CoursePackageStat stat;
    private List<CourseTag> tags;
    private List<CoursePackageCourse> courses;
    private List<CoursePackageGoods> goods;
    private CoursePackageLearningRecord latestLearningRecord;
    /**
     * This field has a getter but no setter, so no method of this class assigns it. It stays null
     * unless it is set by means outside these methods.
     */
    private CoursePackageKnowledgePoints knowledgePoints;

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

    /**
     * Reads the same public field that direct access writes, so setLiked and a direct assignment
     * to liked have the same effect.
     */
    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public boolean isPublished() {
        return published;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    public UserSummary getCreator() {
        return creator;
    }

    public void setCreator(UserSummary creator) {
        this.creator = creator;
    }

    public CoursePackageStat getStat() {
        return stat;
    }

    public void setStat(CoursePackageStat stat) {
        this.stat = stat;
    }

    public List<CourseTag> getTags() {
        return tags;
    }

    public void setTags(List<CourseTag> tags) {
        this.tags = tags;
    }

    public List<CoursePackageCourse> getCourses() {
        return courses;
    }

    public void setCourses(List<CoursePackageCourse> courses) {
        this.courses = courses;
    }

    public List<CoursePackageGoods> getGoods() {
        return goods;
    }

    public void setGoods(List<CoursePackageGoods> goods) {
        this.goods = goods;
    }

    public CoursePackageLearningRecord getLatestLearningRecord() {
        return latestLearningRecord;
    }

    public void setLatestLearningRecord(CoursePackageLearningRecord latestLearningRecord) {
        this.latestLearningRecord = latestLearningRecord;
    }

    public CoursePackageKnowledgePoints getKnowledgePoints() {
        return knowledgePoints;
    }
}
