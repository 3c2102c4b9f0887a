/*
 * Shows the topics of one IELTS part as a vertical list, feeding a partBean and a category string
 * into an ieltsTopicAdapter. The two-argument constructor keeps both values in fields and also
 * writes them into the fragment arguments, so init can restore them when the system recreates the
 * fragment through the empty constructor. initView builds the adapter from those fields, so they
 * must be set before it runs. refreshData then pushes new data into that adapter and needs
 * initView to have run first, because adapter is only assigned there.
 */
package com.prironex.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.prironex.android.R;
import com.prironex.android.adapter.ielts.ieltsTopicAdapter;
import com.prironex.android.model.ielts.partBean;
import com.prironex.android.utils.TvRecyclerView;

public class IeltsTopicFragment extends BaseMainFragment {

    private partBean bean;
    private TvRecyclerView ielts_category_list;
    private LinearLayoutManager ielts_category_manager;
    private ieltsTopicAdapter adapter;
    private String category;

    /**
     * Used by the system when it recreates the fragment; bean and category then come from the
     * arguments, in init.
     */
    public IeltsTopicFragment() {
    }

    public IeltsTopicFragment(partBean bean, String category) {
        this.bean = bean;
        this.category = category;
        Bundle args = new Bundle();
        // putSerializable only accepts a Serializable, and this stored copy is what init casts
        // back to partBean after recreation.
        args.putSerializable("bean", bean);
        args.putString("category", category);
        setArguments(args);
    }

    public void refreshData(partBean bean, String category) {
        this.bean = bean;
        this.category = category;
        adapter.setData(bean, category);
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void init() {
        // The null check keeps values already set by the constructor or refreshData, so the
        // arguments are read only when the fields are empty, as after recreation through the empty
        // constructor.
        if (bean == null && getArguments() != null) {
            bean = (partBean) getArguments().getSerializable("bean");
            category = getArguments().getString("category");
        }
    }

    @Override
    public void initView() {
        ielts_category_list = view.findViewById(R.id.ielts_category_list);
        ielts_category_manager = new LinearLayoutManager(activity);
        ielts_category_manager.setOrientation(LinearLayoutManager.VERTICAL);
        ielts_category_list.setLayoutManager(ielts_category_manager);
        // Built from the latest bean and category every time initView runs. Data pushed
        // through refreshData is kept for when the view is recreated.
        adapter = new ieltsTopicAdapter(activity, bean, category);
        ielts_category_list.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public int getContentViewID() {
        return R.layout.fragment_ielts_category;
    }
}
