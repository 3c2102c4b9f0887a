/*
 * Serializable wrapper around one shadowing record detail; the getter returns null until the
 * setter stores a value.
 */
package com.prironex.android.model.shadowing;

import java.io.Serializable;

public class GetLatestShadowingRecordResponse implements Serializable {
    private ShadowingRecordDetail shadowingRecord;

    public ShadowingRecordDetail getShadowingRecord() {
        return shadowingRecord;
    }

    public void setShadowingRecord(ShadowingRecordDetail shadowingRecord) {
        this.shadowingRecord = shadowingRecord;
    }
}
