/*
 * Serializable result wrapping one conversation value from the bean package, null until the setter
 * runs and returned as stored.
 */
package com.prironex.android.model.result;

import com.prironex.android.model.bean.conversation;

import java.io.Serializable;

//创建对话结果
public class CreateConversationResult implements Serializable {
    private conversation conversation;   //会话

    public conversation getConversation() {
        return conversation;
    }

    public void setConversation(conversation conversation) {
        this.conversation = conversation;
    }
}
