/*
 * This screen holds one switch for personalized recommendation and one entry for clearing learning
 * interests. The switch first shows the locally stored value, and the server's value replaces it
 * when the fetch returns. Switching on sends the update at once; switching off snaps back to on
 * and sends the update only after the user confirms. suppressSwitchCallback marks changes made in
 * code, and isUpdating drops input while an update is pending.
 */
package com.prironex.android.activity.setting

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle

import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.base.BaseActivity
import com.prironex.android.databinding.ActivityPersonalizedSettingBinding
import com.prironex.android.dialog.WarningDialog
import com.prironex.android.utils.ToastUtils

class PersonalizedSettingsActivity : BaseActivity() {
    companion object {
        /**
         * Body text of the confirmation dialog for turning recommendation off.
         */
        private const val DESC_RECOMMEND = "关闭后，你将无法收到个性化学习内容推荐、无法智能规划学习计划，可能影响学习效率。"

        fun show(context: Context) {
            context.startActivity(Intent(context, PersonalizedSettingsActivity::class.java))
        }
    }

    private lateinit var binding: ActivityPersonalizedSettingBinding
    /**
     * True from the start of updateRecommend until its success or error callback.
     */
    private var isUpdating = false
    /**
     * True only while setSwitchChecked writes isChecked, so the listener can tell changes made in
     * code from user taps.
     */
    private var suppressSwitchCallback = false

    override fun statusBarBgColor(): Int = getColor(R.color.default_page_background_color)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPersonalizedSettingBinding.inflate(layoutInflater)
        binding.title.titleContainer.background = ColorDrawable(Color.TRANSPARENT)
        setContentView(binding.root)

        binding.title.titleTitle.text = "个性化设置"
        ClickUtils.applySingleDebouncing(binding.title.titleBack) { finish() }

        bindRecommendSwitch()
        refreshRecommendSettingsFromServer()

        ClickUtils.applySingleDebouncing(binding.settingClearLearningInterest) {
            showClearLearningInterestDialog()
        }
    }

    private fun bindRecommendSwitch() {
        // The cached value shows immediately; refreshRecommendSettingsFromServer may overwrite it
        // later.
        setSwitchChecked(PersonalizedSettingsApi.isPersonalizedRecommendationEnabled())
        binding.switchPersonalizedRecommend.setOnCheckedChangeListener { view, isChecked ->
            if (suppressSwitchCallback || isUpdating) return@setOnCheckedChangeListener
            if (!isChecked) {
                // 关闭推荐需二次确认，提交前先恢复开关状态，等待用户在弹窗内确认再请求接口
                view.post {
                    setSwitchChecked(true)
                    showTurnOffRecommendDialog()
                }
                return@setOnCheckedChangeListener
            }
            // Turning on needs no confirmation.
            updateRecommend(true)
        }
    }

    private fun refreshRecommendSettingsFromServer() {
        // No onError is passed, so a failed fetch leaves the cached value on the switch.
        PersonalizedSettingsApi.fetchRecommendSettings(
            onBegin = { bindRxCycleLife(it) },
            onSuccess = { enabled ->
                setSwitchChecked(enabled)
            }
        )
    }

    /**
     * CompoundButton calls its listener synchronously inside the isChecked setter, so the flag is
     * still set when the listener checks it.
     */
    private fun setSwitchChecked(checked: Boolean) {
        suppressSwitchCallback = true
        binding.switchPersonalizedRecommend.isChecked = checked
        suppressSwitchCallback = false
    }

    private fun updateRecommend(enabled: Boolean) {
        // A second call while one update is pending is dropped.
        if (isUpdating) return
        isUpdating = true
        // On success the switch shows the requested value; on error it shows the opposite, e.g. a
        // failed turn-off puts it back on, and the toast falls back to a default message when msg
        // is empty.
        PersonalizedSettingsApi.updatePersonalizedRecommendation(
            enabled = enabled,
            onBegin = { bindRxCycleLife(it) },
            onSuccess = {
                isUpdating = false
                setSwitchChecked(enabled)
            },
            onError = { errorResult ->
                isUpdating = false
                setSwitchChecked(!enabled)
                ToastUtils.showShort(
                    this,
                    errorResult.msg.ifEmpty { "设置失败，请稍后重试" }
                )
            }
        )
    }

    private fun showTurnOffRecommendDialog() {
        // Cancel does nothing, so the switch stays on; only the confirm action sends the turn-off
        // request.
        WarningDialog(
            this,
            R.style.bottom_sheet_dialog,
            "确定关闭个性化推荐吗？",
            DESC_RECOMMEND,
            "取消",
            "关闭推荐",
            0,
            {},
            {
                updateRecommend(false)
            }
        ).apply { setCancelable(true) }.show()
    }

    private fun showClearLearningInterestDialog() {
        WarningDialog(
            this,
            R.style.bottom_sheet_dialog,
            "确定清除历史学习兴趣吗？",
            "清除后将无法恢复，可能影响学习效率。",
            "取消",
            "确定清除",
            0,
            {},
            {
                // The toast appears right after the event is reported, because
                // clearLearningInterests calls its callback synchronously.
                PersonalizedSettingsApi.clearLearningInterests {
                    ToastUtils.showShort(this, "已清除历史学习兴趣")
                }
            }
        ).apply { setCancelable(true) }.show()
    }

    /**
     * Enables the lifecycle binding that bindRxCycleLife relies on in the onBegin callbacks above.
     */
    override fun isBindLifeCycle(): Boolean = true
}
