/*
 * Shows the user's chestnut point balance and a three-column grid of point packages, and reports
 * the outcome of a top-up in a result dialog. The balance comes from the user cached in
 * DataCenter, and the packages come from a server query limited to the Android app platform,
 * WeChat pay and the chestnut-point goods type. A tap on a package stores its index in position.
 * onPaySuccess uses that index to add the package's points to the local count and refresh the
 * label. The activity is registered as a DataCenter refresh listener from onCreate until
 * onDestroy.
 */
package com.prironex.android.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.adapter.goods.ChestnutPointGoodsCourseAdapter;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.config.stringConfig;
import com.prironex.android.listener.minDataRefresh;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.goods.GetGoodsListRequest;
import com.prironex.android.model.goods.GetGoodsListRequest_Filter;
import com.prironex.android.model.goods.goodsTypeEnum;
import com.prironex.android.model.goods.payWaysEnum;
import com.prironex.android.model.order.ChestnutPointsGoods;
import com.prironex.android.model.pay.GetGoodsListResponse;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.LoadingView;
import com.prironex.android.utils.LoadingViewGreen;
import com.prironex.android.utils.SpacesItemDecoration;
import com.prironex.android.utils.ToastUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class buyChestnutPointActivity extends BaseActivity implements minDataRefresh {

    private RelativeLayout title_back;
    private RelativeLayout cb_protocol_container;
    private TextView title_tool;

    private CheckBox cb_protocol;
    private boolean isCheck = false;
    /**
     * Index into chestnutPointsGoods of the package last tapped in the grid; it stays 0, the first
     * package, until the user taps one.
     */
    private int position = 0;
    private TextView buyChestnutPoint_balance;
    private GridLayoutManager goodsManager;
    private RecyclerView buyChestnutPoint_goods_list;
    private Gson gson;
    private ChestnutPointGoodsCourseAdapter goodsCourseAdapter;
    private List<ChestnutPointsGoods> chestnutPointsGoods;
    private TextView buyChestnutPoint_charge;
    private TextView buyChestnutPoint_protocol;
    /**
     * Balance shown on screen, seeded from the cached account in initData and raised only locally
     * by onPaySuccess.
     */
    private int count = 0;
    private String TAG = buyChestnutPointActivity.class.getSimpleName();
    protected Dialog loadingDialog;
    protected LoadingView loadingView;

    protected Dialog loadingDialogTxt;
    protected LoadingViewGreen loadingViewTxt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_chestnut_point);

        // Order matters: initView must bind buyChestnutPoint_balance and create the adapter before
        // initData writes the balance and getGoods fills the adapter.
        initObject();
        initView();
        initData();
        // Paired with removeDataRefresh in onDestroy so DataCenter does not keep a reference to a
        // finished activity.
        DataCenter.getInstance().setDataRefresh(this);

    }

    protected void onDestroy() {
        super.onDestroy();
        DataCenter.getInstance().removeDataRefresh(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initObject() {
        gson = new Gson();
        chestnutPointsGoods = new ArrayList<>();
    }

    private void initView() {

        title_back = findViewById(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        buyChestnutPoint_balance = findViewById(R.id.buyChestnutPoint_balance);

        title_tool = findViewById(R.id.title_tool);
        title_tool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setClass(buyChestnutPointActivity.this, WebActivity.class);
                it.putExtra("weburl", stringConfig.chestnutDetailUrl);
                it.putExtra("title", "栗点明细");
                startActivity(it);
            }
        });

        buyChestnutPoint_goods_list = findViewById(R.id.buyChestnutPoint_goods_list);
        buyChestnutPoint_charge = findViewById(R.id.buyChestnutPoint_charge);
        cb_protocol_container = findViewById(R.id.cb_protocol_container);
        cb_protocol = findViewById(R.id.cb_protocol);
        buyChestnutPoint_protocol = findViewById(R.id.buyChestnutPoint_protocol);

        buyChestnutPoint_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setClass(buyChestnutPointActivity.this, WebActivity.class);
                it.putExtra("weburl", "https://app.example/agreement/chestnut-point");
                it.putExtra("title", "用户充值协议");
                startActivity(it);
            }
        });

        // Tapping anywhere in the container flips the box. setChecked fires the change listener
        // below, which is what actually updates isCheck.
        cb_protocol_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FastClick drops a repeated tap, so a quick double tap does not toggle the box
                // twice and leave it unchanged.
                if (ClickUtil.FastClick()) return;
                cb_protocol.setChecked(!isCheck);
            }
        });

        cb_protocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isCheck mirrors the checkbox for every change, including changes made in code
                // such as the container tap and the confirm dialog.
                isCheck = isChecked;
            }
        });

        // Three packages per row, laid out vertically.
        goodsManager = new GridLayoutManager(this, 3);
        goodsManager.setOrientation(RecyclerView.VERTICAL);

        goodsCourseAdapter = new ChestnutPointGoodsCourseAdapter(this);
        goodsCourseAdapter.setOnClickListener(new ChestnutPointGoodsCourseAdapter.OnPolishItemEvent() {
            @Override
            public void onItemClick(int pos) {
                // Only the index is kept. onPaySuccess reads the package back from
                // chestnutPointsGoods, so the adapter's list and that field must stay the same
                // list, as getGoods sets them.
                position = pos;
            }
        });

        // Applies m15 spacing to two sides of each cell and zero to the other two, which sets the
        // gaps between grid cells.
        SpacesItemDecoration decoration = new SpacesItemDecoration(0, 0, (int) getResources().getDimension(R.dimen.m15), (int) getResources().getDimension(R.dimen.m15));
        buyChestnutPoint_goods_list.addItemDecoration(decoration);
        buyChestnutPoint_goods_list.setLayoutManager(goodsManager);
        buyChestnutPoint_goods_list.setAdapter(goodsCourseAdapter);

        // Top-up is currently disabled; only a notice is shown
        buyChestnutPoint_charge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) return;
                ToastUtils.showShort(buyChestnutPointActivity.this,"栗点系统升级中，暂不支持充值");
            }
        });
    }




    // region pay

    public void onPaySuccess() {
        // Precondition: getGoods must have filled chestnutPointsGoods and position must be inside
        // it. Before a load the list is the empty ArrayList from initObject.
        ChestnutPointsGoods goods = chestnutPointsGoods.get(position);
        // Adds the purchased points locally without re-reading the server balance. For example, a
        // balance of 100 and a 60-point package gives 160.
        count = count + goods.getChestnutPoints();
        if(buyChestnutPoint_balance != null){
            buyChestnutPoint_balance.setText(count + "");
        }
        showResult(true, "充值成功", "栗点+" + goods.getChestnutPoints());
    }


    public void onPayCancel() {
        // Cancel and failure share the same hint text and the failure icon; only the title
        // differs.
        showResult(false, "充值取消", "请稍后再试，如有疑问请联系「我的-人工客服」解决");
    }


    public void onPayFail() {
        showResult(false, "充值失败", "请稍后再试，如有疑问请联系「我的-人工客服」解决");
    }


    @Override
    public boolean isFullScreen() {
        return true;
    }

    /**
     * Returns true so the base class binds Disposables from bindRxCycleLife, such as the goods
     * request in getGoods, to this activity's lifecycle.
     */
    protected boolean isBindLifeCycle() {
        return true;
    }


    // dialog
    public void setRoundRect(View view) {
        try {
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Recomputed from the view's current size whenever the outline is requested,
                    // so the m12 rounded corners follow later size changes.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), buyChestnutPointActivity.this.getResources().getDimension(R.dimen.m12));
                }
            });
            // Without clipping, the outline would only shape the shadow and the content would
            // still draw square corners.
            view.setClipToOutline(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showConfirm(int txt_id) {
        try {
            // Any exception while building or showing the dialog is caught below and ignored, so
            // the dialog simply does not appear.
            View confirm = LayoutInflater.from(this).inflate(R.layout.show_confirm, null, false);

            Button confirm_cancel = confirm.findViewById(R.id.confirm_cancel);
            Button confirm_ensure = confirm.findViewById(R.id.confirm_ensure);
            TextView txt2 = confirm.findViewById(R.id.txt2);
            setRoundRect(confirm.findViewById(R.id.confirm_bg));

            Dialog dialog = new Dialog(this, R.style.TransparentDialog);
            dialog.setCancelable(true);
            dialog.setContentView(confirm);
            dialog.show();

            // LinkMovementMethod is needed for the ClickableSpans below to receive taps.
            txt2.setMovementMethod(LinkMovementMethod.getInstance());
            txt2.setText("请阅读并同意《用户协议》和《隐私协议》", TextView.BufferType.SPANNABLE);
            // The BufferType.SPANNABLE argument above makes getText return a Spannable, so this
            // cast succeeds and spans can be added in place.
            Spannable spans = (Spannable) txt2.getText();
            // The offsets index the text above. 《 is at index 6, so 7 to 11 (end exclusive) covers
            // the four characters of the first agreement name. The second name sits at 14 to 18.
            // Any change to the text needs these offsets recalculated.
            spans.setSpan(getClickableSpanPolish("用户协议"), 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spans.setSpan(getClickableSpanPolish("隐私协议"), 14, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            confirm_ensure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) return;
                    dialog.dismiss();
                    // Accepting the dialog ticks the protocol checkbox, which updates isCheck
                    // through its change listener.
                    cb_protocol.setChecked(true);
                }
            });
            confirm_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) return;
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Builds a span that opens one of two agreement pages in WebActivity, chosen by which
     * agreement name the word contains. A word matching neither does nothing on tap.
     */
    private ClickableSpan getClickableSpanPolish(final String word) {
        return new ClickableSpan() {
            final String mWord;

            {
                // mWord holds the same value as word and is used only in the log line. The branch
                // tests below read the captured word.
                mWord = word;
            }

            @Override
            public void onClick(View widget) {
                // The tap is logged before the FastClick check, so a tap that FastClick rejects is
                // still logged.
                Log.d("tapped on:", mWord);
                if (ClickUtil.FastClick()) return;
                if (word.contains("用户协议")) {
                    Intent it = new Intent();
                    it.setClass(buyChestnutPointActivity.this, WebActivity.class);
                    it.putExtra("weburl", "https://www.app.example/agreement.html");
                    it.putExtra("title", "用户协议");
                    startActivity(it);
                } else if (word.contains("隐私协议")) {
                    Intent it = new Intent();
                    it.setClass(buyChestnutPointActivity.this, WebActivity.class);
                    it.putExtra("weburl", "https://app.example/privacy-android");
                    it.putExtra("title", "隐私政策");
                    startActivity(it);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the default link styling, then overrides the colour and turns off the
                // underline.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_0EBD8D));
                ds.setUnderlineText(false);
            }

        };
    }


    /**
     * Shows a modal result dialog. Success and failure differ only in the icon and in what the
     * button does afterward.
     */
    private void showResult(boolean is_success, String title, String content) {
        try {
            View result = LayoutInflater.from(this).inflate(R.layout.store_buy_result, null, false);

            ImageView store_buy_result_icon = result.findViewById(R.id.store_buy_result_icon);
            TextView store_buy_result_title = result.findViewById(R.id.store_buy_result_title);
            TextView store_buy_result_content = result.findViewById(R.id.store_buy_result_content);
            Button store_buy_result_btn = result.findViewById(R.id.store_buy_result_btn);

            store_buy_result_title.setText(title);
            store_buy_result_content.setText(content);
            if (is_success) {
                store_buy_result_btn.setText("我知道了");
                store_buy_result_icon.setBackground(getResources().getDrawable(R.mipmap.store_buy_success_icon));
            } else {
                store_buy_result_btn.setText("我知道了");
                store_buy_result_icon.setBackground(getResources().getDrawable(R.mipmap.store_buy_fail_icon));
            }

            Dialog dialog = new Dialog(this, R.style.TransparentDialog);
            // Not cancelable, so back and outside taps are ignored and the button is the only way
            // to close it.
            dialog.setCancelable(false);
            dialog.setContentView(result);
            dialog.show();

            store_buy_result_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) return;
                    dialog.dismiss();
                    // After a success, closing the dialog also finishes the activity. After a
                    // failure or cancel, the user stays on the page.
                    if (is_success) {
                        finish();
                    }
                }
            });

        } catch (Exception e) {

        }
    }

    // data
    private void initData() {
        // Each link in the chain can be null, for example before a user or account has been
        // loaded. The balance is written only when all are present; otherwise the label and count
        // stay at their initial values.
        if(buyChestnutPoint_balance != null && DataCenter.getInstance().getUser()!=null && DataCenter.getInstance().getUser().getChestnutPointAccount()!=null) {
            count = DataCenter.getInstance().getUser().getChestnutPointAccount().getBalance();
            buyChestnutPoint_balance.setText(count + "");
        }

        getGoods();
    }

    // region filter
    private void getGoods() {
        GetGoodsListRequest request = new GetGoodsListRequest();
        GetGoodsListRequest_Filter filter = new GetGoodsListRequest_Filter();
        List<String> payPlatformList = new ArrayList<>();
        // The filter asks only for goods sold on the Android app platform, payable by WeChat, and
        // of the chestnut-point type. Each list holds one value.
        payPlatformList.add("PAY_PLATFORM_ANDROID_APP");

        List<String> payWays = new ArrayList<>();
        payWays.add(payWaysEnum.PAY_WAY_WECHAT.name());

        List<String> goodsTypes = new ArrayList<>();
        goodsTypes.add(goodsTypeEnum.GOODS_TYPE_CHESTNUT_POINTS.name());

        filter.setGoodsType(goodsTypes);
        filter.setPayPlatforms(payPlatformList);
        filter.setPayWays(payWays);
        request.setFilter(filter);

        ServerManager.getGoods(request, new MyObserver<GetGoodsListResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                // Registers the request's Disposable with the base class so the request can be
                // disposed together with the activity.
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetGoodsListResponse data1) {
                // A null response and an empty package list get different toasts, and neither
                // changes the grid or chestnutPointsGoods.
                if (data1 == null) {
                    ToastUtils.showShort(buyChestnutPointActivity.this, "获取商品信息错误,请重试");
                } else {
                    if (data1.getChestnutPointsGoods() == null || data1.getChestnutPointsGoods().size() == 0) {
                        ToastUtils.showShort(buyChestnutPointActivity.this, "获取商品信息为空,请重试");
                    } else {
                        // The adapter and the field receive the same list, so an index reported by
                        // the adapter's click callback can be used directly in onPaySuccess.
                        goodsCourseAdapter.setChestnutPointsGoods(data1.getChestnutPointsGoods());
                        chestnutPointsGoods = data1.getChestnutPointsGoods();
                    }
                }
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                // A network or server error shows the same toast as a null response and leaves any
                // packages already loaded unchanged.
                ToastUtils.showShort(buyChestnutPointActivity.this, "获取商品信息错误,请重试");
            }

            @Override
            protected void onEnd() {

            }
        });

    }


}
