/*
 * Builds the share image card for an IELTS mock test. The init block inflates the layout and
 * passes its root to setImageContent, then fills in the part label, title, season, questions and a
 * styled practice-count line. Part1 tests list every Part1 question as bullets. Other tests show
 * the first Part2 question, followed by its "You should say" bullets.
 */
package com.prironex.android.dialog.share

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater

import com.prironex.android.databinding.DialogShareImageCardIeltsBinding
import com.prironex.android.model.ielts.IeltsMockTest

class IELTSShareImageCard(
  ctx: Context,
  ielts: IeltsMockTest,
  season: String?,
  link: String
) : ShareImageCard(ctx, link) {
  init {
    val binding: DialogShareImageCardIeltsBinding = DialogShareImageCardIeltsBinding.inflate(LayoutInflater.from(ctx))
    setImageContent(binding.root)
    val part =
      if (ielts.mockTestPartCategory == "IELTS_MOCK_TEST_PART_CATEGORY_PART1") "Part1: " else "Part2&3: "
    binding.part.text = part
    binding.title.text = ielts.title
    // A null or empty season falls back to the first label's title, then to an empty string.
    binding.season.text = season.takeUnless { it.isNullOrEmpty() } ?: ielts.labels?.firstOrNull()?.title ?: ""


    if (ielts.mockTestPartCategory == "IELTS_MOCK_TEST_PART_CATEGORY_PART1") {
      binding.questions.text = ielts.mockTestContents.firstOrNull { it.mockTestPartCategory == "IELTS_MOCK_TEST_PART_CATEGORY_PART1" }?.questions.orEmpty().joinToString("\n") { "• $it" }
    } else {
      val part2 = ielts.mockTestContents.firstOrNull { it.mockTestPartCategory == "IELTS_MOCK_TEST_PART_CATEGORY_PART2" }
      if (part2 != null) {
        val mainQuestion = part2.questions.firstOrNull() ?: ""
        val youShouldSay = part2.youShouldSays.joinToString("\n") { "• $it" }
        binding.questions.text = "$mainQuestion\nYou should say:\n$youShouldSay"
      } else {
        // With no Part2 content, the questions text is cleared.
        binding.questions.text = ""
      }
    }

    val learnedUsers = ielts.mockTestStat.userPracticedCount
    val text = "本题已有${learnedUsers}人练过\n快来一起练习吧!"
    val spannableString = SpannableString(text)
    // The span starts after the four leading characters and ends after 人. For a count of 12, the
    // end is 7, so "12人" is drawn at 30dp.
    spannableString.setSpan(
      AbsoluteSizeSpan(30, true),
      4,
      "本题已有${learnedUsers}人".length,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    spannableString.setSpan(
      ForegroundColorSpan(Color.parseColor("#E84726")),
      4,
      "本题已有${learnedUsers}人".length,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    binding.learnedUsers.text = spannableString
  }
}
