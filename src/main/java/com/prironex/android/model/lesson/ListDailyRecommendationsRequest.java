/*
 * Serializable request that carries only a ListDailyRecommendationsRequest_Filter object. The
 * filter is null until set and is returned as the same reference.
 */
package com.prironex.android.model.lesson;

import java.io.Serializable;

public class ListDailyRecommendationsRequest implements Serializable {

    private ListDailyRecommendationsRequest_Filter filter;

    public ListDailyRecommendationsRequest_Filter getFilter() {
        return filter;
    }

    public void setFilter(ListDailyRecommendationsRequest_Filter filter) {
        this.filter = filter;
    }
}
