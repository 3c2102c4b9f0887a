/*
 * Pairs one page of backgrounds with its paging info. Both start null, and getBgs returns the
 * stored list itself, so changing it changes this response.
 */
package com.prironex.android.model.conversationBg;

import com.prironex.android.model.bean.ListResponse;
import java.io.Serializable;
import java.util.List;

/**
 * One page of conversation backgrounds.
 */
public class ListAllConversationBgsResponse implements Serializable {
    private List<ConversationBgFile> bgs;
    private ListResponse listResponse;

    public List<ConversationBgFile> getBgs() {
        return bgs;
    }

    public void setBgs(List<ConversationBgFile> bgs) {
        this.bgs = bgs;
    }

    public ListResponse getListResponse() {
        return listResponse;
    }

    public void setListResponse(ListResponse listResponse) {
        this.listResponse = listResponse;
    }
}
