/*
 * Serializable pair of a header and a payload, both typed by classes named header and payload,
 * with plain accessors.
 */
package com.prironex.android.model;

import java.io.Serializable;

public class asrResult implements Serializable {

    private header header;
    private payload payload;

    public header getHeader() {
        return header;
    }

    public void setHeader(header header) {
        this.header = header;
    }

    public payload getPayload() {
        return payload;
    }

    public void setPayload(payload payload) {
        this.payload = payload;
    }
}
