/*
 * Shows a bottom-anchored wheel picker of three pronunciation labels and preselects the label that
 * matches the style stored in SPManager. When the confirm view is tapped, it reports the chosen
 * label to a listener. Everything is built in init, in this order: inflate the binding, attach the
 * adapter and center decoration, map the stored value to a label, position the wheel, wire the
 * listeners, then style the window. The field select is the state shared between the wheel
 * listener and the confirm handler.
 */
package com.prironex.android.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager

import com.prironex.android.R
import com.prironex.android.adapter.PronunciationWheelAdapter
import com.prironex.android.databinding.DialogPronunciationStyleBinding
import com.prironex.android.utils.SPManager

import org.jaaksi.pickerview.widget.BasePickerView
import org.jaaksi.pickerview.widget.DefaultCenterDecoration

class PronunciationStyleDialog(activity: Activity): Dialog(activity) {
    private var onCompleteListener: OnCompleteListener? = null
    /**
     * The order of these labels defines the wheel positions, and the when below must produce
     * exactly one of these strings for the preselection loop to find a match.
     */
    var list: java.util.ArrayList<String> = arrayListOf(
        "美式发音",
        "英式发音",
        "地方口音")
    var select: String = ""
    var binding: DialogPronunciationStyleBinding ?= null

    init {
        this.binding = DialogPronunciationStyleBinding.inflate(layoutInflater)
        binding?.root?.let { setContentView(it) }
        binding?.pickerView?.adapter = PronunciationWheelAdapter(list)
        binding?.pickerView?.centerDecoration = DefaultCenterDecoration(activity)
            .setLineColor(Color.TRANSPARENT)
            .setDrawable(activity.getDrawable(R.drawable.read_speed_bg))
        // Any stored value other than the two named constants, including an empty one, falls to
        // the third label, so select always names a list entry; for example,
        // "ENGLISH_PRONUNCIATION_BRITISH" gives the second label, index 1.
        select = when (SPManager.pronunciationStyle) {
            "ENGLISH_PRONUNCIATION_AMERICAN" -> {
                "美式发音"
            }

            "ENGLISH_PRONUNCIATION_BRITISH" -> {
                "英式发音"
            }
            else -> {
                "地方口音"
            }
        }
        // Runs after the adapter is attached, so the index refers to the loaded items.
        for (i in 0 until list.size){
            if (select == list[i]){
                binding?.pickerView?.setSelectedPosition(i,true)
            }
        }
        binding?.pickerView?.setOnSelectedListener(object : BasePickerView.OnSelectedListener{
            override fun onSelected(pickerView: BasePickerView<*>, position: Int) {
                // Keeps select in step with the wheel, so confirm reports the current item rather
                // than the preselected one.
                select = list[position]
            }
        })
        binding?.tvCancel?.setOnClickListener {
            dismiss()
        }
        binding?.tvSure?.setOnClickListener {
            if (onCompleteListener!=null){
                // The listener receives the label text, not the constant read from SPManager; with
                // no listener set, confirm only dismisses.
                onCompleteListener?.onCompleteListener(select)
            }
            dismiss()
        }

        val dialogWin: Window? = window
        val w = activity.windowManager
        val d = w.defaultDisplay
        // A transparent background, bottom gravity and a width equal to the display width together
        // make the dialog sit along the bottom edge as a full-width sheet.
        dialogWin?.setBackgroundDrawable(ColorDrawable(0))
        dialogWin?.navigationBarColor = Color.WHITE
        dialogWin?.setGravity(Gravity.BOTTOM)
        val lp: WindowManager.LayoutParams? = dialogWin?.attributes
        lp?.width = d.width
        dialogWin?.attributes = lp
        val decorView = dialogWin?.decorView
        decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        dialogWin?.setWindowAnimations(R.style.AnimBottomSheet)
    }

    /**
     * Replaces any earlier listener, so only the last one set is notified.
     */
    fun setOnCompleteListener(listener: OnCompleteListener){
        onCompleteListener = listener
    }

    interface OnCompleteListener{
        fun onCompleteListener(info: String?)
    }
}
