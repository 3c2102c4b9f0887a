/*
 * Binds recommended course packages into list rows, showing the cover, level, learning-status
 * badge, learner count, title, description, a free tag and an optional delete button. Callers set
 * state through `setCanDelete`, `setKey`, `setOnClickListener` and `setOnDeleteHandler`. `convert`
 * reads that state on each bind, and none of those setters rebinds rows. `refreshCourse` replaces
 * one row's package and rebinds only that row. Deletion waits for a confirmation dialog, then
 * passes the package and its current index to the delete handler.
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
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prironex.android.R
import com.prironex.android.activity.course.CoursePackageActivity
import com.prironex.android.adapter.home_menu.homePlanCourseAdapter
import com.prironex.android.dialog.WarningDialog
import com.prironex.android.model.homemenu.RecommendedCoursePackage
import com.prironex.android.model.lesson.Coursepackage.CoursePackage
import com.prironex.android.utils.ClickUtil
import com.prironex.android.utils.GlideUtil
import com.prironex.android.utils.StringFormatUtil

/**
 * Rows bind from the `home_item_plan_course` layout. A row whose `coursePackage` is null is
 * hidden and made unclickable in `convert`.
 */
class SceneLessonAdapter(data : List<RecommendedCoursePackage>) : BaseQuickAdapter<RecommendedCoursePackage, BaseViewHolder>(R.layout.home_item_plan_course, data) {
/**
 * Read on every bind to decide whether the delete button is visible and wired.
 */
private var canDelete = false;
    fun setCanDelete(canDelete: Boolean) { this.canDelete = canDelete }
    private var onPolishItemEvent: homePlanCourseAdapter.OnPolishItemEvent? = null
    /**
     * An empty key turns highlighting off. A non-empty key colors its first occurrence in the
     * title and in the description.
     */
    private var key = ""

    fun setOnClickListener(onPolishItemEvent: homePlanCourseAdapter.OnPolishItemEvent?) {
        this.onPolishItemEvent = onPolishItemEvent
    }

    /**
     * Positions at or past `data.size` are ignored. Passing null makes the next bind hide the row,
     * because `convert` treats a null package as hidden.
     */
    fun refreshCourse(position: Int, coursePackage: CoursePackage?) {
        if (position < data.size) {
            data[position].coursePackage =coursePackage
            notifyItemChanged(position)
        }
    }

    fun setKey(key: String) {
        this.key = key
    }

