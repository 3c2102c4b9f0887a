/*
 * Names the two fields a word query can sort on, time and overall pronunciation score.
 */
package com.prironex.android.model.vocabulary;

public enum WordQuerySortFieldEnum {
    WORD_QUERY_SORT_FIELD_TIME, WORD_QUERY_SORT_FIELD_OVERALL_PRONUNCIATION_SCORE
}
