/*
 * Shows the summary screen after a scene-course unit session. Only a string key travels between
 * screens: start puts the learning context into SceneCourseLearningContextCache, and onCreate
 * reads the key back from saved state or the intent. That key feeds a
 * SceneCourseAnswerQuestionViewModel, whose current learning record fills the time figures, donut
 * chart, grade counts, beat percentage and a next-step button chosen by learning type. onCreate
 * must run initViews before the later steps, because they use titleHelper and aiHumanView.
 * onDestroy removes the cache entry only when the screen is really finishing.
 */
package com.prironex.android.activity.scenecourse

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.activity.proficiency.view.ProficiencyDailyChangeScene
import com.prironex.android.base.BaseActivity
import com.prironex.android.databinding.ActivitySceneCourseUnitLearningReportBinding
import com.prironex.android.model.SceneCourse.SceneCourseUnitContentLearningType
import com.prironex.android.utils.AppAlertManager
import com.prironex.android.utils.SceneCourseLearningContextCache
import com.prironex.android.utils.ToastUtils
import com.prironex.android.view.SceneCourseAIHumanView
import com.prironex.android.view.TitleViewHelper
import com.prironex.android.viewmodel.scenecourse.SceneCourseAnswerQuestionViewModel
import com.prironex.android.viewmodel.scenecourse.SceneCourseLearningContext
import com.ss.ugc.android.alpha_player.IMonitor
import com.ss.ugc.android.alpha_player.IPlayerAction
import com.ss.ugc.android.alpha_player.model.ScaleType
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round

class SceneCourseUnitLearningReportActivity : BaseActivity() {
    
    private lateinit var binding: ActivitySceneCourseUnitLearningReportBinding
    private lateinit var viewModel: SceneCourseAnswerQuestionViewModel
    /**
     * Key into SceneCourseLearningContextCache; stays null if neither the intent nor the saved
     * state carried one.
     */
    private var contextKey: String? = null
    private lateinit var titleHelper: TitleViewHelper
    /**
     * Per-instance flag so the proficiency alert in onResume runs on the first resume only; a
     * recreated activity starts again with true.
     */
    private var isInitial = true
    private lateinit var aiHumanView: SceneCourseAIHumanView
    
