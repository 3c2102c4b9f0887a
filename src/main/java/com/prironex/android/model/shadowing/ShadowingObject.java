/*
 * Carries one string field, type, for the subject of a shadowing record, through a plain getter
 * and setter.
 */
package com.prironex.android.model.shadowing;

import java.io.Serializable;

/**
 * What a shadowing record is about.
 */
public class ShadowingObject implements Serializable {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
