/*
 * Shows a trend panel with a row of day-range filter buttons, a row of equal-width dimension
 * buttons, a line chart and a text about today's score change. The init block inflates the layout,
 * builds both button rows from the view model's lists, binds observers and then asks the view
 * model to load data. Button clicks only forward the choice to the view model. The observers then
 * redraw the selection state, the chart and the text, so the view model's LiveData is the single
 * source of selection.
 */
package com.prironex.android.activity.proficiency.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner

import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.dialog.CommonAlertDialog
import com.prironex.android.model.proficiency.change.ProficiencyChangeReport
import com.prironex.android.utils.Router

class ProficiencyChangeTrendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val dateFilterContainer: LinearLayout
    private val dimensionFilterContainer: LinearLayout
    private val todayChange: TextView
    val lineChart: ProficiencyAbilityLineChartView
    /**
     * Created with the view, so each instance of this view gets its own view model rather than one
     * scoped to a lifecycle owner.
     */
    val viewModel = ProficiencyChangeTrendViewModel(context)

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_proficiency_change_trend, this, true)
        dateFilterContainer = findViewById(R.id.date_filter_container)
        dimensionFilterContainer = findViewById(R.id.dimension_filter_container)
        todayChange = findViewById(R.id.today_change)
        lineChart = findViewById(R.id.line_chart)
        
        ClickUtils.applySingleDebouncing(findViewById<View>(R.id.tips)) {
            showTipsDialog()
        }

        setupDateFilters()
        setupDimensionFilters()
        // Fall back to the hosting context when no lifecycle owner is set on the view tree
        val lifecycleOwner = ViewTreeLifecycleOwner.get(this) 
            ?: (context as? LifecycleOwner)
        
        // With no owner found, no observers are bound, so the buttons, chart and text never
        // update, although loading below still runs.
        lifecycleOwner?.let { bindViewModel(it) }
        viewModel.loadData()
    }

    private fun setupDateFilters() {
        dateFilterContainer.removeAllViews()
        
        viewModel.dateFilters.forEach { days ->
            val button = (LayoutInflater.from(context)
                .inflate(R.layout.item_date_filter_button, dateFilterContainer, false) as TextView)
                .apply {
                    text = "近${days}天"
                    // When no date filter has been set yet, every button starts unselected.
                    isSelected = viewModel.selectedDateFilter.value?.let { it == days } ?: false
                    layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        setMargins(context.resources.getDimension(R.dimen.m5).toInt(), 0, 0, 0)
                    }
                    ClickUtils.applySingleDebouncing(this) {
                        viewModel.setDateFilter(days)
                    }
                }
            dateFilterContainer.addView(button)
        }
    }

    private fun setupDimensionFilters() {
        dimensionFilterContainer.removeAllViews()

        val buttons = viewModel.dimensions.size
        viewModel.dimensions.forEachIndexed { index, dimension ->
            val button = (LayoutInflater.from(context)
                .inflate(R.layout.item_dimension_filter_button, dimensionFilterContainer, false) as TextView)
                .apply {
                    text = dimension.display
                    isSelected = viewModel.selectedDimensionFilter.value == dimension
                    
                    // Zero width with weight 1 gives every dimension button an equal share of the
                    // row. Only buttons after the first get a left gap, so the row has no leading
                    // margin.
                    layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply {
                        if (index != 0) {
                            leftMargin = context.resources.getDimensionPixelSize(R.dimen.m12)
                        }
                    }
                    ClickUtils.applySingleDebouncing(this) {
                        viewModel.setDimensionFilter(dimension)
                    }
                }

            dimensionFilterContainer.addView(button)
        }
    }


    private fun bindViewModel(lifecycleOwner: LifecycleOwner) {
        // The observers below match children to list entries by index. This relies on the
        // containers holding exactly the buttons built from the same lists in the same order.
        viewModel.selectedDateFilter.observe(lifecycleOwner) { days ->
            dateFilterContainer.children.forEachIndexed { index, child ->
                child.isSelected = viewModel.dateFilters[index] == days
            }
            // Each date filter change also pushes the matching range into the chart.
            lineChart.dateRange = viewModel.getCurrentDateRange()
        }
        
        viewModel.selectedDimensionFilter.observe(lifecycleOwner) { dimension ->
            dimensionFilterContainer.children.forEachIndexed { index, child ->
                child.isSelected = viewModel.dimensions[index] == dimension
            }
        }
        
        viewModel.abilityPoints.observe(lifecycleOwner) { points ->
            points.firstOrNull()?.label?.let {
                lineChart.firstLabel = it
            }
            lineChart.points = points
        }
        
        viewModel.dailyChange.observe(lifecycleOwner) { data ->
            todayChange.text = "分数随练习表现动态更新" + getTodayProficiencyChangeText(data)
        }
    }

    private fun getTodayProficiencyChangeText(data: ProficiencyChangeReport?): String {
        if (data == null) return ""
        // Each overall score is truncated to an integer before subtracting. For example, 71.9
        // latest and 70.2 initial give 71 − 70 = 1, not 1.7.
        val diff = data.todayLatestProficiency.overallScore.toInt() - data.todayInitialProficiency.overallScore.toInt()
        return when {
            // A negative difference is shown as its magnitude in the decline phrase. For example,
            // −3 is shown as 3.
            diff < 0 -> "，较昨天下降了${-diff}分"
            diff == 0 -> "，今日分数与昨天持平"
            else -> "，较昨天已提升${diff}分"
        }
    }
    
    /**
     * The positive button opens a mini-program page through Router, and the other button only
     * dismisses the dialog.
     */
    private fun showTipsDialog() {
        CommonAlertDialog.show(
            context,
            "我的能力分是如何变化的？",
            "语伴助手根据您的测评结果和练习表现动态调整能力分，更精准地评估您的语言水平。\n" +
                    "简单来说，在越困难的任务上表现越优秀，能力分提升越快；反之则会下降。系统据此为您匹配更合适的练习内容。\n" +
                    "💪坚持练习，冲刺更高分数，解锁更多语言技能！\n" +
                    "本功能beta测试中，欢迎点下方按钮扫码进群反馈意见！",
            "我知道了",
            "我要反馈",
            null,
            null,
            true, true, null
        ) {
            Router.goToMiniProgramMpPage(
                context,
                "https://articles.example/s/feedback-group"
            )
        }
    }
}
