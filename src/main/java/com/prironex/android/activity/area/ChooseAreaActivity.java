/*
 * Shows a country and region picker made of two vertical lists, both filled from JSON text
 * embedded in the code, and hands the tapped entry back to the calling screen. onCreate must run
 * initObject before initView, because each chooseAreaAdapter is built around a list that
 * initObject has already filled. A tap in either list puts the adapter's content string into the
 * result intent under the "chooseArea" key with RESULT_OK, then closes the screen. The back button
 * closes the screen without calling setResult.
 */
package com.prironex.android.activity.area;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.adapter.chooseAreaAdapter;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.model.chooseAreaItem.chooseAreaBean;
import com.prironex.android.model.chooseAreaItem.chooseAreaItem;
import com.prironex.android.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

public class ChooseAreaActivity extends BaseActivity {

    private RelativeLayout title_back;
    private RecyclerView choose_area_list,choose_area_list2;
    private Gson gson = new Gson();
    private LinearLayoutManager manager,manager2;
    private chooseAreaAdapter adapter,adapter2;
    /**
     * These lists fill the first and second list views. Each list object is handed to its adapter
     * in initView, so it must exist and be filled before that call.
     */
    private List<chooseAreaBean> chooseAreaBeans,chooseAreaBeans2;
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_area);
        initObject();
        initView();
        initData();
    }

    protected void initObject() {
        chooseAreaBeans = new ArrayList<>();
        chooseAreaBeans2 = new ArrayList<>();
        // Parses a fixed JSON literal into the first group: eight entries, each with en, name,
        // pinyin and tel fields, plus a groupBy label.
        chooseAreaItem chooseAreaItem = gson.fromJson("{\"data\":[{\"en\":\"China\",\"name\":\"中国大陆\",\"pinyin\":\"zg\",\"tel\":\"86\"},{\"en\":\"Hongkong\",\"name\":\"中国香港\",\"pinyin\":\"xgzg\",\"tel\":\"852\"},{\"en\":\"Macau\",\"name\":\"中国澳门\",\"pinyin\":\"am zg\",\"tel\":\"853\"},{\"en\":\"Taiwan\",\"name\":\"中国台湾\",\"pinyin\":\"twzg\",\"tel\":\"886\"},{\"en\":\"Japan\",\"name\":\"日本\",\"pinyin\":\"rb\",\"tel\":\"81\"},{\"en\":\"South Korea\",\"name\":\"韩国\",\"pinyin\":\"hg\",\"tel\":\"82\"},{\"en\":\"United Kingdom\",\"name\":\"英国\",\"pinyin\":\"yg\",\"tel\":\"44\"},{\"en\":\"United States\",\"name\":\"美国\",\"pinyin\":\"mg\",\"tel\":\"1\"}],\"groupBy\":\"常用国家或地区\"}",com.prironex.android.model.chooseAreaItem.chooseAreaItem.class);
        // Parses the second group, which has thirty-one entries. A tel value can repeat across
        // groups: "1" appears for United States in the first group and for Canada in this one, as
        // separate entries.
        chooseAreaItem chooseAreaItem2 = gson.fromJson("{\"data\":[{\"en\":\"UnitedArabEmirates\",\"name\":\"阿拉伯联合酋长国\",\"pinyin\":\"alblhqzg\",\"tel\":\"971\"},{\"en\":\"Argentina\",\"name\":\"阿根廷\",\"pinyin\":\"agt\",\"tel\":\"54\"},{\"en\":\"Australia\",\"name\":\"澳大利亚\",\"pinyin\":\"adly\",\"tel\":\"61\"},{\"en\":\"Belgium\",\"name\":\"比利时\",\"pinyin\":\"bls\",\"tel\":\"32\"},{\"en\":\"Brazil\",\"name\":\"巴西\",\"pinyin\":\"bx\",\"tel\":\"55\"},{\"en\":\"Canada\",\"name\":\"加拿大\",\"pinyin\":\"jnd\",\"tel\":\"1\"},{\"en\":\"Germany\",\"name\":\"德国\",\"pinyin\":\"dg\",\"tel\":\"49\"},{\"en\":\"Denmark\",\"name\":\"丹麦\",\"pinyin\":\"dm\",\"tel\":\"45\"},{\"en\":\"Egypt\",\"name\":\"埃及\",\"pinyin\":\"ej\",\"tel\":\"20\"},{\"en\":\"Spain\",\"name\":\"西班牙\",\"pinyin\":\"xby\",\"tel\":\"34\"},{\"en\":\"Finland\",\"name\":\"芬兰\",\"pinyin\":\"fl\",\"tel\":\"358\"},{\"en\":\"France\",\"name\":\"法国\",\"pinyin\":\"fg\",\"tel\":\"33\"},{\"en\":\"Greece\",\"name\":\"希腊\",\"pinyin\":\"xl\",\"tel\":\"30\"},{\"en\":\"Ireland\",\"name\":\"爱尔兰\",\"pinyin\":\"ael\",\"tel\":\"353\"},{\"en\":\"Israel\",\"name\":\"以色列\",\"pinyin\":\"ysl\",\"tel\":\"972\"},{\"en\":\"India\",\"name\":\"印度\",\"pinyin\":\"yd\",\"tel\":\"91\"},{\"en\":\"Italy\",\"name\":\"意大利\",\"pinyin\":\"ydl\",\"tel\":\"39\"},{\"en\":\"Mexico\",\"name\":\"墨西哥\",\"pinyin\":\"mxg\",\"tel\":\"52\"},{\"en\":\"Malaysia\",\"name\":\"马来西亚\",\"pinyin\":\"mlxy\",\"tel\":\"60\"},{\"en\":\"NewZealand\",\"name\":\"新西兰\",\"pinyin\":\"xxl\",\"tel\":\"64\"},{\"en\":\"Panama\",\"name\":\"巴拿马\",\"pinyin\":\"bnm\",\"tel\":\"507\"},{\"en\":\"Philippines\",\"name\":\"菲律宾\",\"pinyin\":\"flb\",\"tel\":\"63\"},{\"en\":\"Pakistan\",\"name\":\"巴基斯坦\",\"pinyin\":\"bjst\",\"tel\":\"92\"},{\"en\":\"Poland\",\"name\":\"波兰\",\"pinyin\":\"bl\",\"tel\":\"48\"},{\"en\":\"Portugal\",\"name\":\"葡萄牙\",\"pinyin\":\"pty\",\"tel\":\"351\"},{\"en\":\"Russia\",\"name\":\"俄罗斯\",\"pinyin\":\"els\",\"tel\":\"7\"},{\"en\":\"SaudiArabia\",\"name\":\"沙特阿拉伯\",\"pinyin\":\"stalb\",\"tel\":\"966\"},{\"en\":\"Sweden\",\"name\":\"瑞典\",\"pinyin\":\"rd\",\"tel\":\"46\"},{\"en\":\"Singapore\",\"name\":\"新加坡\",\"pinyin\":\"xjp\",\"tel\":\"65\"},{\"en\":\"Thailand\",\"name\":\"泰国\",\"pinyin\":\"tg\",\"tel\":\"66\"},{\"en\":\"Vietnam\",\"name\":\"越南\",\"pinyin\":\"yn\",\"tel\":\"84\"}],\"groupBy\":\"其他国家或地区\"}",com.prironex.android.model.chooseAreaItem.chooseAreaItem.class);
        // Only the data array is copied into the list; the groupBy label is read but never used
        // here. If parsing gives null or no data array, the list stays empty and its view shows no
        // rows.
        if (chooseAreaItem != null && chooseAreaItem.getData() != null) {
            chooseAreaBeans.addAll(chooseAreaItem.getData());
        }
        if (chooseAreaItem2 != null && chooseAreaItem2.getData() != null) {
            chooseAreaBeans2.addAll(chooseAreaItem2.getData());
        }
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    protected void initView() {
        title_back = findViewById(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
                @Override
        public void onClick(View v) {
            // Returns without closing when ClickUtil.FastClick() reports true.
            if (ClickUtil.FastClick()){return;}
            finish();
            }
        });
        choose_area_list = findViewById(R.id.choose_area_list);
        choose_area_list2 = findViewById(R.id.choose_area_list2);
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.supportsPredictiveItemAnimations();
        choose_area_list.setLayoutManager(manager);
        adapter = new chooseAreaAdapter(this,chooseAreaBeans);
        // Both lists register the same handler body, so the caller gets only the content string
        // and cannot tell which list the tap came from. The position argument is ignored.
        adapter.setOnRecyclerViewItemLongClick(new chooseAreaAdapter.OnRecyclerViewItemEvent() {
            @Override
            public void onItemSingleClick(int position, String content) {
                Intent intent = new Intent();
                intent.putExtra("chooseArea",content);
                // setResult has to come before finish() so the result is delivered to the activity
                // that started this screen.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        choose_area_list.setAdapter(adapter);

        manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        manager2.supportsPredictiveItemAnimations();
        choose_area_list2.setLayoutManager(manager2);
        adapter2 = new chooseAreaAdapter(this,chooseAreaBeans2);
        adapter2.setOnRecyclerViewItemLongClick(new chooseAreaAdapter.OnRecyclerViewItemEvent() {
            @Override
            public void onItemSingleClick(int position, String content) {
                Intent intent = new Intent();
                intent.putExtra("chooseArea",content);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        choose_area_list2.setAdapter(adapter2);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private void initData(){
    }

}
