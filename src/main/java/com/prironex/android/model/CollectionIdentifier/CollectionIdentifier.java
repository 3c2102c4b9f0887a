/*
 * Pairs a collect type string with an object id; identifier in the bean package has the same two
 * fields but, unlike this class, is Serializable.
 */
package com.prironex.android.model.CollectionIdentifier;

public class CollectionIdentifier {
    private String collectTypes;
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
