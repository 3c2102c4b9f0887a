package com.prironex.android.model.creatCourse;

import java.io.Serializable;

/**
 * A suggested sentence for customising a course.
 */
public class GetCustomizationTipsResponse implements Serializable {
    private String tip;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
