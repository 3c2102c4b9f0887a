/*
 * Serializable result of a course customization, pairing the customized package with a list of
 * suggestion strings for the next step. Both fields are independent, returned as stored and null
 * until set.
 */
package com.prironex.android.model.message;

import java.io.Serializable;
import java.util.List;

public class CourseCustomizationResult implements Serializable {

    private CustomizedCoursePackage coursePackage;
    private List<String> nextStepSuggestions;

    public CustomizedCoursePackage getCoursePackage() {
        return coursePackage;
    }

    public void setCoursePackage(CustomizedCoursePackage coursePackage) {
        this.coursePackage = coursePackage;
    }

    public List<String> getNextStepSuggestions() {
        return nextStepSuggestions;
    }

    public void setNextStepSuggestions(List<String> nextStepSuggestions) {
        this.nextStepSuggestions = nextStepSuggestions;
    }


}
