/*
 * Word search screen that forwards search bar input to WordSearchViewModel and renders what it
 * publishes. The view model's LiveData drives the list: rows feed the adapter, and two flags
 * toggle the history header and the empty-history view. Row taps and keyboard submits both end in
 * lookup, which opens a word dialog either by word id or by the trimmed text. Observers are
 * registered before onAppear is called, so the first state the view model produces reaches the
 * views.
 */
package com.prironex.android.activity.wordsearch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prironex.android.R
import com.prironex.android.base.BaseActivity
import com.prironex.android.databinding.ActivityWordSearchBinding
import com.prironex.android.databinding.ItemWordSearchRowBinding
import com.prironex.android.dialog.CommonAlertDialog
import com.prironex.android.dialog.WordDialog
import com.prironex.android.utils.StatusBarUtils
import com.prironex.android.view.HomeBgGradientView

class WordSearchActivity : BaseActivity() {

    companion object {
        /**
         * Page tag passed to the word dialog together with pageName.
         */
        private const val PAGE = "Page_WordSearch"

        fun start(context: Context) {
            context.startActivity(Intent(context, WordSearchActivity::class.java))
        }
    }

    private lateinit var binding: ActivityWordSearchBinding
    private val viewModel: WordSearchViewModel by viewModels()
    /**
     * Built with the activity, before binding exists, and only forwards rows marked clickable.
     */
    private val adapter = WordSearchAdapter { row ->
        if (row.clickable) {
            lookup(word = row.title, wordId = row.wordId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before any lookup can run, because lookup passes pageName to the word dialog.
        pageName = "PAGE_VOCABULARY_BOOK"
        binding = ActivityWordSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The screen is full screen, so the toolbar's top padding is replaced with the status bar
        // height to keep it below the status bar; the other paddings are kept.
        binding.toolbar.setPadding(
            binding.toolbar.paddingLeft,
            StatusBarUtils.windowStatusBarHeight,
            binding.toolbar.paddingRight,
            binding.toolbar.paddingBottom,
        )
        binding.bgGradient.applyStyle(HomeBgGradientView.Style.GREEN)

        binding.btnBack.setOnClickListener { finish() }

        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter

        binding.searchBar.onTextChanged = { keyword ->
            viewModel.onKeywordChanged(keyword)
        }
        binding.searchBar.onClear = {
            viewModel.clearKeyword()
        }
        binding.searchBar.onSubmit = {
            // The when covers every SubmitAction; DismissKeyboard needs no work here, and Lookup
            // goes through the same path as a row tap.
            when (val action = viewModel.submitFromKeyboard()) {
                WordSearchViewModel.SubmitAction.DismissKeyboard -> Unit
                is WordSearchViewModel.SubmitAction.Lookup ->
                    lookup(word = action.word, wordId = action.wordId)
            }
        }

        binding.btnClearHistory.setOnClickListener {
            // History is cleared only from the right button's callback after the user confirms.
            CommonAlertDialog.show(
                context = this,
                title = "确定清空历史查词记录吗？",
                confirmText = "确定",
                cancelText = "取消",
                onConfirm = {
                    viewModel.clearHistoryConfirmed()
                },
            )
        }

        viewModel.rows.observe(this) { rows ->
            adapter.submit(rows)
        }
        viewModel.showHistoryHeader.observe(this) { show ->
            binding.historyHeader.isVisible = show
        }
        // The empty-history view and the list container are shown exclusively, never both at once.
        viewModel.showEmptyHistory.observe(this) { show ->
            binding.emptyHistory.isVisible = show
            binding.listContainer.isVisible = !show
        }

        viewModel.onAppear()
    }

    override fun onResume() {
        super.onResume()
        // Posted so focus is requested once the search bar is attached and laid out. This runs on
        // every resume, including after returning from another screen.
        binding.searchBar.post {
            binding.searchBar.beginEditing()
        }
    }

    /**
     * Blank input is ignored. Otherwise the keyboard is closed first. For "  apple " with a null
     * or empty wordId, the text dialog opens with "apple". With wordId "42", the id-based dialog
     * opens for that id.
     */
    private fun lookup(word: String, wordId: String?) {
        val trimmed = word.trim()
        if (trimmed.isEmpty()) return
        binding.searchBar.endEditing()
        if (!wordId.isNullOrEmpty()) {
            WordDialog.showWordDialogByWordId(
                this,
                false,
                R.style.bottom_sheet_dialog,
                wordId,
                null,
                "",
                null,
                PAGE,
                pageName,
                null,
            )
        } else {
            WordDialog.showWordDialog(
                this,
                false,
                R.style.bottom_sheet_dialog,
                trimmed,
                null,
                "",
                null,
                PAGE,
                pageName,
                null,
            )
        }
    }

    private class WordSearchAdapter(
        private val onClick: (WordSearchViewModel.Row) -> Unit,
    ) : RecyclerView.Adapter<WordSearchAdapter.VH>() {

        private var items: List<WordSearchViewModel.Row> = emptyList()

        /**
         * Replaces the whole list and rebinds every row, with no diffing.
         */
        fun submit(rows: List<WordSearchViewModel.Row>) {
            items = rows
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val binding = ItemWordSearchRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
            return VH(binding)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: VH, position: Int) {
            // The divider is drawn under every row except the last; with 3 items, only positions 0
            // and 1 get one.
            holder.bind(items[position], showDivider = position < items.lastIndex, onClick = onClick)
        }

        class VH(
            private val binding: ItemWordSearchRowBinding,
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bind(
                row: WordSearchViewModel.Row,
                showDivider: Boolean,
                onClick: (WordSearchViewModel.Row) -> Unit,
            ) {
                binding.tvTitle.text = row.title
                // A null or whitespace-only subtitle becomes empty, which hides the subtitle view.
                val sub = row.subtitle?.trim().orEmpty()
                binding.tvSubtitle.isVisible = sub.isNotEmpty()
                binding.tvSubtitle.text = sub
                binding.divider.isVisible = showDivider
                binding.rowContent.isClickable = row.clickable
                // The listener is set on every bind because holders are recycled. It checks
                // clickable again, so a non-clickable row never reaches onClick.
                binding.rowContent.setOnClickListener {
                    if (row.clickable) onClick(row)
                }
            }
        }
    }

    /**
     * This screen wants no navigation bar inset; BaseActivity of this version applies none.
     */
    fun applyNavigationBarInset(): Boolean = false

    override fun isFullScreen(): Boolean = true
}
