/*
 * Carries a list of CollectionIdentifier entries so several items can be collected in one request.
 * The list is stored by reference and is not checked for null, emptiness or duplicates.
 */
package com.prironex.android.model.wordStory;

import com.prironex.android.model.CollectionIdentifier.CollectionIdentifier;

import java.io.Serializable;
import java.util.List;

public class BatchCollectRequest implements Serializable {
    private List<CollectionIdentifier>          identifiers;

    public List<CollectionIdentifier> getIdentifiers() {
        return identifiers;
    }

    public void setIdentifiers(List<CollectionIdentifier> identifiers) {
        this.identifiers = identifiers;
    }
}
