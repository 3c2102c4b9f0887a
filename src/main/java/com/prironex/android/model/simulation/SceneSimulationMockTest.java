/*
 * Describes one mock test by id, title and description, and links two lists to it: CourseSummary
 * entries for recommended courses and PracticeReportSummary entries. The lists are held by
 * reference and start null, so a test with no data for them has null lists rather than empty ones.
 */
package com.prironex.android.model.simulation;

import com.prironex.android.model.lesson.CourseSummary;
import com.prironex.android.model.report.PracticeReportSummary;
import java.io.Serializable;
import java.util.List;

/**
 * A scene simulation mock test with the courses it recommends.
 */
public class SceneSimulationMockTest implements Serializable {
    private String id;
    private String title;
    private String description;
    private List<CourseSummary> recommendCourses;
    /**
     * Nothing in this class relates these reports to recommendCourses; the two lists are kept and
     * set separately.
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<CourseSummary> getRecommendCourses() {
        return recommendCourses;
    }

    public void setRecommendCourses(List<CourseSummary> recommendCourses) {
        this.recommendCourses = recommendCourses;
    }

    public List<PracticeReportSummary> getPracticeReports() {
        return practiceReports;
    }

    public void setPracticeReports(List<PracticeReportSummary> practiceReports) {
        this.practiceReports = practiceReports;
    }
}
