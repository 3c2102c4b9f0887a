/*
 * Holds the ids to fetch; null until set, and the getter returns the same list.
 */
package com.prironex.android.model.ielts;

import java.io.Serializable;
import java.util.List;

/**
 * IELTS mock tests by id.
 */
public class BatchGetIeltsMockTestRequest implements Serializable {
    private List<String> ids;

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
