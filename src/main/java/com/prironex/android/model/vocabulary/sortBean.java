package com.prironex.android.model.vocabulary;

import java.io.Serializable;

/**
 * A sort choice of the word list.
 */
public class sortBean implements Serializable {
    private String sortName;
    private String sortType;
    /** A WordQuerySortFieldEnum name, set directly on the beans that sort by a field. */
    public String sortField;

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }
}
