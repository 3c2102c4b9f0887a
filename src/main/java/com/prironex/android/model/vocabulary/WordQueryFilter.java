/*
 * Narrows a word query to the overall pronunciation categories in its list, and is used by
 * ListReadWordsRequest. The list is stored as given, so both null and empty lists pass through.
 */
package com.prironex.android.model.vocabulary;

import java.io.Serializable;
import java.util.List;

public class WordQueryFilter implements Serializable {
    private List<String>                          overallPronunciationEvaluationCategories;

    public List<String> getOverallPronunciationEvaluationCategories() {
        return overallPronunciationEvaluationCategories;
    }

    public void setOverallPronunciationEvaluationCategories(List<String> overallPronunciationEvaluationCategories) {
        this.overallPronunciationEvaluationCategories = overallPronunciationEvaluationCategories;
    }
}
