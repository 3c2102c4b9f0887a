/*
 * Shows a bottom sheet where the user picks a course count from 1 to 6 and a difficulty from 1 to
 * 6, and reports every real change of either value through onChange with both values. The minus
 * and plus buttons step the count and repeat while held. The difficulty chips are laid out in a
 * grid only after the grid has been measured. The column count comes from the measured width, and
 * rows are rebuilt only when that count changes. styleChips repaints the selection after every
 * change. The private constructor makes show the only way to open it.
 */
package com.prironex.android.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.databinding.DialogStudyPlanCustomizationParamsBinding
import com.prironex.android.view.FilterPopoverMetrics
import com.prironex.android.view.HoldRepeatTouchListener
import kotlin.math.floor
import kotlin.math.max

class StudyPlanCustomizationParamsSheet private constructor(
    context: Context,
    courseCount: Int,
    difficultyValue: Int,
    private val onChange: (Int, Int) -> Unit
) : BottomSheetDialog(context) {

    private val binding = DialogStudyPlanCustomizationParamsBinding.inflate(layoutInflater)
    private val titles = listOf("A1入门", "A2初级", "B1中级", "B2中高", "C1高级", "C2专家")
    private val chips = mutableListOf<TextView>()
    /**
     * Out-of-range inputs are clamped, so 0 becomes 1 and 9 becomes 6.
     */
    private var count = courseCount.coerceIn(1, 6)
    private var difficulty = difficultyValue.coerceIn(1, 6)
    /**
     * Starts at -1, which columnCount can never return because it returns at least 1, so the first
     * rebuildChips always builds the grid.
     */
    private var builtColumns = -1

    init {
        setContentView(binding.root)
        ClickUtils.applySingleDebouncing(binding.close) { dismiss() }
        binding.minus.setOnTouchListener(HoldRepeatTouchListener { updateCount(count - 1) })
        binding.plus.setOnTouchListener(HoldRepeatTouchListener { updateCount(count + 1) })
        renderCount()
        // Posting defers the build until after layout so that width is measured; if it is still 0,
        // columnCount falls back to 3 columns.
        binding.difficultyGrid.post { rebuildChips(binding.difficultyGrid.width) }
    }

    /**
     * Because of the clamp and the early return, holding minus at 1 or plus at 6 never fires
     * onChange; only an actual change notifies.
     */
    private fun updateCount(value: Int) {
        val nextCount = value.coerceIn(1, 6)
        if (nextCount == count) return
        count = nextCount
        renderCount()
        onChange(count, difficulty)
    }

    private fun renderCount() {
        binding.courseCount.text = "${count}课"
    }

    private fun rebuildChips(width: Int) {
        val columns = columnCount(width)
        // The same column count with all chips present only needs a restyle, not new views.
        if (columns == builtColumns && chips.size == titles.size) {
            styleChips()
            return
        }
        builtColumns = columns
        binding.difficultyGrid.removeAllViews()
        chips.clear()
        val gap = context.resources.getDimensionPixelSize(R.dimen.m22_5)
        val rowMargin = context.resources.getDimensionPixelSize(R.dimen.m10)
        val height = FilterPopoverMetrics.itemHeight(context)
        // With 4 columns, the six titles split into rows of 4 and 2; value is rowIndex * columns +
        // columnIndex + 1, so row 1, column 1 gives 1 * 4 + 1 + 1 = 6, matching the chip's
        // position in chips plus one.
        titles.chunked(columns).forEachIndexed { rowIndex, rowTitles ->
            val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            rowTitles.forEachIndexed { columnIndex, title ->
                val value = rowIndex * columns + columnIndex + 1
                val chip = TextView(context).apply {
                    text = title
                    gravity = Gravity.CENTER
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.s12))
                    setOnClickListener {
                        // Tapping the chip that is already selected changes nothing and sends no
                        // onChange.
                        if (difficulty == value) return@setOnClickListener
                        difficulty = value
                        styleChips()
                        onChange(count, difficulty)
                    }
                }
                // Zero width with weight 1 gives every cell an equal share; the gap is added only
                // between cells, never after the last column.
                val params = LinearLayout.LayoutParams(0, height, 1f)
                if (columnIndex < columns - 1) params.marginEnd = gap
                row.addView(chip, params)
                chips.add(chip)
            }
            // Empty filler cells pad a short last row, so with 4 columns the second row gets 2
            // fillers and its chips stay as wide as those above.
            repeat(columns - rowTitles.size) {
                row.addView(View(context), LinearLayout.LayoutParams(0, height, 1f))
            }
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            if (rowIndex > 0) params.topMargin = rowMargin
            binding.difficultyGrid.addView(row, params)
        }
        styleChips()
    }

    private fun styleChips() {
        chips.forEachIndexed { index, chip ->
            val selected = index + 1 == difficulty
            chip.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (selected) R.color.brand_color else R.color.tertiary_text_color
                )
            )
            chip.background = GradientDrawable().apply {
                cornerRadius = context.resources.getDimension(R.dimen.m4)
                setColor(Color.parseColor(if (selected) "#1A0EBD8D" else "#F1F1F1"))
            }
        }
    }

    /**
     * n chips fit when n * chipWidth + (n - 1) * gap <= width, which gives n <= (width + gap) /
     * (chipWidth + gap); with width 300, chip 80 and gap 20 that is 320 / 100 = 3.2, so 3 columns,
     * and max keeps at least one.
     */
    private fun columnCount(width: Int): Int {
        if (width <= 0) return 3
        val chipWidth = FilterPopoverMetrics.estimatedChipWidth(context)
        val gap = context.resources.getDimension(R.dimen.m22_5)
        return max(1, floor((width + gap) / (chipWidth + gap)).toInt())
    }

    companion object {
        fun show(
            activity: FragmentActivity,
            courseCount: Int,
            difficultyValue: Int,
            onChange: (Int, Int) -> Unit
        ) {
            StudyPlanCustomizationParamsSheet(activity, courseCount, difficultyValue, onChange).show()
        }
    }
}
