/*
 * Renders one question's options as lettered rows and tracks the user's pick and, once revealed,
 * the correct answer. A tap calls select, which checks canSelect, stores selectedIdx, fires
 * onSelectedChanged and redraws every row. convert then picks each row's colours from correctIdx
 * and selectedIdx. While correctIdx is null, only the selected row turns green. After it is set,
 * the correct row is green with a right icon, a wrong pick is red with a wrong icon, and the rest
 * stay grey. Setting correctIdx does not redraw by itself, so the caller must refresh the adapter.
 */
package com.prironex.android.activity.proficiency.adpater

import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prironex.android.R
import com.prironex.android.utils.FontSizeUtils

class ProficiencyDimensionQuestionOptionsAdapter(data: MutableList<ProficiencyDimensionQuestionOptions>) :
    BaseQuickAdapter<ProficiencyDimensionQuestionOptions, BaseViewHolder>(
        R.layout.item_proficiency_assessment_option,
        data
    ) {

    /**
     * Null until the answer is revealed; once set, convert switches to the reveal colouring and
     * the row with this idx shows its arrow.
     */
    var correctIdx: Int? = null
    /**
     * -2 stands for no selection, as long as no option uses -2 as its idx.
     */
    var selectedIdx: Int = -2

    /**
     * Checked on each tap before anything changes; if it returns false, select returns without
     * updating selectedIdx or calling the callback.
     */
    var canSelect: () -> Boolean = { true } // 是否允许选择
    /**
     * Called with the new idx after selectedIdx is stored and before the rows are redrawn.
     */
    var onSelectedChanged: (Int) -> Unit = {} // 选择变化回调

    override fun convert(helper: BaseViewHolder, item: ProficiencyDimensionQuestionOptions) {
        val idx = item.idx
        helper.setText(R.id.number, numberToLetter(idx)) // 序号字母
        helper.setText(R.id.title, item.title) // 标题
        // Before reveal, only the selected row shows the arrow; after reveal, both the selected
        // and the correct row do.
        helper.setVisible(R.id.arrow_img, selectedIdx == idx || correctIdx == idx) // 显示图标

        // 查找相关控件
        val numberView = helper.getView<TextView>(R.id.number)
        val titleView = helper.getView<TextView>(R.id.title)
        val lineView = helper.getView<View>(R.id.line)
        val container = helper.getView<RelativeLayout>(R.id.item_quiz_container)

        // 设置字体大小
        FontSizeUtils.setFontSize16(numberView)
        FontSizeUtils.setFontSize16(titleView)

        // 设置不认识按钮
        if (item.isDoNotKnown) {
            // INVISIBLE rather than GONE keeps the letter's and line's space in the layout.
            numberView.visibility = View.INVISIBLE
            lineView.visibility = View.INVISIBLE
        } else {
            // Both branches set visibility because rows are recycled and would otherwise keep a
            // previous row's state.
            numberView.visibility = View.VISIBLE
            lineView.visibility = View.VISIBLE
        }

        // 设置背景样式
        if (correctIdx != null) {
            // 已经公布正确答案后的颜色状态
            if (idx != correctIdx) {
                // 非正确答案的颜色状态
                if (selectedIdx == idx) {
                    // 选择答案的颜色状态
                    container.background = mContext.getDrawable(R.drawable.bg_ff7c72_10)
                    helper.setTextColor(R.id.title, Color.WHITE)
                    helper.setTextColor(R.id.number, Color.WHITE)
                    lineView.setBackgroundColor(Color.WHITE)
                    helper.setImageResource(R.id.arrow_img, R.mipmap.item_quiz_wrong)
                } else {
                    // 未选择答案的颜色状态
                    container.background = mContext.getDrawable(R.drawable.bg_f1f1f1_10)
                    // An unselected don't-know option gets the color_EA700C title instead of the
                    // normal dark text.
                    if (item.isDoNotKnown){
                        helper.setTextColor(R.id.title, mContext.getColor(R.color.color_EA700C))
                    }else{
                        helper.setTextColor(R.id.title, mContext.getColor(R.color.color_333333))
                    }
                    helper.setTextColor(R.id.number, mContext.getColor(R.color.color_333333))
                    lineView.setBackgroundColor(mContext.getColor(R.color.color_dedede))
                }
            } else {
                // 正确答案的颜色状态
                container.background = mContext.getDrawable(R.drawable.bg_0ebd8d_10)
                // The correct row is drawn green whether or not it was the one selected.
                helper.setTextColor(R.id.title, Color.WHITE)
                helper.setTextColor(R.id.number, Color.WHITE)
                lineView.setBackgroundColor(Color.WHITE)
                helper.setImageResource(R.id.arrow_img, R.mipmap.item_quiz_right)
            }

        } else {
            // 尚未公布正确答案的颜色状态
            if (selectedIdx == idx) {
                // 选择答案的颜色状态
                container.background = mContext.getDrawable(R.drawable.bg_0ebd8d_10)
                // Before reveal, a selection uses the same green background as a correct answer
                // after reveal.
                helper.setTextColor(R.id.title, Color.WHITE)
                helper.setTextColor(R.id.number, Color.WHITE)
                lineView.setBackgroundColor(Color.WHITE)
            } else {
                container.background = mContext.getDrawable(R.drawable.bg_f1f1f1_10)
                if (item.isDoNotKnown){
                    helper.setTextColor(R.id.title, mContext.getColor(R.color.color_EA700C))
                }else{
                    helper.setTextColor(R.id.title, mContext.getColor(R.color.color_333333))
                }
                helper.setTextColor(R.id.number, mContext.getColor(R.color.color_333333))
                lineView.setBackgroundColor(mContext.getColor(R.color.color_dedede))
            }
        }

        // 添加单击事件
        ClickUtils.applySingleDebouncing(container) {
            // Taps go through select, so canSelect is checked for every click.
            select(idx)
        }
    }


    /**
     * 执行选择操作
     */
    fun select(idx: Int) {
        if (!canSelect()) return
        selectedIdx = idx
        onSelectedChanged(idx)
        // Every row is redrawn, because the previously selected row must also lose its highlight.
        notifyDataSetChanged()
    }


    private fun numberToLetter(index: Int): String {
        // 65 is the character code of 'A', so idx 0 gives "A", 1 gives "B" and 3 gives "D".
        return (index + 65).toChar().toString()
    }

}
