/*
 * Shows a bottom-anchored wheel picker for choosing one of two ASRLangModel values. It starts from
 * the value named by SPManager.audioMessageAsrLangModel and tracks the wheel position in select.
 * When the user confirms, it passes select to the registered OnCompleteListener and then
 * dismisses. The wheel labels in list are mapped from models in the same order, so wheel index i
 * always stands for models[i].
 */
package com.prironex.android.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import com.prironex.android.R
import com.prironex.android.adapter.PronunciationWheelAdapter
import com.prironex.android.databinding.DialogPronunciationStyleBinding
import com.prironex.android.model.conversationV2.ASRLangModel
import com.prironex.android.utils.SPManager
import org.jaaksi.pickerview.widget.DefaultCenterDecoration

class ASRLangModelSelectionDialog(activity: Activity): Dialog(activity) {
    private var onCompleteListener: OnCompleteListener? = null
    val models = arrayListOf(ASRLangModel.ZhEn, ASRLangModel.En)
    var list: List<String> = models.map { it.displayName }
    lateinit var select: ASRLangModel
    var binding: DialogPronunciationStyleBinding? = null
    init {
        // The stored string is resolved by name before the wheel is built, so the preselect loop
        // below has a value to compare against.
        select = ASRLangModel.valueOf(SPManager.audioMessageAsrLangModel)
        binding = DialogPronunciationStyleBinding.inflate(layoutInflater)
        binding?.title?.text = "设置语音识别模式"
        binding?.root?.let { setContentView(it) }
        binding?.pickerView?.adapter = PronunciationWheelAdapter(list)
        binding?.pickerView?.setCenterDecoration(
            DefaultCenterDecoration(activity)
                .setLineColor(Color.TRANSPARENT)
                .setDrawable(activity.getDrawable(R.drawable.read_speed_bg))
        )
        // Finds the wheel index of the stored model. For example, if En is stored, the match is at
        // i = 1 and the wheel opens on the second label. If no entry matches, no position is set
        // here and select keeps the stored value.
        for (i in list.indices) {
            if (select==models[i]){
                binding?.pickerView?.setSelectedPosition(i, true)
            }
        }
        // Each scroll overwrites select, so select always holds the last position the wheel
        // settled on. This depends on list and models staying in the same order.
        binding?.pickerView?.setOnSelectedListener { pickerView, i ->
            select = models[i]
        }
        binding?.tvCancel?.setOnClickListener { dismiss() }
        // If the wheel was never moved, the listener receives the preselected stored value.
        binding?.tvSure?.setOnClickListener {
            onCompleteListener?.onCompleteListener(select)
            dismiss()
        }
        val dialogWindow = window
        val m = activity.windowManager
        val d = m.defaultDisplay
        // A transparent window background, bottom gravity and full display width make the layout
        // sit as a sheet along the bottom edge.
        dialogWindow?.setBackgroundDrawable(ColorDrawable(0))
        dialogWindow?.navigationBarColor = Color.WHITE
        dialogWindow?.setGravity(Gravity.BOTTOM)
        val lp = dialogWindow?.attributes
        lp?.width = d.width
        dialogWindow?.attributes = lp
        dialogWindow?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        dialogWindow?.setWindowAnimations(R.style.AnimBottomSheet)
    }
    /**
     * Without a listener, tapping the confirm button only dismisses the dialog.
     */
    fun setOnCompleteListener(listener: OnCompleteListener) {
        this.onCompleteListener = listener
    }
    interface OnCompleteListener {
        fun onCompleteListener(info: ASRLangModel)
    }
}
