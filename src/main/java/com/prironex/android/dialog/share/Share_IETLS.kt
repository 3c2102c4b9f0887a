/*
 * Builds the share payload for an IELTS mock test. The description is the bracketed title followed
 * by a preview of the test's questions, and the test's own part category decides which part that
 * preview comes from. The image card is built later, in a lambda that receives the finished
 * ShareData so it can read the link.
 */
package com.prironex.android.dialog.share

import android.content.Context
import com.prironex.android.enumtype.ShareEnumType
import com.prironex.android.model.ielts.IeltsMockTest

fun ShareData.Companion.ieltsShareData(
    ctx: Context,
    ielts: IeltsMockTest,
    season: String?,
): ShareData {

    var simpleDescription = "《${ielts.title}》"
    // Only a PART1 test previews Part 1 questions. Any other category, null included, goes to the
    // Part 2 branch.
    if (ielts.mockTestPartCategory == "IELTS_MOCK_TEST_PART_CATEGORY_PART1") {
        val part1 = ielts.mockTestContents.firstOrNull {
            it.mockTestPartCategory == "IELTS_MOCK_TEST_PART_CATEGORY_PART1"
        }
        val questions = part1?.questions
        if (questions != null) {
            // Questions ["A?", "B?", "C?"] add "A? B?", and then "..." because size 3 exceeds 2.
            // Two or fewer questions add no ellipsis.
            simpleDescription += questions.take(2).joinToString(" ")

            if (questions.size > 2) {
                simpleDescription += "..."
            }
        }
    } else {
        val part2 = ielts.mockTestContents.firstOrNull {
            it.mockTestPartCategory == "IELTS_MOCK_TEST_PART_CATEGORY_PART2"

        }
        if (part2 != null) {
            val questions = part2.questions
            // An empty Part 2 question list still appends ". You should say: ..." after the title.
            // A missing Part 2 leaves the title alone.
            val part2Title = questions.firstOrNull() ?: ""
            simpleDescription += ("$part2Title. You should say: ...")
        }
    }

    return ShareData(
        link = ShareLandingPageHelper.defaultShareLandingPage(
            ShareLandingPageScene.IELTS,
            ielts.id
        ),
        title = "晓言AI口语 | 挑战雅思口语真题，高效备战So easy！",
        description = simpleDescription,
        thumbnailImgUrl = getShareIELTSRandomCoverImageUrl(),
        imageShareRenderer = {
            IELTSShareImageCard(ctx, ielts, season, it.link)
        },
        type = ShareEnumType.IELTS,
        objectId = ielts.id
    )
}
