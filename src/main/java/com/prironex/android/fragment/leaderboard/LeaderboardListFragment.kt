/*
 * Shows the ranking list for one leaderboard type, using a view model shared with the host
 * activity so every tab reads the same data. The type travels as its enum name in the fragment
 * arguments and is parsed back in onAttach. onCreateView then calls setupRecyclerView, which
 * builds a new adapter with an update-time header and wires observers for my rank, items and the
 * has-more flag, each filtered to this fragment's type. Scrolling to the end asks the view model
 * for more rows.
 */
package com.prironex.android.fragment.leaderboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prironex.android.R
import com.prironex.android.adapter.leaderboard.LeaderboardAdapter
import com.prironex.android.model.leaderboard.LeaderboardType
import com.prironex.android.utils.EndlessScrollListener
import com.prironex.android.view.leaderboard.LeaderboardMyRankHeaderView
import com.prironex.android.view.leaderboard.LeaderboardUpdateTimeHeaderView
import com.prironex.android.viewmodel.leaderboard.LeaderboardViewModel

/**
 * 单个排行榜列表 Fragment
 */
class LeaderboardListFragment : Fragment() {
    companion object {
        private const val ARG_TYPE = "arg_type"

        fun newInstance(type: LeaderboardType): LeaderboardListFragment {
            val bundle = Bundle()
            // Stores the constant's name, so LeaderboardType.valueOf in onAttach can rebuild it; a
            // name with no matching constant makes valueOf throw.
            bundle.putString(ARG_TYPE, type.name)
            return LeaderboardListFragment().apply { arguments = bundle }
        }
    }

    private lateinit var recyclerView: RecyclerView
    private val viewModel: LeaderboardViewModel by activityViewModels()
    private lateinit var leaderboardType: LeaderboardType
    
    private lateinit var adapter: LeaderboardAdapter
    private var myRankHeaderView: LeaderboardMyRankHeaderView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreateView, so leaderboardType is set before setupRecyclerView
        // reads it; missing arguments throw here through the !! operator.
        val strContent = requireArguments().getString(ARG_TYPE)!!
        leaderboardType = LeaderboardType.valueOf(strContent)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_leaderboard_list, container, false)
        recyclerView = view.findViewById(R.id.recycler_view)
        setupRecyclerView()
        return view
    }


    private fun setupRecyclerView() {
        // 初始化Adapter
        adapter = LeaderboardAdapter()
        // Runs on every new view with a new adapter, so a header kept from an earlier view must be
        // dropped or the check below would skip adding it to this adapter.
        myRankHeaderView = null
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        // 添加更新时间头部视图
        val updateTimeHeaderView = LeaderboardUpdateTimeHeaderView(requireContext())
        updateTimeHeaderView.bind(viewModel, leaderboardType, viewLifecycleOwner)
        adapter.addHeaderView(updateTimeHeaderView)
        
        // 观察顶部区域（我的排名）数据变化
        viewModel.myRank.observe(viewLifecycleOwner) { myRankMap ->
            val myRankInfo = myRankMap?.get(leaderboardType)
            // The header is created only the first time an entry appears and is rebound after
            // that; once the entry is gone it is removed and nulled, so a later entry creates it
            // again.
            if (myRankInfo != null) {
                // 如果还没有添加「我的排名」Header，才去创建
                if (myRankHeaderView == null) {
                    myRankHeaderView = LeaderboardMyRankHeaderView(requireContext())
                    adapter.addHeaderView(myRankHeaderView!!)
                }
                // 更新内容（无论是第一次显示还是后续更新）
                myRankHeaderView!!.bind(myRankInfo)
            } else {
                // 当前榜单已无「我的排名」数据时，移除 Header
                myRankHeaderView?.let {
                    adapter.removeHeaderView(it)
                    myRankHeaderView = null
                }
            }
        }

        // 设置滚动监听 & 上拉加载
        val scrollListener = object : EndlessScrollListener() {
            override fun onLoadMore() {
                // loadMore takes no type, so this check uses this fragment's type to decide
                // whether a request is made at all.
                if (viewModel.hasMoreOf(leaderboardType)) {
                    viewModel.loadMore()
                }
            }
        }
        recyclerView.addOnScrollListener(scrollListener)
        
        // 观察数据变化
        viewModel.items.observe(viewLifecycleOwner) { items ->
            val list = items[leaderboardType] ?.toMutableList() ?: mutableListOf()
            adapter.setNewData(list)
        }
        
        // 观察是否还有更多数据
        viewModel.hasMore.observe(viewLifecycleOwner) {
            // The emitted value is ignored; any change makes the fragment read the flag for its
            // own type from the view model.
            val hasMore = viewModel.hasMoreOf(leaderboardType)
            adapter.setHasMore(requireContext(),hasMore)
        }
    }

}
