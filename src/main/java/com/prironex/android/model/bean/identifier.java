/*
 * Names one collected object by its collect type and id, both kept as plain strings as in the
 * example below.
 */
package com.prironex.android.model.bean;

import java.io.Serializable;

public class identifier implements Serializable {
    /**
     * collectTypes : COLLECT_IDENTIFIER_TYPE_POLISHED_MESSAGE
     * objectId : 66d2af06d51b855f0cd9191a
     */


    private String collectTypes;
    /**
     * Stored as given, null included; the class never parses or checks the id.
     */
    private String objectId;

    public String getCollectTypes() {
        return collectTypes;
    }

    public void setCollectTypes(String collectTypes) {
        this.collectTypes = collectTypes;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}
