/*
 * Serializable sort spec made of an ordered list of Sort_Field entries, stored and returned as
 * given.
 */
package com.prironex.android.model.lesson.customization;

import java.io.Serializable;
import java.util.List;

public class GetCourseSpecialPlanRequest_Sort implements Serializable {
    private List<Sort_Field> fields;

    public List<Sort_Field> getFields() {
        return fields;
    }

    public void setFields(List<Sort_Field> fields) {
        this.fields = fields;
    }

}
