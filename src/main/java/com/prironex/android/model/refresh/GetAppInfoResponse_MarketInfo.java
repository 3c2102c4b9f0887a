/*
 * Serializable update details for one app market; all six fields are plain Strings with getters
 * and setters that store values unchecked.
 */
package com.prironex.android.model.refresh;

import java.io.Serializable;

/**
 * An app version in one market.
 */
public class GetAppInfoResponse_MarketInfo implements Serializable {
    /**
     * marketType, updateStatus and updateType are Strings, not enums, so any value is stored as
     * sent and must be compared as text.
     */
    private String marketType;
    private String updateStatus;
    private String updateType;
    /**
     * Kept as text; comparing versions as Strings orders "1.10" before "1.9", so split into
     * numeric parts before ordering them.
     */
    private String version;
    private String description;
    private String downloadUrl;

    public String getMarketType() {
        return marketType;
    }

    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }

    public String getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(String updateStatus) {
        this.updateStatus = updateStatus;
    }

    public String getUpdateType() {
        return updateType;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
