/*
 * Binds recommended course packages into stacked cards for a BaseQuickAdapter list. convert fills
 * each card from the RecommendedCoursePackage and its nested coursePackage, picking one of five
 * colour styles from the row position. The private lookup functions turn that style index into
 * card backgrounds, tag shapes and text colours. setFlowLayout builds the course tags, and
 * getSectionContent builds the vocabulary and phrase summary. Taps on close, like and share are
 * only registered as child clicks here, so whoever listens on the adapter handles them.
 */
package com.prironex.android.fragment.scenelesson.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prironex.android.R
import com.prironex.android.model.homemenu.RecommendedCoursePackage
import com.prironex.android.model.lesson.Coursepackage.CoursePackageCourse
import com.prironex.android.model.lesson.Coursepackage.CoursePackageKnowledgePoints
import com.prironex.android.utils.GlideUtil
import com.prironex.android.utils.L
import com.prironex.android.utils.StringFormatUtil
import com.prironex.android.view.FlowLayout

class CardStackAdapter(data: List<RecommendedCoursePackage>) :
    BaseQuickAdapter<RecommendedCoursePackage, BaseViewHolder>(R.layout.item_card_stack, data) {

    override fun convert(helper: BaseViewHolder, item: RecommendedCoursePackage) {

        val layout = helper.getView<ConstraintLayout>(R.id.layout)
        val view1 = helper.getView<View>(R.id.view_1)
        val view2 = helper.getView<View>(R.id.view_2)
        val view3 = helper.getView<View>(R.id.view_3)

        // The style cycles every five rows. For example, position 7 gives 7 % 5 = 2, so the card
        // uses icon_recommend_bg_3 and the ffc55e colour family. A negative position gives a
        // negative remainder, which falls to each lookup's else branch and so to style 0.
        val styleType: Int = helper.layoutPosition % 5
        layout.setBackgroundResource(getLayoutBackgroundRes(styleType))
        view1.setBackgroundResource(getViewBackground(styleType))
        view2.setBackgroundResource(getViewBackground(styleType))
        view3.setBackgroundResource(getViewBackground(styleType))

        L.i("当前推荐课包为：" + item.paymentType)

        // Only the exact free payment code marks a card as free. setGone then shows plan_free when
        // the flag is true and hides it otherwise.
        var isFree = false
        if (item.paymentType == "COURSE_PACKAGE_COURSE_TYPE_FREE") {
            isFree = true
        }

        helper.setGone(R.id.plan_free, isFree)

        val mode = item.coursePackage

        val img = helper.getView<ImageView>(R.id.img)
        GlideUtil.setRoundImg(mContext, mode.imageUrl, img)

        helper.setText(R.id.tv_course_title, mode.title)
        helper.setText(R.id.tv_level, mode.difficultyLevel.level)

        val tvLike = helper.getView<TextView>(R.id.tv_like)
        L.i("当前的点赞数为：" + mode.stat.likedCount)
        tvLike.setText(StringFormatUtil.getStringNumberFormat(mode.stat.likedCount))

        // The author line is hidden when there is no creator, and the !! is reached only inside
        // the null check.
        if (mode.creator != null) {
            helper.setGone(R.id.tv_author, true)
            helper.setText(R.id.tv_author, String.format("作者：%s", mode.creator!!.name))
        } else {
            helper.setGone(R.id.tv_author, false)
        }

        // 推荐理由
        val desc: String = item.recommendReason
        // An empty recommendation reason hides both the reason container and its text view. Both
        // branches set visibility because a recycled holder may still show the state of an earlier
        // card.
        if (desc.length == 0) {
            helper.setGone(com.prironex.android.R.id.layout_desc_3, false)
            helper.setGone(com.prironex.android.R.id.tv_recommend, false)
        } else {
            helper.setGone(com.prironex.android.R.id.layout_desc_3, true)
            helper.setGone(com.prironex.android.R.id.tv_recommend, true)
            helper.setText(com.prironex.android.R.id.tv_recommend, item.recommendReason)
        }

        // tag
        val flowLayout = helper.getView<FlowLayout>(R.id.flowlayout)
        // Holders are recycled, so tags from the card previously bound here must be removed before
        // new ones are added. Otherwise the tags would pile up.
        flowLayout.removeAllViews() // 清除缓存
        val coursePackageCourses: List<CoursePackageCourse> = mode.courses
        setFlowLayout(coursePackageCourses, flowLayout, styleType)

        // These calls only route taps on close, like and share to the adapter's item-child click
        // listener; no action is taken in this class.
        helper.addOnClickListener(R.id.img_close)
            .addOnClickListener(R.id.layout_like)
            .addOnClickListener(R.id.img_share)

        // Each branch sets both the icon and the like-count colour, so a recycled card never keeps
        // the previous card's liked look.
        val imgLike = helper.getView<ImageView>(R.id.img_like)
        if (mode.isLiked) {
            imgLike.setImageResource(R.mipmap.img_like)
            tvLike.setTextColor(mContext.resources.getColor(R.color.color_ff8b4e))
        } else {
            imgLike.setImageResource(R.mipmap.img_un_like)
            tvLike.setTextColor(mContext.resources.getColor(R.color.color_999999))
        }


        val coursePackageKnowledgePoints: CoursePackageKnowledgePoints? =
            mode.knowledgePoints

        // "Thinking..." is shown both when knowledge points are missing and when getSectionContent
        // returns an empty string, which happens when there are no words and no sentences.
        if (coursePackageKnowledgePoints != null) {
            val section: String = getSectionContent(coursePackageKnowledgePoints)
            if (section.length == 0) {
                helper.setText(R.id.tv_content, "Thinking...")
            } else {
                helper.setText(R.id.tv_content, section)
            }

        } else {
            helper.setText(R.id.tv_content, "Thinking...")
        }
    }

    /**
     * Maps the style index from convert to the card background. Any index outside 0..4 uses the
     * first background.
     */
    private fun getLayoutBackgroundRes(position: Int): Int {
        return when (position) {
            0 -> {
                R.mipmap.icon_recommend_bg_1
            }
            1 -> {
                R.mipmap.icon_recommend_bg_2
            }
            2 -> {
                R.mipmap.icon_recommend_bg_3
            }
            3 -> {
                R.mipmap.icon_recommend_bg_4
            }
            4 -> {
                R.mipmap.icon_recommend_bg_5
            }
            else -> R.mipmap.icon_recommend_bg_1
        }
    }

    /**
     * Gives the tag text colour for each style index, in the same colour family that
     * getViewBackground uses for that index. Out-of-range indices use the first colour.
     */
    private fun getTextColor(position: Int): Int {
        return when (position) {
            0 -> {
                R.color.color_0EBD8D
            }
            1 -> {
                R.color.color_3cb7ff
            }
            2 -> {
                R.color.color_ffc55e
            }
            3 -> {
                R.color.color_fc85aa
            }
            4 -> {
                R.color.color_9786fd
            }
            else -> R.color.color_0EBD8D
        }
    }

    /**
     * Gives the background for the three small views on the card for each style index.
     * Out-of-range indices fall back to the 0ebd8d drawable.
     */
    private fun getViewBackground(position: Int): Int {
        return when (position) {
            0 -> {
                R.drawable.bg_0ebd8d_10
            }
            1 -> {
                R.drawable.bg_3cb7ff_10
            }
            2 -> {
                R.drawable.bg_ffc55e_10
            }
            3 -> {
                R.drawable.bg_fc85aa_10
            }
            4 -> {
                R.drawable.bg_9786fd_10
            }
            else -> R.drawable.bg_0ebd8d_10
        }
    }

    /**
     * Gives the tag background shape for each style index. Index 0 and out-of-range indices use
     * btn_radio_shape rather than a btn_card_shape drawable.
     */
    private fun getBtnBackground(position: Int): Int {
        return when (position) {
            0 -> {
                R.drawable.btn_radio_shape
            }
            1 -> {
                R.drawable.btn_card_shape_1
            }
            2 -> {
                R.drawable.btn_card_shape_2
            }
            3 -> {
                R.drawable.btn_card_shape_3
            }
            4 -> {
                R.drawable.btn_card_shape_4
            }
            else -> R.drawable.btn_radio_shape
        }
    }

    /**
     * TAG
     * @param tagList
     * @param flowLayout
     */
    private fun setFlowLayout(
        tagList: List<CoursePackageCourse>,
        flowLayout: FlowLayout,
        position: Int
    ) {
        // The margins here and the padding below are raw pixel values, not dp.
        val lp = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.leftMargin = 6
        lp.rightMargin = 6
        lp.topMargin = 6
        lp.bottomMargin = 6

        // Adds one single-line TextView per course, showing the course title. Long titles are cut
        // with an ending ellipsis at seven ems.
        for (i in tagList.indices) {
            val tagTv = TextView(mContext)
            tagTv.text = tagList[i].course.title
            tagTv.setBackgroundResource(getBtnBackground(position))
            tagTv.setTextColor(mContext.resources.getColor(getTextColor(position)))
            tagTv.maxLines = 1
            tagTv.maxEms = 7
            tagTv.ellipsize = TextUtils.TruncateAt.END
            tagTv.textSize = 12f
            tagTv.setPadding(16, 4, 16, 4)
            flowLayout.addView(tagTv, lp)
        }
    }


    /**
     * 重点词汇
     * 摘取词汇前5个词汇 ，重点词汇前2条句式
     * @param knowledgePoints
     * @return
     */
    private fun getSectionContent(knowledgePoints: CoursePackageKnowledgePoints): String {
        // Builds up to two parts: a word line when top5Words is non-empty, and a phrase line when
        // top2Sentences is non-empty. With neither, the result is an empty string.
        val sb = StringBuilder()
        var text: String
        //输出重点词汇及词汇总数
        if (knowledgePoints.top5Words != null && knowledgePoints.top5Words
                .isNotEmpty()
        ) {
            val top5Words: List<String> = knowledgePoints.top5Words
            // With four or more words, only the first three are shown, followed by wordsCount. For
            // example, words [a, b, c, d] with wordsCount 12 give "a、b、c…等12个词汇".
            if (top5Words.size > 3) {
                text = String.format(
                    "%s、%s、%s…等%s个词汇",
                    top5Words[0],
                    top5Words[1],
                    top5Words[2],
                    knowledgePoints.wordsCount
                )
                sb.append(text)
            } else {
                // One to three words are all listed, with the separator before every word except
                // the first, and then the total. For example, [a, b] with wordsCount 5 gives "a、b
                // 5个词汇".
                for (i in top5Words.indices) {
                    if (i == 0) {
                        sb.append(top5Words[i])
                    } else {
                        sb.append("、")
                        sb.append(top5Words[i])
                    }
                }
                text = String.format(" %s个词汇", knowledgePoints.wordsCount)
                sb.append(text)
            }
        }

        //输出第一条重点句式及句式总数
        if (knowledgePoints.top2Sentences != null && knowledgePoints.top2Sentences
                .isNotEmpty()
        ) {
            // The newline is appended before the phrase part whether or not a word line was
            // written.
            sb.append("\n")
            var top1: String = knowledgePoints.top2Sentences[0]
            // Only the first sentence is shown, cut to its first 40 characters. The count that
            // follows comes from sentencesCount.
            if (top1.length > 40) {
                top1 = top1.substring(0, 40)
            }
            text = String.format(
                "%s…等%s条实用表达",
                top1,
                knowledgePoints.sentencesCount
            )
            sb.append(text)
        }
        return sb.toString()
    }
}
