/*
 * Shows a dismissible dialog with a loading animation and a title that changes to a new
 * Utils.getRandomStr text every second. show starts both the animation and the title loop, and
 * dismiss stops both, so the repeating runnable does not outlive the dialog.
 */
package com.prironex.android.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.prironex.android.databinding.DialogCourseContentGeneratingBinding
import com.prironex.android.utils.Utils

// 课程内容生成中弹窗
class CourseContentGeneratingDialog(context: Context) :
    AlertDialog(context) {
    private val binding: DialogCourseContentGeneratingBinding =
        DialogCourseContentGeneratingBinding.inflate(layoutInflater)
    private val handler = Handler(Looper.getMainLooper())

    init {
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        binding.scrim.setOnClickListener { dismiss() }
        // A no-op listener makes the card consume taps, so they don't fall through to the scrim
        // and dismiss the dialog.
        binding.card.setOnClickListener { }
        binding.close.setOnClickListener { dismiss() }
    }

     /**
      * Reschedules itself after each change, which forms a loop on the main thread until it is
      * removed.
      */
     private val rotateTitle = object : Runnable {
        override fun run() {
            binding.title.text = Utils.getRandomStr(context)
            handler.postDelayed(this, 1000L)
        }
    }

    override fun show() {
        super.show()
        binding.loading.startAnimator()
        // 每 1 秒切换一次标题
        handler.removeCallbacks(rotateTitle)
        handler.postDelayed(rotateTitle, 1000L)
    }

    override fun dismiss() {
        handler.removeCallbacks(rotateTitle)
        binding.loading.stopAnimator()
        super.dismiss()
    }
}
