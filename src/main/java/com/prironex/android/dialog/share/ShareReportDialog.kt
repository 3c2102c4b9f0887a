/*
 * Link share dialog for reports with a header checkbox that toggles a private flag. It reports
 * each change to the given ShareReportListener.
 */
package com.prironex.android.dialog.share

import android.view.View
import com.prironex.android.R
import com.prironex.android.databinding.DialogShareReportPrivateActionHeaderBinding
import com.prironex.android.utils.ClickUtil

class ShareReportDialog(
    context: ShareContext,
    override var data: ShareData,
    override val listener: ShareCompletionListener?,
    privateChanged: ShareReportListener
) : ShareDialog(context, ShareDialogType.LINK, data, listener) {
    val binding: DialogShareReportPrivateActionHeaderBinding =
        DialogShareReportPrivateActionHeaderBinding.inflate(layoutInflater)
    /**
     * Starts as not private, and the listener is not called for this initial state.
     */
    private var isPrivate: Boolean = false

    init {
        setBottomActionHeader(binding.root)
        binding.checkboxContainer.setOnClickListener(View.OnClickListener {
            // The click is dropped when ClickUtil.FastClick() returns true, so the flag and the
            // icon stay unchanged.
            if (ClickUtil.FastClick()) {
                return@OnClickListener
            }
            if (isPrivate) {
                binding.imgCheck.setImageResource(R.mipmap.icon_checkbox_uncheck)
                isPrivate = false
            } else {
                binding.imgCheck.setImageResource(R.mipmap.icon_checkbox_checked)
                isPrivate = true
            }
            // Runs after each toggle, with the icon and the flag already updated.
            privateChanged.onPrivateChanged(isPrivate)
        })
    }
}
