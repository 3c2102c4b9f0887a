/*
 * Carries one IELTS test's texts, labels, contents, stats and report summaries through private
 * fields with accessors. It also has two public fields read and written directly. Every reference
 * field starts null, and the getters return the stored lists and objects without copying.
 * MockTestStat comes from the ket package and so is the same type KetOrPetMock uses. PracticeStat
 * is not imported, so it resolves to the ielts package's own class.
 */
package com.prironex.android.model.ielts;

import com.prironex.android.model.ket.MockTestStat;
import com.prironex.android.model.report.PracticeReportSummary;
import java.io.Serializable;
import java.util.List;

/**
 * An IELTS mock test; mockTestPartCategory is an IeltsMocCategoryEnum name.
 */
public class IeltsMockTest implements Serializable {
    private String id;
    private String title;
    private String subTitle;
    private String description;
    /**
     * A raw string, so an unknown category still loads; mapping it with valueOf throws on an
     * unrecognised name or null.
     */
    private String mockTestPartCategory;
    private List<IeltsMockTest_Label> labels;
    /**
     * Stored and returned as the same list, so edits through the getter change this test.
     */
    private List<IeltsMockTestContent> mockTestContents;
    private MockTestStat mockTestStat;
    /**
     * Resolves to com.prironex.android.model.ielts.PracticeStat, a different type from the one
     * KetOrPetMock holds.
     */
    private PracticeStat practiceStat;
    /**
     * Holds PracticeReportSummary items, not the ket package's PracticeReport.
     */
    private List<PracticeReportSummary> practiceReports;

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

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMockTestPartCategory() {
        return mockTestPartCategory;
    }

    public void setMockTestPartCategory(String mockTestPartCategory) {
        this.mockTestPartCategory = mockTestPartCategory;
    }

    public List<IeltsMockTest_Label> getLabels() {
        return labels;
    }

    public void setLabels(List<IeltsMockTest_Label> labels) {
        this.labels = labels;
    }

    public List<IeltsMockTestContent> getMockTestContents() {
        return mockTestContents;
    }

    public void setMockTestContents(List<IeltsMockTestContent> mockTestContents) {
        this.mockTestContents = mockTestContents;
    }

    public MockTestStat getMockTestStat() {
        return mockTestStat;
    }

    public void setMockTestStat(MockTestStat mockTestStat) {
        this.mockTestStat = mockTestStat;
    }

    public PracticeStat getPracticeStat() {
        return practiceStat;
    }

    public void setPracticeStat(PracticeStat practiceStat) {
        this.practiceStat = practiceStat;
    }

    public List<PracticeReportSummary> getPracticeReports() {
        return practiceReports;
    }

    public void setPracticeReports(List<PracticeReportSummary> practiceReports) {
        this.practiceReports = practiceReports;
    }

    /** Whether the test belongs to the newest season. */
    public boolean isLatestSeason;
    /** Epoch seconds. */
    public long updatedAt;
}
