/*
 * Shows the collected sentences and messages as a paged list and lets a row switch its collected
 * state. getCollections asks for 20 items after pageToken and appends them to collections, a list
 * the adapter holds by reference. It then updates pageToken and hasMore, and those flags together
 * with isLoading stop overlapping or extra requests from the scroll listener. showEmpty switches
 * between the empty view and the list after each response. collectOrRemoveCollect works on that
 * same shared list by position and flips a row's flag only after the server accepts the change.
 */
package com.prironex.android.activity.collect;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.activity.collect.adapter.CollectAdapter;
import com.prironex.android.activity.talk.adapter.ChatDetailAdapter;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.databinding.ActivityCollectBinding;
import com.prironex.android.dialog.WordDialog;
import com.prironex.android.listener.collectListener;
import com.prironex.android.model.Collection;
import com.prironex.android.model.ListRequest;
import com.prironex.android.model.bean.CollectionsBean;
import com.prironex.android.model.bean.addRemoveCollectBean;
import com.prironex.android.model.bean.identifier;
import com.prironex.android.model.result.collectionResult;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.Utils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * 收藏的句子：lists the collected sentences and messages page by page. The rows play, translate,
 * polish (limited per day for non-VIP users in CollectAdapter) and shadow; the collect button
 * toggles the collection on the server through collectOrRemoveCollect.
 */
public class CollectActivity extends BaseActivity {

