/*
 * Shows a bottom-sheet daily check-in dialog with a seven-tile reward grid and a check-in button.
 * On construction it binds the tiles, then requests the check-in activity info. That callback
 * stores the reward list and the current day, and the status check it starts restyles the button
 * and every tile from those stored values. Pressing the button, when today is not yet checked in,
 * posts participation. Success bumps the shared day count, re-requests the info, refreshes the
 * user and dismisses, with a dismiss listener showing the reward toast and the share flow. All
 * requests register in one composite that dismiss clears.
 */
package com.prironex.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.dialog.share.ShareContextWrapper;
import com.prironex.android.dialog.share.ShareDialogHelper;
import com.prironex.android.enumtype.PageNameEnum;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.RedeemCode;
import com.prironex.android.model.bean.participateActivityBean;
import com.prironex.android.model.checkActivityBean;
import com.prironex.android.model.result.CheckActivityResult;
import com.prironex.android.model.result.checkResult;
import com.prironex.android.model.sign.ActivityDailyCheckInInfo;
import com.prironex.android.model.sign.ActivityDailyCheckInReward;
import com.prironex.android.model.sign.GetDailyCheckInActivityInfoResponse;
import com.prironex.android.model.sign.TryToParticipateActivitiesResponse;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.ToastUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SignDialog extends BottomSheetDialog {
    private Context mContext;
    private View container_out;
    /**
     * Reward per day, index 0 for day 1. It is replaced by the server list in getSign and read by
     * checkSign for the count labels.
     */
    private List<ActivityDailyCheckInReward> rewards;
    /**
     * Collects every request subscription from onBegin so that dismiss can cancel all outstanding
     * callbacks together.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private ActivityDailyCheckInInfo activityDailyCheckInInfo;
    private Gson gson;
    /**
     * Server's cumulative count, mirrored into DataCenter.totalCheckInDays in getSign.
     */
    private int cumulativeCheckInDays = 0;
    /**
     * 1-based day of the cycle. Tiles before it are styled as done, the tile equal to it as today,
     * and later ones as upcoming. It stays 1 until the server reports otherwise.
     */
    private int currentCheckInDay = 1;
    /**
     * Set only by the status check. The button's click handler reads it to refuse a second
     * check-in, so until the check answers it is false and a press goes to sign().
     */
    private boolean isSignToday = false;
    private boolean needCheck = true;
    private TextView mine_sign_title, sign_item1_title, sign_item1_count,sign_item2_title, sign_item2_count,sign_item3_title, sign_item3_count,
            sign_item4_title, sign_item4_count,sign_item5_title, sign_item5_count,sign_item6_title, sign_item6_count,sign_item7_title, sign_item7_count;
    private LinearLayout sign_item1_container, sign_item1_count_container,sign_item2_container, sign_item2_count_container,
            sign_item3_container, sign_item3_count_container,sign_item4_container, sign_item4_count_container,
            sign_item5_container, sign_item5_count_container,sign_item6_container, sign_item6_count_container,
            sign_item7_container, sign_item7_count_container;
    private Button mine_sign_btn;
    /**
     * Seven tile holders in day order, filled by initView.
     */
    private List<signContainer> containers;

    /**
     * Holds the four views of one day tile so checkSign can style tiles by index instead of by
     * named field.
     */
    class signContainer{
        LinearLayout sign_item_container;
        TextView sign_item_title;
        LinearLayout sign_item_count_container;
        TextView sign_item_count;

        public LinearLayout getSign_item_container() {
            return sign_item_container;
        }

        public void setSign_item_container(LinearLayout sign_item_container) {
            this.sign_item_container = sign_item_container;
        }

        public TextView getSign_item_title() {
            return sign_item_title;
        }

        public void setSign_item_title(TextView sign_item_title) {
            this.sign_item_title = sign_item_title;
        }

        public LinearLayout getSign_item_count_container() {
            return sign_item_count_container;
        }

        public void setSign_item_count_container(LinearLayout sign_item_count_container) {
            this.sign_item_count_container = sign_item_count_container;
        }

        public TextView getSign_item_count() {
            return sign_item_count;
        }

        public void setSign_item_count(TextView sign_item_count) {
            this.sign_item_count = sign_item_count;
        }
    }

    /**
     * Order matters: the content view must be set before initView looks up views, and initView
     * must fill containers and the button before getSign's callbacks style them.
     */
    public SignDialog(Context context, int theme){
        super(context,theme);
        setContentView(R.layout.mine_show_sign);

        mContext = context;
        rewards = new ArrayList<>();
        gson = new Gson();
        containers = new ArrayList<>();
        initView();
        getSign();

    }

    /**
     * Asks the server whether the daily check-in has been done today, then restyles the button and
     * every tile. It uses rewards and currentCheckInDay as getSign last stored them.
     */
    private void checkSign(){
        List<String> activityTypes = new ArrayList<>();
        activityTypes.add("ACTIVITY_TYPE_SIGN_IN_EVERY_DAY");
        checkActivityBean checkActivity = new checkActivityBean();
        checkActivity.setActivityTypes(activityTypes);
        // The subscription is registered in onBegin so dismiss can cancel it. onError does
        // nothing, so a failed check leaves the previous styling in place.
        ServerManager.checkActivity(checkActivity, new MyObserver<CheckActivityResult>() {
            @Override
            protected void onBegin(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(CheckActivityResult checkActivityResult) {
                // Only the entry for the daily check-in type counts, and other returned types are
                // ignored. If none matches, isSignToday and the button keep their previous state.
                for(checkResult result: checkActivityResult.getCheckResults()){
                    if(result.getActivityType().equals("ACTIVITY_TYPE_SIGN_IN_EVERY_DAY")){
                        isSignToday = result.isHaveBeenInvolvedIn();
                        // A check-in already made gets the grey button with grey text, and an open
                        // one gets the green button with white text.
                        if(isSignToday){
                            mine_sign_btn.setText("今日已签到");
                            mine_sign_btn.setBackground(mContext.getResources().getDrawable(R.drawable.bg_e9e9e9_8));
                            mine_sign_btn.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                        }else{
                            mine_sign_btn.setText("签到");
                            mine_sign_btn.setBackground(mContext.getResources().getDrawable(R.drawable.bg_0ebd8d_8));
                            mine_sign_btn.setTextColor(mContext.getResources().getColor(R.color.white));
                        }
                    }
                }
                // Without rewards the grid is left as the layout drew it, and only the button is
                // updated.
                if(rewards == null || rewards.isEmpty()){
                    return;
                }
                // i is the 1-based day number, so tile i sits at containers index i-1.
                for(int i = 1;i<=containers.size();i++){
                    ActivityDailyCheckInReward reward = null;
                    signContainer container = containers.get(i-1);
                    // If the server sends fewer rewards than tiles, the extra tiles keep their
                    // layout count text but are still styled by day. For example, 5 rewards leave
                    // tiles 6 and 7 without a new amount.
                    if(i-1<rewards.size()){
                        reward = rewards.get(i-1);
                    }
                    LinearLayout sign_item_container = container.getSign_item_container();
                    TextView sign_item_title = container.getSign_item_title();
                    TextView sign_item_count = container.getSign_item_count();
                    // Views are null-checked because findViewById yields null when the layout
                    // lacks an id.
                    if(reward!=null&&sign_item_count!=null){
                        sign_item_count.setText("+"+reward.getForeverScoreAmount());
                    }
                    // Example: with currentCheckInDay 3 and no check-in yet, tiles 1 and 2 take
                    // the done style, tile 3 the highlighted today style, and tiles 4 to 7 are
                    // titled with their day number. After checking in, tile 3 takes the done style
                    // too.
                    if(i<currentCheckInDay){
                        if(sign_item_container!=null){
                            sign_item_container.setBackground(mContext.getResources().getDrawable(R.drawable.bg_10_0ebd8d_10));
                        }
                        if(sign_item_title!=null){
                            sign_item_title.setText("已签到");
                            sign_item_title.setTextColor(mContext.getResources().getColor(R.color.color_0EBD8D));
                        }
                        if(sign_item_count!=null){
                            sign_item_count.setTextColor(mContext.getResources().getColor(R.color.color_50_0EBD8D));
                        }
                    }else if(i==currentCheckInDay){
                        // The current day's tile shows the done style once today's check-in is
                        // confirmed. Otherwise it gets the filled highlight with a white title.
                        if(isSignToday){
                            if(sign_item_container!=null){
                                sign_item_container.setBackground(mContext.getResources().getDrawable(R.drawable.bg_10_0ebd8d_10));
                            }
                            if(sign_item_title!=null){
                                sign_item_title.setText("已签到");
                                sign_item_title.setTextColor(mContext.getResources().getColor(R.color.color_0EBD8D));
                            }
                            if(sign_item_count!=null){
                                sign_item_count.setTextColor(mContext.getResources().getColor(R.color.color_50_0EBD8D));
                            }
                        }else{
                            if(sign_item_container!=null){
                                sign_item_container.setBackground(mContext.getResources().getDrawable(R.drawable.bg_0ebd8d_10));
                            }
                            if(sign_item_title!=null){
                                sign_item_title.setText("今天");
                                sign_item_title.setTextColor(mContext.getResources().getColor(R.color.white));
                            }
                            if(sign_item_count!=null){
                                sign_item_count.setTextColor(mContext.getResources().getColor(R.color.color_0EBD8D));
                            }
                        }

                    }else if(i>currentCheckInDay){
                        if(sign_item_container!=null){
                            sign_item_container.setBackground(mContext.getResources().getDrawable(R.drawable.bg_f1f1f1_10));
                        }
                        if(sign_item_title!=null){
                            sign_item_title.setText("第"+i+"天");
                            sign_item_title.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                        }
                        if(sign_item_count!=null){
                            sign_item_count.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                        }
                    }
                }
            }

            @Override
            protected void onError(ErrorResult errorResult) {

            }

            @Override
            protected void onEnd() {

            }
        });
    }

    /**
     * Fetches the check-in activity info and stores its rewards and day counters. The status check
     * is started from onEnd, and also directly on the early returns, so the button is restyled
     * even when the info or its rewards are missing.
     */
    private void getSign(){
        ServerManager.signInfo(new MyObserver<GetDailyCheckInActivityInfoResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(GetDailyCheckInActivityInfoResponse getDailyCheckInActivityInfoResponse) {
                activityDailyCheckInInfo = getDailyCheckInActivityInfoResponse.getInfo();
                // A missing info block leaves rewards, currentCheckInDay and the shared total
                // untouched.
                if(activityDailyCheckInInfo == null){
                    checkSign();
                    return;
                }
                rewards = activityDailyCheckInInfo.getRewards();
                // An empty reward list is stored as it is, so checkSign then skips the grid. The
                // day counters keep their previous values.
                if(rewards == null || rewards.size()==0){
                    checkSign();
                    ToastUtils.showShort(mContext,"获取签到数据为空,请稍后重试");
                    return;
                }
                cumulativeCheckInDays = activityDailyCheckInInfo.getCumulativeCheckInDays();
                // Overwrites the shared total with the server value, replacing the local +1 made
                // by sign() once the refetch answers.
                DataCenter.getInstance().totalCheckInDays = cumulativeCheckInDays;
                currentCheckInDay = activityDailyCheckInInfo.getCurrentCheckInDay();
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                // The error message is shown as a toast, and the dialog stays open with the
                // layout's default grid.
                ToastUtils.showShort(mContext,errorResult.getMsg());
            }

            @Override
            protected void onEnd() {
                // Restyling is started here so the grid uses whatever onData stored.
                checkSign();
            }
        });
    }

    /**
     * Binds the views, builds the seven tile holders in day order, and wires the two click
     * handlers.
     */
    private void initView(){
        container_out = findViewById(R.id.container_out);
        // Tapping the outer area closes the dialog, which also cancels pending requests through
        // the dismiss override.
        container_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mine_sign_title = findViewById(R.id.mine_sign_title);

        // Each holder is added right after its views are found, which keeps containers index n
        // equal to day n+1.
        sign_item1_container = findViewById(R.id.sign_item1_container);
        sign_item1_title = findViewById(R.id.sign_item1_title);
        sign_item1_count_container = findViewById(R.id.sign_item1_count_container);
        sign_item1_count = findViewById(R.id.sign_item1_count);
        signContainer container = new signContainer();
        container.setSign_item_container(sign_item1_container);
        container.setSign_item_title(sign_item1_title);
        container.setSign_item_count_container(sign_item1_count_container);
        container.setSign_item_count(sign_item1_count);
        containers.add(container);

        sign_item2_container = findViewById(R.id.sign_item2_container);
        sign_item2_title = findViewById(R.id.sign_item2_title);
        sign_item2_count_container = findViewById(R.id.sign_item2_count_container);
        sign_item2_count = findViewById(R.id.sign_item2_count);
        signContainer container1 = new signContainer();
        container1.setSign_item_container(sign_item2_container);
        container1.setSign_item_title(sign_item2_title);
        container1.setSign_item_count_container(sign_item2_count_container);
        container1.setSign_item_count(sign_item2_count);
        containers.add(container1);

        sign_item3_container = findViewById(R.id.sign_item3_container);
        sign_item3_title = findViewById(R.id.sign_item3_title);
        sign_item3_count_container = findViewById(R.id.sign_item3_count_container);
        sign_item3_count = findViewById(R.id.sign_item3_count);
        signContainer container2 = new signContainer();
        container2.setSign_item_container(sign_item3_container);
        container2.setSign_item_title(sign_item3_title);
        container2.setSign_item_count_container(sign_item3_count_container);
        container2.setSign_item_count(sign_item3_count);
        containers.add(container2);

        sign_item4_container = findViewById(R.id.sign_item4_container);
        sign_item4_title = findViewById(R.id.sign_item4_title);
        sign_item4_count_container = findViewById(R.id.sign_item4_count_container);
        sign_item4_count = findViewById(R.id.sign_item4_count);
        signContainer container3 = new signContainer();
        container3.setSign_item_container(sign_item4_container);
        container3.setSign_item_title(sign_item4_title);
        container3.setSign_item_count_container(sign_item4_count_container);
        container3.setSign_item_count(sign_item4_count);
        containers.add(container3);

        sign_item5_container = findViewById(R.id.sign_item5_container);
        sign_item5_title = findViewById(R.id.sign_item5_title);
        sign_item5_count_container = findViewById(R.id.sign_item5_count_container);
        sign_item5_count = findViewById(R.id.sign_item5_count);
        signContainer container4 = new signContainer();
        container4.setSign_item_container(sign_item5_container);
        container4.setSign_item_title(sign_item5_title);
        container4.setSign_item_count_container(sign_item5_count_container);
        container4.setSign_item_count(sign_item5_count);
        containers.add(container4);

        sign_item6_container = findViewById(R.id.sign_item6_container);
        sign_item6_title = findViewById(R.id.sign_item6_title);
        sign_item6_count_container = findViewById(R.id.sign_item6_count_container);
        sign_item6_count = findViewById(R.id.sign_item6_count);
        signContainer container5 = new signContainer();
        container5.setSign_item_container(sign_item6_container);
        container5.setSign_item_title(sign_item6_title);
        container5.setSign_item_count_container(sign_item6_count_container);
        container5.setSign_item_count(sign_item6_count);
        containers.add(container5);

        sign_item7_container = findViewById(R.id.sign_item7_container);
        sign_item7_title = findViewById(R.id.sign_item7_title);
        sign_item7_count_container = findViewById(R.id.sign_item7_count_container);
        mine_sign_btn = findViewById(R.id.mine_sign_btn);
        sign_item7_count = findViewById(R.id.sign_item7_count);
        signContainer container6 = new signContainer();
        container6.setSign_item_container(sign_item7_container);
        container6.setSign_item_title(sign_item7_title);
        container6.setSign_item_count_container(sign_item7_count_container);
        container6.setSign_item_count(sign_item7_count);
        containers.add(container6);

        mine_sign_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isSignToday is only as current as the last status check. A check-in it already
                // reports is refused locally with a toast, and no request is sent.
                if(isSignToday){
                    ToastUtils.showShort(mContext,"今日已签到,请明日再来");
                    return;
                }
                sign();
            }
        });

    }

    /**
     * Posts a daily check-in. On success the dialog closes and the result is reported from the
     * dismiss listener, so the toast and share flow run after the sheet is gone.
     */
    private void sign(){
        participateActivityBean sign = new participateActivityBean();
        sign.setActivityType("ACTIVITY_TYPE_SIGN_IN_EVERY_DAY");
        ServerManager.participateActivity(sign, new MyObserver<TryToParticipateActivitiesResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                compositeDisposable.add(d);
            }



            @Override
            protected void onData(TryToParticipateActivitiesResponse tryToParticipateActivitiesResponse) {
                // A local +1 moves the shared total at once. getSign later replaces it with the
                // server count.
                DataCenter.getInstance().totalCheckInDays += 1;
                getSign();
                refreshUser();

                // Registered before dismiss() so it fires on this dismissal. It replaces any
                // dismiss listener set earlier.
                setOnDismissListener(dialog -> {
                    // A null response skips every toast, but the share flow below still starts.
                    if(tryToParticipateActivitiesResponse!=null){
                        // A missing or empty reward list gives the plain success toast, and so
                        // does a null first reward. Otherwise the first reward's amount is
                        // formatted into the message.
                        if(tryToParticipateActivitiesResponse.getRewards()==null||tryToParticipateActivitiesResponse.getRewards().isEmpty()){
                            ToastUtils.showShort(mContext,"签到成功！进步无止境！\n邀请好友一起挑战更高纪录！");
                        }else{
                            // Only the first reward is reported.
                            RedeemCode reward = tryToParticipateActivitiesResponse.getRewards().get(0);
                            if(reward!=null){
                                ToastUtils.showShort(mContext,String.format("签到成功，栗子+%s！\n进步无止境！邀请好友一起挑战更高纪录！",reward.getForeverScoreAmount()));
                            }else{
                                ToastUtils.showShort(mContext,"签到成功！进步无止境！\n邀请好友一起挑战更高纪录！");
                            }
                        }
                    }
                    // The share flow runs for every successful check-in, with the home page name
                    // as its page.
                    ShareContextWrapper shareContextWrapper = new ShareContextWrapper(PageNameEnum.PAGE_HOME.name(),mContext);
                    ShareDialogHelper.shareCheckIn(shareContextWrapper);
                });
                dismiss();
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                // A failed post leaves the dialog open and isSignToday unchanged, so the user can
                // press again.
                ToastUtils.showShort(mContext,"签到出错:"+errorResult.getMsg());
            }

            @Override
            protected void onEnd() {

            }
        });
    }

    /**
     * Tells the registered user-refresh listener, if there is one, to reload user data. Any
     * exception is swallowed so the success path still reaches dismiss.
     */
    private void refreshUser(){
        try{
            //签到成功后 刷新用户数据
            if (DataCenter.getInstance().getUserRefresh() != null)
                DataCenter.getInstance().getUserRefresh().onUserRefresh();
        }catch (Exception e){}
    }

    /**
     * Builds and shows a separate non-cancelable result dialog with the given reward count, so
     * only its button closes it. Any exception while building it is swallowed and nothing is
     * shown.
     */
    private void showChangeVip(int count){
        try{
            View addVIP_dialog_view = LayoutInflater.from(mContext).inflate(R.layout.store_buy_result, null, false);
            ImageView store_buy_result_icon = (ImageView) addVIP_dialog_view.findViewById(R.id.store_buy_result_icon);
            TextView st_b_r_title = (TextView) addVIP_dialog_view.findViewById(R.id.store_buy_result_title);
            TextView store_buy_result_content = (TextView) addVIP_dialog_view.findViewById(R.id.store_buy_result_content);
            Button store_buy_result_btn = (Button) addVIP_dialog_view.findViewById(R.id.store_buy_result_btn);
            st_b_r_title.setText("签到成功");
            store_buy_result_content.setText("栗子 +"+count);
            store_buy_result_btn.setText("确定");
            store_buy_result_icon.setBackground(mContext.getResources().getDrawable(R.mipmap.store_buy_success_icon));

            final Dialog addVIP_dialog = new Dialog(mContext, R.style.TransparentDialog);

            addVIP_dialog.setCancelable(false);
            addVIP_dialog.setContentView(addVIP_dialog_view );

            addVIP_dialog.show();

            store_buy_result_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When ClickUtil.FastClick returns true, the press is ignored and the result
                    // dialog stays open.
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    addVIP_dialog.dismiss();
                }
            });
        }catch (Exception e){

        }

    }

    /**
     * clear() disposes every registered request, so no callback restyles views or shows toasts
     * after the sheet closes. Unlike dispose(), it leaves the composite usable for requests made
     * if the dialog is shown again.
     */
    @Override
    public void dismiss() {
        compositeDisposable.clear();
        super.dismiss();
    }
}
