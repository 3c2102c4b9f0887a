/*
 * Shows a dialog that summarises a conversation's task progress with one progress bar per task, a
 * "done/total" counter and a list of tasks styled by completion. Passing an earlier snapshot `old`
 * switches it to a celebration mode. In that mode, tasks that flipped to complete are first drawn
 * as incomplete. A main-thread handler then replays each of them with a sound, a check-mark fade
 * and a bar fill, while looping trophy, star and confetti animations run and a countdown closes
 * the dialog. Without `old`, the dialog is static and has a footer whose confirm button dismisses
 * and then runs the report callback.
 */
package com.prironex.android.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.databinding.DialogChatTaskInfoAlertBinding
import com.prironex.android.listener.OnTTSStateListener
import com.prironex.android.model.conversationV2.ConversationTaskProgressInfo
import com.prironex.android.utils.player.LoudnessManager
import com.prironex.android.utils.tts.AudioService

import java.text.NumberFormat
import java.util.Locale

/**
 * `info` is the current snapshot. `old`, when non-null, is the earlier one, and the two are
 * compared task by task at the same list position. `onGenerateReport` runs only from the confirm
 * button, after the dialog has been dismissed.
 */
class ChatTaskInfoAlert(
    context: Context,
    private val info: ConversationTaskProgressInfo,
    private val old: ConversationTaskProgressInfo? = null,
    private val onGenerateReport: () -> Unit
) : AlertDialog(context) {

    /**
     * Inflated during construction, before init runs, so setupUI can fill its views.
     */
    val binding = DialogChatTaskInfoAlertBinding.inflate(layoutInflater)

    private var celebrationAnimation = false
    /**
     * One flag per task, indexed like info.tasks. A flag becomes true when that task's delayed
     * completion callback fires, and updateProgressBars counts the true flags to know how many new
     * completions have been revealed so far. It is rebuilt all false in setupInitialState.
     */
    private var taskCompletionAnimations: MutableList<Boolean> = mutableListOf()
    private var countdownSeconds = 0
    /**
     * Created only in celebration mode and null otherwise, which is why dismiss reaches it through
     * a null-checked call.
     */
    private var countdownTimer:Handler? = null
    /**
     * Holds the staggered per-task completion callbacks; dismiss clears every pending post on it.
     */
    private val taskCompletionHandler = Handler(Looper.getMainLooper())
    /**
     * Kept so dismiss can cancel these animators, because each one repeats forever.
     */
    private val celebrationAnimators = mutableListOf<ValueAnimator>()

    /**
     * Celebration mode depends only on `old` being passed, not on whether any task actually
     * changed. With `old` set but no new completions, the title reports zero and the countdown
     * still runs.
     */
    private val isNewTaskCompleted get() = old != null
    private val completedTaskCount get() = info.completedTaskNum
    private val totalTaskCount get() = info.tasks.size
    /**
     * A task counts as new when it is complete now, `old` has a task at the same index, and that
     * task was incomplete; tasks past the end of `old` never count. The list is recomputed on
     * every read. Example: old [done, open, open] and info [done, done, open, done] give one task,
     * index 1, because index 3 has no counterpart.
     */
    private val newlyCompletedTasks get() = info.tasks.filterIndexed { index, task ->
        old!=null && task.isCompleted && index < old.tasks.size && !old.tasks[index].isCompleted
    }
    private val newlyCompletedTaskNumZhString get() = zhNumberFormatter.format(newlyCompletedTasks.size)
    /**
     * Grouping is turned off so a count prints without thousands separators.
     */
    private val zhNumberFormatter: NumberFormat = NumberFormat.getNumberInstance(Locale.CHINA).apply {
        isGroupingUsed = false
    }
    /**
     * Chosen once in setupInitialState, so the message stays the same for the dialog's whole life.
     */
    private var randomCongrats = ""
    private val congratsDescriptions = listOf(
        "保持这个节奏，你会越来越棒！",
        "练习很有效果，距离目标又近了一步！",
        "对话能力正在稳步提升，保持下去！",
        "你在不断进步，继续加油！",
        "就是这个节奏，继续保持下去！",
        "每次练习都有收获，继续努力！",
        "训练成果显著，你越来越厉害了！",
        "沟通技巧越来越熟练了！",
        "对话水平明显在进步，很棒！",
        "进步的脚步从未停止，加油！",
        "每一步都是进步，坚持下去！"
    )

    /**
     * The content view is set before the window size, with width fixed to the m320 dimension and
     * height wrapping the content. State setup creates the views and may start animations before
     * the buttons are wired.
     */
    init {
        setContentView(binding.root)
        window?.setLayout(context.resources.getDimensionPixelSize(R.dimen.m320), 
                         WindowManager.LayoutParams.WRAP_CONTENT)
        setupInitialState()
        addListeners()
    }

    companion object {
        /**
         * Builds and shows the dialog in one call. A null callback becomes a no-op, so the confirm
         * button can always invoke onGenerateReport.
         */
        @JvmStatic
        fun show(context: Context,
                 info: ConversationTaskProgressInfo,
                 old:ConversationTaskProgressInfo? = null,
                 onGenerateReport: (() -> Unit)? = null) {
            ChatTaskInfoAlert(
                context,
                info,
                old,
                onGenerateReport ?: {}
            ).show()
        }
    }

    /**
     * The message and the flag list must exist before setupUI reads them. The three celebration
     * steps run after setupUI because they animate views it creates.
     */
    private fun setupInitialState() {
        randomCongrats = congratsDescriptions.random()
        taskCompletionAnimations = MutableList(info.tasks.size) { false }
        setupUI()
        if (isNewTaskCompleted) {
            this.startCelebrationAnimation()
            this.startCountdown()
            this.animateTaskCompletions()
        }
    }

    /**
     * In celebration mode the close button and the footer are hidden and the countdown button
     * takes their place. The dialog then closes by tapping the countdown or when the timer ends.
     */
    private fun setupUI() {
        binding.apply {
            if (isNewTaskCompleted) {
                headerCloseBtn.visibility = View.GONE
                headerCountdownBtn.visibility = View.VISIBLE
            } else {
                headerCloseBtn.visibility = View.VISIBLE
                headerCountdownBtn.visibility = View.GONE
            }

            // Congrats section - only show when task completion completed
            if (isNewTaskCompleted) {
                congratsView.visibility = View.VISIBLE
                congratsTitle.text = "太棒了! 又完成${newlyCompletedTaskNumZhString}项任务!"
                congratsDescription.text = randomCongrats
            } else {
                congratsView.visibility = View.GONE
            }

            setupProgressBars()
            setupTaskList()

            if (isNewTaskCompleted) {
                footer.visibility = View.GONE
            } else {
                footer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Bars are rebuilt from scratch, each either full or empty. In celebration mode the filled
     * count starts at the earlier total: with 4 of 6 complete and 2 of them new, bars 0 and 1
     * start full and the text reads "2/6", and updateProgressBars fills the rest later.
     */
    private fun setupProgressBars() {
        binding.progressBarsContainer.removeAllViews()

        var completed = completedTaskCount
        if (isNewTaskCompleted) {
            completed -= newlyCompletedTasks.size
        }

        for (i in 0 until totalTaskCount) {
            val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
            // Zero width with weight 1 shares the row equally among the bars. The height is 20 raw
            // pixels, and only the last bar has no end margin.
            val layoutParams = LinearLayout.LayoutParams(0, 20).apply {
                weight = 1f
                // Margin to space out progress bars
                if (i < totalTaskCount - 1) {
                    marginEnd = progressBar.resources.getDimension(R.dimen.m3).toInt()
                }
            }
            progressBar.layoutParams = layoutParams

            progressBar.max = 100
            progressBar.progress = if (i < completed) 100 else 0
            progressBar.progressDrawable = ContextCompat.getDrawable(
                progressBar.context,
                R.drawable.progressbar_bg_chat_task
            )

            binding.progressBarsContainer.addView(progressBar)
        }

        binding.progressText.text = "$completed/$totalTaskCount"
    }

    /**
     * Task rows and dashed separators alternate, so task i sits at child 2*i. updateTaskView
     * relies on this order.
     */
    private fun setupTaskList() {

        binding.taskListContainer.removeAllViews()

        info.tasks.forEachIndexed { index, task ->
            val taskView = createTaskView(task, index)
            binding.taskListContainer.addView(taskView)

            if (index < totalTaskCount - 1) {
                val dashedLine = View(context)
                dashedLine.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    dashedLine.resources.getDimension(R.dimen.m2).toInt()
                )
                dashedLine.background = dashedLine.resources.getDrawable(R.drawable.dashed_line_ebebeb_3_3)
                binding.taskListContainer.addView(dashedLine)
            }
        }
    }

    private fun createTaskView(task: ConversationTaskProgressInfo.ConversationTask, index: Int): View {
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            // The first row has no top padding and the last row no bottom padding, so the list has
            // no outer gap.
            setPadding(
                0,
                if (index == 0) 0 else resources.getDimension(R.dimen.m10).toInt(),
                0,
                if (index == totalTaskCount-1) 0 else resources.getDimension(R.dimen.m10).toInt()
            )
            gravity = Gravity.CENTER_VERTICAL
        }

        // Matching is by task name, not by index, so any task sharing a name with a newly
        // completed one is treated the same way.
        val isTaskJustCompleted = newlyCompletedTasks.any { it.name == task.name }
        val isTaskCompleted = if (isNewTaskCompleted && isTaskJustCompleted) {
            false // 刚完成的任务动画完成后再显示完成状态
        } else {
            task.isCompleted
        }
        
        // Status icon
        val statusIcon = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                resources.getDimension(R.dimen.m8).toInt(),
                resources.getDimension(R.dimen.m8).toInt()
            ).apply {
                marginEnd = resources.getDimension(R.dimen.m5).toInt()
            }
            setImageResource(if (isTaskCompleted)
                R.drawable.task_icon_completed
            else
                R.drawable.task_icon_incompleted
            )
        }

        val taskText = TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                weight = 1f
            }
            text = task.name
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.s16))
            setTextColor(ContextCompat.getColor(context,
                if (isTaskCompleted) R.color.color_999999 else R.color.color_333333))

            if (isTaskCompleted) {
                paintFlags = paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
            }
        }

        // The check icon is always added and hidden only through alpha, so it can be faded in
        // later without changing the layout.
        val checkIcon = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                resources.getDimension(R.dimen.m20).toInt(),
                resources.getDimension(R.dimen.m20).toInt()
            )
            setImageResource(R.mipmap.item_check_list_checked)
            alpha = if (isTaskCompleted) 1f else 0f
        }

        // The child order icon, text, check is the order updateTaskView reads back by position 0,
        // 1 and 2.
        container.addView(statusIcon)
        container.addView(taskText)
        container.addView(checkIcon)

        return container
    }

    /**
     * Ten animators each loop forever, reversing every second. The confetti group starts 500 ms
     * after the trophy and star, so it pulses out of step with them. The flag set here is not read
     * by the shown code; stopping depends on celebrationAnimators.
     */
    private fun startCelebrationAnimation() {
        celebrationAnimation = true

        // Trophy animation
        val trophyScaleX = ObjectAnimator.ofFloat(binding.trophyCup, "scaleX", 0.9f, 1.1f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = AccelerateDecelerateInterpolator()
        }

        val trophyScaleY = ObjectAnimator.ofFloat(binding.trophyCup, "scaleY", 0.9f, 1.1f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = AccelerateDecelerateInterpolator()
        }

        // Celebration star animation
        val starAlpha = ObjectAnimator.ofFloat(binding.celebrationStar, "alpha", 0f, 1f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = AccelerateDecelerateInterpolator()
        }

        val starScaleX = ObjectAnimator.ofFloat(binding.celebrationStar, "scaleX", 0.2f, 1f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = AccelerateDecelerateInterpolator()
        }

        val starScaleY = ObjectAnimator.ofFloat(binding.celebrationStar, "scaleY", 0.2f, 1f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = AccelerateDecelerateInterpolator()
        }

        val starRotation = ObjectAnimator.ofFloat(binding.celebrationStar, "rotation", 0f, 100f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = AccelerateDecelerateInterpolator()
        }

        // Confetti animation
        val confettiAlpha = ObjectAnimator.ofFloat(binding.celebrationConfetti, "alpha", 0f, 1f).apply {
            duration = 1000
            startDelay = 500
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = AccelerateDecelerateInterpolator()
        }

        val confettiScaleX = ObjectAnimator.ofFloat(binding.celebrationConfetti, "scaleX", 0.2f, 1f).apply {
            duration = 1000
            startDelay = 500
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = AccelerateDecelerateInterpolator()
        }

        val confettiScaleY = ObjectAnimator.ofFloat(binding.celebrationConfetti, "scaleY", 0.2f, 1f).apply {
            duration = 1000
            startDelay = 500
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = AccelerateDecelerateInterpolator()
        }

        val confettiRotation = ObjectAnimator.ofFloat(binding.celebrationConfetti, "rotation", -100f, 0f).apply {
            duration = 1000
            startDelay = 500
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = AccelerateDecelerateInterpolator()
        }

        // Start all animations
        trophyScaleX.start()
        trophyScaleY.start()
        starAlpha.start()
        starScaleX.start()
        starScaleY.start()
        starRotation.start()
        confettiAlpha.start()
        confettiScaleX.start()
        confettiScaleY.start()
        confettiRotation.start()
        celebrationAnimators.addAll(listOf(trophyScaleX, trophyScaleY, starAlpha, starScaleX, starScaleY,
            starRotation, confettiAlpha, confettiScaleX, confettiScaleY, confettiRotation))
    }

    /**
     * The first tick runs at once and decrements before it displays. Example: completedTaskCount 3
     * gives 5, so 4 shows at once, then 3, 2, 1 and 0 each second, and the tick after 0 dismisses.
     * That is about completedTaskCount + 2 seconds after the start.
     */
    private fun startCountdown() {
        countdownSeconds = completedTaskCount + 2
        countdownTimer = Handler(Looper.getMainLooper())

        val countdownTask = object : Runnable {
            override fun run() {
                if (countdownSeconds > 0) {
                    countdownSeconds--
                    binding.headerCountdownBtn.text = countdownSeconds.toString()
                    countdownTimer?.postDelayed(this, 1000)
                } else {
                    dismiss()
                }
            }
        }
        countdownTimer?.post(countdownTask)
    }

    /**
     * Uses the same rule as newlyCompletedTasks but keeps the indices, because the flag list and
     * the task rows are addressed by position.
     */
    private fun animateTaskCompletions() {
        // Find newly completed tasks
        val completedTaskIndices = mutableListOf<Int>()

        if(old != null) {
            info.tasks.forEachIndexed { i, task ->
                if (task.isCompleted && i < old.tasks.size && !old.tasks[i].isCompleted) {
                    completedTaskIndices.add(i)
                }
            }
        }

        // Animate each completed task with a delay
        completedTaskIndices.forEachIndexed { index, taskIndex ->
            // Mark this task as being animated (but not yet completed)
            if (taskIndex < taskCompletionAnimations.size) {
                taskCompletionAnimations[taskIndex] = false
            }

            // The callbacks are staggered at 400 ms, then every 600 ms after it, for example 400,
            // 1000 and 1600 ms for three tasks.
            val delayMillis = (400 + index * 600).toLong()

            // Each callback plays the sound, marks its flag, restyles its row and recomputes the
            // bars. The bounds check keeps an index past the flag list from touching the list or
            // the views.
            taskCompletionHandler.postDelayed({
                // Play completion sound
                playCompletionSound()

                // Update task with completion animation and sound
                if (taskIndex < taskCompletionAnimations.size) {
                    taskCompletionAnimations[taskIndex] = true
                    // Update the UI for this specific task
                    updateTaskView(taskIndex)
                    updateProgressBars()
                }
            }, delayMillis)
        }
    }

    /**
     * The row is found at child index*2, skipping the separators. The status icon swaps at once,
     * the text colour fades from 333333 to 999999 over 300 ms, strike-through is added and the
     * check icon fades in. Each child is fetched with a cast that yields null on mismatch, and a
     * null child is left untouched.
     */
    private fun updateTaskView(index: Int) {
        // Get the child container (LinearLayout) for this task
        if (index * 2 < binding.taskListContainer.childCount) {
            val taskContainer = binding.taskListContainer.getChildAt(index * 2) as? LinearLayout
            taskContainer?.let { container ->
                // Get the icon, name, and check icon views
                val statusIcon = container.getChildAt(0) as? ImageView
                val taskName = container.getChildAt(1) as? TextView
                val checkIcon = container.getChildAt(2) as? ImageView

                // Update status icon
                statusIcon?.setImageResource(R.drawable.task_icon_completed)

                // Update task name color and style with animation
                val color = ObjectAnimator.ofArgb(
                    taskName,
                    "textColor",
                    ContextCompat.getColor(context, R.color.color_333333),
                    ContextCompat.getColor(context, R.color.color_999999)
                ).apply {
                    duration = 300
                    interpolator = DecelerateInterpolator()
                }
                color.start()
                taskName?.paintFlags = taskName?.paintFlags?.or(android.graphics.Paint.STRIKE_THRU_TEXT_FLAG) ?: 0

                // Animate check icon
                val alpha = ObjectAnimator.ofFloat(checkIcon, "alpha", 0f, 1f).apply {
                    duration = 300
                    interpolator = DecelerateInterpolator()
                }
                alpha.start()
            }
        }
    }

    /**
     * The filled count is the earlier total plus the flags that have fired. Example: 4 complete
     * with 2 new gives 4-2+1 = 3 after the first callback, so bar 2 animates to full over 300 ms.
     */
    private fun updateProgressBars() {

        var completed = completedTaskCount - newlyCompletedTasks.size
        completed += taskCompletionAnimations.count { it }

        // Animate each progress bar
        for (i in 0 until totalTaskCount) {
            val progressBar = binding.progressBarsContainer.getChildAt(i) as? ProgressBar
            progressBar?.let {
                val targetProgress = if (i < completed) 100 else 0

                ObjectAnimator.ofInt(it, "progress", it.progress, targetProgress).apply {
                    duration = 300
                    interpolator = DecelerateInterpolator()
                }.start()
            }
        }

        // The counter animates from the number currently before the slash, or 0 if that text does
        // not parse, up to the new count over 100 ms.
        val currentValue = binding.progressText.text.toString().split("/").let {
            it[0].toIntOrNull()
        }

        ValueAnimator.ofInt(currentValue?:0, completed).apply {
            duration = 100
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                binding.progressText.text = "$value/$totalTaskCount"
            }
            start()
        }
    }

    /**
     * Plays a bundled asset sound in the audio-effect loudness scene. Both listener callbacks are
     * empty, so nothing waits for playback to finish.
     */
    private fun playCompletionSound() {
        AudioService.getInstance().playAudioEffect(
            context,
            "file:///android_asset/audio/chat_task_completed.wav",
            LoudnessManager.Scene.AUDIO_EFFECT,
            object : OnTTSStateListener {
                override fun speakFinish() {}

                override fun speakStart() {}
            }
        )
    }

    /**
     * Each button is debounced so quick repeated taps fire once. Confirm dismisses first and only
     * then runs the callback.
     */
    private fun addListeners() {
        binding.apply {
            ClickUtils.applySingleDebouncing(headerCloseBtn) {
                dismiss()
            }
            
            ClickUtils.applySingleDebouncing(headerCountdownBtn) {
                // Handle dismiss action
                dismiss()
            }

            ClickUtils.applySingleDebouncing(closeBtn) {
                dismiss()
            }

            ClickUtils.applySingleDebouncing(confirmBtn) {
                dismiss()
                onGenerateReport()
            }
        }
    }

    /**
     * Every close path comes here, including the countdown's own call. Pending countdown ticks and
     * completion callbacks are removed so none of them runs on a closed dialog, and the endlessly
     * repeating animators are cancelled and released.
     */
    override fun dismiss() {
        countdownTimer?.removeCallbacksAndMessages(null)
        taskCompletionHandler.removeCallbacksAndMessages(null)
        celebrationAnimators.forEach { it.cancel() }
        celebrationAnimators.clear()
        super.dismiss()
    }
}
