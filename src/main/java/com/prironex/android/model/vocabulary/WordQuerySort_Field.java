/*
 * A serializable pair of strings, a field name and an order, each stored and returned unchanged;
 * both read as null until set.
 */
package com.prironex.android.model.vocabulary;

import java.io.Serializable;

/**
 * One sort key of a word query.
 */
public class WordQuerySort_Field implements Serializable {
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
