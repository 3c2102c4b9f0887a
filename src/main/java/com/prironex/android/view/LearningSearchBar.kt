/*
 * Combines an inflated input field, a clear button and a search button into one search bar that
 * reports typing, submitting and clearing through optional callbacks. Every text change, typed or
 * set in code, runs refreshTrailing to show or hide the buttons and recolour the search label. A
 * query can be submitted by the IME action, a hardware Enter key or the search button. All three
 * go through submit, which trims the query, hides the keyboard and then calls onSubmit. Outer
 * horizontal padding comes from XML attributes or setOuterInsets.
 */
package com.prironex.android.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.prironex.android.R
import com.prironex.android.databinding.ViewLearningSearchBarBinding
import com.prironex.android.utils.KeyboardUtils
import com.prironex.android.utils.innerShowDelayedTransitionAnimation

/**
 * Single-line search field with a clear button and an optional search button.
 */
class LearningSearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: ViewLearningSearchBarBinding

    /**
     * The setter reruns refreshTrailing, so the search button appears or hides at once for the
     * current text.
     */
    var showSearchButton: Boolean = true
        set(value) {
            field = value
            refreshTrailing(text)
        }

    var onSubmit: ((String) -> Unit)? = null
    var onClear: (() -> Unit)? = null
    var onTextChanged: ((String) -> Unit)? = null

    init {
        binding = ViewLearningSearchBarBinding.inflate(LayoutInflater.from(context), this, true)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.LearningSearchBar)
        // An empty or absent hint attribute is ignored, leaving the field's existing hint
        // untouched.
        ta.getString(R.styleable.LearningSearchBar_lsbHint)?.takeIf { it.isNotEmpty() }?.let { placeholder = it }
        showSearchButton = ta.getBoolean(R.styleable.LearningSearchBar_lsbShowSearchButton, true)
        // Both outer insets fall back to the m15 dimension when not given in XML. They become left
        // and right padding, and the vertical padding is kept.
        val leadingPx = ta.getDimensionPixelSize(
            R.styleable.LearningSearchBar_lsbOuterLeading,
            resources.getDimensionPixelSize(R.dimen.m15)
        )
        val trailingPx = ta.getDimensionPixelSize(
            R.styleable.LearningSearchBar_lsbOuterTrailing,
            resources.getDimensionPixelSize(R.dimen.m15)
        )
        ta.recycle()

        setPadding(leadingPx, paddingTop, trailingPx, paddingBottom)

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // This runs after every edit, including setText from code, so onTextChanged also fires
            // when text is set or cleared programmatically.
            override fun afterTextChanged(s: Editable?) {
                val str = s?.toString().orEmpty()
                refreshTrailing(str)
                onTextChanged?.invoke(str)
            }
        })

        binding.searchInput.setOnEditorActionListener { _, actionId, event ->
            // Key events are handled in OnKeyListener to avoid duplicate submit.
            if (event != null) return@setOnEditorActionListener false
            // Only the search and done actions submit; any other IME action is left to default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                submit()
                true
            } else {
                false
            }
        }

        binding.searchInput.setOnKeyListener { _, keyCode, event ->
            if (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_NUMPAD_ENTER) {
                false
            } else {
                // Enter is consumed on both down and up, but submit runs only on the first down,
                // so holding the key does not submit repeatedly.
                if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                    submit()
                }
                true
            }
        }

        binding.btnClear.setOnClickListener {
            // Clearing goes through setText, so the TextWatcher reports an empty string to
            // onTextChanged before onClear is called.
            binding.searchInput.setText("")
            onClear?.invoke()
        }

        binding.btnSearch.setOnClickListener { submit() }

        refreshTrailing("")
    }

    fun setOuterInsets(leadingPx: Int, trailingPx: Int) {
        setPadding(leadingPx, paddingTop, trailingPx, paddingBottom)
    }

    var placeholder: String
        get() = binding.searchInput.hint?.toString() ?: ""
        set(value) {
            binding.searchInput.hint = value
        }

    var text: String
        get() = binding.searchInput.text?.toString() ?: ""
        set(value) {
            // Returning early on an unchanged value keeps the cursor in place and avoids a
            // redundant text-changed callback.
            if (binding.searchInput.text?.toString() == value) return
            binding.searchInput.setText(value)
            // Moves the cursor to the end, clamped to the field's actual length.
            binding.searchInput.setSelection(value.length.coerceAtMost(binding.searchInput.length()))
            refreshTrailing(value)
        }

    fun beginEditing() {
        binding.searchInput.requestFocus()
        KeyboardUtils.showKeyboard(binding.searchInput)
    }

    fun endEditing() {
        if (binding.searchInput.isFocused) {
            binding.searchInput.clearFocus()
        }
        KeyboardUtils.hideKeyboard(binding.searchInput)
    }

    private fun submit() {
        // The query is trimmed, so "  cat " submits "cat". A blank query is still passed to
        // onSubmit.
        val q = text.trim()
        endEditing()
        onSubmit?.invoke(q)
    }

    private fun refreshTrailing(text: String) {
        binding.root.innerShowDelayedTransitionAnimation()
        val hasQueryText = text.isNotEmpty()
        // Clear: show only when text is non-empty
        binding.btnClear.visibility = if (hasQueryText) VISIBLE else GONE
        // The search button needs both the flag and some text. A query of only spaces still shows
        // it, but the blank check below colours it grey.
        binding.btnSearch.visibility = if (showSearchButton && hasQueryText) VISIBLE else GONE

        // Search label is grey while the text is blank, green otherwise
        val color = if (text.trim().isEmpty()) {
            ContextCompat.getColor(context, R.color.color_999999)
        } else {
            ContextCompat.getColor(context, R.color.color_0EBD8D)
        }
        binding.btnSearch.setTextColor(color)
    }
}
