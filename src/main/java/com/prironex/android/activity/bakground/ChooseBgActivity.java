/*
 * Shows conversation backgrounds in a two-column grid loaded page by page from the server, and
 * records the one the user taps as the current background. The first request runs from initData,
 * and each load-more gesture on the SmartRefreshLayout fetches the next page, ten items at a time.
 * The page token kept in the token field is what links one request to the next. The first page
 * gets a placeholder entry of type "null" in front. A tap saves the chosen entry to DataCenter
 * and, as JSON, to SPManager, then moves the check mark to it. initView must run before initData,
 * because initData uses the list view and the response callbacks use refreshLayout.
 */
package com.prironex.android.activity.bakground;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prironex.android.R;
import com.prironex.android.activity.bakground.adapter.TalkSettingBgBigAdapter;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.ListRequest;
import com.prironex.android.model.conversationBg.ConversationBgFile;
import com.prironex.android.model.conversationBg.ListAllConversationBgsRequest;
import com.prironex.android.model.conversationBg.ListAllConversationBgsResponse;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ChooseBgActivity extends BaseActivity {

    private RelativeLayout title_back;
    private RecyclerView talk_setting_bg_list;
    private TalkSettingBgBigAdapter talkSettingBgAdapter;
    private List<ConversationBgFile> conversationBgFiles;
    /**
     * Page token for the next request. "0" asks for the first page; it is replaced by each
     * non-empty nextPageToken the server returns.
     */
    private String token = "0";
    private GridLayoutManager conversationBgManager;
    private SmartRefreshLayout refreshLayout;//Smart刷新控件
    /**
     * Background currently marked as selected. A tap sets it, and if it is still null when a page
     * arrives it is seeded from DataCenter.
     */
    private ConversationBgFile conversationBgFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_bg);
        initView();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initData(){

        conversationBgFiles = new ArrayList<>();
        // Turns off item animations, so the full notifyDataSetChanged redraw after each tap or
        // page load happens without animating.
        talk_setting_bg_list.setItemAnimator(null);
        conversationBgManager = new GridLayoutManager(this,2);
        conversationBgManager.setOrientation(RecyclerView.VERTICAL);
        talk_setting_bg_list.setLayoutManager(conversationBgManager);
        talkSettingBgAdapter = new TalkSettingBgBigAdapter(conversationBgFiles);
        talkSettingBgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a position beyond the list size, for example a tap landing while
                // the list is changing.
                if (conversationBgFiles==null||conversationBgFiles.size() <= position) return;
                ConversationBgFile conversationBgFile = conversationBgFiles.get(position);
                if (conversationBgFile==null) return;
                if (conversationBgFile != null) {
                    ChooseBgActivity.this.conversationBgFile = conversationBgFile;
                    if (ChooseBgActivity.this.conversationBgFile!=null){
                        DataCenter.getInstance().setConversationBgFile(ChooseBgActivity.this.conversationBgFile);
                        // gson is not declared in this class, so it is inherited from
                        // BaseActivity. The selection is saved at tap time, so closing with the
                        // back button needs no result intent.
                        SPManager.INSTANCE.setStoreBg(gson.toJson(ChooseBgActivity.this.conversationBgFile));
                    }

                    // Leaves exactly the tapped index checked. For example, tapping position 2 in
                    // a list of 5 sets index 2 true and indexes 0, 1, 3 and 4 false. The
                    // placeholder at index 0 can be chosen and saved like any other entry.
                    for (int i = 0; i < conversationBgFiles.size(); i++) {
                        conversationBgFiles.get(i).setCheck(i == position);
                    }
                    talkSettingBgAdapter.notifyDataSetChanged();
                }
            }
        });
        talk_setting_bg_list.setAdapter(talkSettingBgAdapter);
        getBgs(false);
    }

    private void  getBgs(final boolean isLoadMore){
        ListAllConversationBgsRequest listAllConversationBgsRequest = new ListAllConversationBgsRequest();
        ListRequest listRequest = new ListRequest();
        listRequest.setPageSize(10);
        // Any call that is not a load-more restarts paging from "0".
        if (!isLoadMore){
            token = "0";
        }
        listRequest.setPageToken(token);
        listAllConversationBgsRequest.setListRequest(listRequest);
        showLoadingDialog();
        ServerManager.ConversationsBgList(listAllConversationBgsRequest,new MyObserver<ListAllConversationBgsResponse>(){
            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(ChooseBgActivity.this,errorResult.getMsg());
            }
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }
            @Override
            protected void onData(ListAllConversationBgsResponse listallConversationbgsResponse) {
                if (listallConversationbgsResponse==null) return;
                // A non-empty next token is stored, and more loading stays enabled only while
                // hasMore is true. A missing or empty token stops load-more even if hasMore would
                // have allowed it.
                if (listallConversationbgsResponse.getListResponse()!=null&&!TextUtils.isEmpty(listallConversationbgsResponse.getListResponse().getNextPageToken())){
                    //存储token
                    token = listallConversationbgsResponse.getListResponse().getNextPageToken();
                    refreshLayout.setNoMoreData(!listallConversationbgsResponse.getListResponse().isHasMore());

                }else {
                    refreshLayout.setNoMoreData(true);
                }
                // An empty page returns here, before the check-mark pass and before
                // notifyDataSetChanged.
                if (listallConversationbgsResponse.getBgs() == null||listallConversationbgsResponse.getBgs().isEmpty()) return;

                if (conversationBgFile == null){
                    conversationBgFile = DataCenter.getInstance().getConversationBgFile();
                }
                // On the first page, the placeholder is inserted at index 0 after the server
                // items, so those items start at index 1. For example, ten items give a list of
                // eleven.
                if (isLoadMore){
                    conversationBgFiles.addAll(listallConversationbgsResponse.getBgs());
                }else {
                    conversationBgFiles.addAll(listallConversationbgsResponse.getBgs());
                    ConversationBgFile conversationBgFile = new ConversationBgFile();
                    conversationBgFile.setType("null");
                    conversationBgFiles.add(0,conversationBgFile);
                }
                // Marks entries whose thumbnail URL equals the selection's. The local variable
                // shadows the field, so the field is read through ChooseBgActivity.this. An entry
                // with an empty thumbnail URL, or any entry when the selection's own URL is empty,
                // keeps its current check flag.
                if (conversationBgFile!=null){
                    for (int i = 0; i <conversationBgFiles.size() ; i++) {
                        ConversationBgFile conversationBgFile = conversationBgFiles.get(i);
                        if (conversationBgFile==null) continue;
                        if (TextUtils.isEmpty(conversationBgFile.getThumbnailUrl())||TextUtils.isEmpty(ChooseBgActivity.this.conversationBgFile.getThumbnailUrl())){
                            continue;
                        }
                        conversationBgFile.setCheck(conversationBgFile.getThumbnailUrl().equals(ChooseBgActivity.this.conversationBgFile.getThumbnailUrl()));
                    }
                }
                talkSettingBgAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onEnd() {
                disMissLoadingDialog();
                refreshLayout.finishLoadMore();

            }
        });
    }

    private void initView(){
        title_back = findViewById(R.id.title_back);
        refreshLayout = findViewById(R.id.choose_bg_refresh);
        // Pull-to-refresh is off, so after the first request new pages come only from load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getBgs(true);
            }
        });
        talk_setting_bg_list = findViewById(R.id.bg_list);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean isBindLifeCycle() {
        // Returning true goes with onBegin handing each request's Disposable to bindRxCycleLife.
        return true;
    }
}
