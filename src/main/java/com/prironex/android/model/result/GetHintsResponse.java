/*
 * Serializable response carrying the hints as one string, null until setHints is called.
 */
package com.prironex.android.model.result;

import java.io.Serializable;

//获取提示响应
public class GetHintsResponse implements Serializable {
    private String hints;

    public String getHints() {
        return hints;
    }

    public void setHints(String hints) {
        this.hints = hints;
    }
}
