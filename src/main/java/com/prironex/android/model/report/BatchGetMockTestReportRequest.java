/*
 * Serializable request listing report ids; the setter keeps the caller's list itself, so later
 * changes to that list reach this request.
 */
package com.prironex.android.model.report;

import java.io.Serializable;
import java.util.List;

/**
 * Mock test reports by id.
 */
public class BatchGetMockTestReportRequest implements Serializable {
    private List<String> reportIds;

    public List<String> getReportIds() {
        return reportIds;
    }

    public void setReportIds(List<String> reportIds) {
        this.reportIds = reportIds;
    }
}
