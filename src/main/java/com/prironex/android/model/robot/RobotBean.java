/*
 * Carries a message type string and a RobotContent body as two independent fields; neither is
 * checked or given a default, so both stay null until set.
 */
package com.prironex.android.model.robot;

import java.io.Serializable;

/**
 * A text message to a chat-bot webhook.
 */
public class RobotBean implements Serializable {
    private String msg_type;
    private RobotContent content;

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public RobotContent getContent() {
        return content;
    }

    public void setContent(RobotContent content) {
        this.content = content;
    }
}
