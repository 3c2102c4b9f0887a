/*
 * Binds course packages into plan-course cards showing the image, level, learning status, learner
 * count, title, description and a free marker. An optional search key set through setKey
 * highlights its first match in the title and the description. A listener set through
 * setOnClickListener receives the row position before the tapped card opens CoursePackageActivity.
 * Both are plain fields read inside convert, so changing them affects only rows bound afterwards.
 */
package com.prironex.android.fragment.scenelesson.adapter

import android.graphics.Outline
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prironex.android.R
import com.prironex.android.activity.course.CoursePackageActivity
import com.prironex.android.adapter.home_menu.homePlanCourseAdapter
import com.prironex.android.model.lesson.Coursepackage.CoursePackage
import com.prironex.android.utils.ClickUtil
import com.prironex.android.utils.GlideUtil
import com.prironex.android.utils.StringFormatUtil

class LearnLastAdapter(data: List<CoursePackage>) :
    BaseQuickAdapter<CoursePackage, BaseViewHolder>(R.layout.home_item_plan_course, data) {

    private var onPolishItemEvent: homePlanCourseAdapter.OnPolishItemEvent? = null
    /**
     * While this stays empty, convert skips keyword highlighting.
     */
    private var key: String = ""

    fun setOnClickListener(onPolishItemEvent: homePlanCourseAdapter.OnPolishItemEvent?) {
        this.onPolishItemEvent = onPolishItemEvent
    }

    fun setKey(key: String) {
        this.key = key
    }

    override fun convert(helper: BaseViewHolder, item: CoursePackage) {
        // The delete button from the shared item layout is always hidden in this list.
        helper.setGone(R.id.delete_btn, false)
        val view = helper.getView<ImageView>(R.id.item_preview_course_img)
        GlideUtil.setRound15Img(mContext, item.imageUrl, view)

        helper.setText(R.id.item_preview_course_level, item.difficultyLevel?.level)

        val item_course_status = helper.getView<ImageView>(R.id.item_course_package_status)

        // The status icon is shown only when there is a latest learning record with a non-empty
        // status. The in-progress and completed statuses each set their own image.
        if (item.latestLearningRecord != null) {
            if (!TextUtils.isEmpty(item.latestLearningRecord.learningStatus)) {
                item_course_status.visibility = View.VISIBLE
                if (item.latestLearningRecord.learningStatus == "LEARNING_STATUS_IN_PROGRESS") {
                    item_course_status.visibility = View.VISIBLE
                    item_course_status.setImageResource(R.mipmap.simulation_no_check)
                } else if (item.latestLearningRecord.learningStatus == "LEARNING_STATUS_COMPLETED") {
                    item_course_status.setImageResource(R.mipmap.simulation_checked)
                }
            } else {
                item_course_status.visibility = View.GONE
            }
        } else {
            item_course_status.visibility = View.GONE
        }


        helper.setText(
            R.id.tv_number,
            getLearnUser(item.stat.userLearningCount)
        )
        helper.setText(R.id.item_preview_course_title, item.title)
        helper.setText(R.id.item_preview_course_description, item.description)

        // Matching uses a case-sensitive contains check, and setKeywordStyle colours only the
        // first occurrence.
        if (!TextUtils.isEmpty(key)) {
            if (item.title.contains(key)) {
                val tvtitle = helper.getView<TextView>(R.id.item_preview_course_title)
                setKeywordStyle(tvtitle, key)
            }
            if (item.description.contains(key)) {
                val tvdesc = helper.getView<TextView>(R.id.item_preview_course_description)
                setKeywordStyle(tvdesc, key)
            }
        }

        // The free flag comes from the first course only. It drives both the plan_free marker and
        // the last argument passed to CoursePackageActivity.start.
        var isFree = false
        if (item.courses != null && item.courses.isNotEmpty() && item.courses[0].paymentType == "COURSE_PACKAGE_COURSE_TYPE_FREE") {
            isFree = true
        }

        helper.setGone(R.id.plan_free, isFree)


        val card = helper.getView<RelativeLayout>(R.id.item_preview_course_container)
        // A new listener is set on every bind, so the closure always holds the item this card
        // currently shows. When ClickUtil.FastClick() returns true, the click is dropped before
        // both the callback and the launch.
        card.setOnClickListener(View.OnClickListener {
            if (ClickUtil.FastClick()) return@OnClickListener
            if (onPolishItemEvent != null && onPolishItemEvent != null) {
                onPolishItemEvent!!.onItemClick(helper.layoutPosition)
            }
            // The activity opens only when the package has a non-empty id, but the listener above
            // is notified either way.
            if (item.id.isNotEmpty()) {
                CoursePackageActivity.start(mContext, item.id, item, false, -1, isFree)
            }
        })
        setRoundRect(card)
    }

    /**
     * The outline is computed from the view's current width and height each time it is requested,
     * so the corners, rounded by the m10 dimension, follow the card's laid-out size. clipToOutline
     * makes the card's content clip to that shape.
     */
    fun setRoundRect(v: View) {
        try {
            v.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(
                        0, 0,
                        view.width, view.height,
                        mContext.resources.getDimension(R.dimen.m10)
                    )
                }
            }

            v.clipToOutline = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds the text as a spannable and colours the keyword at its first index. Callers check
     * contains first, so start is not -1 here.
     */
    private fun setKeywordStyle(tv: TextView, keywod: String) {

        //先获取到TextView上的文字
        val text: SpannableStringBuilder = SpannableStringBuilder(tv.text.toString())
        //设置部分文字颜色
        val foregroundColorSpan = ForegroundColorSpan(
            mContext.resources.getColor(R.color.color_0EBD8D)
        )

        val start: Int = tv.text.toString().indexOf(keywod)
        //end= start + 要设置文字的长度
        text.setSpan(foregroundColorSpan, start, start + keywod.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        //填充TextView
        tv.text = text
    }

    /**
     * The span covers only the formatted number. "次学习" is appended afterwards, and because the
     * span is exclusive at its end, the suffix keeps the default colour. The ClickableSpan's
     * onClick does nothing; it is used only to colour the number and turn off the underline.
     */
    private fun getLearnUser(
        practicedUserCount: Long
    ): CharSequence {

        val buttomText = StringFormatUtil.getStringNumberFormat(practicedUserCount)

        val userText: SpannableStringBuilder = SpannableStringBuilder(buttomText)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = mContext.resources.getColor(R.color.color_0EBD8D)
                ds.isUnderlineText = false
            }
        }
        // ClickableSpan 设置点击事件，SpannableStringBuilder设置文字Start,end,
        userText.setSpan(clickableSpan, 0, userText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        userText.append("次学习")

        return userText
    }

    interface OnPolishItemEvent {
        fun onItemClick(position: Int)
    }
}
