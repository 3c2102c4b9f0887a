/*
 * Builds the invite-code share card. Its only runtime content is an image loaded through GlideUtil
 * from a random URL supplied by LocalDataUtil, set before the inflated root goes to
 * setImageContent.
 */
package com.prironex.android.dialog.share

import android.content.Context
import android.view.LayoutInflater

import com.prironex.android.databinding.DialogShareImageCardInviteCodeBinding
import com.prironex.android.utils.GlideUtil
import com.prironex.android.utils.LocalDataUtil

class InviteCodeShareImageCard(ctx: Context, link: String) : ShareImageCard(ctx, link) {
  init {
    val binding: DialogShareImageCardInviteCodeBinding = DialogShareImageCardInviteCodeBinding.inflate(LayoutInflater.from(ctx))
    GlideUtil.setImg(ctx, LocalDataUtil.getRandomAIHumanImgUrl(), binding.imgAi)
    setImageContent(binding.root)
  }
}
