/*
 * Names the two sort directions for word queries, ascending and descending.
 */
package com.prironex.android.model.vocabulary;

public enum WordQuerySortOrderEnum {
    LIST_SORT_ORDER_ASC, LIST_SORT_ORDER_DESC
}
