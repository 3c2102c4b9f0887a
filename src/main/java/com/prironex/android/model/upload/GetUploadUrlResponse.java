package com.prironex.android.model.upload;

import java.io.Serializable;

/**
 * uploadUrl takes a raw PUT of the file; accessUrl is where it can be read afterwards.
 */
public class GetUploadUrlResponse implements Serializable {
    private String uploadUrl;
    private String accessUrl;

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getAccessUrl() {
        return accessUrl;
    }

    public void setAccessUrl(String accessUrl) {
        this.accessUrl = accessUrl;
    }
}
