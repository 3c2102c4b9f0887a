/*
 * Serializable holder for one course plan: its id, the list of plan parts, a flag for whether the
 * next step can be customized, and one more part object. It has only getters and setters, so
 * nothing is computed or checked.
 */
package com.prironex.android.model.lesson.customization;

import java.io.Serializable;
import java.util.List;

public class CoursePlan implements Serializable {
    // 计划ID
    private String id;
    // 课时部分
    private List<CoursePlanPart> parts;
    // 是否可以定制下一步
    private boolean canCustomizeNext;

    /**
     * Same type as the elements of parts but stored apart from that list; setting one does not
     * change the other.
     */
    private CoursePlanPart stat;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<CoursePlanPart> getParts() {
        return parts;
    }

    public void setParts(List<CoursePlanPart> parts) {
        this.parts = parts;
    }

    public boolean isCanCustomizeNext() {
        return canCustomizeNext;
    }

    public void setCanCustomizeNext(boolean canCustomizeNext) {
        this.canCustomizeNext = canCustomizeNext;
    }

    public CoursePlanPart getStat() {
        return stat;
    }

    public void setStat(CoursePlanPart stat) {
        this.stat = stat;
    }
}
