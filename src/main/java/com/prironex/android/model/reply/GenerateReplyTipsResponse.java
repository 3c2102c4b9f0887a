/*
 * Serializable response that holds one list of tips; the list is null until setTips runs and is
 * returned as stored.
 */
package com.prironex.android.model.reply;

import java.io.Serializable;
import java.util.List;

public class GenerateReplyTipsResponse implements Serializable {
    private List<GenerateReplyTipsResponse_Tip> tips;

    public List<GenerateReplyTipsResponse_Tip> getTips() {
        return tips;
    }

    public void setTips(List<GenerateReplyTipsResponse_Tip> tips) {
        this.tips = tips;
    }
}
