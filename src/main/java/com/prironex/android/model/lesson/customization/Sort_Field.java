/*
 * Holds one sort key as a field name and an order. Both are free Strings that nothing here checks
 * against allowed values.
 */
package com.prironex.android.model.lesson.customization;

import java.io.Serializable;

/**
 * One sort key of a course plan part list.
 */
public class Sort_Field implements Serializable {
    private String field;
    private String order;

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }
}
