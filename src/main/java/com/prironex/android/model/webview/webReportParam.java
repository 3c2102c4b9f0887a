/*
 * A serializable report request made of an event id, a page name and a map of attributes whose
 * values may be of any type.
 */
package com.prironex.android.model.webview;

import java.io.Serializable;
import java.util.HashMap;

/**
 * An analytics event the web page asks the app to report.
 */
public class webReportParam implements Serializable {
    private String eventId;
    private String pageName;
    /**
     * The same map reference is stored and returned, so later changes to it are seen by every
     * reader. Its values must themselves be serializable for this bean to serialize.
     */
    private HashMap<String, Object> attributes;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public HashMap<String, Object> getAttributes() {
        return attributes;
    }

    public void setAttributes(HashMap<String, Object> attributes) {
        this.attributes = attributes;
    }
}
