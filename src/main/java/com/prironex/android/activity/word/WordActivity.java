/*
 * Shows the signed-in user's vocabulary in three tabs: collected (index 0), learned (1) and read
 * (2). Each tab is fetched from the server in pages of 20, chained by a cursor token. The field
 * tapPosition picks which request builder runs, which sort choices the popup offers and which
 * header count is shown. refreshData resets paging and loads the first page, while loadMore
 * appends further pages, guarded by isLoadingMore and hasMore. A story practice button either
 * generates a story course directly or first offers recommended words to collect. The generation
 * request is a Retrofit call kept in calls, and dismissing the shared loading dialog cancels it.
 */
package com.prironex.android.activity.word;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.lesson.LessonActivity;
import com.prironex.android.adapter.word.WordAdapter;
import com.prironex.android.adapter.word.wordPronounceAdapter;
import com.prironex.android.adapter.word.wordTapAdapter;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.dialog.wordStoryRecordDialog;
import com.prironex.android.enumtype.AlertNameEnum;
import com.prironex.android.enumtype.PageNameEnum;
import com.prironex.android.listener.MainToolClick;
import com.prironex.android.model.CollectionIdentifier.CollectionIdentifier;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.ListRequest;
import com.prironex.android.model.bean.errorBean;
import com.prironex.android.model.lesson.CourseSummary;
import com.prironex.android.model.polish.polish;
import com.prironex.android.model.user.UserDetail;
import com.prironex.android.model.user.UserStat;
import com.prironex.android.model.user.UserSummary;
import com.prironex.android.model.vocabulary.ListCollectedWordsRequest;
import com.prironex.android.model.vocabulary.ListLearnedWordsRequest;
import com.prironex.android.model.vocabulary.ListLearnedWordsResponse;
import com.prironex.android.model.vocabulary.ListReadWordsRequest;
import com.prironex.android.model.vocabulary.Word;
import com.prironex.android.model.vocabulary.WordQueryFilter;
import com.prironex.android.model.vocabulary.WordQuerySort;
import com.prironex.android.model.vocabulary.WordQuerySortFieldEnum;
import com.prironex.android.model.vocabulary.WordQuerySort_Field;
import com.prironex.android.model.vocabulary.sortBean;
import com.prironex.android.model.vocabulary.wordPronounceFilter;
import com.prironex.android.model.wordStory.BatchCollectRequest;
import com.prironex.android.model.wordStory.GenerateStoryCourseFromCollectedWordsResponse;
import com.prironex.android.model.wordStory.GetRecommendWordsForCollectionResponse;
import com.prironex.android.model.wordStory.ListGeneratedStoryCoursesRequest;
import com.prironex.android.model.wordStory.ListGeneratedStoryCoursesResponse;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.LoadingViewGreen;
import com.prironex.android.utils.PopupWindow.MainToolPopup;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.SpacesItemDecoration;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.reportUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * State lives in fields shared by every callback. The list requests read pageToken and sortBean
 * while they are built, so both must be set before a list method is called.
 */
public class WordActivity extends BaseActivity {

    /**
     * 底部展示的tab
     */
    RecyclerView show_word_tab;

    /**
     * 底部展示的tab 的布局
     */
    GridLayoutManager manager;

    /**
     * 底部展示的tab 的数据
     */
    List<polish> polishes;

    /**
     * Switched against empty_view by showData and showEmpty; only first-page results make that
     * switch.
     */
    private RecyclerView word_list;

    private SmartRefreshLayout word_refresh;

    private RelativeLayout title_back;

    private TextView title_title;

    private LinearLayout empty_view;

    /**
     * Tap mode toggled by word_jump_type_container: 0 while the label shows the definition choice,
     * 1 while it shows the overall score choice. It is public, and this class only writes it.
     */
    public int jumpType = 0;

    /**
     * Receives whole first pages through setWords and appended pages through insertData; it is
     * released in onDestroy.
     */
    private WordAdapter wordAdapter;

    /**
     * Empty list handed to the adapter at construction; this class adds nothing to it itself.
     */
    private List<Word> words;

    /**
     * Holds the latest non-empty first page of the collected tab; load-more pages are not added to
     * it.
     */
    private List<Word> collectWords;

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Cursor for the next page. Empty asks for page one. Each accepted response replaces it with
     * the server's next token, and every restart from page one sets it back to empty.
     */
    private String pageToken = "";

    /**
     * True from the moment loadMore sends a request until finishLoadMore or cancelLoadMore clears
     * it.
     */
    private boolean isLoadingMore = false;

    /**
     * Subscription of the latest load-more request only. First-page requests are never stored
     * here, so cancelLoadMore cannot cancel them.
     */
    private Disposable loadMoreDisposable;

    /**
     * Last has-more flag taken from a list response. It is set back to true before a new first
     * page so that loadMore is allowed again.
     */
    private boolean hasMore = true;

    private LinearLayout word_story_practice;

    /**
     * Hidden until initData finds at least one generated story course. Its visibility also decides
     * the pay-page check on the practice button.
     */
    private LinearLayout word_story_practice_record;

    /**
     * Pending story generation calls. The loading dialog's dismiss listener cancels each one and
     * replaces the list.
     */
    private List<Call<ResponseBody>> calls;

    wordTapAdapter adapter;

    /**
     * Made visible by HasMoreData(false) and hidden otherwise.
     */
    private ImageView word_no_more_data;

    TextView word_date;

    LinearLayout word_sort_type_container;

    TextView word_sort_type;

    RecyclerView word_pronounce_score_list;


    LinearLayout word_jump_type_container;

    TextView word_jump_type;

    /**
     * Current tab: 0 collected, 1 learned, 2 read, matching the order of polishes. refreshData,
     * loadMore and the sort popup branch on this value.
     */
    private int tapPosition = 0;


    private wordPronounceAdapter wordPronounceAdapter;

    private LinearLayoutManager wordPronounceLayoutManager;

    /**
     * Sort choices for the popup. refreshData rebuilds this list whenever it loads a tab, so the
     * choices differ per tab.
     */
    List<sortBean> sortBeans;

    /**
     * Chosen sort, read while each list request is built. getCollectList also reads its sortField,
     * which only the collected-tab choices built in refreshData set.
     */
    sortBean sortBean;

    /**
     * Pronunciation category chips for the read tab. Index 0 is the all choice, and getReadList
     * handles it on its own.
     */
    private List<wordPronounceFilter> wordPronounceFilters;

    /**
     * Open sort popup, or null. showSpinner uses it to toggle the popup.
     */
    MainToolPopup popup;


    /**
     * 当前账号信息
     */
    private UserDetail userDetail;


