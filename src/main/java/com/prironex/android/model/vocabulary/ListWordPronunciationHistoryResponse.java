/*
 * Returns one page of pronunciation history as a list of LearningWordRecord entries, together with
 * the paging data in ListResponse. This ListResponse comes from the bean package, while the
 * requests use ListRequest from the model package.
 */
package com.prironex.android.model.vocabulary;

import com.prironex.android.model.bean.ListResponse;

import java.io.Serializable;
import java.util.List;

public class ListWordPronunciationHistoryResponse implements Serializable {
    private ListResponse                        listResponse;
    /**
     * The list is kept by reference, so changes the caller makes after setRecords are visible
     * through getRecords.
     */
    private List<LearningWordRecord>            records;

    public ListResponse getListResponse() {
        return listResponse;
    }

    public void setListResponse(ListResponse listResponse) {
        this.listResponse = listResponse;
    }

    public List<LearningWordRecord> getRecords() {
        return records;
    }

    public void setRecords(List<LearningWordRecord> records) {
        this.records = records;
    }
}
