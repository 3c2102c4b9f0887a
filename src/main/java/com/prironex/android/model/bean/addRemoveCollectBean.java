/*
 * Wraps a single identifier, so one request carries exactly one collect type and object id.
 */
package com.prironex.android.model.bean;

import java.io.Serializable;

public class addRemoveCollectBean implements Serializable {
    private identifier identifier;

    public identifier getIdentifier() {
        return identifier;
    }

    public void setIdentifier(identifier identifier) {
        this.identifier = identifier;
    }
}
