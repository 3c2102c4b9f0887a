/*
 * Carries the result list of Message objects. The list is null rather than empty until setMessages
 * is called, so a null check is needed before iterating.
 */
package com.prironex.android.model;

import com.prironex.android.model.message.Message;
import java.io.Serializable;
import java.util.List;

/**
 * The split sentences, one message each.
 */
public class ListSentencesForShadowingResponse implements Serializable {
    private List<Message> messages;

    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }
}