    /**
     * The default does nothing, so a confirmed delete has no effect until a handler is set.
     */
    private var onDeleteHandler: (CoursePackage,Int)->Unit ={c,i->}
    fun setOnDeleteHandler(onDeleteHandler: (CoursePackage, Int) -> Unit) { this.onDeleteHandler = onDeleteHandler }
    override fun convert(helper: BaseViewHolder, item: RecommendedCoursePackage) {
        // View holders are recycled, so the listeners are cleared here. Otherwise a hidden row
        // could still fire listeners bound for an earlier item.
        val coursePackage = item.coursePackage ?: run {
            helper.itemView.visibility = View.INVISIBLE
            helper.getView<RelativeLayout>(R.id.item_preview_course_container).setOnClickListener(null)
            helper.getView<View>(R.id.delete_btn).setOnClickListener(null)
            return
        }
        // Restores visibility on a holder that an earlier null row may have left invisible.
        helper.itemView.visibility = View.VISIBLE
        val img = helper.getView<ImageView>(R.id.item_preview_course_img)
        GlideUtil.setRound15Img(mContext, coursePackage.imageUrl, img)
        val problemLevel = coursePackage.difficultyLevel
        helper.setText(R.id.item_preview_course_level, problemLevel?.level)
        val itemCourseStatus = helper.getView<ImageView>(R.id.item_course_package_status)
        val learningRecord = coursePackage.latestLearningRecord
        // The badge shows only when a record exists and its status is non-empty.
        // `LEARNING_STATUS_IN_PROGRESS` uses the unchecked image and `LEARNING_STATUS_COMPLETED`
        // uses the checked one.
        if (learningRecord != null){
            if (!TextUtils.isEmpty(learningRecord.learningStatus)){
                itemCourseStatus.visibility = View.VISIBLE
                if (learningRecord.learningStatus == "LEARNING_STATUS_IN_PROGRESS"){
                    itemCourseStatus.visibility = View.VISIBLE
                    itemCourseStatus.setImageResource(R.mipmap.simulation_no_check)
                }else if (learningRecord.learningStatus == "LEARNING_STATUS_COMPLETED"){
                    itemCourseStatus.setImageResource(R.mipmap.simulation_checked)
                }
            }else{
                itemCourseStatus.visibility = View.GONE
            }
        }else{
            itemCourseStatus.visibility = View.GONE
        }
        val practicedUserCount = coursePackage.stat.userLearningCount
        helper.setText(R.id.tv_number, getLearnUser(practicedUserCount))
        helper.setText(R.id.item_preview_course_title, coursePackage.title)
        helper.setText(R.id.item_preview_course_description, coursePackage.description)
        // `contains` matches case-sensitively. Both checks run on the plain text just set above,
        // so highlighting is rebuilt from scratch on each bind.
        if (!TextUtils.isEmpty(key)) {
            if (coursePackage.title.contains(key)) {
                val courseTitle = helper.getView<TextView>(R.id.item_preview_course_title)
                setKeywordStyle(courseTitle, key)
            }
            if (coursePackage.description.contains(key)) {
                val courseDesc = helper.getView<TextView>(R.id.item_preview_course_description)
                setKeywordStyle(courseDesc, key)
            }
        }

        // In this adapter library, `setGone`'s boolean is a visible flag: true shows `plan_free`
        // and false hides it. Only an exact match of the free payment type counts as free.
        val free = item.paymentType != null && item.paymentType == "COURSE_PACKAGE_COURSE_TYPE_FREE"
        if (free) {
            helper.setGone(R.id.plan_free, true)
        } else {
            helper.setGone(R.id.plan_free, false)
        }

        // `FastClick` drops rapid repeat taps. The callback gets `layoutPosition` at click time.
        // The course screen opens only for a non-empty id, and it receives the computed free flag.
        val container = helper.getView<RelativeLayout>(R.id.item_preview_course_container)
        setRoundRect(container)
        container.setOnClickListener { view: View? ->
            if (ClickUtil.FastClick()) {
                return@setOnClickListener
            }
            if (onPolishItemEvent != null) onPolishItemEvent!!.onItemClick(helper.layoutPosition)
            val packageId = coursePackage.id
            if (packageId.isNotEmpty()) CoursePackageActivity.start(mContext, coursePackage.id, coursePackage, false, -1, free)
        }
        // On confirm, the handler gets `mData.indexOf(item)`, worked out at that moment, so it
        // reflects removals made after this bind. It is -1 if the item is no longer in the list.
        if (canDelete){
            helper.setGone(R.id.delete_btn,true)
            ClickUtils.applySingleDebouncing(helper.getView(R.id.delete_btn)) {
                val dialog = WarningDialog(mContext,R.style.bottom_sheet_dialog,"确定删除该课程吗？","删除后此课程的所有练习记录将永久丢失，课程内容也将无法访问。","确认删除","取消",0, {
                    onDeleteHandler(item.coursePackage!!,mData.indexOf(item))
                }, {})
                dialog.setCancelable(true)
                dialog.show()
            }
        }else{
            helper.setGone(R.id.delete_btn,false)
        }
    }
/**
 * Clips the view to a rounded rectangle whose radius comes from `R.dimen.m10`. The outline reads
 * the view's size each time it is queried, so it follows resizes. Exceptions are printed and
 * otherwise ignored.
 */
fun setRoundRect(view: View) {
    try {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, mContext.resources.getDimension(R.dimen.m10))
            }
        }
        view.clipToOutline = true
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
    /**
     * Rebuilds the text from its plain string, which drops any earlier spans. Only the first
     * occurrence is colored, and text without the keyword is left unchanged.
     */
    private fun setKeywordStyle(textView: TextView, keyword: String
    ) {
        val builder = SpannableStringBuilder(textView.text.toString())
        val colorSpan = ForegroundColorSpan(mContext.resources.getColor(R.color.color_0EBD8D))
        val startIndex = textView.text.toString().indexOf(keyword)
        if (startIndex == -1) {
            //未找到
            return
        }
        builder.setSpan(colorSpan, startIndex, startIndex + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = builder
    }

    /**
     * The number is colored through a `ClickableSpan` whose click does nothing, with underline
     * off. The span covers only the formatted number and is exclusive at both ends, so the
     * appended suffix keeps the default color. For a four-character number the span covers 0 to 4.
     */
    private fun getLearnUser(practicedUserCount: Long): CharSequence {
        val learnUser = StringFormatUtil.getStringNumberFormat(practicedUserCount)
        val user = SpannableStringBuilder(learnUser)
        user.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = mContext!!.resources.getColor(R.color.color_0EBD8D)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {}
        }, 0, user.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        user.append("次学习")
        return user
    }

    interface OnPolishItemEvent {
        fun onItemClick(position: Int)
    }


}