    companion object {
        private const val EXTRA_CONTEXT_KEY = "extra_scene_course_learning_context_key"
        private const val SAVED_STATE_CONTEXT_KEY = "saved_state_context_key"
        
        /**
         * 启动学习报告Activity
         * @param context 上下文
         * @param sceneCourseLearningContext 学习上下文
         */
        @JvmStatic
        fun start(context: Context, sceneCourseLearningContext: SceneCourseLearningContext) {
            // Only the returned key goes into the Intent, and the context object stays in the
            // cache until onDestroy removes it.
            val contextKey = SceneCourseLearningContextCache.put(sceneCourseLearningContext)
            val intent = Intent(context, SceneCourseUnitLearningReportActivity::class.java)
            intent.putExtra(EXTRA_CONTEXT_KEY, contextKey)
            context.startActivity(intent)
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageName = "PAGE_SCENE_COURSE_UNIT_LEARNING_REPORT"
        autoReportPageEnterLeaveEvent = true
        binding = ActivitySceneCourseUnitLearningReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // 恢复数据
        if (savedInstanceState != null) {
            // After recreation the key saved in onSaveInstanceState takes precedence over the
            // intent extra.
            contextKey = savedInstanceState.getString(SAVED_STATE_CONTEXT_KEY)
        } else {
            contextKey = intent.getStringExtra(EXTRA_CONTEXT_KEY)
        }
        
        // initViews must come first because updateReportData and updateBubbleContent use
        // titleHelper and aiHumanView; both of those read data that initViewModel loads.
        initViews()
        initViewModel()
        updateReportData()

        updateBubbleContent()
    }
    
    /**
     * 初始化视图
     */
    private fun initViews() {
        binding.titleView.titleContainer.background = ColorDrawable(android.graphics.Color.TRANSPARENT)
        titleHelper = TitleViewHelper(binding.titleView, this)
        // 显示VIP按钮
        titleHelper.setVipButtonVisibility(View.VISIBLE)
        // 设置返回按钮点击事件，关闭当前页面
        titleHelper.setBackClickListener {
            finish()
        }

        aiHumanView=binding.aiHumanView
        aiHumanView.aiHumanView.scaleType = ScaleType.ScaleAspectFitCenter
        // The action and monitor callbacks are empty, so the player is only configured to
        // fit-center its video inside the view.
        aiHumanView.aiHumanView.initPlayerController(this,
            this,
            object : IPlayerAction {

                override fun onVideoSizeChanged(
                    videoWidth: Int,
                    videoHeight: Int,
                    scaleType: ScaleType
                ) {

                }

                override fun startAction() {

                }

                override fun endAction() {

                }
            },
            object : IMonitor {
                override fun monitor(
                    isSuccess: Boolean,
                    sourceUrl: String,
                    errorCode: Int,
                    internalErrorCode: Int,
                    errorMsg: String
                ) {
                }
            })
    }
    
    /**
     * 初始化ViewModel
     */
    private fun initViewModel() {
        // Scoping the view model to this activity keeps the same instance across configuration
        // changes.
        viewModel = ViewModelProvider(this).get(SceneCourseAnswerQuestionViewModel::class.java)
        
        // 从缓存获取学习上下文
        val sceneCourseLearningContext = contextKey?.let {
            SceneCourseLearningContextCache.get(it)
        }
        
        // A missing key and a cache miss both end here with a toast and finish.
        if (sceneCourseLearningContext == null) {
            ToastUtils.showShort(this, "学习记录获取失败，请重新开始学习")
            finish()
            return
        }
        
        // 复用AnswerQuestionViewModel初始化报告页面
        viewModel.init(sceneCourseLearningContext, false)

        
    }
    
    /**
     * 更新报告数据
     */
    private fun updateReportData() {
        // With no current record every field keeps its layout default.
        val learningRecord = viewModel.getCurrentLearningRecord() ?: return
        val statistics = learningRecord.stat
        
        // 更新学习时长和效率
        val minutes = statistics.practiceSeconds / 60
        val seconds = statistics.practiceSeconds % 60
        binding.tvMinutes.text = minutes.toString()
        binding.tvSeconds.text = seconds.toString()
        
        // 计算并显示平均每题耗时
        val avgSecondsPerQuestion = String.format("%.1f", statistics.practiceSeconds.toFloat() / statistics.totalQuestionCount)
        binding.avgSecondsPerQuestion.text = avgSecondsPerQuestion
        
        // 更新圆环统计图
        binding.donutChart.excellentCount = statistics.excellentCount
        binding.donutChart.upToStandardCount = statistics.upToStandardCount
        binding.donutChart.unqualifiedCount = statistics.unqualifiedCount
        
        // 更新答题统计
        binding.tvExcellentNumber.text = "${statistics.excellentCount}题"
        binding.tvUptoNumber.text = "${statistics.upToStandardCount}题"
        binding.tvPoorNumber.text = "${statistics.unqualifiedCount}题"
        
        // 更新击败用户百分比
        val beatPercent = calculateBeatPercentage(
            statistics.excellentCount,
            statistics.upToStandardCount,
            statistics.unqualifiedCount
        )
        // toInt truncates, so 58.2 is shown as 58%.
        binding.tvBeatPercent.text = "${beatPercent.toInt()}%"
        
        // 根据学习类型显示对应的底部区域
        when (learningRecord.summary.learningType) {
            SceneCourseUnitContentLearningType.BASIC_LEARNING -> {
                binding.bottomLine.visibility = View.VISIBLE
                binding.tvActionPrompt.visibility = View.VISIBLE
                binding.btnPrimaryAction.visibility = View.VISIBLE
                // 更新文案和图标
                binding.tvActionPrompt.text="💪 准备好挑战更高难度了吗?"
                binding.btnPrimaryAction.setBackgroundResource(R.drawable.bg_ff9c00_22)
                binding.actionIcon.setImageResource(R.drawable.ic_practice_quiz)
                binding.actionTitle.text="巩固测验"
                
                // 点击按钮去做巩固测验
                ClickUtils.applySingleDebouncing(binding.btnPrimaryAction) {
                    finish()
                    // 延迟500毫秒后切换标签页
                    binding.root.postDelayed({
                        // Selects tab index 1 on the unit details screen once the 500 ms delay has
                        // passed after finish.
                        SceneCourseUnitDetailsActivity.onSelectTab(1)
                    }, 500)
                }
            }
            SceneCourseUnitContentLearningType.PRACTICE_QUIZ -> {
                binding.bottomLine.visibility = View.VISIBLE
                binding.tvActionPrompt.visibility = View.VISIBLE
                binding.btnPrimaryAction.visibility = View.VISIBLE
                // 更新文案和图标
                binding.tvActionPrompt.text="✈ 乘胜追击，学习下一单元吧！"
                binding.btnPrimaryAction.setBackgroundResource(R.drawable.bg_0ebd8d_30)
                binding.actionIcon.setImageResource(R.drawable.ic_basic_learning)
                binding.actionTitle.text="继续学习"
                
                // 点击按钮继续学习下一单元
                ClickUtils.applySingleDebouncing(binding.btnPrimaryAction) {
                    // The order is: finish this screen, close the unit details screen, then after
                    // 500 ms open the unit after the current unitId. If the context or unitId is
                    // null, the details screen still closes but no navigation follows.
                    finish()
                    // 关闭单元详情页面
                    SceneCourseUnitDetailsActivity.onClose()
                    // 延迟500毫秒后跳转
                    viewModel.context?.unitId?.let{unitId->
                        binding.root.postDelayed({
                            // 跳转到下一单元
                            SceneCourseDetailsActivity.onGoToNextUnit(unitId)
                        }, 500)
                    }

                }
            }
            else -> {
                // 其他类型不显示底部内容
                binding.bottomLine.visibility = View.GONE
                // Any other learning type hides the divider, prompt and button together.
                binding.tvActionPrompt.visibility = View.GONE
                binding.btnPrimaryAction.visibility = View.GONE
            }
        }
    }

    /**
     * 更新气泡提示内容
     */
    private fun updateBubbleContent() {
        // Falls back to an empty title when the context or its unit summary is missing.
        val unitTile = viewModel.context?.unitSummary?.title ?: ""
        titleHelper.setTitle(unitTile)

        // 创建气泡内容视图，并替换到气泡容器
        val bubbleContentView = createBubbleContentView()
        // The AI human's speech bubble shows a single image instead of text.
        aiHumanView.replaceBubbleContent(bubbleContentView)
    }

    /**
     * 生成气泡内容视图
     */
    private fun createBubbleContentView(): View {
        val imageView = android.widget.ImageView(this)
        imageView.setImageResource(R.mipmap.goodjob)
        // 设置 ImageView 的 LayoutParams，确保图片能够全宽展示
        val layoutParams = android.view.ViewGroup.LayoutParams(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT, // 宽度匹配父布局
            imageView.resources.getDimension(R.dimen.m100) .toInt() // 高度取 m100 尺寸
        )
        imageView.layoutParams = layoutParams
        return imageView
    }

    
    /**
     * 计算击败用户百分比
     */
    private fun calculateBeatPercentage(excellentCount: Int, upToStandardCount: Int, unqualifiedCount: Int): Double {
        // Worked example with 5 excellent, 3 up to standard and 2 unqualified answers. The total
        // is 10 and quality = (15 + 3) / 10 / 3 * 85 = 51. The bonus is ln(11) * 3 ≈ 7.19. The sum
        // 58.19 rounds to 58.2.
        val totalPassed = excellentCount + upToStandardCount
        val totalAnswered = totalPassed + unqualifiedCount
        
        // No answers counts as beating nobody, and returning here also avoids dividing by zero
        // below.
        if (totalAnswered == 0) return 0.0
        
        val passRate = totalPassed.toDouble() / totalAnswered
        val excellentRate = excellentCount.toDouble() / totalAnswered
        
        // 特殊规则：如果全部答案都是优秀，返回100
        if (excellentRate == 1.0) return 100.0
        
        // 如果合格率为0，返回0
        if (passRate == 0.0) return 0.0
        
        // 核心分数：基于各等级题数的加权平均
        val qualityScore = (excellentCount * 3.0 + upToStandardCount * 1.0 + unqualifiedCount * 0.0) / totalAnswered / 3.0 * 85.0
        
        // 数量加成：答题总数越多，分数越高
        val quantityBonus = min(ln((totalAnswered + 1).toDouble()) * 3.0, 15.0)
        
        // 最终得分：基础质量分 + 数量加成
        val finalScore = qualityScore + quantityBonus
        
        // 四舍五入到小数点后一位，并限制范围在0-100之间
        val roundedScore = round(finalScore * 10.0) / 10.0
        // kotlin.math.round rounds halves to the even neighbour. Quality ≤ 85 plus bonus ≤ 15
        // already stays within 100, and the clamp keeps the result within 0 to 100.
        return max(min(roundedScore, 100.0), 0.0)
    }
    
    override fun onResume() {
        super.onResume()
        // onResume also runs after returning from other screens, so the flag limits the alert to
        // the first resume.
        if(isInitial){
            isInitial = false
            //显示当日熟练度变化窗口
            AppAlertManager.showTodayProficiencyChangeAlertIfNeededAsync(
                this,
                ProficiencyDailyChangeScene.REPORT_GENERATED
            ) { }
        }

    }
    
    override fun onPause() {
        super.onPause()
    }
    
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // 保存上下文缓存的 key
        contextKey?.let {
            outState.putString(SAVED_STATE_CONTEXT_KEY, it)
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, including those caused by configuration changes.
        viewModel.onDisappear()

        // 清理缓存（只有在不是因为配置变化时才清理）
        if (isFinishing && !isChangingConfigurations) {
            contextKey?.let {
                SceneCourseLearningContextCache.remove(it)
            }
        }
    }
    override fun isFullScreen(): Boolean {
        return true
    }
}
