package com.prironex.android.model.bean;

import java.io.Serializable;

/**
 * Asks for a token of a third-party service, e.g. SERVICE_ALIYUN_NLS.
 */
public class GetTokenRequest implements Serializable {
    private String service;

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }
}
