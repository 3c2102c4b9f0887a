/*
 * Holds report progress for a practice conversation: two message-count minimums, two flags and a
 * generated report id. No method here compares or updates them.
 */
package com.prironex.android.model.conversationV2;

import java.io.Serializable;

public class PracticeReportProcessInfo implements Serializable {
    /**
     * Public with no accessors and set to false at construction; mustGenerateReport, by contrast,
     * is private and starts false only by default.
     */
    public boolean shouldGenerateReport = false;
    /**
     * Both counts are primitive ints, so an absent value reads as 0 and cannot be told apart from
     * a real 0.
     */
    private int minRemainMessageCountToGenerateReport;
    private int minTotalMessageCountToGenerateReport;
    private boolean mustGenerateReport;
    private String generatedReportId;

    public int getMinRemainMessageCountToGenerateReport() {
        return minRemainMessageCountToGenerateReport;
    }

    public void setMinRemainMessageCountToGenerateReport(int minRemainMessageCountToGenerateReport) {
        this.minRemainMessageCountToGenerateReport = minRemainMessageCountToGenerateReport;
    }

    public int getMinTotalMessageCountToGenerateReport() {
        return minTotalMessageCountToGenerateReport;
    }

    public void setMinTotalMessageCountToGenerateReport(int minTotalMessageCountToGenerateReport) {
        this.minTotalMessageCountToGenerateReport = minTotalMessageCountToGenerateReport;
    }

    public boolean isMustGenerateReport() {
        return mustGenerateReport;
    }

    public void setMustGenerateReport(boolean mustGenerateReport) {
        this.mustGenerateReport = mustGenerateReport;
    }

    public String getGeneratedReportId() {
        return generatedReportId;
    }

    public void setGeneratedReportId(String generatedReportId) {
        this.generatedReportId = generatedReportId;
    }
}
