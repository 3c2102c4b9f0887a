/*
 * Renders the share image for a daily proficiency change. The constructor inflates the layout and
 * fills every view at once, so render and scrollView only hand back the prepared root and its
 * scroll container. The scroll container is exposed separately so callers can reach the full
 * scrolling content.
 */
package com.prironex.android.dialog.share

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.widget.NestedScrollView
import com.prironex.android.activity.proficiency.view.ProficiencyDailyChangeScene
import com.prironex.android.databinding.DialogShareImageCardTodayProficiencyChangeBinding
import com.prironex.android.model.proficiency.change.ProficiencyChangeReport
import com.prironex.android.utils.QRCodeUtil
import com.prironex.android.utils.SPManager

class TodayProficiencyChangeShareImageCard(ctx: Context, report: ProficiencyChangeReport, scene: ProficiencyDailyChangeScene, link: String): ShareImageCardRenderer {
    private val binding = DialogShareImageCardTodayProficiencyChangeBinding.inflate(LayoutInflater.from(ctx))
    /**
     * Picked once per card, so the English and Chinese lines always come from the same inscribe.
     */
    private val inscribe = ShareData.randomInscribe()

    init {
        // The QR code encodes the link passed in, the same value set as the ShareData link.
        val bitmap = QRCodeUtil.generateQRCode(link)
        binding.qrcode.setImageBitmap(bitmap)

        // The invite code is read from SPManager at construction, so a later change does not
        // update an existing card.
        binding.inviteCode.text = SPManager.inviteCode
        binding.inscribeEn.text = inscribe.en
        binding.inscribeZh.text = inscribe.zh

        binding.dailyChangeView.bindData(report, scene)
    }

    override fun render(): View {
        return binding.root
    }

    override fun scrollView(): NestedScrollView {
        return binding.scrollView
    }
}
