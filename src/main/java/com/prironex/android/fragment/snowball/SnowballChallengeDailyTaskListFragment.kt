/*
 * Shows a snowball challenge's daily tasks from the shared view model's dailyTaskInfo LiveData. It
 * draws the remaining-time label, the cumulative reward counter, the red dot and one row per task,
 * and rebuilds them on each new value. A main-thread handler refreshes the time label every 30
 * seconds until the view is destroyed. When the view model calls its button-rect hook, the
 * fragment measures the row at index 1 and its button in screen pixels and passes both rects to
 * onReadSecondTaskRect.
 */
package com.prironex.android.fragment.snowball

import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.prironex.android.R
import com.prironex.android.model.dailyTask.ActivityDailyTask
import com.prironex.android.model.snowball.SnowballChallengeDailyTaskInfo
import com.prironex.android.utils.GlideUtil
import com.prironex.android.utils.SPManager
import com.prironex.android.view.snowball.ProgressBarWithIndicator
import com.prironex.android.viewmodel.SnowballChallengeViewModel
import kotlin.math.max

class SnowballChallengeDailyTaskListFragment : Fragment() {

    /**
     * Bound to the main looper so the repeating runnable can touch views directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself after every run, so it repeats until onDestroyView removes it.
     */
    private val updateTimeRunnable = object : Runnable {
        override fun run() {
            updateLeftTime()
            handler.postDelayed(this, 30000) // 每30秒更新一次
        }
    }

    private lateinit var llTaskList: LinearLayout
    private lateinit var tvLeftTime: TextView
    private lateinit var llCumulativeReward: LinearLayout
    private lateinit var canClaimContainer: LinearLayout
    private lateinit var tvRewardCount: TextView
    private lateinit var tvCumulativeCount: TextView
    private lateinit var vRedDot: View
    /**
     * Gets the row rect and the button rect, both in screen pixels and widened horizontally by
     * 5dp; set by newInstance or setOnReadSecondTaskRectListener.
     */
    private var onReadSecondTaskRect: ((Rect, Rect) -> Unit)? = null
    private var viewModel: SnowballChallengeViewModel? = null

