package com.prironex.android.model.robot;

import java.io.Serializable;

/**
 * The text of a chat-bot message.
 */
public class RobotContent implements Serializable {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
