package com.prironex.android.model.lesson.Coursepackage;

import java.io.Serializable;

/**
 * A tag of a course or course package.
 */
public class CourseTag implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
