/*
 * Serializable pair of a shadowing record summary and its shadowing object. Nothing is set at
 * construction, so either may be null, and each is stored independently of the other.
 */
package com.prironex.android.model.shadowing;

import java.io.Serializable;

public class ShadowingRecordDetail implements Serializable {
    private ShadowingRecordSummary summary;
    private ShadowingObject object;

    public ShadowingRecordSummary getSummary() {
        return summary;
    }

    public void setSummary(ShadowingRecordSummary summary) {
        this.summary = summary;
    }

    public ShadowingObject getObject() {
        return object;
    }

    public void setObject(ShadowingObject object) {
        this.object = object;
    }
}
