/*
 * Bottom-sheet wheel picker that lets the user choose between the two TTS playback modes. The
 * wheel starts at the position given by the stored streaming flag. Each wheel change updates
 * select and shows the matching text from desc. The confirm button hands the choice to the
 * registered OnCompleteListener as a boolean before dismissing. Cancel dismisses without calling
 * the listener, and nothing here writes the stored flag.
 */
package com.prironex.android.dialog

import android.app.Activity
import android.graphics.Color
import com.prironex.android.R
import com.prironex.android.adapter.PronunciationWheelAdapter
import com.prironex.android.databinding.DialogTtsStreamModelSelectionBinding
import com.prironex.android.utils.SPManager
import org.jaaksi.pickerview.widget.BasePickerView
import org.jaaksi.pickerview.widget.DefaultCenterDecoration

class TTSStreamModelSelectionDialog(
    activity: Activity
) : BottomSheetDialog(activity, false) {
    private var onCompleteListener: OnCompleteListener? = null

    /**
     * list and desc are parallel by index: 0 is the streaming mode and 1 the stable mode, matching
     * the values of select.
     */
    val list = arrayListOf("极速模式",  "稳定模式")
    val desc = arrayListOf(
        "极速模式特性：\n - 即时响应，瞬间播放\n - 适合网络稳定的用户",
        "稳定模式特性：\n - 短暂等待几秒，播放更稳定\n - 不易受网络波动影响"
    )

    // 0：极速模式（流式），1：稳定模式
    var select=
        if(!(SPManager.ttsUseStreaming)) 1
        else 0

    var binding:DialogTtsStreamModelSelectionBinding?=null

    fun setOnCompleteListener(listener: OnCompleteListener) {
        this.onCompleteListener = listener
    }

    init {
        binding=DialogTtsStreamModelSelectionBinding.inflate(layoutInflater)
        binding?.root?.let { setContentView(it) }
        binding?.pickerView?.adapter =
            PronunciationWheelAdapter(list)
        binding?.pickerView?.centerDecoration =
            DefaultCenterDecoration(activity)
                .setLineColor(Color.TRANSPARENT)
                .setDrawable(
                    activity.getDrawable(R.drawable.read_speed_bg)
                )
        // Only the index equal to select matches, so this sets the initial wheel position and its
        // description once.
        list.forEachIndexed { index, _ ->
            if (select == index) {
                binding?.pickerView?.setSelectedPosition(index, true)
                binding?.tips?.text=desc[index]
            }
        }
        binding?.pickerView?.onSelectedListener = object : BasePickerView.OnSelectedListener {
            override fun onSelected(pickerView: BasePickerView<*>, selectedIndex: Int) {
                select=selectedIndex
                animateContentSizeChange()
                binding?.tips?.text=desc[selectedIndex]
            }
        }
        binding?.tvCancel?.setOnClickListener {
            dismiss()
        }
        binding?.tvSure?.setOnClickListener {
            // select 0 yields true (streaming) and select 1 yields false; with no listener set,
            // the tap only dismisses.
            onCompleteListener?.onCompleteListener(select==0)
            dismiss()
        }
    }

    interface OnCompleteListener {
        fun onCompleteListener(isTTSStream: Boolean)
    }
}
