/*
 * Plain data holder for one background entry, with a getter and setter per field and no checks or
 * derived values, so every string starts null and check starts false until a setter or
 * deserialiser fills it.
 */
package com.prironex.android.model.conversationBg;

import java.io.Serializable;

/**
 * A conversation background; type "null" marks the local "no background" entry, check is UI state.
 */
public class ConversationBgFile implements Serializable {
    private String id;
    private String type;
    private String assetUrl;
    private String thumbnailUrl;
    /**
     * Not transient, so Java serialisation carries this selection flag along with the four server
     * fields; a fresh instance starts unchecked.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAssetUrl() {
        return assetUrl;
    }

    public void setAssetUrl(String assetUrl) {
        this.assetUrl = assetUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
