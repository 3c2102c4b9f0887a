/*
 * Returns the list of AI virtual humans in one Serializable wrapper; the getter hands back the
 * stored list itself, not a copy.
 */
package com.prironex.android.model.conversationBg;

import java.io.Serializable;
import java.util.List;

public class ListAllAIVirtualHumansResponse implements Serializable {

    private List<AIVirtualHuman> aiVirtualHumans;

    public List<AIVirtualHuman> getAiVirtualHumans() {
        return aiVirtualHumans;
    }

    public void setAiVirtualHumans(List<AIVirtualHuman> aiVirtualHumans) {
        this.aiVirtualHumans = aiVirtualHumans;
    }
}
