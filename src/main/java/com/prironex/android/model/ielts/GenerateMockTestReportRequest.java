package com.prironex.android.model.ielts;

import java.io.Serializable;

/**
 * Generates the report of a mock test conversation.
 */
public class GenerateMockTestReportRequest implements Serializable {
    private String conversationId;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }
}
