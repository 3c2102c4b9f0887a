/*
 * Groups subtopics under one topic. The subtopic list is held and returned by reference.
 */
package com.prironex.android.model.homemenu;

import java.io.Serializable;
import java.util.List;

/**
 * A topic of the scene lesson menu; checked is UI state.
 */
public class Topic implements Serializable {
    private String id;
    private String title;
    private List<Subtopic> subtopics;
    /**
     * Not transient, so Java serialisation keeps the selection; it is false for a new instance.
     */
    private boolean checked;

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

    public List<Subtopic> getSubtopics() {
        return subtopics;
    }

    public void setSubtopics(List<Subtopic> subtopics) {
        this.subtopics = subtopics;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
