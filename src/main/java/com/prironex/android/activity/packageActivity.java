/*
 * Shows a purchase screen for membership packages with a fixed list of membership benefits, goods
 * fetched from the server and user comments. onCreate builds the lists, wires the views and then
 * requests the goods. refreshData merges new-comer packages and VIP goods into goodsList, ranks
 * the discounted VIP goods and preselects the first entry. Tapping pay requires the protocol
 * checkbox, creates an order for goodsList[position] and hands the returned signing fields to the
 * WeChat SDK as a PayReq. The payment outcome arrives through the minDataRefresh callbacks once
 * the activity registers itself with DataCenter, and a success sets isPay so the back key then
 * leaves without the exit confirmation.
 */
package com.prironex.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.adapter.goodsCommentAdapter;
import com.prironex.android.adapter.vipGoodsAdapter;
import com.prironex.android.adapter.vipPowerAdapter;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.config.config;
import com.prironex.android.listener.goodsClick;
import com.prironex.android.listener.minDataRefresh;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.bean.errorBean;
import com.prironex.android.model.goods.GetGoodsListRequest;
import com.prironex.android.model.goods.GetGoodsListRequest_Filter;
import com.prironex.android.model.goods.payWaysEnum;
import com.prironex.android.model.order.BaseGoods;
import com.prironex.android.model.order.GoodsComment;
import com.prironex.android.model.order.NewComerPackageGoods;
import com.prironex.android.model.order.VipGoods;
import com.prironex.android.model.order.WechatPayOrderCreateRequest;
import com.prironex.android.model.order.WechatPayOrderCreateResponse;
import com.prironex.android.model.pay.GetGoodsListResponse;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.SpacesItemDecoration;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.reportUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.popupwindow.ViewTooltip;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class packageActivity extends BaseActivity implements minDataRefresh {
    private RelativeLayout title_back;
    private TextView title_title;
    private RelativeLayout title_container;
    private TextView vip_protocol;
    private RecyclerView vip_power_list;
    private RecyclerView vip_goods_list;
    private RecyclerView vip_comment_list;
    private Button vip_pay_btn;

    private vipPowerAdapter powerAdapter;
    private vipGoodsAdapter goodsAdapter;
    private goodsCommentAdapter goodsCommentAdapter;

    private LinearLayoutManager powerLinearLayoutManager;
    private LinearLayoutManager goodsLinearLayoutManager;
    private LinearLayoutManager goodsCommentManager;

    /**
     * powerList holds fixed benefit texts; goodsList is the list handed to vipGoodsAdapter and
     * grows in refreshData.
     */
    private List<String> powerList;
    private List<BaseGoods> goodsList;
    private List<GoodsComment> comments;

    /**
     * Latest goods response, stored by getGoods and again by refreshData.
     */
    private GetGoodsListResponse response;

    private RelativeLayout cb_protocol_container;
    private CheckBox cb_protocol;
    /**
     * Index into goodsList of the chosen product. The goods click listener sets it, and
     * refreshData resets it to 0 when it preselects the first item. It is read when creating the
     * order and on pay success.
     */
    private int position=0;

    /**
     * Created lazily by initWechat the first time an order response is parsed.
     */
    private IWXAPI api;
    /**
     * Becomes true only in onPaySuccess; until then the back key shows the exit confirmation
     * instead of closing.
     */
    private boolean isPay=false;
    /**
     * Mirrors cb_protocol's checked state through its change listener; the pay button refuses to
     * proceed while this is false.
     */
    private boolean isCheck=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_vip_activity);
        // initData must run before initView because the adapters are built around powerList,
        // goodsList and comments. initObject comes after initView because the goods response ends
        // in goodsAdapter.refreshData.
        initData();
        initView();
        initObject();
        // Registers this activity as the receiver of onPaySuccess, onPayCancel and onPayFail.
        DataCenter.getInstance().setDataRefresh(this);

    }

    /**
     * Fills five fixed benefit lines for vip_power_list; the goods and comment lists start empty.
     */
    private void initData() {
        powerList=new ArrayList<>();
        powerList.add("与AI口语老师1对1畅聊，对话次数无上限！");
        powerList.add("专业发音纠错，完美口音轻松达成！");
        powerList.add("解锁雅思真题模考，高分梦想触手可及！");
        powerList.add("录音延长至180秒，更多表达，更多自信！");
        powerList.add("更多会员专属高效学习功能抢先体验！");


        goodsList=new ArrayList<>();
        comments=new ArrayList<>();
    }


    /**
     * Intercepts only the back key. Before a successful payment it opens the exit confirmation and
     * returns false without calling super, so the activity stays open. After payment, and for
     * every other key, the default handling applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            if(!isPay){
                exitShowEnsure();
                return false;
            }else {
                return super.onKeyDown(keyCode, event);
            }

        }else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Shows a custom-view dialog asking whether to leave; one button only dismisses it, and the
     * other dismisses it and finishes the activity. Any exception while inflating or showing is
     * swallowed, so in that case no dialog appears.
     */
    private void exitShowEnsure() {
        try{
            View vip_exit_ensure= LayoutInflater.from(packageActivity.this).inflate(R.layout.vip_exit_ensure,null);
            TextView vip_exit_ensure_btn=vip_exit_ensure.findViewById(R.id.vip_exit_ensure);
            TextView vip_exit_back=vip_exit_ensure.findViewById(R.id.vip_exit_back);

            MaterialDialog dialog =new MaterialDialog.Builder(this)
                    .customView(vip_exit_ensure,false)
                    .show();

            vip_exit_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // FastClick returning true drops a rapid repeated tap.
                    if (ClickUtil.FastClick()){
                        return;
                    }
                    dialog.dismiss();
                }
            });
            vip_exit_ensure_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtil.FastClick()){
                        return;
                    }
                    dialog.dismiss();
                    finish();
                }
            });

        }catch (Exception e){

        }

    }

    private void initView() {
        title_back=findViewById(R.id.title_back);
        title_title=findViewById(R.id.title_title);
        title_container=findViewById(R.id.title_container);

        vip_protocol=findViewById(R.id.vip_protocol);
        cb_protocol=findViewById(R.id.cb_protocol);

        cb_protocol_container=findViewById(R.id.cb_protocol_container);

        // Tapping the container flips the checkbox based on the tracked isCheck value. The change
        // listener below then updates isCheck, which keeps the two in step.
        cb_protocol_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.FastClick()){
                    return;
                }
                cb_protocol.setChecked(isCheck?false:true);
            }
        });
        cb_protocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isCheck=b;
            }
        });

        // The title back arrow takes the same confirmation path as the hardware back key, but it
        // does so even after payment.
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.FastClick()){
                    return;
                }
                exitShowEnsure();
            }
        });
        // Opens the membership agreement page in WebActivity, passing the page address and title
        // as the weburl and title extras.
        vip_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()){
                    return;
                }
                Intent intent=new Intent();
                intent.setClass(packageActivity.this, WebActivity.class);
                intent.putExtra("weburl","https://www.app-vendor.example/payment.html");
                intent.putExtra("title","会员服务协议");
                startActivity(intent);
            }
        });

        vip_power_list=findViewById(R.id.vip_power_list);
        vip_goods_list=findViewById(R.id.vip_goods_list);
        vip_comment_list=findViewById(R.id.vip_comment_list);
        vip_pay_btn=findViewById(R.id.vip_pay_btn);

        powerAdapter=new vipPowerAdapter(packageActivity.this, powerList);
        powerLinearLayoutManager=new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        vip_power_list.setLayoutManager(powerLinearLayoutManager);
        vip_power_list.setAdapter(powerAdapter);



        // Records the tapped row index so the pay button orders that item.
        goodsClick click=new goodsClick() {
            @Override
            public void onGoodsClick(int position) {
                packageActivity.this.position=position;
            }
        };
        goodsAdapter=new vipGoodsAdapter(packageActivity.this,goodsList);
        goodsLinearLayoutManager=new LinearLayoutManager(packageActivity.this,RecyclerView.VERTICAL,false);
        vip_goods_list.setLayoutManager(goodsLinearLayoutManager);
        goodsAdapter.setGoodsListener(click);
        vip_goods_list.addItemDecoration(new SpacesItemDecoration(0,0,0,(int) getResources().getDimension(R.dimen.m15)));
        vip_goods_list.setAdapter(goodsAdapter);

        // Every tap reports the click event with checkProtocol set to true or false. When the box
        // is unchecked, a tooltip appears above it and no order is made.
        vip_pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()){
                    return;
                }
                HashMap<String,String> params=new HashMap<>();
                if(!isCheck){
                    ViewTooltip
                            .on(cb_protocol)
                            .color(getResources().getColor(R.color.color_0EBD8D))
                            .textColor(Color.WHITE)
                            .position(ViewTooltip.Position.TOP)
                            .align(ViewTooltip.ALIGN.CENTER)
                            .text("请同意并勾选《会员服务协议》")
                            .show();

                    params.put("checkProtocol","false");
                    reportUtils.report("","Event_Upgrade_InsufficientPoints_Click",params);

                    return;
                }else {
                    params.put("checkProtocol","true");
                    reportUtils.report("","Event_Upgrade_InsufficientPoints_Click",params);
                }


                // The loading dialog is shown before the guard, so the guard must dismiss it again
                // when goodsList is empty or position is past its end, for example position 3 with
                // only 3 items.
                showLoadingDialog();
                WechatPayOrderCreateRequest createRequest=new WechatPayOrderCreateRequest();
                if(goodsList==null||goodsList.size()==0||position>=goodsList.size()){
                    disMissLoadingDialog();
                    ToastUtils.showShort(packageActivity.this,"创建订单错误:商品信息为空");
                    return;
                }
                // Only the goods id of the selected entry is sent.
                createRequest.setGoodsId(goodsList.get(position).getGoodsId());
                ServerManager.createOrder(packageActivity.this, createRequest, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        disMissLoadingDialog();
                        // An empty body is treated as a failure. The error body is parsed into
                        // errorBean for its message, and any failure while doing that falls back
                        // to a generic retry toast.
                        if(response==null||response.body()==null){
                            try{
                                String errorResponse=response.errorBody().string();
                                errorBean errorBean=gson.fromJson(errorResponse,errorBean.class);
                                ToastUtils.showShort(packageActivity.this,"创建订单错误:"+errorBean.getMessage());
                            }catch (Exception e){
                                ToastUtils.showShort(packageActivity.this,"创建订单错误,请重试");
                            }

                            return;
                        }
                        // The body is parsed into the order response and each field is copied into
                        // the SDK's PayReq; initWechat runs first so that api exists. Parsing
                        // errors are only logged, so the user sees no toast.
                        try{
                            String responseString=response.body().string();
                            WechatPayOrderCreateResponse creatorResponse=new Gson().fromJson(responseString,WechatPayOrderCreateResponse.class);
                            if(creatorResponse==null){
                                ToastUtils.showShort(packageActivity.this,"创建订单错误,请重试");
                                return;
                            }
                            initWechat();
                            PayReq request = new PayReq();
                            request.packageValue = creatorResponse.getPackageName();
                            request.sign= creatorResponse.getSign();
                            request.timeStamp=creatorResponse.getTimestamp();

                            request.appId = creatorResponse.getAppid();
                            request.nonceStr=creatorResponse.getNoncestr();
                            request.partnerId = creatorResponse.getPartnerid();
                            request.prepayId = creatorResponse.getPrepayid();
                            // sendReq hands the request to the WeChat app; the result comes back
                            // later through the minDataRefresh callbacks, not here.
                            api.sendReq(request);
                        }catch (Exception e){
                            L.i(TAG,"login onError :"+e.getMessage());
                        }



                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToastUtils.showShort(packageActivity.this,"创建订单错误,请重试");
                        disMissLoadingDialog();
                    }
                });




            }
        });

        // Comments are laid out horizontally by goodsCommentManager.
        goodsCommentAdapter=new goodsCommentAdapter(packageActivity.this,comments);
        powerLinearLayoutManager=new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false);
        goodsCommentManager=new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false);
        vip_comment_list.setLayoutManager(goodsCommentManager);
        vip_comment_list.addItemDecoration(new SpacesItemDecoration(0,0,(int) getResources().getDimension(R.dimen.m12),0));
        vip_comment_list.setAdapter(goodsCommentAdapter);



    }

    /**
     * Creates and registers the WeChat API object and the refresh receiver inside the api null
     * check, so this happens at most once per activity instance.
     */
    private void initWechat() {
        if(api==null){
            api = WXAPIFactory.createWXAPI(packageActivity.this, config.APP_ID,true);
            api.registerApp(config.APP_ID);
            // listen for the WeChat app refresh broadcast
            if (Build.VERSION.SDK_INT > 28) {
                registerReceiver(broadcastReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), RECEIVER_EXPORTED);
            } else {
                registerReceiver(broadcastReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
            }

        }
    }
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Starts loading goods; it is called only after the views and adapters exist.
     */
    private void initObject() {
        getGoods();
    }

    /**
     * Requests goods limited to the Android app platform and the WeChat pay way, with the latter
     * sent as the enum constant's name.
     */
    private void getGoods() {
        GetGoodsListRequest request=new GetGoodsListRequest();
        GetGoodsListRequest_Filter filter=new GetGoodsListRequest_Filter();
        List<String> payPlatforms=new ArrayList<>();
        payPlatforms.add("PAY_PLATFORM_ANDROID_APP");
        List<String> payWays=new ArrayList<>();
        payWays.add(payWaysEnum.PAY_WAY_WECHAT.name());
        filter.setPayPlatforms(payPlatforms);
        filter.setPayWays(payWays);

        request.setFilter(filter);
        ServerManager.getGoods(request, new MyObserver<GetGoodsListResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                // Passes the subscription to BaseActivity's bindRxCycleLife.
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetGoodsListResponse response) {
                // A null response, like an error, only shows a toast, and the lists stay as they
                // were.
                if(response==null){
                    ToastUtils.showShort(packageActivity.this,"获取商品信息错误,请重试");
                    return;
                }
                packageActivity.this.response=response;
                refreshData(packageActivity.this.response);
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(packageActivity.this,"获取商品信息错误,请重试");
            }

            @Override
            protected void onEnd() {

            }
        });
    }
    /**
     * Appends new-comer package goods and then VIP goods to goodsList, so new-comer packages come
     * first and index 0 is a package whenever any exist. New-comer goods copy their score amount
     * and VIP days onto the base goods. VIP goods get their VIP days and their pay-to-original
     * price ratio as count.
     */
    public void refreshData(GetGoodsListResponse response){
        this.response=response;
        List<NewComerPackageGoods> tempList=response.getNewComerPackagesGoods();
        for (NewComerPackageGoods payload:tempList) {
            BaseGoods baseGoods=payload.getBaseGoods();
            baseGoods.setScoreAmount(payload.getScoreAmount());
            baseGoods.setVipDays(payload.getVipDays());
            goodsList.add(baseGoods);
        }

        List<Double> counts=new ArrayList<>();
        List<VipGoods> tempGoods=response.getVipGoods();
        for (VipGoods temp:tempGoods) {
            BaseGoods baseGoods=temp.getBaseGoods();
            // Ratio of pay price to original price, parsed through Double.valueOf: a pay price of
            // 30 over an original of 60 gives 0.5. Only ratios below 1.0, meaning actual
            // discounts, are collected for ranking.
            double b= Double.valueOf(baseGoods.getPayPrice()) / Double.valueOf(baseGoods.getOriginalPrice());
            baseGoods.setVipDays(temp.getDays());
            baseGoods.setCount(b);
            if(b<1.0){
                counts.add(b);
            }
            goodsList.add(baseGoods);
        }

        // rank discounted goods by price ratio, lowest ratio first
        Collections.sort(counts);
        // Rank i goes to every goods whose count equals the i-th smallest collected ratio. With
        // ratios 0.8, 0.5 and 1.0 the sorted list is [0.5, 0.8], so 0.5 gets rank 1, 0.8 gets rank
        // 2 and 1.0 gets none. Equal ratios appear twice in counts, so those goods end with the
        // higher of the two ranks.
        for (int i = 1; i <= counts.size(); i++){
            for (BaseGoods goods:goodsList) {
                if(counts.get(i-1).doubleValue()==goods.getCount()){
                    goods.setRank(i);
                }

            }
        }

        // Preselects the first entry and resets position to match it, so the pay button works
        // without a tap.
        if(goodsList.size()>0&&goodsList.get(0)!=null){
            goodsList.get(0).setIschecked(true);
            position=0;
        }

        // The goods adapter receives the accumulated goodsList, while comments come straight from
        // the response rather than from the comments field.
        goodsAdapter.refreshData(goodsList);
        goodsCommentAdapter.refreshData(response.getGoodsComments());
    }



    /**
     * Marks the purchase as done so back exits directly, then shows the result popup with the
     * selected item's VIP days and score amount. A temp amount of 0 hides that line.
     */
    @Override
    public void onPaySuccess() {
        isPay=true;
        showChangeVip("购买成功",goodsList.get(position).getVipDays(),goodsList.get(position).getScoreAmount(),0);
    }

    /**
     * Cancel and failure only show a toast, and isPay stays false, so leaving still asks for
     * confirmation.
     */
    @Override
    public void onPayCancel() {
        ToastUtils.showShort(packageActivity.this,"支付取消");
    }

    @Override
    public void onPayFail() {
        ToastUtils.showShort(packageActivity.this,"支付失败");
    }

    /**
     * Returns true for BaseActivity's lifecycle binding option.
     */
    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

    /**
     * Fills a result popup in which each count line is hidden when its value is 0. For example,
     * vip_days 30 with forver_amount 0 shows only the days line. Exceptions are swallowed, so a
     * failure shows nothing.
     */
    private void showChangeVip(String title, int vip_days,int forver_amount,int temp_amount) {
        try{
            View vip_change_popup= LayoutInflater.from(packageActivity.this).inflate(R.layout.vip_change_popup,null);
            TextView vip_change_title=vip_change_popup.findViewById(R.id.vip_change_title);
            TextView vip_change_days=vip_change_popup.findViewById(R.id.vip_change_days);
            TextView vip_change_forever=vip_change_popup.findViewById(R.id.vip_change_forever_amount);
            TextView vip_change_temp=vip_change_popup.findViewById(R.id.vip_change_temp_amount);
            TextView vip_change_temp_ensure=vip_change_popup.findViewById(R.id.vip_change_temp_ensure);

            vip_change_title.setText(title);

            if(vip_days==0){
                vip_change_days.setVisibility(View.GONE);
            }else {
                vip_change_days.setText("会员天数 +"+vip_days);
            }

            // The score line starts hidden and is shown only for a nonzero amount.
            vip_change_forever.setVisibility(View.GONE);
            if(forver_amount==0){
                vip_change_forever.setVisibility(View.GONE);
            }else {
                vip_change_forever.setVisibility(View.VISIBLE);
                vip_change_forever.setText("栗子 +"+forver_amount);
            }

            if(temp_amount==0){
                vip_change_temp.setVisibility(View.GONE);
            }else{
                vip_change_temp.setVisibility(View.VISIBLE);
                vip_change_temp.setText("今日剩余对话次数 +"+temp_amount);
            }

            MaterialDialog dialog =new MaterialDialog.Builder(this)
                    .customView(vip_change_popup,false)
                    .show();

            // The confirm button only closes the popup; the activity stays open.
            vip_change_temp_ensure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtil.FastClick()){
                        return;
                    }
                    dialog.dismiss();
                }
            });


        }catch (Exception e){

        }
    }
}
