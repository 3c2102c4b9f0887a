package com.prironex.android.model.webview;

import java.io.Serializable;

/**
 * A page the web page asks the app to open.
 */
public class jumpParam implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
