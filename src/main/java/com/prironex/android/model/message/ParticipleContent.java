/*
 * Serializable holder of a text and its split form: the original string plus a list of segment
 * strings. Nothing here checks that the segments join back into the original.
 */
package com.prironex.android.model.message;

import java.io.Serializable;
import java.util.List;

public class ParticipleContent implements Serializable {

    private String originContent;
    private List<String> participleContent;

    public String getOriginContent() {
        return originContent;
    }

    public void setOriginContent(String originContent) {
        this.originContent = originContent;
    }

    public List<String> getParticipleContent() {
        return participleContent;
    }

    public void setParticipleContent(List<String> participleContent) {
        this.participleContent = participleContent;
    }


}
