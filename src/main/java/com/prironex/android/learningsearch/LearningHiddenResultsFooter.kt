/*
 * Builds two list footers. One tells how many results the filters hide and offers a view-all
 * action. The other offers a custom AI course when the keywords match no courses. Each inflate
 * method creates its view without attaching it to the parent and then calls the matching bind
 * method, so recycled views can be rebound directly.
 */
package com.prironex.android.learningsearch

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.prironex.android.R
import com.prironex.android.utils.ClickUtil

object LearningHiddenResultsFooter {
    fun inflate(
        parent: ViewGroup,
        hiddenCount: Int,
        showsHint: Boolean = false,
        leadingInsetPx: Int = 0,
        onViewAll: () -> Unit
    ): View {
        val footerView = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_learning_hidden_results_footer, parent, false)
        bind(footerView, hiddenCount, showsHint, leadingInsetPx, onViewAll = onViewAll)
        return footerView
    }

    fun bind(
        view: View,
        hiddenCount: Int,
        showsHint: Boolean = false,
        leadingInsetPx: Int = 0,
        emptyStyle: Boolean = false,
        onViewAll: () -> Unit
    ) {
        // Only the left padding is replaced; the other three keep their layout values.
        view.setPadding(
            leadingInsetPx,
            view.paddingTop,
            view.paddingRight,
            view.paddingBottom
        )
        // emptyStyle switches between two fixed wordings of the same hidden-count message.
        view.findViewById<TextView>(R.id.hidden_results_message).text =
            if (emptyStyle) "有${hiddenCount}个结果被筛选条件隐藏"
            else "还有${hiddenCount}个结果被筛选条件隐藏"
        view.findViewById<View>(R.id.hidden_results_hint).visibility =
            if (showsHint) View.VISIBLE else View.GONE
        // Each bind sets a new listener, replacing the one from an earlier bind of the same view.
        view.findViewById<View>(R.id.hidden_results_view_all).setOnClickListener {
            onViewAll()
        }
    }

    fun inflateCustomize(
        parent: ViewGroup,
        keywords: String,
        onCustomize: () -> Unit
    ): View {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_customize_ai_course_empty, parent, false)
        bindCustomize(view, keywords, onCustomize)
        return view
    }

    fun bindCustomize(
        view: View,
        keywords: String,
        onCustomize: () -> Unit
    ) {
        view.findViewById<TextView>(R.id.customize_empty_message).text = customizeMessage(view, keywords)
        view.findViewById<View>(R.id.customize_empty_button).setOnClickListener {
            // Taps that ClickUtil.FastClick reports as too quick are ignored, so one burst of taps
            // runs onCustomize only once.
            if (ClickUtil.FastClick()) {
                return@setOnClickListener
            }
            onCustomize()
        }
    }

    /**
     * The whole first line gets the secondary colour and the s14 size. On the second line, only
     * the trailing phrase is brand-coloured.
     */
    private fun customizeMessage(view: View, keywords: String): CharSequence {
        val context = view.context
        val sub = "「$keywords」暂无现成课程"
        val txt = sub + "\n但AI可为你即时定制一套专属AI情景课"
        val ss = SpannableString(txt)
        val secondary = ForegroundColorSpan(ContextCompat.getColor(context, R.color.secondary_text_color))
        val accent = ForegroundColorSpan(ContextCompat.getColor(context, R.color.brand_color))
        val sizeSpan = AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.s14))
        ss.setSpan(sizeSpan, 0, sub.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(secondary, 0, sub.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val hintPrefix = "但AI可为你即时定制一套"
        val accentText = "专属AI情景课"
        // The +1 skips the newline. For keywords "abc", sub has 11 characters, so the second line
        // starts at 12. The prefix covers 12 characters, so the accent span runs from 24 to 31,
        // which is the end of the text.
        val secondLineStart = sub.length + 1
        ss.setSpan(
            accent,
            secondLineStart + hintPrefix.length,
            secondLineStart + hintPrefix.length + accentText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ss
    }
}
