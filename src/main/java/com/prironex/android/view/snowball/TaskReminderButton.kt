/*
 * A pill-shaped button whose look follows whether the system allows this app's notifications.
 * updateStatus reads that setting into isReminded and then redraws. It runs at construction, each
 * time the view is attached, before each click is handled, and again after the permission request
 * returns. A click shows a toast if notifications are already on, and otherwise starts the
 * permission request with the current info. setUIConfig redraws at once, but a change to
 * hidesWhenOpened only shows at the next updateStatus.
 */
package com.prironex.android.view.snowball

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.app.NotificationManagerCompat
import com.prironex.android.R
import com.prironex.android.databinding.ViewTaskReminderButtonBinding
import com.prironex.android.utils.NotificationManager
import com.prironex.android.utils.RequestPushNotificationInfo
import com.prironex.android.utils.ToastUtils

/**
 * 任务提醒按钮
 */
class TaskReminderButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * When true and notifications are on, the button becomes fully transparent but still takes
     * space and still receives clicks.
     */
    var hidesWhenOpened = false
    private val binding = ViewTaskReminderButtonBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    private val ivIcon get() = binding.ivIcon
    private val tvText get() = binding.tvText
    data class UIConfig(
        val paddingH: Int,
        val bgColor: Int,
        val height: Int,
    )

    private var isReminded = false // 是否已设置提醒
    /**
     * The default background is light_red with alpha 26 out of 255, about 10% opacity.
     */
    private var uiConfig: UIConfig = UIConfig(
        paddingH = resources.getDimension(R.dimen.m10).toInt(),
        bgColor = context.resources.getColor(R.color.light_red, null).let {
            //对它设置指定透明度26
            Color.argb(26, Color.red(it), Color.green(it), Color.blue(it))
        },
        height = resources.getDimension(R.dimen.m26).toInt(),
    )

    fun setUIConfig(config: UIConfig) {
        uiConfig = config
        updateUI()
    }
    /**
     * This block must stay below binding and uiConfig, because properties initialize in
     * declaration order and updateUI reads both.
     */
    init {
        updateStatus()
        setOnClickListener {
            onClick()
        }
    }
    private var remindText: String? = null
    private var info: RequestPushNotificationInfo = RequestPushNotificationInfo.default

    fun setRemindText(text: String?) {
        remindText = text
    }

    fun setInfo(info: RequestPushNotificationInfo) {
        this.info = info
    }
    /**
     * The setting can change in system settings while the view is detached, so it is read again on
     * attach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateStatus()

    }
    fun updateStatus() {
        checkIfReminded()
        updateUI()
    }

    /**
     * 检查是否已设置提醒
     */
    private fun checkIfReminded() {
        isReminded = NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * 更新UI
     */
    private fun updateUI() {
        if (isReminded) {
            alpha = if (hidesWhenOpened)  0F else 1F
        }else{
            alpha = 1F
        }
        tvText.apply {
            text = "学习提醒"
            setTextColor(if (isReminded) {
                context.resources.getColor(R.color.tertiary_text_color, null)
            } else {
                context.resources.getColor(R.color.primary_text_color, null)
            })
        }
        val drawable = GradientDrawable().apply {
            setColor(uiConfig.bgColor)
            // Half the height as the radius gives fully round ends, so a height of 26 px gives a
            // radius of 13.
            cornerRadius = (uiConfig.height / 2).toFloat()
        }
        background = drawable
        binding.root.apply {
            setPadding(uiConfig.paddingH, 0, uiConfig.paddingH, 0)
            (layoutParams ?: LayoutParams(
                LayoutParams.WRAP_CONTENT,
                uiConfig.height
            )).let {
                it.height = uiConfig.height
                layoutParams = it
            }
        }
    }
    private fun onClick() {
        updateStatus()
        if (isReminded) {
            // The toast text is fixed, and remindText only decides whether a toast appears.
            if (remindText != null) ToastUtils.showShort(context, "已提醒")
        } else {
            NotificationManager.requestPermission(context, info){
                // The status is refreshed after the request flow reports back, so the button
                // reflects the user's choice.
                updateStatus()
            }
        }

    }
}
