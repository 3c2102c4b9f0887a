/*
 * Describes one interest in a serializable bean with no logic: its id, name, topic, description
 * and two icon URLs. CoursePlanPart holds a list of these.
 */
package com.prironex.android.model.lesson.customization;

import java.io.Serializable;

/**
 * A learning interest to build a plan from.
 */
public class planInterest implements Serializable {
    /**
     * All six fields are Strings and stay null until set.
     */
    private String id;
    private String name;
    private String topic;
    private String description;
    /**
     * iconUrl and selectedIconUrl are separate fields, and callers choose which one to show.
     */
    private String iconUrl;
    private String selectedIconUrl;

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

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getSelectedIconUrl() {
        return selectedIconUrl;
    }

    public void setSelectedIconUrl(String selectedIconUrl) {
        this.selectedIconUrl = selectedIconUrl;
    }
}