    /**
     * Order matters here. initObject builds polishes and wordPronounceFilters before the intent's
     * section and filter extras mark selections in them. initView then builds the adapters on that
     * state, and refreshData loads the first page once the views exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageName = PageNameEnum.PAGE_VOCABULARY_BOOK.name();
        setContentView(R.layout.activity_word);
        initObject();
        Intent intent = getIntent();
        // Initialises the shared AudioRecorder instance with this activity.
        initRecorder();
        if (intent != null) {
            String section = intent.getStringExtra("section");
            String filter = intent.getStringExtra("filter");

            // An unknown section leaves tapPosition at 0 but still runs the loop below, so the
            // collected tab ends up selected. Example: section "read" sets tapPosition 2 and marks
            // only polishes[2] selected.
            if (!TextUtils.isEmpty(section)) {
                if (section.equals("learned")) {
                    tapPosition = 1;
                } else if (section.equals("read")) {
                    tapPosition = 2;
                } else if (section.equals("collected")) {
                    tapPosition = 0;
                }
                //底部的tab切换一下
                for (int i = 0; i < polishes.size(); i++) {
                    polishes.get(i).setSelected(tapPosition == i);
                }
            }
            // Single-select by exact value match. A filter equal to one category value selects
            // only that chip. A value that matches no chip leaves every chip unselected, and
            // getReadList then sends an empty category list.
            if (!TextUtils.isEmpty(filter)) {
                for (int i = 0; i < wordPronounceFilters.size(); i++) {
                    wordPronounceFilters.get(i).setSelected(wordPronounceFilters.get(i).getValue().equals(filter));
                }
            }
        }
        initView();
        refreshData();
    }

    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

    /**
     * Sends a page_leave analytics event. Any exception from reporting is caught and dropped, so
     * the pause goes on.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("page", "Page_VocabularyCollection");
            reportUtils.reportUM(this, "page_leave", map);
        } catch (Exception e) {

        }
    }

    private void initRecorder() {
        AudioRecorder.getInstance().init(WordActivity.this);
    }

    /**
     * 初始化对象
     */
    private void initObject() {
        // Must run before intent handling and view setup, because both read the lists created
        // here.
        calls = new ArrayList<>();
        words = new ArrayList<>();
        // Shared Gson, used by storyGenerate to parse error bodies.
        gson = new Gson();
        sortBeans = new ArrayList<>();
        collectWords = new ArrayList<>();
        courseSummaries = new ArrayList<>();

        //排序方式初始化
        {
            // Initial sort choices: default (empty sort type, meaning time order only), high to
            // low, and low to high. The list order differs from the order in which they are built.
            // refreshData replaces this list and the chosen entry for whichever tab it loads.
            sortBean sortBean = new sortBean();
            sortBean.setSortName("默认");
            sortBean.setSortType("");

            sortBean sortBean2 = new sortBean();
            sortBean2.setSortName("评分由低到高");
            sortBean2.setSortType("LIST_SORT_ORDER_ASC");

            sortBean sortBean3 = new sortBean();
            sortBean3.setSortName("评分由高到低");
            sortBean3.setSortType("LIST_SORT_ORDER_DESC");

            sortBeans.add(sortBean);
            sortBeans.add(sortBean3);
            sortBeans.add(sortBean2);
            this.sortBean = sortBean;
        }

        // userDetail stays null when no user is cached. The header text, removeCollect and the
        // story button then do nothing.
        if (DataCenter.getInstance().getUser() != null) {
            userDetail = DataCenter.getInstance().getUser();
        }

        //底部的tab
        {
            // Tab order here fixes the meaning of tapPosition: 0 collected, 1 learned, 2 read.
            // Only the first starts selected, and onCreate may change that.
            polishes = new ArrayList<>();
            polish polish3 = new polish();
            polish3.setTitle("收藏");
            polish3.setSelected(true);
            polishes.add(polish3);


            polish polish1 = new polish();
            polish1.setTitle("学过");
            polish1.setSelected(false);
            polishes.add(polish1);

            polish polish2 = new polish();
            polish2.setTitle("读过");
            polish2.setSelected(false);
            polishes.add(polish2);

        }

        initPronounce();


    }

    /**
     * Five chips. Index 0 is the all choice, selected by default; indexes 1 to 4 carry the
     * category values that are sent to the server.
     */
    private void initPronounce() {
        wordPronounceFilters = new ArrayList<>();

        wordPronounceFilter wordPronounceFilter = new wordPronounceFilter();
        wordPronounceFilter.setName("全部");
        wordPronounceFilter.setValue("all");
        wordPronounceFilter.setSelected(true);
        wordPronounceFilters.add(wordPronounceFilter);

        wordPronounceFilter wordPronounceFilter2 = new wordPronounceFilter();
        wordPronounceFilter2.setName("完美");
        wordPronounceFilter2.setValue("POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_PERFECT");
        wordPronounceFilter2.setSelected(false);
        wordPronounceFilters.add(wordPronounceFilter2);

        wordPronounceFilter wordPronounceFilter3 = new wordPronounceFilter();
        wordPronounceFilter3.setName("接近完美");
        wordPronounceFilter3.setValue("POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_NEAR_PERFECT");
        wordPronounceFilter3.setSelected(false);
        wordPronounceFilters.add(wordPronounceFilter3);

        wordPronounceFilter wordPronounceFilter4 = new wordPronounceFilter();
        wordPronounceFilter4.setName("接近标准");
        wordPronounceFilter4.setValue("POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_NEARLY_STANDARD");
        wordPronounceFilter4.setSelected(false);
        wordPronounceFilters.add(wordPronounceFilter4);

        wordPronounceFilter wordPronounceFilter5 = new wordPronounceFilter();
        wordPronounceFilter5.setName("有待提高");
        wordPronounceFilter5.setValue("POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_NEEDS_IMPROVEMENT");
        wordPronounceFilter5.setSelected(false);
        wordPronounceFilters.add(wordPronounceFilter5);
    }

    /**
     * Only first-page results call showData and showEmpty. An empty load-more page leaves the
     * current view as it is.
     */
    private void showData() {
        word_list.setVisibility(View.VISIBLE);
        empty_view.setVisibility(View.GONE);

    }

    private void showEmpty() {
        word_list.setVisibility(View.GONE);
        empty_view.setVisibility(View.VISIBLE);

    }

