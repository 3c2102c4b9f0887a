/*
 * Wraps one ConversationBgFile as the response body; the field is null until setBg runs.
 */
package com.prironex.android.model.conversationBg;

import java.io.Serializable;

public class GetConversationBgResponse implements Serializable {


    private ConversationBgFile bg;

    public ConversationBgFile getBg() {
        return bg;
    }

    public void setBg(ConversationBgFile bg) {
        this.bg = bg;
    }
}
