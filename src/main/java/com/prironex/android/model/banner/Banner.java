/*
 * Serializable bean with an int type and three optional strings for image, link and title; which
 * fields matter depends on the type.
 */
package com.prironex.android.model.banner;

import java.io.Serializable;

/**
 * A banner page: a web banner has imageUrl/url/title, a help page only its type 1-5.
 */
public class Banner implements Serializable {
    /**
     * When unset, the type is 0, which is outside the help-page range of 1 to 5.
     */
    private int type;
    private String imageUrl;
    private String url;
    private String title;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
