/*
 * Loads the question list once, groups it into parts, categories and topics, and shows it as two
 * linked tab rows above a pager of topic fragments. initData fetches the questions and builds
 * parts. Adding the part tabs then triggers the first tab row's listener, which rebuilds the
 * second tab row and the fragment list for the chosen part. The pager adapter reads
 * ieltsTopicFragments directly, so replacing that list and calling notifyDataSetChanged swaps
 * every page. The second tab row and the pager select each other, so both stay on the same
 * category.
 */
package com.prironex.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.fragment.IeltsTopicFragment;
import com.prironex.android.model.Question;
import com.prironex.android.model.ielts.partBean;
import com.prironex.android.model.result.ListQuestionsResponse;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.L;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class IELTSActivity extends BaseActivity {

    private RelativeLayout title_back;
    private TextView title_title;
    private TabLayout ielts_tab1;
    private TabLayout ielts_tab2;
    private ViewPager ielts_category_pager;
    private FragmentPagerAdapter adapter;

    /**
     * The part whose categories are on the second tab row; set when data first loads and on each
     * part tab selection.
     */
    private partBean bean;

    /**
     * One fragment per category of the selected part, in the same order as the second row's tabs,
     * so a tab index is also a pager index. On a part change the list object is replaced rather
     * than cleared.
     */
    private List<IeltsTopicFragment> ieltsTopicFragments;
    /**
     * First category of the selected part, set together with bean.
     */
    private String category;

    /**
     * Raw questions from the last successful response, before grouping.
     */
    public List<Question> questions;
    private Gson gson;

    /**
     * Grouped data with one entry per distinct part name, in the order each part first appears in
     * the response.
     */
    private List<partBean> parts;

    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ielts);
        // initObject must run first because the listeners and adapter built in initView read parts
        // and ieltsTopicFragments. initData needs the adapter and tab rows from initView.
        initObject();
        initView();
        initData();
    }

    private void initObject() {
        gson = new Gson();
        ieltsTopicFragments = new ArrayList<>();
        parts = new ArrayList<>();
    }

    private void initView() {
        title_back = findViewById(R.id.title_back);
        title_title = findViewById(R.id.title_title);
        title_title.setText("选择试题");
        ielts_tab1 = findViewById(R.id.ielts_tab1);
        ielts_tab2 = findViewById(R.id.ielts_tab2);
        ielts_category_pager = findViewById(R.id.ielts_category_pager);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                finish();
            }
        });
        ielts_tab1.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab index equals the index in parts because part tabs are added in parts
                // order. get(0) cannot fail here, since addNewPart creates every part with one
                // category.
                int position = tab.getPosition();
                List<String> category = parts.get(position).getCategory();
                IELTSActivity.this.category = category.get(0);
                bean = parts.get(position);
                ielts_tab2.removeAllTabs();
                // Old pages are removed and a fresh list is built, so each part change gets new
                // fragment instances; the adapter's getItemId and getItemPosition depend on that.
                ielts_category_pager.removeAllViews();
                ieltsTopicFragments = new ArrayList<>();
                // Example: a part with categories [A, B] yields tabs A and B and fragments (part,
                // A) and (part, B) at positions 0 and 1.
                for (int i = 0; i < parts.get(position).getCategory().size(); i++) {
                    String categorys = parts.get(position).getCategory().get(i);
                    ielts_tab2.addTab(ielts_tab2.newTab().setText(categorys));
                    ieltsTopicFragments.add(new IeltsTopicFragment(parts.get(position),categorys));
                }
                if (null != ieltsTopicFragments) {
                    ieltsTopicFragments.size();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        ielts_tab2.setTabMode(TabLayout.MODE_SCROLLABLE);
        ielts_tab2.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Keeps the pager on the category tapped in the second tab row.
                ielts_category_pager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (ieltsTopicFragments.size() == 0) {
                    return null;
                } else {
                    return ieltsTopicFragments.get(position);
                }
            }

            @Override
            public int getCount() {
                return ieltsTopicFragments.size();
            }

            @Override
            public long getItemId(int position) {
                // Ids come from each fragment object's identity. A rebuilt list therefore yields
                // new ids, and FragmentPagerAdapter creates the new fragments instead of reusing
                // ones it cached for the same position.
                return System.identityHashCode(ieltsTopicFragments.get(position));
            }

            @Override
            public int getItemPosition(Object object) {
                // A fragment no longer in the current list reports POSITION_NONE, so the pager
                // drops its page on notifyDataSetChanged; a fragment still present keeps its
                // index.
                int index = ieltsTopicFragments.indexOf(object);
                return index >= 0 ? index : POSITION_NONE;
            }
        };
        ielts_category_pager.setAdapter(adapter);
        ielts_category_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping selects the matching category tab. Selecting a tab that is already
                // selected goes to the empty onTabReselected, so this does not loop with the tab
                // listener's setCurrentItem.
                ielts_tab2.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initData() {
        showLoadingDialog();
        ServerManager.getQuestion(new MyObserver<ListQuestionsResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(ListQuestionsResponse response) {
                // A null response or an empty question list leaves parts empty, so the method
                // returns at the isEmpty check below and adds no tabs.
                if (null != response && !response.getQuestions().isEmpty()) {
                    questions = response.getQuestions();
                    // Each question is placed by part name, then category name, then topic name.
                    // Within a part, topic lists are keyed by topic name only, so a topic name
                    // used under two categories shares one list. Example: (P1,A,t1), (P1,A,t2),
                    // (P1,B,t1) give category [A,B], categorys {A:[t1,t2], B:[t1]} and topics
                    // {t1:[q1,q3], t2:[q2]}.
                    for (Question question : questions) {
                        if (parts.isEmpty()) {
                            // 初始化 parts
                            addNewPart(question);
                        } else {
                            boolean contain = false;
                            partBean Newbean = null;
                            int i = -1;
                            // Linear search for the part with this name. At most one can match,
                            // because a part is only added when none matches.
                            for (int i1 = 0; i1 < parts.size(); i1++) {
                                if (parts.get(i1).getName().equals(question.getPart())) {
                                    contain = true;
                                    Newbean = parts.get(i1);
                                    i = i1;
                                }
                            }
                            if (contain) {
                                //如果包含了
                                if (!Newbean.getCategory().contains(question.getCategory().getName())) {
                                    // For a category new to this part, the category and its first
                                    // topic are recorded. The question is then appended to that
                                    // topic's list, which may already exist from another category.
                                    Newbean.getCategory().add(question.getCategory().getName());
                                    List<String> tops = new ArrayList<>();
                                    tops.add(question.getTopic().getName());
                                    Newbean.getCategorys().put(question.getCategory().getName(), tops);

                                    List<Question> queses = Newbean.getTopics().get(question.getTopic().getName());
                                    if (null == queses) {
                                        queses = new ArrayList<>();
                                    }
                                    queses.add(question);
                                    Newbean.getTopics().put(question.getTopic().getName(), queses);
                                    parts.set(i, Newbean);
                                } else {
                                    // Known category but new topic: the topic is added under the
                                    // category and the question joins that topic's list.
                                    if (!Newbean.getCategorys().get(question.getCategory().getName()).contains(question.getTopic().getName())) {
                                        Newbean.getCategorys().get(question.getCategory().getName()).add(question.getTopic().getName());

                                        List<Question> queses = Newbean.getTopics().get(question.getTopic().getName());
                                        if (null == queses) {
                                            queses = new ArrayList<>();
                                        }
                                        queses.add(question);
                                        Newbean.getTopics().put(question.getTopic().getName(), queses);
                                        parts.set(i, Newbean);
                                    } else {
                                        // For a known category and topic, the question is added
                                        // unless the topic's list already holds an equal one, so
                                        // duplicates in the response are skipped.
                                        if (!Newbean.getTopics().get(question.getTopic().getName()).contains(question)) {
                                            List<Question> newQuestions = Newbean.getTopics().get(question.getTopic().getName());
                                            newQuestions.add(question);
                                            Newbean.getTopics().put(question.getTopic().getName(), newQuestions);
                                            parts.set(i, Newbean);
                                        }
                                    }
                                }
                            } else {
                                addNewPart(question);
                            }
                        }
                    }
                }
                if (parts.isEmpty()) {
                    return;
                }
                // The first part and its first category are the initial selection.
                category = parts.get(0).getCategory().get(0);
                bean = parts.get(0);
                for (partBean partBean : parts) {
                    ielts_tab1.addTab(ielts_tab1.newTab().setText(partBean.getName()));
                }
                // Adding the first part tab selects it, and its listener normally builds these.
                if (ieltsTopicFragments.isEmpty()) {
                    for (String categorys : parts.get(0).getCategory()) {
                        ielts_tab2.addTab(ielts_tab2.newTab().setText(categorys));
                        ieltsTopicFragments.add(new IeltsTopicFragment(parts.get(0),categorys));
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                // Errors are only logged; parts stays empty and no tabs are shown.
                L.i(TAG,"getQuestions error:" + errorResult.getMsg());
            }

            @Override
            protected void onEnd() {
                disMissLoadingDialog();
            }
        });
    }

    /**
     * Creates a part holding one category, one topic under it and one question under that topic,
     * and appends it to parts. It expects partBean's collections to be ready for adding.
     */
    private void addNewPart(Question question) {
        partBean partbean = new partBean();
        partbean.setName(question.getPart());
        partbean.getCategory().add(question.getCategory().getName());

        List<String> tops = new ArrayList<>();
        tops.add(question.getTopic().getName());
        partbean.getCategorys().put(question.getCategory().getName(), tops);

        List<Question> queses = new ArrayList<>();
        queses.add(question);
        partbean.getTopics().put(question.getTopic().getName(), queses);
        parts.add(partbean);
    }
}
