/*
 * Shows a dropdown list of strings under an anchor view and reports the string that was tapped. At
 * most one popup is held: show() first hides any current one, and hide() dismisses it and forgets
 * it.
 */
package com.prironex.android.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prironex.android.R
import com.prironex.android.adapter.word.PhraseWordAdapter

class OptionsSelectPopover(private val context: Context) {
    private var popupWindow: PopupWindow? = null

    fun isShowing(): Boolean {
        return popupWindow?.isShowing ?: false
    }

    fun show(
        anchor: View,
        options: List<String>,
        selected: String,
        onSelect: (String) -> Unit,
        onDismiss: () -> Unit
    ) {
        hide()

        val view = LayoutInflater.from(context).inflate(R.layout.pop_phrase_list, null)

        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = PhraseWordAdapter(options, selected)

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // Dismissing through hide() also reaches the dismiss listener, so picking an item runs
        // onDismiss as well as onSelect.
        adapter.setOnItemClickListener { _, _, position ->
            hide()
            onSelect(options[position])
        }
        // The true argument makes the window focusable. With a transparent background and outside
        // touches enabled, a tap outside the list closes it and runs onDismiss.
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
            elevation = 10f
            // Places the window 10 pixels below the anchor, with no horizontal offset.
            showAsDropDown(anchor, 0, 10, 0)
            setOnDismissListener {
                onDismiss()
            }
        }
    }

    fun hide() {
        popupWindow?.dismiss()
        popupWindow = null
    }
}
