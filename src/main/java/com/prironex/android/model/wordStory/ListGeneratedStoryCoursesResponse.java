/*
 * A serializable page of results: a list of course summaries, the id of the last learned course,
 * and a ListResponse object. All three are set and read independently, and each is null until set.
 */
package com.prironex.android.model.wordStory;

import com.prironex.android.model.bean.ListResponse;
import com.prironex.android.model.lesson.CourseSummary;
import java.io.Serializable;
import java.util.List;

/**
 * One page of story courses made from collected words.
 */
public class ListGeneratedStoryCoursesResponse implements Serializable {
    private List<CourseSummary> courses;
    /**
     * A plain id string. Nothing here checks that it matches an entry of courses, so it may name a
     * course that is not in this page.
     */
    private String lastLearnedCourseId;
    private ListResponse listResponse;

    public List<CourseSummary> getCourses() {
        return courses;
    }

    public void setCourses(List<CourseSummary> courses) {
        this.courses = courses;
    }

    public String getLastLearnedCourseId() {
        return lastLearnedCourseId;
    }

    public void setLastLearnedCourseId(String lastLearnedCourseId) {
        this.lastLearnedCourseId = lastLearnedCourseId;
    }

    public ListResponse getListResponse() {
        return listResponse;
    }

    public void setListResponse(ListResponse listResponse) {
        this.listResponse = listResponse;
    }
}
