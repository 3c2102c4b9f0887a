/*
 * Serializable record of one buyer comment: who wrote it, the text and when, with plain accessors
 * that store values as given.
 */
package com.prironex.android.model.order;

import java.io.Serializable;

/**
 * A buyer's comment shown with the goods; createdAt is epoch seconds.
 */
public class GoodsComment implements Serializable {
    private String userAvatarUrl;
    private String userNickname;
    private String content;
    /**
     * Held in a long; multiply by 1000 before passing it to java.util.Date or other millisecond
     * APIs, e.g. 90 seconds becomes 90000 ms.
     */
    private long createdAt;

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public void setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
