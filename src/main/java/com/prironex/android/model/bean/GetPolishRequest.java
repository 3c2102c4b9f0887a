/*
 * Names a message to polish, a target score and a polish style, passed together as one
 * Serializable request.
 */
package com.prironex.android.model.bean;

import java.io.Serializable;

public class GetPolishRequest  implements Serializable {

    /**
     * messageId : 669e7c8366e0b31bb2d0731d
     * ieltsTargetScore : 95
     * polishStyle : polishStyleEnum_SPOKEN
     */

    private String messageId;
    /**
     * A primitive int, so an unset score reads as 0 rather than null; the example value 95 shows
     * nothing here bounds the range.
     */
    private int ieltsTargetScore;
    private String polishStyle;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public int getIeltsTargetScore() {
        return ieltsTargetScore;
    }

    public void setIeltsTargetScore(int ieltsTargetScore) {
        this.ieltsTargetScore = ieltsTargetScore;
    }

    public String getPolishStyle() {
        return polishStyle;
    }

    public void setPolishStyle(String polishStyle) {
        this.polishStyle = polishStyle;
    }
}
