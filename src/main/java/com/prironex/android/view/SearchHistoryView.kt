/*
 * Shows a view model's search history as a row of clickable tags, and hides the container when the
 * list is empty. Nothing appears until bindViewModel is called: it stores the view model, observes
 * its history LiveData and wires the delete button. Each emission rebuilds every tag through
 * renderHistory. Only when the list differs from the last one seen does it start a transition, on
 * the enclosing bottom-sheet content if there is one and otherwise on itself, and then call
 * onWillChange. Tapping a tag sends its text back through the view model's search.
 */
package com.prironex.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import com.prironex.android.databinding.ItemSearchHistoryTagBinding
import com.prironex.android.databinding.ViewSearchHistoryBinding
import com.prironex.android.utils.innerShowDelayedTransitionAnimation
import com.prironex.android.utils.showDelayedTransitionAnimation

class SearchHistoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * LinearLayout itself.
     */
    private val binding: ViewSearchHistoryBinding =
        ViewSearchHistoryBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Kept so that tag clicks can reach the view model; it is null until bindViewModel runs.
     */
    private var viewModel: SearchHistoryViewModel? = null
    /**
     * Each emission is compared with this list, so a re-delivered but unchanged list skips the
     * animation and the callback.
     */
    private var lastHistory: List<String> = emptyList()

    init {
        orientation = VERTICAL
    }

    fun bindViewModel(vm: SearchHistoryViewModel, owner: LifecycleOwner, animated: Boolean = true, onWillChange: () -> Unit = {}) {
        viewModel = vm
        vm.searchHistory.observe(owner) { history ->
            if (history != lastHistory) {
                if (animated) {
                    // Walk up the view tree to the enclosing bottom sheet content, if any
                    var ancestor: View? = this@SearchHistoryView
                    // Stops at the first ViewGroup ancestor carrying that tag, or at null once a
                    // parent is not a View.
                    while (ancestor != null && !(ancestor is ViewGroup && ancestor.tag == "bottom_sheet_dialog_content")) {
                        ancestor = ancestor.parent as? View
                    }
                    val contentRoot = ancestor as ViewGroup?
                    if (contentRoot != null) {
                        contentRoot.innerShowDelayedTransitionAnimation()
                    } else {
                        this@SearchHistoryView.showDelayedTransitionAnimation()
                    }
                }
                // Runs only on a real change, after any animation has started and before
                // visibility and tags are updated below.
                onWillChange()
            }
            binding.container.visibility = if (history.isEmpty()) View.GONE else View.VISIBLE
            lastHistory = history
            renderHistory(history)
        }
        binding.btnDelete.setOnClickListener {
            vm.clearAllSearchHistory(context)
        }
    }

    /**
     * All old tags are removed, then one tag per item is inflated in list order, so the first item
     * (the newest search) comes first.
     */
    private fun renderHistory(items: List<String>) {
        binding.historyContainer.removeAllViews()
        val inflater = LayoutInflater.from(context)
        items.forEach { s ->
            val tagBinding = ItemSearchHistoryTagBinding.inflate(inflater, binding.historyContainer, true)
            tagBinding.text.text = s
            tagBinding.text.setOnClickListener {
                // Goes through search, which trims the term, moves it to the front of the history
                // and fires the keyword callback.
                viewModel?.search(s)
            }
        }
    }
}
