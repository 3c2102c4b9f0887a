/*
 * Bottom sheet that lists generated story courses page by page. The constructor loads a first page
 * of 10. Reaching the end of the list fires the load-more listener, which requests the next page
 * with the token saved from the last response and appends it. refresh resets the token and reloads
 * from the start, replacing the adapter's data. The token and the load-more switch on the refresh
 * layout are the state shared between calls, and dismiss cancels pending requests.
 */
package com.prironex.android.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.adapter.word.wordStoryRecordAdapter;
import com.prironex.android.model.ListRequest;
import com.prironex.android.model.bean.ListResponse;
import com.prironex.android.model.lesson.CourseSummary;
import com.prironex.android.model.wordStory.ListGeneratedStoryCoursesRequest;
import com.prironex.android.model.wordStory.ListGeneratedStoryCoursesResponse;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.SpacesItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class wordStoryRecordDialog extends BottomSheetDialog {
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Context mContext;
    private ImageView task_close;
    private View container_out;
    private RecyclerView record_list;
    private wordStoryRecordAdapter adapter;
    private Gson gson;
    private LinearLayoutManager course_record_manager;
    private List<CourseSummary> courseSummaries;
    private SmartRefreshLayout word_refresh;
    /**
     * Server paging cursor: "0" asks for the first page, and each successful response replaces it
     * with the server's next token.
     */
    private String pageToken = "0";


    public wordStoryRecordDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.word_story_record_dialog);
        mContext = context;
        gson = new Gson();
        courseSummaries = new ArrayList<>();
        initView();
        // First page of 10 with the initial token; more is false, so the adapter's empty data is
        // replaced rather than appended to.
        getRecord(false,10);

    }

    private void initView() {
        record_list = (RecyclerView) findViewById(R.id.record_list);
        task_close = (ImageView) findViewById(R.id.task_close);
        word_refresh=(SmartRefreshLayout)findViewById(R.id.word_refresh);
        // Pull-to-refresh is turned off, so the layout is used only for its load-more footer.
        word_refresh.setEnableRefresh(false);
        //刷新加载更多
        word_refresh.setOnLoadMoreListener(refreshLayout -> {

            getRecord(true,10);
        });
        task_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ClickUtil.FastClick()) return;
                dismiss();
            }
        });
        course_record_manager = new LinearLayoutManager(mContext);
        course_record_manager.setOrientation(RecyclerView.VERTICAL);
        course_record_manager.supportsPredictiveItemAnimations();
        adapter = new wordStoryRecordAdapter(mContext, courseSummaries);
        record_list.setLayoutManager(course_record_manager);
        record_list.addItemDecoration(new SpacesItemDecoration(0, 0, 0, (int) mContext.getResources().getDimension(R.dimen.m10)));
        record_list.setAdapter(adapter);

    }

    /**
     * Reloads from the first page with a page size equal to the number of items already loaded, so
     * the list keeps its length; for example, 30 loaded items give one request for 30. It falls
     * back to 10 when the adapter or its list is null, and an empty list gives a page size of 0.
     */
    public void refresh(){
        pageToken="0";
        getRecord(false,adapter!=null&&adapter.courseSummaries!=null? adapter.courseSummaries.size():10);
    }


    /**
     * more selects append or replace: true appends the page and closes the load-more footer, and
     * false calls animateContentSizeChange and then replaces the adapter data. In both cases the
     * next token and hasMore are stored for the following load.
     */
    private void getRecord(boolean more,int pageSize){

        ListGeneratedStoryCoursesRequest request=new ListGeneratedStoryCoursesRequest();
        ListRequest listRequest=new ListRequest();
        listRequest.setPageToken(pageToken);
        listRequest.setPageSize(pageSize);
        request.setListRequest(listRequest);
        ServerManager.wordStoryList(request, new MyObserver<ListGeneratedStoryCoursesResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                // Only a load-more call has an open footer to close; passing false marks that load
                // as failed. The token is left unchanged, so the next attempt asks for the same
                // page.
                if(more){
                    word_refresh.finishLoadMore(false);
                }
            }

            @Override
            protected void onData(ListGeneratedStoryCoursesResponse listGeneratedStoryCoursesResponse) {

                ListResponse listResponse=listGeneratedStoryCoursesResponse.getListResponse();
                if(more){
                    adapter.insertData(listGeneratedStoryCoursesResponse.getCourses(),listGeneratedStoryCoursesResponse.getLastLearnedCourseId());
                    word_refresh.finishLoadMore();
                }else{
                    animateContentSizeChange();
                    adapter.setData(listGeneratedStoryCoursesResponse.getCourses(),listGeneratedStoryCoursesResponse.getLastLearnedCourseId());
                }
                pageToken=listResponse.getNextPageToken();
                // Load more stays enabled only while the server reports more pages, so the
                // listener stops firing after the last page.
                word_refresh.setEnableLoadMore(listResponse.isHasMore());

            }

            @Override
            protected void onEnd() {

            }
        });
    }

    @Override
    public void dismiss() {
        // Disposes the pending list requests added in onBegin before closing. clear keeps the
        // container usable if the sheet is shown again.
        compositeDisposable.clear();
        super.dismiss();
    }
}
