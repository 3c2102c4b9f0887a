/*
 * Lists words as tappable text in which the word equal to the selection text is drawn in one
 * colour and the rest in another, with a decoration shown or hidden depending on whether the row
 * is last.
 */
package com.prironex.android.adapter.word

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prironex.android.R

class PhraseWordAdapter(data: List<String>, text: String) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_phrase_word, data) {

    /**
     * The selection is fixed at construction and compared with each item by string equality.
     */
    private var select: String = text//选择文字

    override fun convert(helper: BaseViewHolder, item: String) {
        val view = helper.getView<TextView>(R.id.text)
        view.text = item
        if (item == select) {
            view.setTextColor(mContext.resources.getColor(R.color.color_0EBD8D))
        } else {
            view.setTextColor(mContext.resources.getColor(R.color.color_999999))
        }
        // The decoration is toggled by whether this row comes before the last one. With 3 items,
        // positions 0 and 1 pass that test and position 2 does not.
        helper.setGone(R.id.decoration, helper.layoutPosition < data.size - 1)
    }
}
