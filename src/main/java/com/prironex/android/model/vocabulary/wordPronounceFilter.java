/*
 * A serializable bean carrying a filter's name, its value string and a selected flag, with
 * accessors that store values unchecked.
 */
package com.prironex.android.model.vocabulary;

import java.io.Serializable;

/**
 * A pronunciation score filter of the word list.
 */
public class wordPronounceFilter implements Serializable {
    private String name;
    private String value;
    /**
     * Starts false, so a newly built filter is unselected until setSelected(true) is called.
     */
    private boolean selected;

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
