/*
 * Holds immutable, value-compared display flags for one calendar cell: win, streak position,
 * remedy card and other-month state.
 */
package com.prironex.android.repository

data class CalendarDayDisplay(
    val dateKey: String,
    val dayOfMonth: Int,
    val isToday: Boolean,
    val isWin: Boolean,
    val inStreak: Boolean,
    val streakStart: Boolean,
    val streakEnd: Boolean,
    val isRemedyCardUsed: Boolean,
    val isOtherMonth: Boolean,
)
