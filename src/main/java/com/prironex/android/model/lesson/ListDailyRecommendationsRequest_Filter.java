package com.prironex.android.model.lesson;

import java.io.Serializable;

/**
 * Daily recommendations filter.
 */
public class ListDailyRecommendationsRequest_Filter implements Serializable {
}
