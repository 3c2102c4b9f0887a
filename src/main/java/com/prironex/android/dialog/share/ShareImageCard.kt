/*
 * Builds a share image card from an inflated layout. The constructor fills in a QR code for the
 * link, the stored invite code and a randomly picked English and Chinese inscription. Callers can
 * then insert their own content view, and render returns the finished root.
 */
package com.prironex.android.dialog.share

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prironex.android.databinding.DialogShareImageCardBinding
import com.prironex.android.utils.QRCodeUtil
import com.prironex.android.utils.SPManager

open class ShareImageCard(
    ctx: Context,
    link: String
): ShareImageCardRenderer {
    private val binding = DialogShareImageCardBinding.inflate(LayoutInflater.from(ctx))
    /**
     * Picked once per card, so every render() of this card shows the same inscription.
     */
    private val inscribe = ShareData.randomInscribe()

    init {
        val qrcode = QRCodeUtil.generateQRCode(link)
        binding.qrcode.setImageBitmap(qrcode)
        binding.inviteCode.text = SPManager.inviteCode
        binding.inscribeEn.text = inscribe.en
        binding.inscribeZh.text = inscribe.zh
    }


    override fun render(): View {
        return binding.root
    }

    /**
     * Keeps the view's existing layout params but forces both sizes to MATCH_PARENT so the content
     * fills imageCardContent. Each call adds another child rather than replacing the previous one.
     */
    fun setImageContent(view: View) {
        val layoutParams = (view.layoutParams?:ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        binding.imageCardContent.addView(view, layoutParams)
    }
}
