/*
 * Describes one section of a course by id, name and a String type, plus two fields set on the
 * client, in a serializable bean with no logic.
 */
package com.prironex.android.model.lesson.courseSection;

import java.io.Serializable;

/**
 * A section of a course; type is a CourseSectionTypeEnum name; sectionStat and fake are UI state.
 */
public class CourseSection implements Serializable {
    private String id;
    private String name;
    /**
     * Any String is accepted here. Converting it to CourseSectionTypeEnum with valueOf throws on
     * an unknown or null name.
     */
    private String type;
    /**
     * Defaults to 0 and fake defaults to false until set.
     */
    private int sectionStat;
    private boolean fake;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSectionStat() {
        return sectionStat;
    }

    public void setSectionStat(int sectionStat) {
        this.sectionStat = sectionStat;
    }

    public boolean isFake() {
        return fake;
    }

    public void setFake(boolean fake) {
        this.fake = fake;
    }
}
