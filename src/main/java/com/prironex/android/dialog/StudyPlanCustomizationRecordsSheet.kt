/*
 * Lists the user's past study-plan customization conversations in a bottom sheet, loading them
 * page by page from the server. Tapping one dismisses the sheet and passes its summary to
 * onSelect. load fetches the first page from init and each later page when the adapter binds the
 * last record. pageToken, loading and reachedEnd stop overlapping requests and requests past the
 * end. dismissed and disposables keep late responses from touching the views. The adapter reads
 * the shared records list and adds one footer row once the end is reached.
 */
package com.prironex.android.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.databinding.DialogStudyPlanCustomizationRecordsBinding
import com.prironex.android.databinding.ItemStudyPlanCustomizationRecordBinding
import com.prironex.android.databinding.RefreshFootViewBinding
import com.prironex.android.model.ListRequest
import com.prironex.android.model.conversationV2.ListStudyPlanCustomizationConversationsEnvelope
import com.prironex.android.model.conversationV2.StudyPlanCustomizationConversationSummary
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import com.prironex.android.utils.StatusBarUtils
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.ViewUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class StudyPlanCustomizationRecordsSheet private constructor(
    context: Context,
    private val currentConversationId: String?,
    private val onSelect: (StudyPlanCustomizationConversationSummary) -> Unit
) : BottomSheetDialog(context) {

    private val binding = DialogStudyPlanCustomizationRecordsBinding.inflate(layoutInflater)
    private val disposables = CompositeDisposable()
    private val records = mutableListOf<StudyPlanCustomizationConversationSummary>()
    private val adapter = RecordAdapter()
    private val dateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault())
    /**
     * An empty token asks for the first page.
     */
    private var pageToken = ""
    private var loading = false
    private var reachedEnd = false
    /**
     * Set in dismiss and checked before every request and in each callback.
     */
    private var dismissed = false

    init {
        // Caps the list at the screen height minus the status bar, navigation bar and an m80
        // margin, with m200 as the floor; for example, 2400 - (80 + 120 + 240) = 1960 px.
        val maxListHeight = (
            context.resources.displayMetrics.heightPixels -
                (StatusBarUtils.getStatusBarHeight(context) +
                    StatusBarUtils.getNavigationBarHeight(context) +
                    context.resources.getDimensionPixelSize(R.dimen.m80))
            ).coerceAtLeast(context.resources.getDimensionPixelSize(R.dimen.m200))
        setContentView(binding.root)
        ClickUtils.applySingleDebouncing(binding.close) { dismiss() }
        binding.list.setMaxHeight(maxListHeight)
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter
        load(more = false)
    }

    private fun load(more: Boolean) {
        // New requests are dropped after dismissal or while one is in flight; once reachedEnd is
        // set, only paging is blocked, and a fresh first-page load is still allowed.
        if (dismissed || loading || (more && reachedEnd)) return
        loading = true
        if (!more) {
            pageToken = ""
            reachedEnd = false
            // The spinner shows only when nothing is on screen yet.
            binding.loading.visibility = if (records.isEmpty()) View.VISIBLE else View.GONE
        }
        ServerManager.listStudyPlanCustomizationConversations(
            ListStudyPlanCustomizationConversationsEnvelope.Request(
                ListRequest(PAGE_SIZE, pageToken),
                currentConversationId
            ),
            object : MyObserver<ListStudyPlanCustomizationConversationsEnvelope.Response>() {
                // Registering the subscription lets dismiss cancel it.
                override fun onBegin(d: Disposable) {
                    disposables.add(d)
                }

                override fun onData(data: ListStudyPlanCustomizationConversationsEnvelope.Response) {
                    if (dismissed) return
                    val nextRecords = data.conversations
                    // A first-page load replaces the list; a paging load appends to it.
                    if (!more) records.clear()
                    records.addAll(nextRecords)
                    pageToken = data.listResponse?.nextPageToken ?: ""
                    // A null listResponse, a false hasMore or an empty page all end paging, which
                    // also turns on the footer row.
                    reachedEnd = data.listResponse?.isHasMore != true || nextRecords.isEmpty()
                    // Only first-page results resize the sheet with an animation; appended pages
                    // do not.
                    if (!more) animateContentSizeChange()
                    showRecords()
                }

                override fun onError(error: ErrorResult) {
                    if (dismissed) return
                    ToastUtils.showShort(context, error.msg)
                    // A failed page load keeps the current list; a failed first load still hides
                    // the spinner and shows the empty state.
                    if (!more) {
                        animateContentSizeChange()
                        showRecords()
                    }
                }

                override fun onEnd() {
                    // loading is cleared only here, so another load waits until the observer
                    // reports its end.
                    loading = false
                }
            }
        )
    }

    private fun showRecords() {
        binding.loading.visibility = View.GONE
        binding.empty.visibility = if (records.isEmpty()) View.VISIBLE else View.GONE
        binding.list.visibility = if (records.isEmpty()) View.GONE else View.VISIBLE
        // A full refresh is needed because the footer row appears or disappears with reachedEnd as
        // well as with records.
        adapter.notifyDataSetChanged()
    }

    override fun dismiss() {
        // The flag is set before clearing subscriptions and dismissing, so any callback that still
        // arrives returns early.
        dismissed = true
        disposables.clear()
        super.dismiss()
    }

    private inner class RecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The footer appears only at the end of a non-empty list, so 20 records with reachedEnd
         * gives 21 items.
         */
        override fun getItemCount(): Int = records.size + if (reachedEnd && records.isNotEmpty()) 1 else 0

        override fun getItemViewType(position: Int): Int =
            if (position < records.size) TYPE_RECORD else TYPE_FOOTER

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            if (viewType == TYPE_FOOTER) {
                val footer = RefreshFootViewBinding.inflate(inflater, parent, false)
                ViewUtils.setMarginTop(
                    footer.root,
                    context.resources.getDimension(R.dimen.m_15).toInt()
                )
                return FooterHolder(footer)
            }
            return RecordHolder(
                ItemStudyPlanCustomizationRecordBinding.inflate(inflater, parent, false)
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The footer row has nothing to bind.
            if (holder !is RecordHolder) return
            val record = records[position]
            holder.binding.title.text = record.title
            holder.binding.summary.text = record.summary
            holder.binding.currentBadge.visibility = if (record.isCurrent) View.VISIBLE else View.GONE
            // lastMessageAt is treated as seconds; multiplying by 1000L gives the milliseconds
            // Date expects, in Long arithmetic.
            holder.binding.time.text = "最后对话时间：${dateFormat.format(Date(record.lastMessageAt * 1000L))}"
            // The sheet is dismissed before onSelect runs, so the selection is handled with the
            // sheet already closing.
            ClickUtils.applySingleDebouncing(holder.binding.root) {
                dismiss()
                onSelect(record)
            }
            // Binding the last record requests the next page.
            if (position == records.lastIndex) holder.itemView.post { load(more = true) }
        }
    }

    private class RecordHolder(val binding: ItemStudyPlanCustomizationRecordBinding) :
        RecyclerView.ViewHolder(binding.root)

    private class FooterHolder(binding: RefreshFootViewBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Sent as the page size on every request.
         */
        private const val PAGE_SIZE = 20
        private const val TYPE_RECORD = 0
        private const val TYPE_FOOTER = 1

        fun show(
            activity: FragmentActivity,
            currentConversationId: String?,
            onSelect: (StudyPlanCustomizationConversationSummary) -> Unit
        ) {
            StudyPlanCustomizationRecordsSheet(activity, currentConversationId, onSelect).show()
        }
    }
}
