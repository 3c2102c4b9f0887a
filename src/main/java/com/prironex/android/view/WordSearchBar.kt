/*
 * Provides a search field with clear and search buttons, reporting focus changes and accepted
 * queries to the host through two optional callbacks. Typing toggles the clear button. The
 * keyboard's search action or the search icon runs startSearch, which trims the input, ends
 * editing, and passes the text to onSearch only if it is a non-empty English word. endEditing and
 * beginEditing let the host close or open editing from outside.
 */
package com.prironex.android.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import com.prironex.android.databinding.WordSearchBarBinding
import com.prironex.android.utils.KeyboardUtils
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.isEnglishWord

class WordSearchBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = WordSearchBarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Receives the trimmed query. While this is null, accepted searches are dropped without any
     * feedback.
     */
    var onSearch: ((String) -> Unit)? = null
    /**
     * Invoked with true when the field gains focus and false when it loses it. endEditing also
     * sends false, so the host can receive false twice in a row.
     */
    var onEditingChanged: ((Boolean) -> Unit)? = null

    init {
        binding.searchInput.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->

            onEditingChanged?.invoke(hasFocus)
        }

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val isEmpty = s.isNullOrEmpty()
                // Hides the clear button whenever the text is empty, for example right after the
                // clear button empties it.
                binding.clearButton.visibility = if (isEmpty) View.GONE else View.VISIBLE
            }

        })

        // 设置回车键监听
        binding.searchInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                startSearch()
                // Returning true consumes the search action. Any other action returns false so the
                // default handling still runs.
                true
            } else {
                false
            }
        }

        // 清空按钮点击事件
        binding.clearButton.setOnClickListener {
            binding.searchInput.text?.clear()
        }

        // 搜索按钮点击事件
        binding.searchIcon.setOnClickListener {
            startSearch()
        }
    }

    private fun startSearch() {
        // Trims before checking, so input made only of spaces counts as empty and only closes the
        // keyboard.
        var word = binding.searchInput.text.trim()

        // Editing ends before validation, so the keyboard closes even for empty or rejected input.
        this.endEditing()
        if (word.isNotEmpty()) {

            val isWord = word.toString().isEnglishWord()
            // Input that fails isEnglishWord shows a short toast and returns without calling
            // onSearch.
            if (!isWord) {
                ToastUtils.showShort(context, "暂不支持查询中文或句子")
                return
            }

            onSearch?.invoke(word.toString())
        }
    }

    fun endEditing() {
        if (binding.searchInput.isFocused) {
            binding.searchInput.clearFocus()
        }
        KeyboardUtils.hideKeyboard(binding.searchInput)
        // Reports false unconditionally, even if the field was not focused or the focus listener
        // has already reported it.
        onEditingChanged?.invoke(false)
    }

    fun beginEditing() {

        binding.searchInput.requestFocus()

        KeyboardUtils.showKeyboard(binding.searchInput)
    }
}
