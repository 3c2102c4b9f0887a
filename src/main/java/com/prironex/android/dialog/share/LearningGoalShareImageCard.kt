/*
 * Builds the learning-goal share card view once, at construction: a QR code from the link, the
 * stored invite code, a random inscription and the bound poster. render() returns the filled root
 * view, and scrollView() returns the scroll container used for long screenshots.
 */
package com.prironex.android.dialog.share

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.widget.NestedScrollView
import com.prironex.android.databinding.DialogShareImageCardLearningGoalBinding
import com.prironex.android.model.learninggoal.LearningGoalPoster
import com.prironex.android.utils.QRCodeUtil
import com.prironex.android.utils.SPManager

class LearningGoalShareImageCard(
    ctx: Context,
    poster: LearningGoalPoster,
    startDate: String,
    endedDate: String,
    showsTarget: Boolean,
    link: String,
) : ShareImageCardRenderer {

    private val binding = DialogShareImageCardLearningGoalBinding.inflate(LayoutInflater.from(ctx))
    /**
     * Picked once per card, so the English and Chinese lines always come from the same
     * inscription.
     */
    private val inscribe: ShareInscribe = ShareData.randomInscribe()

    init {
        binding.qrcode.setImageBitmap(QRCodeUtil.generateQRCode(link))
        binding.inviteCode.text = SPManager.inviteCode
        binding.inscribeEn.text = inscribe.en
        binding.inscribeZh.text = inscribe.zh
        binding.posterView.bind(poster, startDate, endedDate, showsTarget)
    }

    override fun render(): View = binding.root

    override fun scrollView(): NestedScrollView = binding.scrollView
}
