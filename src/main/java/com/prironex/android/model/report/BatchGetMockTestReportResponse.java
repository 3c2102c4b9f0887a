/*
 * Serializable response carrying a list of practice report details for mock tests, stored and
 * returned by reference, null until set.
 */
package com.prironex.android.model.report;

import java.io.Serializable;
import java.util.List;

public class BatchGetMockTestReportResponse implements Serializable {
    private List<PracticeReportDetail> mockTestReport;

    public List<PracticeReportDetail> getMockTestReport() {
        return mockTestReport;
    }

    public void setMockTestReport(List<PracticeReportDetail> mockTestReport) {
        this.mockTestReport = mockTestReport;
    }
}
