/*
 * Serializable holder of a HashMap from String keys to lists of Message_Polish; the getter returns
 * the same map, so caller edits change this object.
 */
package com.prironex.android.model;

import com.prironex.android.model.message.Message_Polish;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class PolishData implements Serializable {
    private HashMap<String, List<Message_Polish>> polishs;

    public HashMap<String, List<Message_Polish>> getPolishs() {
        return polishs;
    }

    public void setPolishs(HashMap<String, List<Message_Polish>> polishs) {
        this.polishs = polishs;
    }
}
