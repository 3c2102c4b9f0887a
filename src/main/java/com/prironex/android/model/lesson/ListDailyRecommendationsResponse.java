/*
 * Serializable response holding a list of DailyRecommendations. The list is stored and returned by
 * reference, so a null list stays null and edits through the getter show here.
 */
package com.prironex.android.model.lesson;

import java.io.Serializable;
import java.util.List;

public class ListDailyRecommendationsResponse implements Serializable {

    private List<DailyRecommendations> recommendations;

    public List<DailyRecommendations> getRecommendations() {
        return recommendations;
    }

    public void setRecommendations(List<DailyRecommendations> recommendations) {
        this.recommendations = recommendations;
    }
}
