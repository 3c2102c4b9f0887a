/*
 * Shows a bottom-anchored wheel picker of playback-rate strings, preselects the rate stored in
 * SPManager.playSpeed, and reports the picked string when confirm is tapped. init inflates the
 * binding, sets the adapter and decoration, positions the wheel, wires the listeners and styles
 * the window, in that order. The field select is shared by the wheel listener and the confirm
 * handler.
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
import com.prironex.android.adapter.MyWheelAdapter
import com.prironex.android.databinding.DialogReadSpeedBinding
import com.prironex.android.utils.SPManager

import org.jaaksi.pickerview.widget.BasePickerView
import org.jaaksi.pickerview.widget.DefaultCenterDecoration

class ReadSpeedDialog(activity: Activity) : Dialog(activity) {

    private var onCompleteListener: OnCompleteListener? = null
    /**
     * Refers to the same ArrayList as allPlayRates, not a copy, so a change through either
     * reference is seen by every instance.
     */
    var list: java.util.ArrayList<String> = allPlayRates
    var select: String = ""
    var binding: DialogReadSpeedBinding ?= null

    companion object {
        /**
         * Rates are matched as text, so a stored "1.0" would not match "1" and no entry would be
         * preselected.
         */
        val allPlayRates: ArrayList<String> = arrayListOf(   //调整语速的全部选项
            "0.5",
            "0.75",
            "1",
            "1.25",
            "1.5",
            "2",
        )
    }

    init{
        this.binding = DialogReadSpeedBinding.inflate(layoutInflater)
        binding?.root?.let { setContentView(it) }
        binding?.pickerView?.adapter = MyWheelAdapter(list)
        binding?.pickerView?.centerDecoration = DefaultCenterDecoration(activity)
            .setLineColor(Color.TRANSPARENT)
            .setDrawable(activity.getDrawable(R.drawable.read_speed_bg))
        // select starts as the stored string even when it is not in list; if nothing matches, the
        // wheel is not moved and confirming without scrolling returns that stored value unchanged.
        select = SPManager.playSpeed
        for (i in 0 until list.size){
            if (select == list[i]){
                binding?.pickerView?.setSelectedPosition(i,true)
            }
        }
        binding?.pickerView?.setOnSelectedListener(object : BasePickerView.OnSelectedListener{
            override fun onSelected(pickerView: BasePickerView<*>, position: Int) {
                // position indexes the same list given to the adapter, so it picks the rate shown
                // on the wheel.
                select = list[position]
            }
        })
        binding?.tvCancel?.setOnClickListener {
            dismiss()
        }
        binding?.tvSure?.setOnClickListener {
            if (onCompleteListener!=null){
                // Passes the rate as text, for example "1.25".
                onCompleteListener?.onCompleteListener(select)
            }
            dismiss()
        }

        val dialogWin: Window? = window
        val w = activity.windowManager
        val d = w.defaultDisplay
        dialogWin?.setBackgroundDrawable(ColorDrawable(0))
        dialogWin?.navigationBarColor = Color.WHITE
        dialogWin?.setGravity(Gravity.BOTTOM)
        val lp: WindowManager.LayoutParams? = dialogWin?.attributes
        // Sets the dialog width to the full display width, in pixels.
        lp?.width = d.width
        dialogWin?.attributes = lp
        val decorView = dialogWin?.decorView
        decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        dialogWin?.setWindowAnimations(R.style.AnimBottomSheet)
    }

    /**
     * Replaces any earlier listener; with none set, confirm only dismisses.
     */
    fun setOnCompleteListener(listener: OnCompleteListener){
        onCompleteListener = listener
    }

    interface OnCompleteListener{
        fun onCompleteListener(info: String?)
    }
}
