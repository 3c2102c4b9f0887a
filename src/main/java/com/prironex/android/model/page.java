/*
 * Serializable pair of an int id and a page name for a main-screen tab; id defaults to 0 and
 * pageName to null until set.
 */
package com.prironex.android.model;

import java.io.Serializable;

/**
 * A tab of the main screen.
 */
public class page implements Serializable {
    private int id;
    private String pageName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