    private ActivityCollectBinding binding;
    private CollectAdapter collectAdapter;
    /**
     * Handed to the adapter in onCreate, so it is only appended to and never replaced, which keeps
     * the adapter's reference valid.
     */
    private final List<Collection> collections = new ArrayList<>();
    /**
     * An empty token asks for the first page. After each response it holds the server's next
     * token.
     */
    private String pageToken = "";
    /**
     * Goes false once the server reports no more items or returns an empty next token. After that
     * getCollections returns at once.
     */
    private boolean hasMore = true;
    /**
     * True from the start of a request until onEnd, so repeated scroll events at the bottom start
     * only one request.
     */
    private boolean isLoading = false;
    /**
     * Passed to WordDialog as the page name when a word is looked up.
     */
    private final String page = "Page_SentencesCollection";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCollectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        collectAdapter = new CollectAdapter(this);
        // The adapter gets the same list object that getCollections appends to, and
        // notifyDataSetChanged then redraws it.
        collectAdapter.setCollections(collections);
        // Only the single-word tap does anything on this screen; the other row events are left
        // empty.
        collectAdapter.setOnRecyclerViewItemLongClick(new ChatDetailAdapter.OnRecyclerViewItemEvent() {
            @Override
            public void onItemLongClick(View v, MotionEvent event, int position) {
            }

            @Override
            public void onItemSpeechClick(View v, MotionEvent event, int position) {
            }

            @Override
            public void onItemPolishClick(View v, MotionEvent event, int position) {
            }

            @Override
            public void onItemPolishPronouceClick(View v, MotionEvent event, int position) {
            }

            // A tapped word opens its word sheet; Chinese text is not looked up.
            @Override
            public void onItemSingleClick(int position, String word) {
                if (Utils.containsChinese(word)) {
                    ToastUtils.showShort(CollectActivity.this, "暂时不支持中文查询");
                    return;
                }
                WordDialog.showWordDialog(CollectActivity.this, false, R.style.bottom_sheet_dialog, word, null, "", null, page, pageName);
            }

            @Override
            public void onItemCopyClick(int position, String text) {
            }
        });
        binding.collectList.setLayoutManager(new LinearLayoutManager(this));
        binding.collectList.setAdapter(collectAdapter);
        // The next page loads when the list can no longer scroll down.
        binding.collectList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits loading to downward scrolls, and canScrollVertically(1) is false
                // only at the bottom. A first page too short to scroll never fires this, so
                // loading more relies on the list filling the screen.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    getCollections();
                }
            }
        });
        // First page. pageToken is still empty here.
        getCollections();
    }

    /**
     * Loads the page after pageToken and appends it. Nothing is requested while a page is loading
     * or after the last one.
     */
    private void getCollections() {
        // A scroll that arrives during a load, or after the last page, is dropped, not queued.
        if (isLoading || !hasMore) {
            return;
        }
        isLoading = true;
        CollectionsBean collectionsBean = new CollectionsBean();
        ListRequest listRequest = new ListRequest();
        // 20 items per request, both sentence and message collections.
        listRequest.setPageSize(20);
        listRequest.setPageToken(pageToken);
        collectionsBean.setListRequest(listRequest);
        List<String> types = new ArrayList<>();
        types.add("COLLECT_TYPES_SENTENCE");
        types.add("COLLECT_TYPES_MESSAGE");
        collectionsBean.setFilterCollectTypes(types);
        // The dialog appears only for the first page; later pages load without it.
        if (collections.isEmpty()) {
            showLoadingDialog();
        }
        ServerManager.collections(collectionsBean, new MyObserver<collectionResult>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(collectionResult result) {
                // A null list appends nothing, but the paging fields below are still updated.
                if (result.getCollections() != null) {
                    collections.addAll(result.getCollections());
                }
                if (result.getListResponse() != null) {
                    pageToken = result.getListResponse().getNextPageToken();
                    // Both conditions must hold: a hasMore of true together with an empty token
                    // still ends paging, which stops the next request from fetching the first page
                    // again.
                    hasMore = result.getListResponse().isHasMore() && !TextUtils.isEmpty(pageToken);
                } else {
                    // A response without paging info is treated as the last page.
                    hasMore = false;
                }
                collectAdapter.notifyDataSetChanged();
                showEmpty();
            }

            @Override
            protected void onError(ErrorResult error) {
                ToastUtils.showShort(CollectActivity.this, error.getMsg());
                // After a failed first load the list is still empty, so the empty view shows.
                showEmpty();
            }

            @Override
            protected void onEnd() {
                // Clearing the flag here lets the next scroll to the bottom load again.
                isLoading = false;
                disMissLoadingDialog();
            }
        });
    }

    private void showEmpty() {
        // The two views are always opposite: the empty view shows exactly when the list is hidden.
        binding.emptyView.getRoot().setVisibility(collections.isEmpty() ? View.VISIBLE : View.GONE);
        binding.collectList.setVisibility(collections.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Removes the collection at position when it is collected and adds it back otherwise. The row
     * stays in the list, so the user can undo; the listener hears the new state on success.
     */
    public void collectOrRemoveCollect(int position, collectListener listener) {
        // position must be a valid index into collections, or get throws before any request is
        // made.
        Collection collection = collections.get(position);
        identifier identifier = new identifier();
        // The type and object id are copied from the nested identifier of the stored item.
        identifier.setCollectTypes(collection.getCollectionIdentifier().getCollectionIdentifier().getCollectTypes());
        identifier.setObjectId(collection.getCollectionIdentifier().getCollectionIdentifier().getObjectId());
        addRemoveCollectBean addRemoveCollectBean = new addRemoveCollectBean();
        addRemoveCollectBean.setIdentifier(identifier);
        // The target state: an item that is collected now gets removed, and any other item gets
        // collected.
        boolean collect = !collection.isCollected();
        MyObserver<ResponseBody> observer = new MyObserver<ResponseBody>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(ResponseBody responseBody) {
                // The local flag changes only on success. On error a toast shows and the row keeps
                // its old state.
                collection.setCollected(collect);
                listener.refreshCollect(collect);
            }

            @Override
            protected void onError(ErrorResult error) {
                ToastUtils.showShort(CollectActivity.this, R.string.collect_error);
            }
        };
        if (collect) {
            ServerManager.collect(addRemoveCollectBean, observer);
        } else {
            ServerManager.removeCollect(addRemoveCollectBean, observer);
        }
    }

    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // The adapter is released before super.onDestroy runs.
        collectAdapter.release();
        super.onDestroy();
    }
}
