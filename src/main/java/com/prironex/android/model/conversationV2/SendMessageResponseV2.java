/*
 * Returns what sending a message produced: the created messages plus updated task progress and
 * report progress info.
 */
package com.prironex.android.model.conversationV2;

import com.prironex.android.model.message.Message;

import java.io.Serializable;
import java.util.List;

public class SendMessageResponseV2 implements Serializable {
    private List<Message> createdMessages;
    /**
     * Public with no accessors, as in ConversationV2, while the other two fields are private
     * behind getters and setters.
     */
    public ConversationTaskProgressInfo taskProgressInfo;
    private PracticeReportProcessInfo practiceReportProcessInfo;

    public List<Message> getCreatedMessages() {
        return createdMessages;
    }

    public void setCreatedMessages(List<Message> createdMessages) {
        this.createdMessages = createdMessages;
    }

    public PracticeReportProcessInfo getPracticeReportProcessInfo() {
        return practiceReportProcessInfo;
    }

    public void setPracticeReportProcessInfo(PracticeReportProcessInfo practiceReportProcessInfo) {
        this.practiceReportProcessInfo = practiceReportProcessInfo;
    }
}
