/*
 * Chooses text-size dimension resources from the shared big-font flag in DataCenter and applies
 * them to TextViews. Each getFontSizeN returns a resource three steps larger when the flag is set,
 * for example s16 becomes s19, and otherwise returns the base size. The setters resolve that
 * resource through the view's own resources. The flag is read on every call, so after it changes a
 * view keeps its old size until it is set again.
 */
package com.prironex.android.utils

import android.util.TypedValue
import android.widget.TextView
import com.prironex.android.R
import com.prironex.android.model.DataCenter

object FontSizeUtils {

    fun getFontSize16(): Int {
        return if (DataCenter.getInstance().isFontBig) {
            R.dimen.s19
        } else {
            R.dimen.s16
        }
    }

    fun getFontSize14(): Int {
        return if (DataCenter.getInstance().isFontBig) {
            R.dimen.s17
        } else {
            R.dimen.s14
        }
    }

    fun getFontSize12(): Int {
        return if (DataCenter.getInstance().isFontBig) {
            R.dimen.s15
        } else {
            R.dimen.s12
        }
    }

    fun getFontSize30(): Int {
        return if (DataCenter.getInstance().isFontBig) {
            R.dimen.s33
        } else {
            R.dimen.s30
        }
    }

    @JvmStatic
    fun setFontSize16(textView: TextView) {
        setFontSize(textView, getFontSize16())
    }

    @JvmStatic
    fun setFontSize16(textViews: List<TextView>) {
        textViews.forEach {
            setFontSize16(it)
        }
    }

    @JvmStatic
    fun setFontSize14(textView: TextView) {
        setFontSize(textView, getFontSize14())
    }

    @JvmStatic
    fun setFontSize12(textView: TextView) {
        setFontSize(textView, getFontSize12())
    }

    @JvmStatic
    fun setFontSize30(textView: TextView) {
        setFontSize(textView, getFontSize30())
    }

    private fun setFontSize(textView: TextView, textSize: Int) {
        // getDimension already converts the dimen to pixels for the display. Applying it as
        // COMPLEX_UNIT_PX keeps it from being scaled a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.resources.getDimension(textSize))
    }
}
