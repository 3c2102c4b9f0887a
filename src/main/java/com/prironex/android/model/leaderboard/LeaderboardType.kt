/*
 * Lists the leaderboard kinds; Gson reads and writes each one under a name equal to its constant
 * name.
 */
package com.prironex.android.model.leaderboard

import com.google.gson.annotations.SerializedName

enum class LeaderboardType {
  @SerializedName("STREAK_WINNING")
  STREAK_WINNING,

  @SerializedName("SNOWBALL_DAYS")
  SNOWBALL_DAYS,

  @SerializedName("LEARNING_TIME")
  LEARNING_TIME,

  @SerializedName("LANGUAGE_PROFICIENCY")
  LANGUAGE_PROFICIENCY;
}
