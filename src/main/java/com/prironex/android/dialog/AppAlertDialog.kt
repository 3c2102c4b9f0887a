/*
 * Shows a non-cancelable alert holding a bitmap sized in dp from imageSize. Tapping the image
 * dismisses the dialog and then runs onConfirm. The close view dismisses it and then runs
 * onCancel.
 */
package com.prironex.android.dialog

import android.content.Context
import android.graphics.Bitmap
import android.util.Size
import com.prironex.android.databinding.DialogAppAlertBinding
import com.prironex.android.utils.ViewUtils

class AppAlertDialog(
    context: Context,
    private val image: Bitmap,
    private val imageSize: Size,
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) : AlertDialog(context) {

    init {
        val binding = DialogAppAlertBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(false)

        // imageSize is read as dp. For example, a width of 300 is converted to pixels by
        // ViewUtils.dpToPx before it reaches the layout params.
        binding.img.layoutParams.width = ViewUtils.dpToPx(context, imageSize.width)
        binding.img.layoutParams.height = ViewUtils.dpToPx(context, imageSize.height)
        binding.img.setImageBitmap(image)

        binding.img.setOnClickListener {
            dismiss()
            onConfirm()
        }
        binding.close.setOnClickListener {
            dismiss()
            onCancel()
        }
    }
}
