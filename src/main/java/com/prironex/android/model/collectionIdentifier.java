/*
 * Serializable wrapper holding one CollectionIdentifier from the package of the same name. That
 * class's simple name differs from this one only in the case of its first letter, so the import
 * decides which is meant.
 */
package com.prironex.android.model;

import com.prironex.android.model.CollectionIdentifier.CollectionIdentifier;

import java.io.Serializable;

public class collectionIdentifier implements Serializable {
    private CollectionIdentifier collectionIdentifier ;

    public CollectionIdentifier getCollectionIdentifier() {
        return collectionIdentifier;
    }

    public void setCollectionIdentifier(CollectionIdentifier collectionIdentifier) {
        this.collectionIdentifier = collectionIdentifier;
    }
}
