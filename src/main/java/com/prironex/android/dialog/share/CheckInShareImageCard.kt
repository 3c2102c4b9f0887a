/*
 * Builds a share card for a running day count, choosing both the title and which DataCenter total
 * to show from the share type, and stamps it with today's day, month and year. Each date part is
 * formatted separately from the current time.
 */
package com.prironex.android.dialog.share

import android.content.Context
import android.view.LayoutInflater
import com.prironex.android.R
import com.prironex.android.databinding.DialogShareImageCardSignInBinding
import com.prironex.android.enumtype.ShareEnumType
import com.prironex.android.model.DataCenter
import com.prironex.android.utils.GlideUtil
import com.prironex.android.utils.setCornerRadius
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CheckInShareImageCard(ctx: Context, type: ShareEnumType, data: ShareData, link: String) :
    ShareImageCard(ctx, link) {
    init {
        val binding = DialogShareImageCardSignInBinding.inflate(LayoutInflater.from(ctx))
        GlideUtil.setImg(ctx, data.thumbnailImgUrl, binding.coverImage)
        binding.layoutContent.setCornerRadius(ctx.resources.getDimension(R.dimen.m15))
        setImageContent(binding.root)
        var title = "签到"
        // Title defaults to 签到 and is replaced only for CHECK_IN and WINNING_STREAK; any other
        // type falls back to the check-in total and the default title.
        val totalDays = when (type) {
            ShareEnumType.SIGN_IN -> DataCenter.getInstance().totalCheckInDays

            ShareEnumType.CHECK_IN -> {
                title = "打卡"
                DataCenter.getInstance().totalPunchInDays
            }

            ShareEnumType.WINNING_STREAK -> {
                title = "连胜"
                DataCenter.getInstance().totalWinningStreakDays
            }

            else -> DataCenter.getInstance().totalCheckInDays
        }
        binding.title.text =title
        binding.totalDays.text = totalDays.toString()

        binding.day.text = getDay()
        binding.month.text = getMonth()
        binding.year.text = getYear()
    }

    /**
     * Two-digit day of month, e.g. "05".
     */
    private fun getDay(): String {
        val dateFormat = "dd"
        val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())
        return sdf.format(Date())
    }

    /**
     * Uses a fixed US locale so the abbreviation stays in English on any device, then upper-cases
     * it, e.g. March gives "MAR".
     */
    private fun getMonth(): String {
        val dateFormat = "MMM"
        val sdf = SimpleDateFormat(dateFormat, Locale.US)
        return sdf.format(Date()).uppercase(Locale.ROOT)
    }

    /**
     * Four-digit year from the current time.
     */
    private fun getYear(): String {
        val dateFormat = "yyyy"
        val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())
        return sdf.format(Date())
    }
}