    companion object {
        /**
         * Assigns the view model and callback straight onto the new instance rather than through
         * arguments; onViewCreated falls back to the activity-scoped model when the field is null.
         */
        fun newInstance(
            viewModel: SnowballChallengeViewModel,
            onReadSecondTaskRect: ((Rect, Rect) -> Unit)? = null
        ): SnowballChallengeDailyTaskListFragment {
            return SnowballChallengeDailyTaskListFragment().apply {
                this.viewModel = viewModel
                this.onReadSecondTaskRect = onReadSecondTaskRect
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_snowball_challenge_daily_task_list,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 如果没有外部传入的ViewModel，则使用共享的ViewModel
        if (viewModel == null) {
            // Scoped to the activity, so other fragments of the same activity that ask the
            // provider get the same instance.
            viewModel = ViewModelProvider(requireActivity())[SnowballChallengeViewModel::class.java]
        }

        llTaskList = view.findViewById(R.id.ll_task_list)
        tvLeftTime = view.findViewById(R.id.tv_left_time)
        llCumulativeReward = view.findViewById(R.id.ll_cumulative_reward)
        canClaimContainer = view.findViewById(R.id.can_claim_container)
        tvRewardCount = view.findViewById(R.id.tv_reward_count)
        tvCumulativeCount = view.findViewById(R.id.tv_cumulative_count)
        vRedDot = view.findViewById(R.id.v_red_dot)

        llCumulativeReward.setOnClickListener {
            // The flag is written before updateRedDot runs, so the dot hides on this same click,
            // and only the first click does so.
            if (!SPManager.isCumulativeSnowballChallengeTaskRewardDetailsShown) {
                // 标记为已看过
                SPManager.isCumulativeSnowballChallengeTaskRewardDetailsShown = true
                // 隐藏红点
                updateRedDot()
            }
            viewModel?.showCumulativeCompleteDailyTaskRewards()
        }

        // Bound to viewLifecycleOwner, so updates stop after onDestroyView; null values are
        // ignored.
        viewModel!!.dailyTaskInfo.observe(viewLifecycleOwner) { taskInfo ->
            taskInfo?.run {
                updateUI(taskInfo)
            }
        }
        // The view model calls this hook to ask for fresh rects; onDestroyView replaces it with an
        // empty lambda.
        viewModel?.onUpdateSecondTaskCompleteButtonRect = {
            readSecondTaskRect()
        }
        // Does nothing while dailyTaskInfo has no value; in that case the first updateUI fills the
        // label.
        updateLeftTime()
        handler.postDelayed(updateTimeRunnable, 30000)
    }

    private fun updateUI(taskInfo: SnowballChallengeDailyTaskInfo) {
        updateLeftTime()
        // Label means "completed in total:" followed by the count.
        tvCumulativeCount.text = "已累计完成：" + taskInfo.stat.cumulativeCompleteTaskCount
        // The claimable badge shows only for a positive count; zero or a negative value hides it.
        if (taskInfo.canClaimCumulativeTaskRewardCount > 0) {
            canClaimContainer.visibility = View.VISIBLE
            tvRewardCount.text = taskInfo.canClaimCumulativeTaskRewardCount.toString()
        } else {
            canClaimContainer.visibility = View.GONE
        }
        updateRedDot()
        // Runs last and rebuilds every task row from scratch.
        updateTaskList(taskInfo)
    }

    private fun updateLeftTime() {
        // The timestamp is compared with the clock in whole seconds, since the millisecond time is
        // divided by 1000.
        val taskInfo = viewModel!!.dailyTaskInfo.value ?: return
        val nowSeconds = System.currentTimeMillis() / 1000
        // Clamped at zero so an expired task reads 00:00. For example, 7380 seconds left gives
        // hour 2 and minute 3, shown as "剩02时03分"; leftover seconds are dropped.
        val leftSeconds = max(0, taskInfo.expirationTimestamp - nowSeconds.toInt())

        val hour = leftSeconds / 3600
        val minute = (leftSeconds % 3600) / 60
        val timeText = String.format("%02d时%02d分", hour, minute)

        tvLeftTime.text = "剩" + timeText
    }

    private fun updateRedDot() {
        // 用户还没看过累计奖励详情时显示红点
        if (!SPManager.isCumulativeSnowballChallengeTaskRewardDetailsShown) {
            vRedDot.visibility = View.VISIBLE
        } else {
            vRedDot.visibility = View.GONE
        }
    }

    private fun updateTaskList(taskInfo: SnowballChallengeDailyTaskInfo) {
        // Clearing first keeps exactly one row tagged "second_task" at a time, so
        // readSecondTaskRect finds the current row.
        llTaskList.removeAllViews()

        taskInfo.tasks.forEachIndexed { index, task ->
            val taskView = createTaskItemView(task, index)
            llTaskList.addView(taskView)
        }
    }

    private fun createTaskItemView(task: ActivityDailyTask, index: Int): View {
        // With a null parent, the root's layout_ attributes in item_daily_task are not applied;
        // addView then gives the row default LinearLayout params.
        val taskView = LayoutInflater.from(context).inflate(R.layout.item_daily_task, null)

        val ivIcon = taskView.findViewById<ImageView>(R.id.iv_task_icon)
        val tvTitle = taskView.findViewById<TextView>(R.id.tv_task_title)
        val progressBar = taskView.findViewById<ProgressBarWithIndicator>(R.id.progress_bar)
        val tvProgress = taskView.findViewById<TextView>(R.id.tv_progress_text)
        val tvBtn = taskView.findViewById<android.widget.TextView>(R.id.tv_complete_btn)

        GlideUtil.setImg(context, task.iconUrl, ivIcon, R.dimen.m8)
        tvTitle.text = task.title

        // 设置进度
        val progress = task.stat.completedCount.toFloat() / max(1, task.stat.totalCount)
        progressBar.setProgress(progress)
        tvProgress.text = "${task.stat.completedCount}/${task.stat.totalCount}"

        // 设置按钮
        val status = task.status
        tvBtn.text = when (status) {
            ActivityDailyTask.Status.DAILY_TASK_STATUS_COMPLETED -> "已完成"
            else -> "去完成"
        }

        // 设置按钮状态
        val isCompleted = task.status == ActivityDailyTask.Status.DAILY_TASK_STATUS_COMPLETED
        // Completed tasks get a disabled button, and the click handler also checks isCompleted, so
        // only unfinished tasks reach goToCompleteDailyTask.
        tvBtn.isEnabled = !isCompleted

        if (isCompleted) {
            // 已完成状态：使用禁用样式
            tvBtn.setTextColor(requireContext().resources.getColor(R.color.light_red))
            tvBtn.setBackgroundResource(R.drawable.bg_task_complete_btn_disabled)
        } else {
            // 正常状态
            tvBtn.setTextColor(requireContext().resources.getColor(android.R.color.white))
            tvBtn.setBackgroundResource(R.drawable.bg_task_complete_btn)
        }

        // 设置点击事件
        tvBtn.setOnClickListener {
            if (!isCompleted) {
                viewModel!!.goToCompleteDailyTask(task)
            }
        }

        // 为第1个任务元素（从0开始）添加标识
        if (index == 1) {
            // Index 1 is the second row; with fewer than two tasks no row carries the tag and
            // readSecondTaskRect does nothing.
            taskView.tag = "second_task"
        }

        return taskView
    }

    /**
     * 读取第1个任务（从0开始）的 View 以及它的去完成按钮的 rect，并进行回调
     */
    private fun readSecondTaskRect() {
        // 检查 Fragment 是否仍然有效
        if (!isAdded || view == null) return

        // Looked up by tag only inside llTaskList, the container the rows were added to.
        val secondTaskView = llTaskList.findViewWithTag<View>("second_task")
        if (secondTaskView != null) {
            val completeBtn =
                secondTaskView.findViewById<TextView>(R.id.tv_complete_btn)
            if (completeBtn != null) {
                val secondTaskRect = Rect()
                val completeBtnRect = Rect()

                // 获取第1个任务 View 的 Rect（屏幕坐标系）
                val taskLocation = IntArray(2)
                // Screen coordinates include the status bar, so the rect can be matched against a
                // full-screen overlay.
                secondTaskView.getLocationOnScreen(taskLocation)
                secondTaskRect.set(
                    taskLocation[0],
                    taskLocation[1],
                    taskLocation[0] + secondTaskView.width,
                    taskLocation[1] + secondTaskView.height
                )

                // 获取完成按钮的 Rect（屏幕坐标系）
                val btnLocation = IntArray(2)
                completeBtn.getLocationOnScreen(btnLocation)
                completeBtnRect.set(
                    btnLocation[0],
                    btnLocation[1],
                    btnLocation[0] + completeBtn.width,
                    btnLocation[1] + completeBtn.height
                )

                // Both branches give the same result: left moves out by 5dp and right moves out by
                // 5dp, while top and bottom stay. The four-argument Rect.inset only exists from
                // API 31, so older versions adjust the edges by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    secondTaskRect.inset(dpToPx(-5), 0, dpToPx(-5), 0) // 向外扩展5dp
                    completeBtnRect.inset(dpToPx(-5), 0, dpToPx(-5), 0) // 向外扩展5dp
                } else {
                    // 将 dp 转换为 px
                    val padding = dpToPx(-5)
                    // 底于 Android 12 的版本，需要手动计算扩展后的位置
                    secondTaskRect.set(
                        secondTaskRect.left + padding,
                        secondTaskRect.top,
                        secondTaskRect.right - padding,
                        secondTaskRect.bottom
                    )
                    completeBtnRect.set(
                        completeBtnRect.left + padding,
                        completeBtnRect.top,
                        completeBtnRect.right - padding,
                        completeBtnRect.bottom
                    )
                }

                // 回调
                onReadSecondTaskRect?.invoke(secondTaskRect, completeBtnRect)
            }
        }
    }

    /**
     * 设置第1个任务的 Rect 回调
     */
    fun setOnReadSecondTaskRectListener(listener: (Rect, Rect) -> Unit) {
        this.onReadSecondTaskRect = listener
    }

    /**
     * 将 dp 转换为 px
     */
    private fun dpToPx(dp: Int): Int {
        val density =
            context?.resources?.displayMetrics?.density ?: Resources.getSystem().displayMetrics.density
        // toInt truncates toward zero, so -5dp at density 2.75 is -13.75 and becomes -13px.
        // Without a context, the system display density is used.
        return (dp * density).toInt()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the 30-second loop so it no longer updates a destroyed view.
        handler.removeCallbacks(updateTimeRunnable)
        // Replaced with a no-op so later calls from the view model cannot touch this fragment's
        // released views.
        viewModel?.onUpdateSecondTaskCompleteButtonRect = { }
    }
}
