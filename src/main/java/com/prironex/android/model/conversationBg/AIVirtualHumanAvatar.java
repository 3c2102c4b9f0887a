/*
 * Holds two URL strings for an AI virtual human, an avatar URL and a body URL, behind plain
 * accessors that store values as given.
 */
package com.prironex.android.model.conversationBg;

import java.io.Serializable;

public class AIVirtualHumanAvatar implements Serializable {

    private String avatarUrl;
    private String bodyUrl;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getBodyUrl() {
        return bodyUrl;
    }

    public void setBodyUrl(String bodyUrl) {
        this.bodyUrl = bodyUrl;
    }
}
