/*
 * Serializable state for choosing one course package from a list of candidates: the candidate
 * list, the chosen package, its index, a display flag and a from value. Each setter stores its
 * value as given, so the chosen object and the position are never checked against each other or
 * against the list.
 */
package com.prironex.android.model.lesson.customization;

import java.io.Serializable;
import java.util.List;

public class CoursePlanPartPreview_CoursePlanPartPreviewCoursePackage implements Serializable {

    //备选 课程包
    private List<CoursePlanPartCoursePackage> availableCoursePackages;
    //选中的课程包
    private CoursePlanPartCoursePackage selectCourse;

    /**
     * Starts false and changes only through setShowPre.
     */
    private boolean isShowPre = false;

    //选中值在availableCoursePackages中的位置
    private int position = 0;

    /**
     * Starts at 1 rather than the int default of 0.
     */
    private int from = 1;


    public CoursePlanPartCoursePackage getSelectCourse() {
        return selectCourse;
    }

    public void setSelectCourse(CoursePlanPartCoursePackage selectCourse) {
        this.selectCourse = selectCourse;
    }

    public List<CoursePlanPartCoursePackage> getAvailableCoursePackages() {
        return availableCoursePackages;
    }

    public void setAvailableCoursePackages(List<CoursePlanPartCoursePackage> availableCoursePackages) {
        this.availableCoursePackages = availableCoursePackages;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public boolean isShowPre() {
        return isShowPre;
    }

    public void setShowPre(boolean showPre) {
        isShowPre = showPre;
    }
}
