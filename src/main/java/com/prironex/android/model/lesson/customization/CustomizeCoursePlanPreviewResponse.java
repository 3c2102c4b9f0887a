/*
 * Serializable response wrapper that carries a single part preview object through one getter and
 * setter pair; the field stays null until set.
 */
package com.prironex.android.model.lesson.customization;

import java.io.Serializable;

public class CustomizeCoursePlanPreviewResponse implements Serializable {
    private CoursePlanPartPreview partPreview;

    public CoursePlanPartPreview getPartPreview() {
        return partPreview;
    }

    public void setPartPreview(CoursePlanPartPreview partPreview) {
        this.partPreview = partPreview;
    }

}
