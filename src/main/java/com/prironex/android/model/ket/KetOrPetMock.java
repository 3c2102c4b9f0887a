/*
 * Describes one KET or PET mock test with its stats and past reports, using private fields and
 * accessors only. PracticeStat and PracticeReport resolve to this package's own classes.
 * MockTestStat here is the same type IeltsMockTest imports.
 */
package com.prironex.android.model.ket;

import java.io.Serializable;
import java.util.List;

/**
 * A KET or PET mock test; part is a KET_/PET_MOCK_TEST_PART* name.
 */
public class KetOrPetMock implements Serializable {
    private String id;
    private String title;
    private String subtitle;
    private String imageUrl;
    /**
     * A raw string, so no enum check happens on load.
     */
    private String part;
    private MockTestStat mockTestStat;
    /**
     * Resolves to com.prironex.android.model.ket.PracticeStat, not the ielts class of the same
     * name.
     */
    private PracticeStat practiceStat;
    /**
     * Null until set and returned by reference. Each element carries its grade as a string.
     */
    private List<PracticeReport> practiceReports;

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

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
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

    public List<PracticeReport> getPracticeReports() {
        return practiceReports;
    }

    public void setPracticeReports(List<PracticeReport> practiceReports) {
        this.practiceReports = practiceReports;
    }
}
