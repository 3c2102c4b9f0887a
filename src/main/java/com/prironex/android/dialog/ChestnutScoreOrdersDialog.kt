/*
 * Shows a full-screen dialog that lists chestnut score orders, fetched page by page through
 * ServerManager. The constructor inflates the layout, sets the list's size cap and starts the
 * first fetch. Each response replaces or extends orders and updates the page token and hasMore,
 * then render switches between spinner, list and empty view and resizes the list. Paging is driven
 * by the adapter: binding the footer row posts loadMore, which fetches the next page only when no
 * other load is running. Every request subscription goes into one CompositeDisposable, which
 * dismiss clears.
 */
package com.prironex.android.dialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prironex.android.R
import com.prironex.android.model.ListRequest
import com.prironex.android.model.market.ChestnutScoreOrder
import com.prironex.android.model.market.ListChestnutScoreOrdersEnvelope
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import com.prironex.android.utils.PageManager
import com.prironex.android.utils.ToastUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ChestnutScoreOrdersDialog(context: Context) : AlertDialog(context) {

    /**
     * Shared by the dialog and the adapter, whose item positions index straight into it.
     */
    private val orders = mutableListOf<ChestnutScoreOrder>()
        private val adapter = OrdersAdapter()
        private val disposables = CompositeDisposable()
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        /**
         * Empty means the first page. It is replaced after each response, and a missing token from
         * the server also becomes empty.
         */
        private var nextPageToken = ""
        private var hasMore = true
        /**
         * Set only for the first fetch, and it blocks loadMore until that fetch ends.
         */
        private var isInitialLoading = false
        private var isLoadingMore = false
        /**
         * Guards loadIfNeeded so the first fetch runs only once per dialog instance.
         */
        private var didLoad = false

        private lateinit var root: ViewGroup
        private lateinit var header: View
        private lateinit var rvOrders: RecyclerView
        private lateinit var progress: ProgressBar
        private lateinit var llEmpty: LinearLayout
        /**
         * Upper bound for the list height in pixels, never below 80.
         */
        private var maxListHeight: Int = 0

        init {
            setCanceledOnTouchOutside(false)
            setContentView(R.layout.dialog_chestnut_score_orders)
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            root = findViewById(R.id.root)!!
            header = findViewById(R.id.header)!!

            findViewById<ImageView>(R.id.iv_close)?.setOnClickListener { dismiss() }

            rvOrders = findViewById(R.id.rv_orders)!!
            progress = findViewById(R.id.progress)!!
            llEmpty = findViewById(R.id.ll_empty)!!

            val dm = context.resources.displayMetrics
            // Fallback used until layout is known: screen height minus 200dp. For example, 2000px
            // at density 3 gives 2000 - 600 = 1400.
            maxListHeight = (dm.heightPixels - 200f * dm.density).toInt().coerceAtLeast(80)

            rvOrders.layoutManager = LinearLayoutManager(context)
            rvOrders.adapter = adapter

            // 关键：在布局完成后计算“下方剩余高度”上限
            root.post {
                updateMaxListHeight()
                updateListHeight()
            }

            loadIfNeeded()
        }

        /**
         * Recomputes the cap from the laid-out root as its inner height minus the header and the
         * list's top margin. Example: a 1800px root with 40px top and bottom padding, a 200px
         * header and a 20px margin gives 1800 - 80 - 200 - 20 = 1500. Before layout the usable
         * height is zero or less, so the previous cap is kept.
         */
        private fun updateMaxListHeight() {
            val rootH = root.height

            val usable = rootH - root.paddingTop - root.paddingBottom
            if (usable <= 0) return
            val headerH = header.height

            val lp = rvOrders.layoutParams as? ViewGroup.MarginLayoutParams
            val topMargin = lp?.topMargin ?: 0

            maxListHeight = (usable - headerH - topMargin).coerceAtLeast(80)
        }

        /**
         * Lets the list grow with its content but never past the cap. It is skipped while there
         * are no orders or the list is hidden, because render shows the empty view in that case.
         */
        private fun updateListHeight() {
            if (orders.isEmpty()) return
            if (rvOrders.visibility != View.VISIBLE) return

            // 先让它自适应，算出内容“想要”的高度
            val lp = rvOrders.layoutParams
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            rvOrders.layoutParams = lp

            // Posted so the measurement runs after the WRAP_CONTENT layout pass.
            rvOrders.post {
                // 确保 maxListHeight 是最新的
                updateMaxListHeight()

                // 计算内容总高度（footer 加载后也会被算进去）
                val contentH = rvOrders.computeVerticalScrollRange()
                // Example with a cap of 1500: content of 900 and a current height of 400 gives
                // 900, while content of 3000 gives 1500 and the list scrolls.
                val target = contentH.coerceAtLeast(rvOrders.height).coerceAtMost(maxListHeight)

                val lp2 = rvOrders.layoutParams
                // Reassigns the params only on a change, which avoids an extra layout request.
                if (lp2.height != target) {
                    lp2.height = target
                    rvOrders.layoutParams = lp2
                }
            }
        }

        /**
         * Hides the list and the empty view behind the spinner, then fetches the first page.
         */
        private fun loadIfNeeded() {
            if (didLoad) return
            didLoad = true
            isInitialLoading = true
            progress.visibility = View.VISIBLE
            rvOrders.visibility = View.GONE
            llEmpty.visibility = View.GONE
            fetch(reset = true)
        }

        /**
         * Footer binding can call this many times, so the guards drop calls when no page is left
         * or a fetch is already running.
         */
        private fun loadMore() {
            if (!hasMore || isLoadingMore || isInitialLoading) return
            fetch(reset = false)
        }

        /**
         * Requests 20 orders. A reset starts from an empty token, and otherwise the stored token
         * continues the list. isLoadingMore is set only for continuation fetches, and onEnd clears
         * both flags and re-renders.
         */
        private fun fetch(reset: Boolean) {
            if (!reset) isLoadingMore = true

            ServerManager.listChestnutScoreOrders(
                ListChestnutScoreOrdersEnvelope.Request(
                    ListRequest(
                        20,
                        if (reset) "" else nextPageToken
                    )
                ),
                object : MyObserver<ListChestnutScoreOrdersEnvelope.Response>() {
                    override fun onBegin(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onData(data: ListChestnutScoreOrdersEnvelope.Response) {
                        // A reset replaces the list, and later pages append to it.
                        if (reset) orders.clear()
                        orders.addAll(data.orders)
                        nextPageToken = data.listResponse.nextPageToken ?: ""
                        hasMore = data.listResponse.isHasMore
                    }

                    override fun onError(errorResult: ErrorResult) {
                        // Shows a toast and keeps the orders. A failed next page stops paging so the
                        // footer rebind does not request it again.
                        if (!reset) hasMore = false
                        ToastUtils.showShort(this@ChestnutScoreOrdersDialog.context, errorResult.msg)
                    }

                    override fun onEnd() {
                        isInitialLoading = false
                        isLoadingMore = false
                        render()
                    }
                }
            )
        }

        /**
         * Runs after every fetch, and an empty result shows the empty view instead of the list.
         */
        private fun render() {
            progress.visibility = View.GONE
            if (orders.isEmpty()) {
                rvOrders.visibility = View.GONE
                llEmpty.visibility = View.VISIBLE
                return
            }

            llEmpty.visibility = View.GONE
            rvOrders.visibility = View.VISIBLE
            // A whole-list refresh, which also rebinds the footer and can therefore trigger the
            // next page.
            adapter.notifyDataSetChanged()

            updateListHeight()
        }

        override fun dismiss() {
            // Disposes the subscriptions added in onBegin before the dialog closes.
            disposables.clear()
            super.dismiss()
        }

        private inner class OrdersAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            private val TYPE_ITEM = 0
            private val TYPE_FOOTER = 1

            /**
             * The position equal to orders.size is the footer.
             */
            override fun getItemViewType(position: Int): Int = when {
                position < orders.size -> TYPE_ITEM
                else -> TYPE_FOOTER
            }

            override fun getItemCount(): Int {
                // There is no footer without orders, so an empty list has zero rows.
                if (orders.isEmpty()) return 0
                return orders.size + 1
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                return if (viewType == TYPE_FOOTER) {
                    val view = inflater.inflate(R.layout.view_chestnut_score_orders_footer, parent, false)
                    FooterVH(view)
                } else {
                    val view = inflater.inflate(R.layout.item_chestnut_score_order, parent, false)
                    ItemVH(view)
                }
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                when (holder) {
                    is ItemVH -> holder.bind(orders[position])
                    is FooterVH -> {
                        // Passes true while more pages remain or one is loading.
                        holder.bind(hasMore || isLoadingMore)
                        // Reaching the footer loads the next page. The call is posted so the fetch
                        // starts outside the bind pass.
                        if (hasMore) rvOrders.post { loadMore() }
                    }
                }
            }

            private inner class ItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
                private val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
                private val tvTime = itemView.findViewById<TextView>(R.id.tv_time)
                private val tvAmount = itemView.findViewById<TextView>(R.id.tv_amount)

                fun bind(order: ChestnutScoreOrder) {
                    tvTitle.text = order.title
                    // createdAt is treated as seconds and multiplied into the milliseconds that
                    // Date expects.
                    tvTime.text = dateFormat.format(Date(order.createdAt * 1000))

                    // Examples: 5 shows "+5" in the brand color, 0 shows "0" in the brand color,
                    // and -3 shows "-3", with its own sign, in the secondary color.
                    val sign = if (order.amount > 0) "+" else ""
                    tvAmount.text = "$sign${order.amount}"

                    val colorRes = if (order.amount >= 0) R.color.brand_color else R.color.secondary_text_color
                    tvAmount.setTextColor(ContextCompat.getColor(itemView.context, colorRes))
                }
            }

            private inner class FooterVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
                // The footer stays hidden while more pages may still load
                fun bind(loading: Boolean) {
                    itemView.visibility = if (loading) View.INVISIBLE else View.VISIBLE
                }
            }
        }

        companion object {
            @JvmStatic
            fun show(context: Context) {
                // Falls back to the current activity when the context is not an Activity. It
                // returns without showing if no activity is found or the activity is finishing or
                // destroyed.
                val activity = (context as? Activity) ?: PageManager.getCurrentActivity()
                if (activity == null || activity.isFinishing || activity.isDestroyed) return
                ChestnutScoreOrdersDialog(activity).show()
            }
        }
    }