    /**
     * 初始化界面
     */
    private void initView() {
        word_list = findViewById(R.id.word_list);
        word_refresh = findViewById(R.id.word_refresh);
        // Both pull-to-refresh and the layout's own load-more are turned off, so further pages
        // arrive only through the public loadMore.
        word_refresh.setEnableRefresh(false);
        word_refresh.setEnableLoadMore(false);

        title_back = findViewById(R.id.title_back);
        title_title = findViewById(R.id.title_title);

        empty_view = findViewById(R.id.empty_view);

        word_date = findViewById(R.id.word_date);
        // Runs before the other views are looked up, but it only needs word_date and tapPosition,
        // which onCreate has already set from the intent.
        refreshWordData();

        word_sort_type_container = findViewById(R.id.word_sort_type_container);

        word_sort_type = findViewById(R.id.word_sort_type);

        word_pronounce_score_list = findViewById(R.id.word_pronounce_score_list);

        word_jump_type_container = findViewById(R.id.word_jump_type_container);

        word_no_more_data = findViewById(R.id.word_no_more_data);

        word_jump_type = findViewById(R.id.word_jump_type);

        word_story_practice = findViewById(R.id.word_story_practice);

        word_story_practice_record = findViewById(R.id.word_story_practice_record);

        // Requires userDetail, its summary and its userStat. If any of them is null, the tap does
        // nothing.
        word_story_practice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                if (userDetail != null) {
                    UserSummary summary = userDetail.getSummary();
                    if (summary != null) {
                        UserStat userStat = summary.getUserStat();
                        if (userStat != null) {
                            // The record button becomes visible only after initData finds a
                            // generated course. So a non-VIP user who already has one is sent to
                            // the pay page instead of generating another.
                            if (!DataCenter.getInstance().isVip() && word_story_practice_record != null && word_story_practice_record.getVisibility() == View.VISIBLE) {
                                gotoPayPage("AI故事练词\n解锁精彩剧情", AlertNameEnum.ALERT_NAME_CREATE_STORY_COURSE.name(), "");
                                return;
                            }


                            // Eight or more collected words go straight to generation. Fewer, for
                            // example 7, first open the prompt that offers recommended words to
                            // collect.
                            if (userStat.getCollectedWordCount() >= 8) {
                                storyGenerate();
                            } else {
                                showGetWord();
                            }
                        }
                    }
                }
            }
        });


        // The dialog is kept while open and reused by later taps. Its dismiss listener clears the
        // field so the next tap builds a new one, and onResume refreshes it while it exists.
        word_story_practice_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                if (dialog == null) {
                    dialog = new wordStoryRecordDialog(WordActivity.this, R.style.bottom_sheet_dialog);
                    dialog.setCancelable(true);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            WordActivity.this.dialog = null;
                        }
                    });
                }

                dialog.show();
            }
        });


        // The label text itself is the state. When it reads the definition label, it switches to
        // the score label and jumpType 1; otherwise it switches back to 0. Only the label, the
        // toast and jumpType change; the list is not reloaded.
        word_jump_type_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }

                if (word_jump_type.getText().toString().equals("释义")) {
                    word_jump_type.setText("综合得分");
                    ToastUtils.showShort(WordActivity.this, "点击单词可查询发音记录");
                    jumpType = 1;
                } else {
                    word_jump_type.setText("释义");
                    ToastUtils.showShort(WordActivity.this, "点击单词可查询释义");
                    jumpType = 0;
                }
            }
        });


        // Runs for each touch event the container receives and passes its top-left screen position
        // to showSpinner. Returning false leaves the event unconsumed.
        word_sort_type_container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //获取当前控件在屏幕左上角的位置
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                showSpinner(sortBeans, location[0], location[1]);
                return false;
            }
        });


        //顶部标题
        title_title.setText("生词本");
        // The back button finishes the activity, with fast repeated taps ignored.
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                WordActivity.this.finish();
            }
        });


        //单词列表数据
        wordAdapter = new WordAdapter(WordActivity.this, words);
        // Vertical word list with an m10 spacing set through SpacesItemDecoration.
        mLinearLayoutManager = new LinearLayoutManager(WordActivity.this, RecyclerView.VERTICAL, false);
        word_list.setLayoutManager(mLinearLayoutManager);
        word_list.addItemDecoration(new SpacesItemDecoration(0, 0, 0, (int) getResources().getDimension(R.dimen.m10)));
        word_list.setAdapter(wordAdapter);


        wordPronounceAdapter = new wordPronounceAdapter(WordActivity.this, wordPronounceFilters);
        // Ignores out-of-range positions and taps on the chip that is already selected. Otherwise
        // it selects only the tapped chip, redraws, and reloads page one of the read list with the
        // new category filter.
        wordPronounceAdapter.OnPolishItemEvent polishEvent = new wordPronounceAdapter.OnPolishItemEvent() {
            @Override
            public void onItemClick(int position) {
                if (wordPronounceFilters == null || wordPronounceFilters.size() == 0 || wordPronounceFilters.size() <= position) {
                    return;
                }
                wordPronounceFilter wordPronounceFilter = wordPronounceFilters.get(position);
                if (wordPronounceFilter == null) {
                    return;
                }
                if (wordPronounceFilter.isSelected()) {
                    return;
                }
                for (int i = 0; i < wordPronounceFilters.size(); i++) {
                    wordPronounceFilters.get(i).setSelected(i == position);
                }
                wordPronounceAdapter.notifyDataSetChanged();

                // cancelLoadMore and the cleared token must come before the request. A late page
                // for the old filter is then not appended, and the new request starts at page one.
                cancelLoadMore();
                pageToken = "";
                getReadList(false);
            }
        };
        wordPronounceAdapter.setOnClickListener(polishEvent);
        // Chips scroll horizontally, with an m10 spacing set through SpacesItemDecoration.
        wordPronounceLayoutManager = new LinearLayoutManager(WordActivity.this, RecyclerView.HORIZONTAL, false);
        word_pronounce_score_list.setLayoutManager(wordPronounceLayoutManager);
        word_pronounce_score_list.addItemDecoration(new SpacesItemDecoration(0, 0, (int) getResources().getDimension(R.dimen.m10), 0));
        word_pronounce_score_list.setAdapter(wordPronounceAdapter);


        // Three columns for the three tabs, so they sit in a single row.
        manager = new GridLayoutManager(WordActivity.this, 3);
        manager.setOrientation(RecyclerView.VERTICAL);

        adapter = new wordTapAdapter(WordActivity.this, polishes);
        // Tapping the current tab does nothing. Another tab becomes tapPosition, and refreshData
        // rebuilds the header, the sort choices and the list for it.
        wordTapAdapter.OnPolishItemEvent event = new wordTapAdapter.OnPolishItemEvent() {
            @Override
            public void onItemClick(int position) {
                if (tapPosition == position) {
                    return;
                }

                tapPosition = position;

                refreshData();
            }
        };
        adapter.setOnClickListener(event);

        show_word_tab = findViewById(R.id.show_word_tab);
        show_word_tab.setNestedScrollingEnabled(false);
        show_word_tab.setLayoutManager(manager);
        show_word_tab.addItemDecoration(new SpacesItemDecoration(0, 0, (int) getResources().getDimension(R.dimen.m20), 0));
        show_word_tab.setAdapter(adapter);


    }

    /**
     * 选择排序方式
     *
     * @param sortBeans
     */
    private void showSpinner(List<sortBean> sortBeans, float x, float y) {
        // A call while the popup is open closes it and returns, so each call toggles the popup.
        if (popup != null) {
            popup.dismiss();
            popup = null;
            return;
        }
        popup = new MainToolPopup(this, sortBeans, x, y);
        // The position indexes the sortBeans list captured when the popup was opened. An
        // out-of-range position only closes the popup.
        MainToolClick mainToolClick = new MainToolClick() {
            @Override
            public void onToolClick(int position) {
                popup.dismiss();
                popup = null;
                if (sortBeans == null || sortBeans.size() <= position) {
                    return;
                }

                // The choice is stored before the reset and the request, because each list method
                // reads sortBean while building its request.
                sortBean = sortBeans.get(position);
                word_sort_type.setText(sortBean.getSortName());

                // Page one restarts. The pending load-more page is dropped, the cursor is cleared
                // and the no-more marker is hidden before the current tab's list is fetched again.
                cancelLoadMore();
                pageToken = "";
                HasMoreData(true);


                if (tapPosition == 1) {
                    getLearnList(false);
                } else if (tapPosition == 2) {
                    getReadList(false);

                } else if (tapPosition == 0) {
                    getCollectList(false);
                }


            }
        };
        popup.setMainToolClick(mainToolClick);
        popup.showAtLocation();


    }


    /**
     * 获取学习列表
     *
     * @param isLoadMore
     */
    private void getLearnList(boolean isLoadMore) {
        // Builds a 20-item page request from the current pageToken. With the high-to-low choice,
        // the sort is overall pronunciation score descending, then time descending. With the
        // default choice, whose sort type is empty, it is time descending alone.
        ListLearnedWordsRequest listVocabularyBookRequest = new ListLearnedWordsRequest();
        ListRequest listRequest = new ListRequest();
        listRequest.setPageSize(20);
        listRequest.setPageToken(pageToken);
        listVocabularyBookRequest.setListRequest(listRequest);
        WordQuerySort wordQuerySort = new WordQuerySort();
        List<WordQuerySort_Field> fields = new ArrayList<>();
        if (sortBean != null && !TextUtils.isEmpty(sortBean.getSortType())) {
            WordQuerySort_Field wordQuerySort_Field = new WordQuerySort_Field();
            wordQuerySort_Field.setField("WORD_QUERY_SORT_FIELD_OVERALL_PRONUNCIATION_SCORE");
            wordQuerySort_Field.setOrder(sortBean.getSortType());
            fields.add(wordQuerySort_Field);

            WordQuerySort_Field wordQuerySort_Field1 = new WordQuerySort_Field();
            wordQuerySort_Field1.setField("WORD_QUERY_SORT_FIELD_TIME");
            wordQuerySort_Field1.setOrder("LIST_SORT_ORDER_DESC");
            fields.add(wordQuerySort_Field1);

        } else {
            WordQuerySort_Field wordQuerySort_Field = new WordQuerySort_Field();
            wordQuerySort_Field.setField("WORD_QUERY_SORT_FIELD_TIME");
            wordQuerySort_Field.setOrder("LIST_SORT_ORDER_DESC");
            fields.add(wordQuerySort_Field);

        }

        wordQuerySort.setFields(fields);

        listVocabularyBookRequest.setSort(wordQuerySort);

        ServerManager.vocabularyBookLearnedList(listVocabularyBookRequest, new MyObserver<ListLearnedWordsResponse>() {
            /**
             * 订阅之前处理
             *
             * @param d
             */
            @Override
            protected void onBegin(Disposable d) {
                // Every request is bound to the activity lifecycle. Only load-more requests are
                // also kept in loadMoreDisposable, so cancelLoadMore can drop a page that would
                // otherwise be appended to a restarted list.
                bindRxCycleLife(d);
                if (isLoadMore) {
                    loadMoreDisposable = d;
                }
            }

            /**
             * 数据处理
             *
             * @param listVocabularyBookResponse
             */
            @Override
            protected void onData(ListLearnedWordsResponse listVocabularyBookResponse) {
                // hasMore is updated whenever list metadata is present, even if the page is then
                // discarded below.
                if (listVocabularyBookResponse != null && listVocabularyBookResponse.getListResponse() != null) {
                    HasMoreData(listVocabularyBookResponse.getListResponse().isHasMore());
                }
                // A null response, or a load-more page with no word list, ends here without
                // touching the list or the cursor.
                if (listVocabularyBookResponse == null || (listVocabularyBookResponse.getWords() == null && isLoadMore)) {
                    if (isLoadMore) {
                        finishLoadMore();
                    }
                    return;
                }

                // Without list metadata there is no next token. The page is dropped and pageToken
                // stays as it was.
                if (listVocabularyBookResponse.getListResponse() != null) {
                    pageToken = listVocabularyBookResponse.getListResponse().getNextPageToken();
                } else {
                    if (isLoadMore) {
                        finishLoadMore();
                    }
                    return;
                }


                // Load-more pages are appended. A first page replaces the list, and a first page
                // that is null or empty shows the empty view instead.
                if (isLoadMore) {
                    wordAdapter.insertData(listVocabularyBookResponse.getWords());
                } else {
                    if (listVocabularyBookResponse.getWords() == null || listVocabularyBookResponse.getWords().size() <= 0) {
                        showEmpty();
                        return;
                    }
                    showData();
                    wordAdapter.setWords(listVocabularyBookResponse.getWords());
                }
            }

            /**
             * 结束后处理
             */
            @Override
            protected void onEnd() {
                // Clears the load-more flag when a load-more request ends, in addition to the
                // early returns in onData.
                if (isLoadMore) {
                    finishLoadMore();
                }
            }

            /**
             * @param errorResult 错误信息
             */
            @Override
            protected void onError(ErrorResult errorResult) {
                // Errors only show a toast; the list and the cursor stay unchanged.
                ToastUtils.showShort(WordActivity.this, "获取列表失败," + errorResult.getMsg());
            }
        });
    }

    /**
     * 获取朗读过的列表
     */
    private void getReadList(boolean isLoadMore) {
        // Uses the same paging and sort rules as getLearnList, plus a filter on pronunciation
        // categories built from the chips.
        ListReadWordsRequest request = new ListReadWordsRequest();
        ListRequest listRequest = new ListRequest();
        listRequest.setPageSize(20);
        listRequest.setPageToken(pageToken);
        request.setListRequest(listRequest);
        WordQueryFilter wordQueryFilter = new WordQueryFilter();
        List<String> str = new ArrayList<>();
        // If the all chip (index 0) is selected, all four category values are sent and the loop
        // stops. Otherwise each other selected chip adds its own value; with only the third chip
        // selected, the list holds just the near-perfect value. The size checks inside the loop
        // return early after clearing the load-more flag.
        for (int i = 0; i < wordPronounceFilters.size(); i++) {
            if (wordPronounceFilters == null || wordPronounceFilters.size() == 0) {
                if (isLoadMore) {
                    finishLoadMore();
                }
                return;
            }
            if (wordPronounceFilters.size() <= i) {
                if (isLoadMore) {
                    finishLoadMore();
                }
                return;
            }
            wordPronounceFilter wordPronounceFilter = wordPronounceFilters.get(i);
            if (i == 0) {
                if (wordPronounceFilter.isSelected()) {
                    str.add("POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_PERFECT");
                    str.add("POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_NEAR_PERFECT");
                    str.add("POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_NEARLY_STANDARD");
                    str.add("POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_NEEDS_IMPROVEMENT");
                    break;
                }
            } else {
                if (wordPronounceFilter.isSelected()) {
                    str.add(wordPronounceFilter.getValue());
                }
            }
        }

        wordQueryFilter.setOverallPronunciationEvaluationCategories(str);
        request.setFilter(wordQueryFilter);

        WordQuerySort wordQuerySort = new WordQuerySort();
        List<WordQuerySort_Field> fields = new ArrayList<>();

        if (sortBean != null && !TextUtils.isEmpty(sortBean.getSortType())) {
            WordQuerySort_Field wordQuerySort_Field = new WordQuerySort_Field();
            wordQuerySort_Field.setField("WORD_QUERY_SORT_FIELD_OVERALL_PRONUNCIATION_SCORE");
            wordQuerySort_Field.setOrder(sortBean.getSortType());
            fields.add(wordQuerySort_Field);

            WordQuerySort_Field wordQuerySort_Field1 = new WordQuerySort_Field();
            wordQuerySort_Field1.setField("WORD_QUERY_SORT_FIELD_TIME");
            wordQuerySort_Field1.setOrder("LIST_SORT_ORDER_DESC");
            fields.add(wordQuerySort_Field1);

        } else {
            WordQuerySort_Field wordQuerySort_Field = new WordQuerySort_Field();
            wordQuerySort_Field.setField("WORD_QUERY_SORT_FIELD_TIME");
            wordQuerySort_Field.setOrder("LIST_SORT_ORDER_DESC");
            fields.add(wordQuerySort_Field);
        }

        wordQuerySort.setFields(fields);

        request.setSort(wordQuerySort);


        // The read list comes back in the same response type as the learned list and is handled
        // the same way.
        ServerManager.vocabularyBookReadList(request, new MyObserver<ListLearnedWordsResponse>() {
            /**
             * 订阅之前处理
             *
             * @param d
             */
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
                if (isLoadMore) {
                    loadMoreDisposable = d;
                }
            }

            /**
             * 数据处理
             *
             * @param listVocabularyBookResponse
             */
            @Override
            protected void onData(ListLearnedWordsResponse listVocabularyBookResponse) {
                if (listVocabularyBookResponse != null && listVocabularyBookResponse.getListResponse() != null) {
                    HasMoreData(listVocabularyBookResponse.getListResponse().isHasMore());
                }
                if (listVocabularyBookResponse == null || (listVocabularyBookResponse.getWords() == null && isLoadMore)) {
                    if (isLoadMore) {
                        finishLoadMore();
                    }
                    return;
                }

                if (listVocabularyBookResponse.getListResponse() != null) {
                    pageToken = listVocabularyBookResponse.getListResponse().getNextPageToken();
                } else {
                    if (isLoadMore) {
                        finishLoadMore();
                    }
                    return;
                }


                if (isLoadMore) {
                    wordAdapter.insertData(listVocabularyBookResponse.getWords());
                } else {
                    if (listVocabularyBookResponse.getWords() == null || listVocabularyBookResponse.getWords().isEmpty()) {
                        showEmpty();
                        return;
                    }
                    showData();
                    wordAdapter.setWords(listVocabularyBookResponse.getWords());
                }
            }

            /**
             * 结束后处理
             */
            @Override
            protected void onEnd() {
                if (isLoadMore) {
                    finishLoadMore();
                }
            }

            /**
             * @param errorResult 错误信息
             */
            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(WordActivity.this, "获取列表失败," + errorResult.getMsg());
            }
        });
    }

    /**
     * 收藏的列表
     */
    private void getCollectList(boolean isLoadMore) {
        // Unlike the other two lists, the sort here is driven by sortBean.sortField. The
        // collected-tab choices built in refreshData always set that field.
        ListCollectedWordsRequest listVocabularyBookRequest = new ListCollectedWordsRequest();
        ListRequest listRequest = new ListRequest();
        listRequest.setPageSize(20);
        listRequest.setPageToken(pageToken);
        listVocabularyBookRequest.setListRequest(listRequest);
        WordQuerySort wordQuerySort = new WordQuerySort();
        List<WordQuerySort_Field> fields = new ArrayList<>();
        if (sortBean != null) {
            // A score sort gets time descending appended as a second key. A time sort is sent as
            // the single field in the chosen order; for example, the ascending time choice sends
            // one field, time ascending.
            if (sortBean.sortField.equals(WordQuerySortFieldEnum.WORD_QUERY_SORT_FIELD_OVERALL_PRONUNCIATION_SCORE.name())) {
                WordQuerySort_Field wordQuerySort_Field = new WordQuerySort_Field();
                wordQuerySort_Field.setField(sortBean.sortField);
                wordQuerySort_Field.setOrder(sortBean.getSortType());
                fields.add(wordQuerySort_Field);

                WordQuerySort_Field wordQuerySort_Field1 = new WordQuerySort_Field();
                wordQuerySort_Field1.setField("WORD_QUERY_SORT_FIELD_TIME");
                wordQuerySort_Field1.setOrder("LIST_SORT_ORDER_DESC");
                fields.add(wordQuerySort_Field1);
                wordQuerySort.setFields(fields);
            } else {
                WordQuerySort_Field wordQuerySort_Field = new WordQuerySort_Field();
                wordQuerySort_Field.setField(sortBean.sortField);
                wordQuerySort_Field.setOrder(sortBean.getSortType());
                fields.add(wordQuerySort_Field);
                wordQuerySort.setFields(fields);
            }
        } else {
            // Used only when no sort is chosen: time descending.
            WordQuerySort_Field wordQuerySort_Field = new WordQuerySort_Field();
            wordQuerySort_Field.setField("WORD_QUERY_SORT_FIELD_TIME");
            wordQuerySort_Field.setOrder("LIST_SORT_ORDER_DESC");
            fields.add(wordQuerySort_Field);
            wordQuerySort.setFields(fields);
        }


        listVocabularyBookRequest.setSort(wordQuerySort);
        ServerManager.vocabularyBookCollectedList(listVocabularyBookRequest, new MyObserver<ListLearnedWordsResponse>() {
            /**
             * 订阅之前处理
             *
             * @param d
             */
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
                if (isLoadMore) {
                    loadMoreDisposable = d;
                }
            }

            /**
             * 数据处理
             *
             * @param listVocabularyBookResponse
             */
            @Override
            protected void onData(ListLearnedWordsResponse listVocabularyBookResponse) {
                if (listVocabularyBookResponse != null && listVocabularyBookResponse.getListResponse() != null) {
                    HasMoreData(listVocabularyBookResponse.getListResponse().isHasMore());
                }
                if (listVocabularyBookResponse == null || (listVocabularyBookResponse.getWords() == null && isLoadMore)) {
                    if (isLoadMore) {
                        finishLoadMore();
                    }
                    return;
                }

                if (listVocabularyBookResponse.getListResponse() != null) {
                    pageToken = listVocabularyBookResponse.getListResponse().getNextPageToken();
                } else {
                    if (isLoadMore) {
                        finishLoadMore();
                    }
                    return;
                }


                if (isLoadMore) {
                    wordAdapter.insertData(listVocabularyBookResponse.getWords());
                } else {
                    if (listVocabularyBookResponse.getWords() == null || listVocabularyBookResponse.getWords().size() <= 0) {
                        showEmpty();

                        return;
                    }
                    showData();
                    // Only a non-empty first page is kept in collectWords; appended pages go to
                    // the adapter alone.
                    collectWords = listVocabularyBookResponse.getWords();
                    wordAdapter.setWords(listVocabularyBookResponse.getWords());
                }
            }

            /**
             * 结束后处理
             */
            @Override
            protected void onEnd() {
                if (isLoadMore) {
                    finishLoadMore();
                }
            }

            /**
             * @param errorResult 错误信息
             */
            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(WordActivity.this, "获取列表失败,请重试" + errorResult.getMsg());
            }
        });
    }

    /**
     * 刷新顶部数据
     */
    private void refreshWordData() {
        // Sets the header line for the current tab from the cached user stats. It does nothing if
        // userDetail, its summary or its userStat is missing.
        if (userDetail == null) {
            return;
        }


        UserSummary summary = userDetail.getSummary();
        if (summary == null) {
            return;
        }


        UserStat userStat = summary.getUserStat();
        if (userStat == null) {
            return;
        }

        L.i("当前的position为：" + tapPosition);

        if (tapPosition == 0) {
            word_date.setText("收藏" + userStat.getCollectedWordCount() + "个单词");
        } else if (tapPosition == 1) {
            word_date.setText("累计学习单词" + userStat.getCumulativeWordCount() + "个");

        } else if (tapPosition == 2) {
            // The rate is scaled by 100 and shown with two decimals, so 0.4567 becomes "45.67". A
            // rate of zero or below shows 0%. Any exception also shows 0% and is sent to crash
            // reporting.
            try {
                L.i("当前的发音完美率为：" + userStat.getPronunciationPerfectRate());
                double perfectRate = userStat.getPronunciationPerfectRate() * 100;
                L.i("当前计算后的发音完美率为：" + perfectRate);
                if (perfectRate > 0) {
                    String str = String.format("%.2f", perfectRate);
                    word_date.setText("发音完美率" + str + "%");
                } else {
                    word_date.setText("发音完美率 0%");
                }
            } catch (Exception exception) {
                word_date.setText("发音完美率 0%");
                CrashReport.postCatchedException(exception);
            }
        }
    }


    /**
     * Public hook that lowers the cached collected count by one and redraws the header. Only the
     * local count changes: no request is sent, and the value is not clamped at zero.
     */
    public void removeCollect() {
        if (userDetail == null) {
            return;
        }

        UserSummary summary = userDetail.getSummary();
        if (summary == null) {
            return;
        }

        UserStat userStat = summary.getUserStat();
        if (userStat == null) {
            return;
        }

        userStat.setCollectedWordCount(userStat.getCollectedWordCount() - 1);

        refreshWordData();


    }

    /**
     * Story record dialog; null when it is not open.
     */
    private wordStoryRecordDialog dialog;


    /**
     * 已经生成的课程列表
     */
    private List<CourseSummary> courseSummaries;


    /**
     * Asks for the first 10 generated story courses, with page token "0", to decide whether the
     * record button is shown. It only ever makes the button visible; an empty result or an error
     * leaves it as it is. onResume calls it each time.
     */
    private void initData() {
        ListGeneratedStoryCoursesRequest listGeneratedStoryCoursesRequest = new ListGeneratedStoryCoursesRequest();
        ListRequest listRequest = new ListRequest();
        listRequest.setPageToken("0");
        listRequest.setPageSize(10);
        listGeneratedStoryCoursesRequest.setListRequest(listRequest);
        ServerManager.wordStoryList(listGeneratedStoryCoursesRequest, new MyObserver<ListGeneratedStoryCoursesResponse>() {
            /**
             * 订阅之前处理
             *
             * @param d
             */
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            /**
             * 数据处理
             *
             * @param listGeneratedStoryCoursesResponse
             */
            @Override
            protected void onData(ListGeneratedStoryCoursesResponse listGeneratedStoryCoursesResponse) {
                // courseSummaries is replaced by each response, even when the new value is null.
                courseSummaries = listGeneratedStoryCoursesResponse.getCourses();
                if (courseSummaries == null || courseSummaries.isEmpty()) {
                    return;
                }
                if (word_story_practice_record != null) {
                    word_story_practice_record.setVisibility(View.VISIBLE);
                }
            }

            /**
             * 结束后处理
             */
            @Override
            protected void onEnd() {

            }

            /**
             * @param errorResult 错误信息
             */
            @Override
            protected void onError(ErrorResult errorResult) {

            }
        });
    }

    /**
     * Header, pending load-more, has-more flag and cursor are all reset first. The new first page
     * then cannot mix with a page from the previous tab or sort. After that, the tab sets its chip
     * visibility, its sort choices and their default, and loads page one.
     */
    private void refreshData() {
        refreshWordData();


        cancelLoadMore();
        HasMoreData(true);
        pageToken = "";

        if (tapPosition == 1) {
            word_pronounce_score_list.setVisibility(View.GONE);
            word_sort_type.setText("默认");
            sortBeans = new ArrayList<>();
            // This local shadows the field, which is set through this.sortBean below. The default
            // choice has an empty sort type, so the learned list sorts by time alone.
            com.prironex.android.model.vocabulary.sortBean sortBean = new sortBean();
            sortBean.setSortName("默认");
            sortBean.setSortType("");

            sortBean sortBean2 = new sortBean();
            sortBean2.setSortName("评分由低到高");
            sortBean2.setSortType("LIST_SORT_ORDER_ASC");

            sortBean sortBean3 = new sortBean();
            sortBean3.setSortName("评分由高到低");
            sortBean3.setSortType("LIST_SORT_ORDER_DESC");

            sortBeans.add(sortBean);
            sortBeans.add(sortBean3);
            sortBeans.add(sortBean2);
            this.sortBean = sortBean;
            getLearnList(false);


        } else if (tapPosition == 2) {
            // Only the read tab shows the pronunciation chips. It has no default choice and starts
            // at high to low.
            word_pronounce_score_list.setVisibility(View.VISIBLE);
            word_sort_type.setText("评分由高到低");


            sortBeans = new ArrayList<>();

            sortBean sortBean2 = new sortBean();
            sortBean2.setSortName("评分由低到高");
            sortBean2.setSortType("LIST_SORT_ORDER_ASC");

            sortBean sortBean3 = new sortBean();
            sortBean3.setSortName("评分由高到低");
            sortBean3.setSortType("LIST_SORT_ORDER_DESC");

            sortBeans.add(sortBean3);
            sortBeans.add(sortBean2);
            // No local named sortBean exists in this branch, so this sets the field.
            sortBean = sortBean3;
            getReadList(false);
        } else if (tapPosition == 0) {
            // Collected tab: every choice carries an explicit sortField for getCollectList,
            // starting at newest added first. The popup lists them as time descending, time
            // ascending, score high to low, then score low to high.
            word_pronounce_score_list.setVisibility(View.GONE);
            word_sort_type.setText("添加时间倒序");
            sortBeans = new ArrayList<>();
            com.prironex.android.model.vocabulary.sortBean sortBean = new sortBean();
            sortBean.setSortName("添加时间倒序");
            sortBean.sortField = WordQuerySortFieldEnum.WORD_QUERY_SORT_FIELD_TIME.name();
            sortBean.setSortType("LIST_SORT_ORDER_DESC");
            sortBeans.add(sortBean);

            sortBean sortBean2 = new sortBean();
            sortBean2.setSortName("添加时间正序");
            sortBean2.sortField = WordQuerySortFieldEnum.WORD_QUERY_SORT_FIELD_TIME.name();
            sortBean2.setSortType("LIST_SORT_ORDER_ASC");
            sortBeans.add(sortBean2);

            sortBean sortBean3 = new sortBean();
            sortBean3.setSortName("评分由低到高");
            sortBean3.sortField = WordQuerySortFieldEnum.WORD_QUERY_SORT_FIELD_OVERALL_PRONUNCIATION_SCORE.name();
            sortBean3.setSortType("LIST_SORT_ORDER_ASC");

            sortBean sortBean4 = new sortBean();
            sortBean4.setSortName("评分由高到低");
            sortBean4.sortField = WordQuerySortFieldEnum.WORD_QUERY_SORT_FIELD_OVERALL_PRONUNCIATION_SCORE.name();
            sortBean4.setSortType("LIST_SORT_ORDER_DESC");
            sortBeans.add(sortBean4);
            sortBeans.add(sortBean3);
            this.sortBean = sortBean;
            getCollectList(false);


        }
    }

    /**
     * Reports page_enter, checks again for generated courses and refreshes an open record dialog.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("page", "Page_VocabularyCollection");
            reportUtils.reportUM(this, "page_enter", map);
        } catch (Exception e) {

        }
        L.i(WordActivity.this.TAG, "onResume");

        initData();
        if (dialog != null) {
            dialog.refresh();
        }

        // hasCreate is set once a generated story opens. The first return after that shows a
        // one-time toast, and the stored flag keeps it from showing again.
        if (hasCreate && !SPManager.INSTANCE.getCreateCourseFirst()) {
            ToastUtils.showShort(WordActivity.this, "已自动保存此练习记录");
            SPManager.INSTANCE.setCreateCourseFirst(true);
        }
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // Ignored while a page is in flight or after a response said there is no more.
        // isLoadingMore is cleared by finishLoadMore, or by cancelLoadMore when the list restarts.
        if (isLoadingMore) {
            return;
        }

        if (!hasMore) {
            return;
        }
        // Set before sending, so a second call before the response returns at the guard above.
        isLoadingMore = true;

        // Dispatches by tab and passes true, so the response is appended and its subscription is
        // kept for cancelLoadMore.
        if (tapPosition == 1) {
            getLearnList(true);
        } else if (tapPosition == 2) {
            getReadList(true);
        } else if (tapPosition == 0) {
            getCollectList(true);
        }
    }

    /**
     * Called from the load-more callbacks when a page ends, to allow the next loadMore.
     */
    private void finishLoadMore() {
        isLoadingMore = false;
    }

    /**
     * Drops a load-more page still in flight, so it is not appended to a list that starts again.
     */
    private void cancelLoadMore() {
        // Disposing stops the stale subscription. Clearing isLoadingMore lets the new list page
        // further.
        if (loadMoreDisposable != null) {
            loadMoreDisposable.dispose();
            loadMoreDisposable = null;
        }
        isLoadingMore = false;
    }

    /**
     * Keeps the flag and the no-more image in step: the image is visible exactly when hasMore is
     * false.
     */
    private void HasMoreData(boolean hasMore) {
        this.hasMore = hasMore;
        if (hasMore) {
            word_no_more_data.setVisibility(View.GONE);
        } else {
            word_no_more_data.setVisibility(View.VISIBLE);
        }
    }

    private void showGetWord() {
        // Prompt shown when fewer than eight words are collected. It can only be closed by its two
        // buttons, and confirming asks the server for recommended words. Any exception while
        // building it is swallowed.
        try {
            View view = LayoutInflater.from(WordActivity.this).inflate(R.layout.show_get_word, null, false);
            TextView show_get_word_cancel = view.findViewById(R.id.show_get_word_cancel);
            TextView show_get_word_ensure = view.findViewById(R.id.show_get_word_ensure);

            Dialog dialog = new Dialog(WordActivity.this, R.style.TransparentDialog);
            dialog.setCancelable(false);
            dialog.setContentView(view);
            dialog.show();
            show_get_word_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) {
                        return;
                    }

                    dialog.dismiss();
                }
            });
            show_get_word_ensure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    dialog.dismiss();
                    getWord();
                }
            });
        } catch (Exception exception) {

        }
    }

    private void getWord() {
        // Shows the shared loading dialog while recommendations load; a missing or empty list only
        // shows a toast. onEnd dismisses the dialog, and that also cancels any story call kept in
        // calls.
        showLoadingDialogTxt("正在为您智能推荐单词中……");
        ServerManager.recommendWords(new MyObserver<GetRecommendWordsForCollectionResponse>() {
            /**
             * 订阅之前处理
             *
             * @param d
             */
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            /**
             * 数据处理
             *
             * @param getRecommendWordsForCollectionResponse
             */
            @Override
            protected void onData(GetRecommendWordsForCollectionResponse getRecommendWordsForCollectionResponse) {
                if (getRecommendWordsForCollectionResponse == null || getRecommendWordsForCollectionResponse.getWords() == null || getRecommendWordsForCollectionResponse.getWords().isEmpty()) {
                    ToastUtils.showShort(WordActivity.this, "推荐单词失败,请稍后重试");
                    return;
                }

                showGetWordDialog(getRecommendWordsForCollectionResponse.getWords());


            }

            /**
             * 结束后处理
             */
            @Override
            protected void onEnd() {
                disMissLoadingDialogTxt();
            }

            /**
             * @param errorResult 错误信息
             */
            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(WordActivity.this, "推荐单词失败：" + errorResult.getMsg());
            }
        });
    }


    private void showGetWordDialog(List<Word> words) {
        try {
            // Joins the word texts with "、" and no trailing separator, so ["apple", "pear"]
            // becomes "apple、pear".
            String str = "";
            for (int i = 0; i < words.size(); i++) {
                Word word = words.get(i);
                if (i == words.size() - 1) {
                    str += word.getWord();
                } else {
                    str += word.getWord() + "、";
                }
            }

            View view = LayoutInflater.from(WordActivity.this).inflate(R.layout.get_story_word, null, false);
            TextView get_story_word_list = view.findViewById(R.id.get_story_word_list);
            TextView get_story_word_cancel = view.findViewById(R.id.get_story_word_cancel);
            TextView get_story_word_btn = view.findViewById(R.id.get_story_word_btn);
            get_story_word_list.setText(str);

            Dialog dialog = new Dialog(WordActivity.this, R.style.TransparentDialog);
            dialog.setCancelable(false);
            dialog.setContentView(view);
            dialog.show();

            // Confirming collects the recommended words, and batchWords then starts the story.
            get_story_word_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) {
                        return;
                    }

                    batchWords(words);
                    dialog.dismiss();
                }
            });


            // The cancel button still starts story generation from the words already collected,
            // without adding the recommended ones.
            get_story_word_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) {
                        return;
                    }


                    storyGenerate();
                    dialog.dismiss();


                }
            });
        } catch (Exception exception) {

        }
    }


    /**
     * 批量收藏
     */
    private void batchWords(List<Word> words) {
        // Nothing is sent for a null or empty list. Each word becomes a word-type collection
        // identifier keyed by its id.
        if (words == null || words.isEmpty()) {
            return;
        }
        showLoadingDialogTxt("正在分析生词本，并生成故事中...");
        BatchCollectRequest batchCollectRequest = new BatchCollectRequest();
        List<CollectionIdentifier> identifiers = new ArrayList<>();
        for (Word word : words) {
            CollectionIdentifier collectionIdentifier = new CollectionIdentifier();
            collectionIdentifier.setCollectTypes("COLLECT_TYPES_WORD");
            collectionIdentifier.setObjectId(word.getId());
            identifiers.add(collectionIdentifier);
        }

        batchCollectRequest.setIdentifiers(identifiers);

        ServerManager.wordBatchAdd(batchCollectRequest, new MyObserver<ResponseBody>() {
            // Records whether storyGenerate was started, because storyGenerate reuses the same
            // loading dialog. Dismissing that dialog in onEnd would fire its dismiss listener and
            // cancel the story call just made.
            private boolean storyStarted = false;

            /**
             * 订阅之前处理
             *
             * @param d
             */
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            /**
             * 数据处理
             *
             * @param s
             */
            @Override
            protected void onData(ResponseBody s) {

                try {
                    // On the collected tab, the cached count grows by the number of words sent (5
                    // plus 3 recommended becomes 8), and the list reloads from page one. On other
                    // tabs the count is left as it is.
                    if (tapPosition == 0) {
                        UserSummary summary = userDetail.getSummary();
                        if (summary == null) {
                            return;
                        }

                        UserStat userStat = summary.getUserStat();
                        if (userStat == null) {
                            return;
                        }

                        userStat.setCollectedWordCount(userStat.getCollectedWordCount() + words.size());
                        refreshData();
                    }

                    storyGenerate();
                    storyStarted = true;


                } catch (Exception exception) {
                    // If an exception stops the steps before storyGenerate, storyStarted stays
                    // false and onEnd closes the loading dialog.
                    CrashReport.postCatchedException(exception);
                }
            }

            /**
             * 结束后处理
             */
            @Override
            protected void onEnd() {
                if (!storyStarted) {
                    disMissLoadingDialogTxt();
                }
            }

            /**
             * @param errorResult 错误信息
             */
            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(WordActivity.this, "收藏单词失败：" + errorResult.getMsg());
            }
        });
    }

    /**
     * Parses error bodies in storyGenerate; the success path builds its own Gson.
     */
    private Gson gson;

    /**
     * Set when a generated story opens; onResume reads it for the one-time toast.
     */
    private boolean hasCreate = false;


    private void storyGenerate() {
        // Shows the loading dialog, or only updates its message if it is already up, and starts
        // story generation as a Retrofit call. On success the body is parsed for the course,
        // hasCreate is set, and the lesson screen opens with that course id, or an empty id if the
        // course is missing.
        showLoadingDialogTxt("正在分析生词本，并生成故事中...");

        Call call = ServerManager.storyGenerate(WordActivity.this, new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.body() != null) {
                    try {
                        // Dismissing the dialog first also runs its dismiss listener. That
                        // listener cancels and clears every call in calls, this finished one
                        // included.
                        WordActivity.this.disMissLoadingDialogTxt();
                        String content = response.body().string();
                        CourseSummary course = new Gson().fromJson(content, GenerateStoryCourseFromCollectedWordsResponse.class).getCourse();
                        hasCreate = true;
                        Intent intent = new Intent(WordActivity.this, LessonActivity.class);
                        intent.putExtra("lesson_id", course != null ? course.getId() : "");
                        intent.putExtra("is_preview", false);
                        intent.putExtra("IS_purchased", false);
                        intent.putExtra("hide_share", true);
                        intent.putExtra("is_lesson_free", false);
                        startActivity(intent);
                    } catch (Exception exception) {
                        WordActivity.this.disMissLoadingDialogTxt();
                        ToastUtils.showShort(WordActivity.this, "生成故事失败：" + exception.getMessage());
                    }
                } else {
                    // When the body is missing, the error body is parsed as errorBean for its
                    // message. If reading or parsing throws, the exception is reported and a
                    // generic message is shown.
                    try {
                        String errorContent = response.errorBody().string();
                        errorBean bean1 = gson.fromJson(errorContent, errorBean.class);
                        WordActivity.this.disMissLoadingDialogTxt();
                        ToastUtils.showShort(WordActivity.this, "生成故事失败：" + bean1.getMessage());
                    } catch (Exception exception) {
                        CrashReport.postCatchedException(exception);
                        WordActivity.this.disMissLoadingDialogTxt();
                        ToastUtils.showShort(WordActivity.this, "生成故事失败");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                WordActivity.this.disMissLoadingDialogTxt();

                // A failure whose message is "Canceled" shows no toast, so a call cancelled by
                // closing the loading dialog stays silent.
                if (!"Canceled".equals(t.getMessage())) {
                    ToastUtils.showShort(WordActivity.this, "生成故事失败：" + t.getMessage());
                }
            }
        });

        // Kept so that dismissing the loading dialog cancels it; it is added after the call has
        // been started.
        calls.add(call);
    }


    /**
     * One text loading dialog shared by recommendation, collecting and story generation. It is
     * built once and then shown again on later uses.
     */
    protected Dialog loadingDialogTxt;
    protected LoadingViewGreen loadingViewTxt;
    public TextView loadViewTxt;

    /**
     * Stops the animation and dismisses the dialog. The dismiss listener set when the dialog was
     * built then cancels every pending story call.
     */
    @Override
    public void disMissLoadingDialogTxt() {
        L.i(TAG, "disMissLoadingDialog");
        try {
            if (loadingDialogTxt != null && loadingDialogTxt.isShowing()) {
                if (loadingViewTxt != null) {
                    loadingViewTxt.stopAnimator();
                }
                // Any exception here is swallowed.
                loadingDialogTxt.dismiss();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shortcut with no cancel or key listener.
     */
    @Override
    public void showLoadingDialogTxt(String text) {
        L.i(TAG, "showLoadingDialog");
        showLoadingDialogTxt(null, null, text);
    }

    /**
     * If the dialog is already up, only the listeners and the message change before it returns.
     * Chained steps such as collecting and then generating therefore keep one dialog on screen. An
     * empty text shows "Thinking...".
     */
    @Override
    public void showLoadingDialogTxt(DialogInterface.OnCancelListener listener, DialogInterface.OnKeyListener onKeyListener, String text) {
        L.i(TAG, "showLoading");
        if (loadingDialogTxt != null && loadingDialogTxt.isShowing()) {
            if (listener != null) {
                loadingDialogTxt.setOnCancelListener(listener);
            }
            if (onKeyListener != null) {
                loadingDialogTxt.setOnKeyListener(onKeyListener);
            }
            if (loadViewTxt != null) {
                loadViewTxt.setText(TextUtils.isEmpty(text) ? "Thinking..." : text);
            }
            return;
        }

        try {
            // First use builds the dialog, its content view, its close icon and its dismiss
            // listener. Later uses show the same dialog again and restart its animation.
            if (loadingDialogTxt == null) {

                LayoutInflater mInflater = LayoutInflater.from(this);
                loadingDialogTxt = new AlertDialog.Builder(this).create();
                loadingDialogTxt.getContext().setTheme(R.style.dialogWithoutBG);
                loadingDialogTxt.show();
                // Back presses and outside taps cannot close it; only the close icon or code can.
                loadingDialogTxt.setCancelable(false);
                View view = mInflater.inflate(R.layout.word_dialog_loading_txt, null);
                loadingViewTxt = view.findViewById(R.id.view_loading);
                loadViewTxt = view.findViewById(R.id.view_loading_txt);
                loadViewTxt.setTextColor(getResources().getColor(R.color.color_333333));
                loadViewTxt.setText(TextUtils.isEmpty(text) ? "Thinking..." : text);
                TextView view_loading_txt1 = view.findViewById(R.id.view_loading_txt1);
                view_loading_txt1.setText("请耐心等待3~10秒");
                view_loading_txt1.setTextColor(getResources().getColor(R.color.color_999999));

                ImageView view_loading_close = view.findViewById(R.id.view_loading_close);
                // The close icon goes through disMissLoadingDialogTxt, so closing by hand also
                // cancels pending story calls.
                view_loading_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        disMissLoadingDialogTxt();
                    }
                });

                loadingViewTxt.startAnimator();
                loadingDialogTxt.setContentView(view);
                loadingDialogTxt.setCancelable(false);
                loadingDialogTxt.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (loadingViewTxt != null) {
                            loadingViewTxt.stopAnimator();
                            loadingViewTxt.clearAnimation();
                        }

                        // Cancels each tracked call and starts a fresh list, so each call is
                        // cancelled at most once.
                        if (calls != null && calls.size() > 0) {
                            for (Call<ResponseBody> call : calls) {
                                call.cancel();
                            }
                            calls = new ArrayList<>();
                        }

                    }
                });
            } else {
                loadingDialogTxt.show();

                if (loadingViewTxt != null) {
                    loadingViewTxt.startAnimator();
                }
            }

            // Listeners passed in are attached on both paths; null leaves earlier listeners in
            // place.
            if (listener != null) {
                loadingDialogTxt.setOnCancelListener(listener);
            }

            if (onKeyListener != null) {
                loadingDialogTxt.setOnKeyListener(onKeyListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the word adapter before the base teardown.
     */
    @Override
    protected void onDestroy() {
        wordAdapter.release();
        super.onDestroy();
    }
}
