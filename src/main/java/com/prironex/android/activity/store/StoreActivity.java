/*
 * Runs the points store screen. The caller passes in the user's balance, the goods list is fetched
 * from the server into a RecyclerView adapter, and purchases go through a confirm dialog and then
 * a result dialog. After a successful purchase the balance shown on screen is reduced locally
 * rather than fetched again. Network subscriptions are handed to bindRxCycleLife.
 */
package com.prironex.android.activity.store;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.adapter.scoreGoodsAdapter;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.ScoreAccount;
import com.prironex.android.model.market.BuyPointsMallGoodsRequest;
import com.prironex.android.model.market.GetPointsMallGoodsListResponse;
import com.prironex.android.model.market.PointsMallGoods;
import com.prironex.android.model.user.UserDetail;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class StoreActivity extends BaseActivity {

    private RelativeLayout title_back;
    private RelativeLayout store_root;
    private TextView title_title;
    private TextView store_count;

    private RecyclerView score_goods_list;
    private scoreGoodsAdapter adapter;
    private LinearLayoutManager manager;
    private List<PointsMallGoods> goodsList;
    /**
     * Balance shown in store_count. It is set once from the launching intent and then reduced only
     * by successful purchases.
     */
    private int chestNutCount = 0;
    private Gson gson;


    /**
     * Sums the balances of the user's score accounts whose validEndAt equals Integer.MAX_VALUE and
     * passes the total as "chestnutCount". For example, balances of 30 with MAX_VALUE and 20 with
     * any other end time give 30. With no user the total is 0.
     */
    public static void show(Context context) {
        Intent intent = new Intent();
        UserDetail user = DataCenter.getInstance().getUser();
        int chestCount = 0;
        if (user != null) {
            for(ScoreAccount account:DataCenter.getInstance().getUser().getScoreAccounts()){
                if(account.getValidEndAt()==Integer.MAX_VALUE){
                    chestCount+=account.getBalance();
                }
            }
        }
        intent.putExtra("chestnutCount", chestCount);
        intent.setClass(context, StoreActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        gson = new Gson();
        init();
        initView();
        initData();
    }

    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            // With a missing intent or extra the balance stays 0.
            chestNutCount = intent.getIntExtra("chestnutCount", 0);
        }
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

    private void initView() {
        title_back = (RelativeLayout) findViewById(R.id.title_back);

        store_root = (RelativeLayout) findViewById(R.id.store_root);

        title_title = (TextView) findViewById(R.id.title_title);
        score_goods_list = (RecyclerView) findViewById(R.id.score_goods_list);
        store_count = (TextView) findViewById(R.id.store_count);

        // Removes the default background from the title bar's back area.
        title_back.setBackground(null);
        title_back.setBackground(null);
        title_title.setText("栗子商城");
        store_count.setText(chestNutCount + "");
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                finish();
            }
        });
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.supportsPredictiveItemAnimations();
        // goodsList is still null here because initData() runs after initView(). Goods reach the
        // adapter later through setData().
        adapter = new scoreGoodsAdapter(this, goodsList);
        score_goods_list.setLayoutManager(manager);
        score_goods_list.setAdapter(adapter);
    }

    private void initData() {
        goodsList = new ArrayList<>();
        ServerManager.getScoreGoodsList(new MyObserver<GetPointsMallGoodsListResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetPointsMallGoodsListResponse getPointsMallGoodsListResponse) {
                // A null or empty goods list leaves the adapter as it is, with no message; only a
                // request error shows the failure toast.
                if (getPointsMallGoodsListResponse != null && !getPointsMallGoodsListResponse.getGoods().isEmpty()) {
                    adapter.setData(getPointsMallGoodsListResponse.getGoods());
                }
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(StoreActivity.this, "获取商品列表失败");
            }

            @Override
            protected void onEnd() {

            }
        });
    }

    public void buyGoods(PointsMallGoods goods) {
        // The price is read before the request so that the success callback can deduct it.
        int goodsPrice = goods.getPrice();
        BuyPointsMallGoodsRequest request = new BuyPointsMallGoodsRequest();
        request.setGoodsId(goods.getGoodsId());
        ServerManager.buyScoreGoods(request, new MyObserver<ResponseBody>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(ResponseBody responseBody) {
                try {
                    // Reading the body to log it can throw IOException. In that case the exception
                    // is reported to Bugly, the balance is not reduced and no result dialog
                    // appears.
                    Log.i("report_generate", responseBody.string());
                    // Local deduction: a balance of 100 and a price of 30 show 70, with no server
                    // refresh.
                    chestNutCount -= goodsPrice;
                    store_count.setText(chestNutCount + "");
                    showResult(true, "兑换成功", "恭喜你已经成功兑换" + goods.getName() + "！");

                } catch (IOException e) {
                    CrashReport.postCatchedException(e);
                }
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                // Shows the server's error message in the failure dialog; the balance is not
                // changed.
                showResult(false, "兑换失败", errorResult.getMsg());
            }

            @Override
            protected void onEnd() {

            }
        });
    }

    /**
     * Asks the user to confirm spending goods.getPrice() points on the item. Confirming starts
     * buyGoods() and closes the dialog; cancelling only closes it. Any exception while building
     * the dialog is swallowed, so nothing is shown.
     */
    public void showExchange(PointsMallGoods goods) {
        try {
            View contentView = LayoutInflater.from(this).inflate(R.layout.store_buy_ensure, null);

            TextView cancelBtn = (TextView) contentView.findViewById(R.id.store_buy_cancel);
            TextView ensureBtn = (TextView) contentView.findViewById(R.id.store_buy_ensure);
            TextView txt2 = (TextView) contentView.findViewById(R.id.txt2);

            txt2.setText("是否确认消耗" + goods.getPrice() + "个栗子兑换" + goods.getName() + "？");

            MaterialDialog dialog = new MaterialDialog.Builder(this)

                    .fullScreen(true)
                    .customView(contentView, false).show();
            ensureBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(ClickUtil.FastClick()){
                        return;
                    }
                    buyGoods(goods);
                    dialog.dismiss();
                }
            });
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(ClickUtil.FastClick()){
                        return;
                    }
                    dialog.dismiss();
                }
            });

        } catch (Exception e) {

        }
    }

    /**
     * Shows a purchase result dialog whose button text and icon depend on success. The dialog
     * cannot be cancelled, so only its button dismisses it, and that button ignores rapid repeat
     * taps.
     */
    private void showResult(boolean success, String title, String content) {
        try {
            View view = LayoutInflater.from(this).inflate(R.layout.store_buy_result, null, false);
            ImageView iconImg = (ImageView) view.findViewById(R.id.store_buy_result_icon);
            TextView titleTxt = (TextView) view.findViewById(R.id.store_buy_result_title);
            TextView contentTxt = (TextView) view.findViewById(R.id.store_buy_result_content);
            Button button = (Button) view.findViewById(R.id.store_buy_result_btn);

            titleTxt.setText(title);
            contentTxt.setText(content);
            if (success) {
                button.setText("好的");
                iconImg.setBackground(getResources().getDrawable(R.mipmap.store_buy_success_icon));
            } else {
                button.setText("我知道了");
                iconImg.setBackground(getResources().getDrawable(R.mipmap.store_buy_fail_icon));
            }
            Dialog dialog = new Dialog(this, R.style.TransparentDialog);
            dialog.setCancelable(false);
            dialog.setContentView(view);
            dialog.show();
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(ClickUtil.FastClick()){
                        return;
                    }
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {

        }
    }
}
