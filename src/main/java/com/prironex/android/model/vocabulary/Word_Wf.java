/*
 * A serializable name and value pair of strings, stored as given with no checks. A field that was
 * never set reads as null.
 */
package com.prironex.android.model.vocabulary;

import java.io.Serializable;

/**
 * A word form, e.g. plural or past tense.
 */
public class Word_Wf implements Serializable {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
