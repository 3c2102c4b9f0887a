/*
 * Shows a full-screen series of intro image pages in a ViewPager, with a horizontal button strip
 * below it that follows the current page. The page list is built once from the serializable
 * "interestsSelect" extra before any view exists, because both adapters are given that same list.
 * On the last page the strip is hidden and a start button is shown. Leaving through that button or
 * the back key finishes the activity, and opens MainActivity in a fresh task only when interests
 * were passed in.
 */
package com.prironex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.prironex.android.R;
import com.prironex.android.activity.main.MainActivity;
import com.prironex.android.adapter.preMainButtonAdapter;
import com.prironex.android.adapter.preMainFragmentPagerAdapter;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.model.lesson.customization.planInterest;
import com.prironex.android.model.page;
import com.prironex.android.utils.L;
import com.prironex.android.utils.TvRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class preIntroduceImgActivity extends BaseActivity {

    private RelativeLayout main_container;

    private ViewPager.OnPageChangeListener onPageChangeListener;

    private ViewPager main_viewpager;
    private TvRecyclerView main_tab;
    private LinearLayoutManager botton_manager;

    private preMainFragmentPagerAdapter mainAdapter;
    private preMainButtonAdapter buttonAdapter;
    private List<page> pageList;

    private Button pre_img_start;

    /**
     * Null when the extra is absent or could not be read. Whether it is empty decides which pages
     * are shown and whether leaving opens MainActivity.
     */
    private List<planInterest> interestsSelect;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_introduce_img);

        // 初始化对象
        initObject();
        // 初始化UI
        initView();
        // 初始化数据
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so super never handles back a second time. With no
        // interests the activity just finishes and the screen below it shows again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //拦截返回键事件,相当于拦截了Activity返回键
            if(interestsSelect!=null&&!interestsSelect.isEmpty()){
                // 有设置过兴趣
                Intent i = new Intent(preIntroduceImgActivity.this, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    @Override
    protected void onResume() {
        super.onResume();

        L.i(TAG, "onResume1");
    }

    private void initObject() {
        // 数据处理
        try {
            Intent intent = getIntent();
            if (intent != null) {
                // If the extra is not a List, the cast throws and the empty catch below swallows
                // it, so the field stays null.
                interestsSelect = (List<planInterest>) intent.getSerializableExtra("interestsSelect");
            }


        } catch (Exception e) {
        }


        pageList = new ArrayList<>();

        // Stays true only for a null or empty interest list, and then both page "1" and page "2"
        // are shown.
        boolean showHearInMenu=true;

        boolean haskaoyasi=false;
        if(interestsSelect!=null&&interestsSelect.size()>0){
            haskaoyasi=false;
            for (planInterest planInterest:interestsSelect
                 ) {
                // For example, interests containing "考雅思" give pages 2,3,4,5, any other non-empty
                // list gives 1,3,4,5, and none give 1,2,3,4,5.
                if(planInterest.getName().equals("考雅思")){
                    haskaoyasi=true;
                }
            }
            showHearInMenu=false;
        }


        page page_1 = new page();
        page_1.setPageName("1");
        page page_2 = new page();
        page_2.setPageName("2");
        if(showHearInMenu) {
            pageList.add(page_1);
            pageList.add(page_2);
        }else{
            if(haskaoyasi){
                pageList.add(page_2);
            }else{
                pageList.add(page_1);
            }
        }
        page page_3 = new page();
        page_3.setPageName("3");
        page page_4 = new page();
        page_4.setPageName("4");
        page page_5 = new page();
        page_5.setPageName("5");


        // Pages 3 to 5 are always added, so the list holds four or five pages.
        pageList.add(page_3);
        pageList.add(page_4);
        pageList.add(page_5);

        // create ViewPager page Change
        onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The last index is size minus one, which is 4 with five pages or 3 with four, so
                // this test works for either length.
                if (position == pageList.size() - 1) {
                    // 如果播放到最后一个，显示开始学习按钮
                    main_tab.setVisibility(View.GONE);
                    pre_img_start.setVisibility(View.VISIBLE);
                } else {
                    main_tab.setVisibility(View.VISIBLE);
                    pre_img_start.setVisibility(View.GONE);
                }

                // Keeps the strip's selected button in step with the page, whether the page
                // changed by swiping or by setCurrentItem.
                buttonAdapter.PageChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    private void initView() {


        // init ViewPager
        main_viewpager = (ViewPager) findViewById(R.id.main_viewpager);
        main_container = (RelativeLayout) findViewById(R.id.main_container);

        pre_img_start = findViewById(R.id.pre_img_start);

        // Both adapters read pageList, so initObject must have filled it before this line runs.
        mainAdapter = new preMainFragmentPagerAdapter(getSupportFragmentManager(),pageList);
        main_viewpager.setAdapter(mainAdapter);
        // A limit of 5 is at least the page count here, so every page stays loaded while
        // off-screen.
        main_viewpager.setOffscreenPageLimit(5);
        main_viewpager.addOnPageChangeListener(onPageChangeListener);

        // init RecyclerView
        main_tab = (TvRecyclerView) findViewById(R.id.main_tab);
        // 设置布局格式
        botton_manager = new LinearLayoutManager(this);
        botton_manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        botton_manager.supportsPredictiveItemAnimations();
        buttonAdapter = new preMainButtonAdapter(preIntroduceImgActivity.this,pageList);
        main_tab.setLayoutManager(botton_manager);
        main_tab.setAdapter(buttonAdapter);

        pre_img_start.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Uses the same exit rule as the back key: MainActivity starts only when
                        // interests were passed in.
                        if(interestsSelect!=null&&!interestsSelect.isEmpty()){
                            // 有设置过兴趣
                            Intent i = new Intent(preIntroduceImgActivity.this, MainActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        }
                        finish();
                    }
                }
        );

    }


    public void PageSelectd(int position){
        // When the item actually changes, setCurrentItem fires onPageSelected, which also updates
        // the strip and the start button. The check below handles the last page directly.
        main_viewpager.setCurrentItem(position);
        if (position == pageList.size() - 1) {
            // 如果播放到最后一个，显示开始学习按钮
            main_tab.setVisibility(View.GONE);
            pre_img_start.setVisibility(View.VISIBLE);
        }
    }

    public RelativeLayout getMain_container() {
        return main_container;
    }




    private void initData() {
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }


}
