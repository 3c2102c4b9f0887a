/*
 * Loads the question list from the server once, groups it into parts, then categories, then
 * topics, and shows it with two linked tab rows over a pager of topic fragments. initData fills
 * the parts list in onData, then builds the first row from part names and the second row from the
 * first part's categories. Selecting a part rebuilds the second row and the fragment list, and the
 * pager adapter is told to refresh. The second row and the pager keep each other in step: a tab
 * selection moves the pager, and a page change selects the matching tab.
 */
package com.prironex.android.activity.ielts;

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
import com.prironex.android.base.BaseActivity;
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
    //导航栏
    private RelativeLayout title_back;
    private TextView title_title;
    private Gson gson;
    /**
     * Fragments shown by the pager, one per category of the selected part; the adapter reads this
     * field on every call, so replacing the list and notifying the adapter swaps the pages.
     */
    private List<IeltsTopicFragment> ieltsTopicFragments;
    private FragmentPagerAdapter adapter;
    private ViewPager ielts_category_pager;
    private TabLayout ielts_tab1,ielts_tab2;
    public List<Question> questions;
    /**
     * Parts in the order their first question arrived; each part name appears once, because a new
     * part is only added when no existing one has that name.
     */
    private List<partBean> parts;
    /**
     * Set, together with category, to the selected part and its first category whenever the part
     * changes.
     */
    private partBean bean;
    private String category;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ielts);
        // initObject has to run before initView and initData, since the listeners and the
        // adapter's getCount read the lists it creates.
        initObject();
        initView();
        initData();
    }

    private void initObject() {
        gson = new Gson();
        ieltsTopicFragments = new ArrayList<>();
        parts = new ArrayList<>();
    }

    private void  initView(){
        title_back = findViewById(R.id.title_back);
        title_title =findViewById(R.id.title_title);
        title_title.setText("选择试题");
        ielts_tab1 = findViewById(R.id.ielts_tab1);
        ielts_tab2 = findViewById(R.id.ielts_tab2);
        ielts_category_pager = findViewById(R.id.ielts_category_pager);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickUtil.FastClick reports true the tap is ignored.
                if(ClickUtil.FastClick()){
                    return;
                }
                finish();
            }
        });
        ielts_tab1.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //根据选择的part
                int postions = tab.getPosition();

                // A part always has at least one category, because addNewPart seeds it with its
                // first question's category, so index 0 exists here.
                category = parts.get(postions).getCategory().get(0);
                bean = parts.get(postions);
                ielts_tab2.removeAllTabs();
                ielts_category_pager.removeAllViews();
                ieltsTopicFragments = new ArrayList<>();
                // One tab and one fragment are added per category, in the part's category order,
                // so tab index and page index match; a part with categories [X, Y] gives tabs X
                // and Y and two pages.
                for(int i =0;i<parts.get(postions).getCategory().size();i++){
                    String topic = parts.get(postions).getCategory().get(i);
                    ielts_tab2.addTab(ielts_tab2.newTab().setText(topic));
                    ieltsTopicFragments.add(new IeltsTopicFragment(parts.get(postions),topic));
                }
                if(ieltsTopicFragments != null){
                    int size = ieltsTopicFragments.size();
                }
                // The pager asks getCount and getItemPosition again; since getItemPosition answers
                // POSITION_NONE, every current page is dropped and rebuilt from the new list.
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
                int postions = tab.getPosition();
                // Works because tabs and fragments are added together in the same loop, so a tab's
                // position is its page index.
                ielts_category_pager.setCurrentItem(postions);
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
                if(ieltsTopicFragments.size() == 0){
                    return null;
                }
                return ieltsTopicFragments.get(position);
            }

            @Override
            public int getCount() {
                return ieltsTopicFragments.size();
            }

            @Override
            public long getItemId(int position) {
                // The fragment object's identity hash is the item id, so a rebuilt fragment at the
                // same index gets a new id and FragmentPagerAdapter creates it instead of reusing
                // the fragment stored under the old id.
                return System.identityHashCode(ieltsTopicFragments.get(position));
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE tells the pager that no existing page keeps its place, which is
                // what makes notifyDataSetChanged replace all pages after a part change.
                return POSITION_NONE;
            }
        };
        ielts_category_pager.setAdapter(adapter);
        ielts_category_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab runs ielts_tab2's listener, which sets the pager to the page
                // it is already on.
                ielts_tab2.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initData() {
        // The dialog is closed again in onEnd.
        showLoadingDialog();
        ServerManager.getQuestion(new MyObserver<ListQuestionsResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                // The subscription goes to bindRxCycleLife; isBindLifeCycle below returns true for
                // this activity.
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(ListQuestionsResponse response) {
                // Questions are grouped only when the response holds at least one; otherwise parts
                // stays empty and the early return below leaves both tab rows empty.
                if(response != null && !response.getQuestions().isEmpty()){
                    questions = response.getQuestions();
                    // Each question is filed under its part name, its category name and its topic
                    // name; for A(Part1, X, T), B(Part1, X, U), C(Part2, Y, T) the result is Part1
                    // with categories [X], X mapped to [T, U], T to [A], U to [B], and Part2 with
                    // Y mapped to [T], T to [C].
                    for(Question question:questions) {
                        if (parts.isEmpty()) {
                            addNewPart(question);
                        } else {
                            partBean partBean = null;
                            int count = -1;
                            // Linear search by part name; count keeps the index of the match so
                            // the updated part can be written back with parts.set.
                            for(int i =0;i<parts.size();i++){
                                if(parts.get(i).getName().equals(question.getPart())){
                                    partBean = parts.get(i);
                                    count = i;
                                }
                            }
                            //如果已经存在当前的part
                            if(partBean!= null){
                                //如果不存在当前分类
                                if(!partBean.getCategory().contains(question.getCategory().getName())){
                                    //加入一个新的分类
                                    partBean.getCategory().add(question.getCategory().getName());
                                    //加入topic
                                    List<String> topics = new ArrayList<>();
                                    topics.add(question.getTopic().getName());
                                    //添加category-topics对
                                    partBean.getCategorys().put(question.getCategory().getName() ,topics);

                                    //加入question
                                    // Within a part, topics is keyed by topic name alone, not by
                                    // category, so a topic already met under another category
                                    // keeps its questions.
                                    List<Question> questionList = partBean.getTopics().get(question.getTopic().getName());
                                    if(questionList == null){
                                        questionList = new ArrayList<>();
                                    }
                                    questionList.add(question);
                                    //加入topic-questions
                                    partBean.getTopics().put(question.getTopic().getName(),questionList);

                                    parts.set(count,partBean);

                                }else{
                                    //如果存在当前分类

                                    //不存在该topic
                                    if(!partBean.getCategorys().get(question.getCategory().getName()).
                                            contains(question.getTopic().getName())){
                                        partBean.getCategorys().get(question.getCategory().getName()).
                                                add(question.getTopic().getName());
                                        List<Question> questionList = partBean.getTopics().get(question.getTopic().getName());
                                        if(questionList == null){
                                            questionList = new ArrayList<>();
                                        }
                                        questionList.add(question);
                                        partBean.getTopics().put(question.getTopic().getName(),questionList);
                                        parts.set(count,partBean);
                                    }else{
                                        // Topic already listed: the question is appended unless
                                        // the list already holds an equal one, so a repeated
                                        // question is kept once.
                                        if(!partBean.getTopics().get(question.getTopic().getName()).contains(question)){
                                            List<Question> questionList = partBean.getTopics().get(question.getTopic().getName());
                                            questionList.add(question);
                                            partBean.getTopics().put(question.getTopic().getName(),questionList);
                                            parts.set(count,partBean);
                                        }
                                    }
                                }
                            }else{
                                //不存在当前part，新创建
                                addNewPart(question);
                            }
                        }

                    }
                }
                //没有任何试题时不建立标签
                if(parts.isEmpty()){
                    return;
                }
                // The first part and its first category start as the current selection, matching
                // the first tab of each row.
                category = parts.get(0).getCategory().get(0);
                bean = parts.get(0);
                for(partBean part:parts){
                    ielts_tab1.addTab(ielts_tab1.newTab().setText(part.getName()));
                }
                // Adding the first tab to ielts_tab1 selects it and runs its listener, which
                // already fills ielts_tab2 and the fragment list; the count check keeps the first
                // part's categories from being added a second time.
                if(ielts_tab2.getTabCount() == 0){
                    for(String category:parts.get(0).getCategory()){
                        ielts_tab2.addTab(ielts_tab2.newTab().setText(category));
                        ieltsTopicFragments.add(new IeltsTopicFragment(parts.get(0),category));
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            protected void onEnd() {
                disMissLoadingDialog();
            }

            @Override
            protected void onError(ErrorResult res) {
                // Errors are only logged; no tabs are built.
                L.i(TAG,"getQuestions error:"+ res.getMsg());
            }
        });
    }

    /**
     * Creates a part for a question whose part name matches none yet, seeded with its category,
     * that category's one-topic list and that topic's one-question list, and appends it to parts.
     */
    private void addNewPart(Question question) {
        partBean part = new partBean();
        part.setName(question.getPart());
        part.getCategory().add(question.getCategory().getName());
        //加入topic
        List<String> topics = new ArrayList<>();
        topics.add(question.getTopic().getName());
        //添加category-topics对
        part.getCategorys().put(question.getCategory().getName() ,topics);
        //加入question
        List<Question> questionList = new ArrayList<>();
        questionList.add(question);
        //加入topic-questions
        part.getTopics().put(question.getTopic().getName(),questionList);

        parts.add(part);

    }

    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }
}
