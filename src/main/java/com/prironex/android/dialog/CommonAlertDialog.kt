/*
 * Builds and shows a general confirm/cancel alert whose title, body, icon, button labels and
 * colors are chosen per call. All view setup happens in the init block: views without a value are
 * hidden, and the confirm button is reshaped when there is no cancel button. The companion show
 * function picks an Activity context and returns without showing anything if that Activity is
 * missing, finishing or destroyed. Otherwise it builds the dialog, assigns the cancel callback and
 * shows it. Each button dismisses first and runs its callback 350 ms later on the main thread.
 */
package com.prironex.android.dialog

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.MyApplication
import com.prironex.android.R
import com.prironex.android.databinding.DialogCustomerBinding
import com.prironex.android.utils.PageManager
import com.prironex.android.utils.setCornerRadius

class CommonAlertDialog(
    context: Context,
    title: String,
    desc: String? = null,
    private val confirmText: String? = null,
    private val cancelText: String? = null,
    private val confirmButtonBgColor: Int? = null,
    private val cancelButtonBgColor: Int? = null,
    private val gradientBg: Boolean = false,
    private val textLeftAlignment: Boolean = false,
    private val iconResId: Int? = null,
    private var onConfirmListener: OnConfirmListener? = null,
) : AlertDialog(context) {

    /**
     * A fun interface, so show can wrap its onConfirm lambda directly with OnConfirmListener { }.
     */
    fun interface OnConfirmListener {
        fun onConfirmListener()
    }

    private val binding = DialogCustomerBinding.inflate(layoutInflater)
    /**
     * Not a constructor parameter, so show assigns it after construction; the default does
     * nothing.
     */
    private var onCancel: () -> Unit = {}

    init {
        // Tapping outside does not cancel the dialog.
        setCanceledOnTouchOutside(false)

        setContentView(binding.root)

        // The gradient drawable replaces the layout background and gets the m15 corner radius.
        if (gradientBg) {
            binding.bg.background = context.resources.getDrawable(R.drawable.bg_common_gradient)
            binding.bg.setCornerRadius(context.resources.getDimension(R.dimen.m15))
        }
        if (iconResId!=null){
            binding.icon.setImageResource(iconResId)
            binding.icon.visibility = View.VISIBLE
        }else{
            binding.icon.visibility = View.GONE
        }

        binding.title.text = title
        // An empty title hides the title view; show passes "" when its title is null.
        binding.title.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE

        // Without a title, the content's top margin is set to 0 so the body does not keep the
        // spacing that sits below the title.
        if (title.isEmpty()) {
            val params = binding.content.layoutParams as? ViewGroup.MarginLayoutParams
            params?.topMargin = 0
        }

        // A null or empty description hides the body view.
        if (!desc.isNullOrEmpty()) {
            binding.content.text = desc
        } else {
            binding.content.visibility = View.GONE
        }
        // Alignment stays as the layout sets it unless the flag is true.
        if (textLeftAlignment) {
            binding.content.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        }

        // Only null hides the cancel button; an empty string still shows it. When it is hidden,
        // the confirm button wraps its content, drops its right margin and gets m30 horizontal
        // padding so it stands alone.
        if (cancelText!=null) {
            binding.btnCancel.visibility = View.VISIBLE
            binding.btnCancel.text = cancelText
        } else {
            binding.btnCancel.visibility = View.GONE
            val params = binding.btnConfirm.layoutParams as? ViewGroup.MarginLayoutParams
            params?.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                rightMargin = 0
                binding.btnConfirm.setPadding(
                    context.resources.getDimension(R.dimen.m30).toInt(),
                    0,
                    context.resources.getDimension(R.dimen.m30).toInt(),
                    0
                )
            }
        }
        // A null confirmText keeps the label from the layout.
        if (confirmText!=null) {
            binding.btnConfirm.text = confirmText
        }


        binding.btnCancel.setCornerRadius(context.resources.getDimension(R.dimen.m20))
        binding.btnConfirm.setCornerRadius(context.resources.getDimension(R.dimen.m20))

            // Colors are applied only when given; null keeps the existing button background.
            cancelButtonBgColor?.let { bgColor ->
            binding.btnCancel.setBackgroundColor(bgColor)
        }

        confirmButtonBgColor?.let { bgColor ->
            binding.btnConfirm.setBackgroundColor(bgColor)
        }

        // Debounced single click: the dialog is dismissed at once and onCancel runs 350 ms later
        // on the main looper.
        ClickUtils.applySingleDebouncing(binding.btnCancel) {
            dismiss()
            Handler(Looper.getMainLooper()).postDelayed({
                onCancel()
            }, 350)
        }

        // Same flow as cancel; the listener may be null only when the constructor is called
        // without one.
        ClickUtils.applySingleDebouncing(binding.btnConfirm) {
            dismiss()
            Handler(Looper.getMainLooper()).postDelayed({
                onConfirmListener?.onConfirmListener()
            }, 350)
        }

        val window = window
        val layoutParams = window?.attributes
        // getDimension returns pixels as a float and toInt truncates, so 300.75 px would become a
        // width of 300.
        layoutParams?.width = context.resources.getDimension(R.dimen.m300).toInt()
        window?.attributes = layoutParams
    }

    companion object {

        /**
         * Preset restart prompt with fixed texts; only the confirm callback is supplied, so cancel
         * does nothing beyond dismissing.
         */
        fun showPracticeRestartConfirm(context: Context, onConfirm: () -> Unit) {
            show(
                context = context,
                title = "温馨提示",
                desc = "重新开始将清空未完成的练习（已完成的不受影响），确定重新开始？",
                confirmText = "确定",
                cancelText = "取消",
                onConfirm = onConfirm
            )
        }

        fun show(
            context: Context,
            title: String? = null,
            desc: String? = null,
            confirmText: String? = null,
            cancelText: String? = null,
            confirmButtonBgColor: Int? = null,
            cancelButtonBgColor: Int? = null,
            gradientBg: Boolean = false,
            textLeftAlignment: Boolean = false,
            iconResId: Int? = null,
            onConfirm: () -> Unit = {},
            onCancel: () -> Unit = {}
        ) {
            // 检查 context 是否有效，优先使用传入的 context，如果无效则尝试从内存中获取当前 Activity
            val targetContext = when {
                // Any non-Activity context, such as the application, is replaced by
                // PageManager.getCurrentActivity(), which can yield null.
                context is Activity -> context
                else -> {
                    PageManager.getCurrentActivity()
                }
            }
            
            // 如果没有有效的 Activity，不显示弹窗
            if (targetContext == null || targetContext.isFinishing || targetContext.isDestroyed) {
                // Returning here means neither onConfirm nor onCancel ever runs.
                return
            }
            
            // 使用有效的 Activity context 创建弹窗
            val dialog = CommonAlertDialog(
                context = targetContext,
                title = title ?: "",
                desc = desc,
                confirmText = confirmText,
                cancelText = cancelText,
                confirmButtonBgColor = confirmButtonBgColor,
                cancelButtonBgColor = cancelButtonBgColor,
                gradientBg = gradientBg,
                textLeftAlignment = textLeftAlignment,
                iconResId = iconResId,
                onConfirmListener = OnConfirmListener { onConfirm() }
            )
            // Assigned here because the constructor takes no cancel callback.
            dialog.onCancel = onCancel
            dialog.show()
        }


        /**
         * 显示“出错了，请检查网络设置”错误提示弹窗（按钮文案固定）
         * @param onRetry 点击「重试」
         * @param onBack 点击「返回」
         */
        @JvmStatic
        fun showNoNetworkErrorAlert(
            onRetry: () -> Unit,
            onBack: () -> Unit,
        ) {
            // Passes the application context, so show always falls back to PageManager's current
            // Activity.
            val application = MyApplication.getInstance()
            CommonAlertDialog.show(
                context = application,
                title = "出错了",
                desc = "网络连接不稳定，请检查您的网络设置",
                confirmText = "重试",
                cancelText = "返回",
                onConfirm = { onRetry() },
                onCancel = { onBack() },
                iconResId = R.mipmap.store_buy_fail_icon
            )

        }

    }
}
