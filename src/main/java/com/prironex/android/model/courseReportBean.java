/*
 * Label and numeric id for one report tab, with plain accessors.
 */
package com.prironex.android.model;

import java.io.Serializable;

/**
 * A report page tab: 1 score details, 2 conversation history.
 */
public class courseReportBean implements Serializable {
    /**
     * Defaults to 0, which matches neither documented tab id.
     */
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
