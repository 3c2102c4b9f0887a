/*
 * Lists leaderboard time windows; Gson maps each constant to its name with a TIME_PERIOD_ prefix,
 * so JSON values differ from the Kotlin names.
 */
package com.prironex.android.model.leaderboard

import com.google.gson.annotations.SerializedName

enum class TimePeriod {
  @SerializedName("TIME_PERIOD_ALL_TIME")
  ALL_TIME,

  @SerializedName("TIME_PERIOD_TODAY")
  TODAY,

  @SerializedName("TIME_PERIOD_LATEST_7_DAYS")
  LATEST_7_DAYS,

  @SerializedName("TIME_PERIOD_LATEST_30_DAYS")
  LATEST_30_DAYS,

  @SerializedName("TIME_PERIOD_LATEST_90_DAYS")
  LATEST_90_DAYS,

  @SerializedName("TIME_PERIOD_LATEST_1_YEAR")
  LATEST_1_YEAR;
}
