/*
 * Shows one month of challenge days in a grid, lets the user step between months and shares the
 * shown month. onViewCreated binds the views and first fills the grid with days generated without
 * loaded info, so cells appear before any load finishes. loadCurrentMonthInfo then asks the
 * repository for the month's merged info and streak ranges, regenerates the days with them and
 * redraws. Each month change moves currentMonth to the first of the target month, redraws the
 * title and buttons at once and reloads; the grid keeps the previous day list until that load
 * returns. CalendarAdapter turns each CalendarDayDisplay's flags into a cell's marker, streak band
 * halves, remedy icon and text color.
 */
package com.prironex.android.fragment.snowball

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.prironex.android.MyApplication
import com.prironex.android.R
import com.prironex.android.dialog.share.ShareContextWrapper
import com.prironex.android.dialog.share.ShareDialogHelper
import com.prironex.android.model.snowball.SnowballChallengeMonthlyCalendarInfo
import com.prironex.android.repository.CalendarDayDisplay
import com.prironex.android.repository.SnowballChallengeCalendarRepository
import com.prironex.android.utils.ToastUtils
import com.prironex.android.viewmodel.SnowballChallengeViewModel

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import kotlin.Pair

class SnowballChallengeCalendarFragment : Fragment() {
    private lateinit var gridCalendar: GridView
    private lateinit var tvMonth: TextView
    private lateinit var ivPrevMonth: ImageView
    private lateinit var ivNextMonth: ImageView
    private lateinit var tvBackToToday: TextView

    private var viewModel: SnowballChallengeViewModel? = null
    private val repo = SnowballChallengeCalendarRepository()
    /**
     * Fixed zone used by currentMonth and the title format, so the month shown and its title are
     * computed in the same zone.
     */
    private val timeZone: TimeZone = TimeZone.getTimeZone("GMT+8")
    /**
     * Kept on day 1 of the shown month with Monday as first weekday; every path that changes the
     * month sets day 1 again.
     */
    private var currentMonth: Calendar = Calendar.getInstance().apply {
        firstDayOfWeek = Calendar.MONDAY
        timeZone = this@SnowballChallengeCalendarFragment.timeZone
        set(Calendar.DAY_OF_MONTH, 1)
    }
    /**
     * Title pattern with Chinese year and month characters, in the same zone as currentMonth so
     * the title matches the grid's month.
     */
    private val dateFormat = SimpleDateFormat("yyyy年MM月", Locale.getDefault()).apply { timeZone = this@SnowballChallengeCalendarFragment.timeZone }
    /**
     * Replaced as a whole on each successful load, never appended to across months.
     */
    private val streakRanges = mutableListOf<Pair<String, String>>()
    /**
     * Swapped for a new list on each generation; updateCalendar builds a fresh adapter from
     * whatever list is here.
     */
    private var calendarDays = listOf<CalendarDayDisplay>()
    private lateinit var btnShareCalendar: ImageView
    /**
     * Info from the last successful load; null until one succeeds, and passed as is to the share
     * dialog.
     */
    private var mergedCalendarInfo: SnowballChallengeMonthlyCalendarInfo? =
        null

