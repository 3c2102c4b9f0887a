/*
 * Response wrapping one generated mock-test report, reusing the practice report detail type from
 * the report package instead of a dedicated report class.
 */
package com.prironex.android.model.ielts;

import com.prironex.android.model.report.PracticeReportDetail;

import java.io.Serializable;

public class GenerateMockTestReportResponse implements Serializable {

    private PracticeReportDetail mockTestReport;

    public PracticeReportDetail getMockTestReport() {
        return mockTestReport;
    }

    public void setMockTestReport(PracticeReportDetail mockTestReport) {
        this.mockTestReport = mockTestReport;
    }
}
