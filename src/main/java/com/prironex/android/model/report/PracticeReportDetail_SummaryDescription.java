/*
 * Serializable title-and-content pair; both strings start null and are read and written unchanged
 * through their accessors.
 */
package com.prironex.android.model.report;

import java.io.Serializable;

/**
 * A titled paragraph of a report summary.
 */
public class PracticeReportDetail_SummaryDescription implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