    companion object {
        fun newInstance(viewModel: SnowballChallengeViewModel): SnowballChallengeCalendarFragment {
            val fragment = SnowballChallengeCalendarFragment()
            fragment.viewModel = viewModel
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_snowball_challenge_calendar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        gridCalendar = view.findViewById(R.id.grid_calendar)
        tvMonth = view.findViewById(R.id.tv_month)
        ivPrevMonth = view.findViewById(R.id.iv_prev_month)
        ivNextMonth = view.findViewById(R.id.iv_next_month)
        tvBackToToday = view.findViewById(R.id.tv_back_to_today)
        btnShareCalendar = view.findViewById(R.id.share_btn)

        ivPrevMonth.setOnClickListener { showPreviousMonth() }
        ivNextMonth.setOnClickListener { showNextMonth() }
        tvBackToToday.setOnClickListener { showToday() }
        btnShareCalendar.setOnClickListener { shareCalendar() }
        // Initial render uses null info and no streaks, so the grid shows plain days until
        // loadCurrentMonthInfo replaces them.
        val currentMonthStr = repo.monthKeyFormat().format(currentMonth.time)
        val todayKey = repo.dateKeyFormat().format(
            Calendar.getInstance().apply {
                timeZone = repo.timeZone()
            }.time
        )
        calendarDays =
            repo.generateDaysForMonth(currentMonthStr, null, emptyList(), todayKey)

        updateCalendar()
        loadCurrentMonthInfo()
    }

    private fun updateCalendar() {
        tvMonth.text = dateFormat.format(currentMonth.time)
        updateNavigationButtons()
        // A new adapter is set each time because calendarDays is replaced, not mutated, so the old
        // adapter would still hold the previous list.
        val adapter = CalendarAdapter(gridCalendar.context, calendarDays)
        gridCalendar.adapter = adapter
    }

    private fun updateNavigationButtons() {
        val currentMonthString = repo.monthKeyFormat().format(currentMonth.time)
        val today = Calendar.getInstance().apply { timeZone = repo.timeZone() }
        val todayMonthString = repo.monthKeyFormat().format(today.time)
        // Previous is enabled only when the repository can give a month before the shown one; a
        // null answer disables and dims it.
        val canPrev = repo.getPreviousMonthString(currentMonthString) != null
        ivPrevMonth.alpha = if (canPrev) 1.0f else 0.5f
        ivPrevMonth.isEnabled = canPrev
        // Next is enabled only when the shown month is not today's month and either its year is
        // earlier or its month index is earlier; for example, shown month index 2 and today's
        // index 5 in the same year enables it, while the same month disables it.
        val canNext =
            currentMonthString != todayMonthString && (currentMonth.get(Calendar.YEAR) < today.get(
                Calendar.YEAR
            ) || currentMonth.get(Calendar.MONTH) < today.get(Calendar.MONTH))
        ivNextMonth.alpha = if (canNext) 1.0f else 0.5f
        ivNextMonth.isEnabled = canNext
    }

    private fun loadCurrentMonthInfo() {
        val monthString = repo.monthKeyFormat().format(currentMonth.time)
        val todayKey = repo.dateKeyFormat().format(
            Calendar.getInstance().apply {
                timeZone = repo.timeZone()
            }.time
        )
        // On success the info, streak list and days are replaced together before redrawing, using
        // the today key taken when the load started; on failure only a toast is shown and the
        // current days stay.
        repo.loadAndMergeForMonth(monthString, { info, streaks ->
            mergedCalendarInfo = info
            streakRanges.clear()
            streakRanges.addAll(streaks)
            calendarDays = repo.generateDaysForMonth(monthString, info, streaks, todayKey)
            updateCalendar()
        }, {
            ToastUtils.showShort(MyApplication.getInstance(), "加载日历信息失败")
        })
    }

    private fun showPreviousMonth() {
        val currentMonthString = repo.monthKeyFormat().format(currentMonth.time)
        // A null previous month ends the action, matching the disabled button state.
        val prevMonthString = repo.getPreviousMonthString(currentMonthString) ?: return
        // If parsing fails nothing changes; on success day 1 is set again so the invariant holds
        // whatever day the parsed key carries.
        repo.monthKeyFormat().parse(prevMonthString)?.let { date ->
            currentMonth.time = date
            currentMonth.set(Calendar.DAY_OF_MONTH, 1)
            updateCalendar()
            loadCurrentMonthInfo()
        }
    }

    private fun showNextMonth() {
        val currentMonthString = repo.monthKeyFormat().format(currentMonth.time)
        // Apart from a null from the repository, the only guard against moving past today's month
        // is the button's enabled state set in updateNavigationButtons.
        val nextMonthString = repo.getNextMonthString(currentMonthString) ?: return
        repo.monthKeyFormat().parse(nextMonthString)?.let { date ->
            currentMonth.time = date
            currentMonth.set(Calendar.DAY_OF_MONTH, 1)
            updateCalendar()
            loadCurrentMonthInfo()
        }
    }

    private fun showToday() {
        // Builds a new Calendar with the same setup as the field's initializer instead of mutating
        // the old one.
        currentMonth = Calendar.getInstance().apply {
            firstDayOfWeek = Calendar.MONDAY
            timeZone = this@SnowballChallengeCalendarFragment.timeZone
            set(Calendar.DAY_OF_MONTH, 1)
        }
        updateCalendar()
        loadCurrentMonthInfo()
    }

    // --- 自定义Adapter ---
    class CalendarAdapter(
        private val context: Context,
        private val days: List<CalendarDayDisplay>,
        val textColor: Int = R.color.primary_text_color,
        val winningStreakTextColor: Int = R.color.light_red,
        val winningStreakDrawableRes: Int = R.drawable.bg_calendar_streak,
        val otherMonthWinMarker: Int = R.drawable.bg_red_circle_disabled,
    ) :
        BaseAdapter() {
        override fun getCount(): Int = days.size
        override fun getItem(position: Int): CalendarDayDisplay = days[position]
        override fun getItemId(position: Int): Long = position.toLong()
        /**
         * Views are recycled through convertView, so every branch below sets each alpha,
         * visibility and color again; a skipped setter would show a previous day's state.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val view =
                convertView ?: LayoutInflater.from(context)
                    .inflate(R.layout.item_calendar_day, parent, false)
            val day = days[position]
            val tvDay = view.findViewById<TextView>(R.id.tv_day)
            val vWinMarker = view.findViewById<View>(R.id.v_win_marker)
            val ivRemedy = view.findViewById<ImageView>(R.id.iv_remedy_card)
            val vStreakLeft = view.findViewById<View>(R.id.v_streak_bg_left)
            val vStreakRight = view.findViewById<View>(R.id.v_streak_bg_right)
            val isOtherMonth = day.isOtherMonth
            // Today shows a character instead of its number.
            tvDay.text = if (day.isToday) "今" else day.dayOfMonth.toString()
            tvDay.alpha = if (isOtherMonth) 0.4f else 1.0f
            ivRemedy.alpha = if (isOtherMonth) 0.4f else 1.0f
            // Only the marker's drawable depends on the month here; whether it is visible is
            // decided by the color rules below.
            vWinMarker.background = if (isOtherMonth) {
                context.resources.getDrawable(otherMonthWinMarker, null)
            } else {
                context.resources.getDrawable(R.drawable.bg_red_circle, null)
            }
            // streak 背景：按起止位置显示左右两半
            if (day.inStreak) {
                // Start shows only the right half, end only the left and inner days both, so
                // neighbouring cells join into one band; a three-day streak gives right, both,
                // left. A day flagged as both start and end takes the start branch and shows only
                // the right half.
                if (day.streakStart) {
                    vStreakLeft.alpha = 0f
                    vStreakRight.alpha = 1f
                    vStreakRight.setBackgroundResource(winningStreakDrawableRes)
                } else if (day.streakEnd) {
                    vStreakLeft.alpha = 1f
                    vStreakRight.alpha = 0f
                    vStreakLeft.setBackgroundResource(winningStreakDrawableRes)
                } else {
                    vStreakLeft.alpha = 1f
                    vStreakRight.alpha = 1f
                    vStreakLeft.setBackgroundResource(winningStreakDrawableRes)
                    vStreakRight.setBackgroundResource(winningStreakDrawableRes)
                }
            } else {
                vStreakLeft.alpha = 0f
                vStreakRight.alpha = 0f
            }
            val resources = context.resources
            // Order sets priority: streak ends get white text with the marker, inner streak days
            // the streak color without it, wins outside a streak white with the marker, everything
            // else the normal color.
            if (day.streakStart || day.streakEnd) {
                tvDay.setTextColor(resources.getColor(R.color.white, null))
                vWinMarker.visibility = View.VISIBLE
            } else if (day.inStreak) {
                tvDay.setTextColor(resources.getColor(winningStreakTextColor, null))
                vWinMarker.visibility = View.GONE
            } else if (day.isWin) {
                tvDay.setTextColor(resources.getColor(R.color.white, null))
                vWinMarker.visibility = View.VISIBLE
            } else {
                tvDay.setTextColor(
                    if (isOtherMonth) resources.getColor(
                        textColor,
                        null
                    ) else resources.getColor(textColor, null)
                )
                vWinMarker.visibility = View.GONE
            }
            ivRemedy.visibility = if (day.isRemedyCardUsed) View.VISIBLE else View.GONE
            // Runs after the rules above so today's color overrides them: white where they chose
            // white, yellow where they chose the streak or normal color.
            if (day.isToday) {
                tvDay.setTextColor(
                    if (day.streakStart || day.streakEnd) {
                        resources.getColor(R.color.white, null)
                    } else if (day.inStreak) {
                        resources.getColor(R.color.app_yellow, null)
                    } else if (day.isWin) {
                        resources.getColor(R.color.white, null)
                    } else {
                        resources.getColor(R.color.app_yellow, null)
                    }
                )
            }
            return view
        }
    }

    private fun shareCalendar() {
        // Calendar months are zero-based, hence the plus one; the info may still be null if no
        // load has succeeded.
        ShareDialogHelper.shareCalendar(
            ShareContextWrapper("PAGE_SNOWBALL_CHALLENGE", btnShareCalendar.context),
            currentMonth.get(Calendar.MONTH) + 1,
            currentMonth.get(Calendar.YEAR),
            mergedCalendarInfo,
        )
    }
}
