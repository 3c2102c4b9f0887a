/*
 * Serves as the shared parent for the app's activities: on creation it paints a white status bar
 * with dark icons, creates a Gson instance, reports the page by its class name, and prepares a
 * CompositeDisposable only when a subclass opts in through isBindLifeCycle. It keeps two loading
 * dialogs, a plain spinner and one with a text label. Each is built on its first show and then
 * reused by later show and dismiss calls, which start and stop its animation. It also offers a
 * simple message dialog, and a VIP upgrade path that reports events before opening WebActivity on
 * the activity URL. On destroy it clears any opted-in subscriptions and releases the shared
 * AudioRecorder.
 */
package com.prironex.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.config.stringConfig;
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.L;
import com.prironex.android.utils.LoadingView;
import com.prironex.android.utils.LoadingViewGreen;
import com.prironex.android.utils.reportUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;

public class BaseActivity extends FragmentActivity {
    public Gson gson;
    public TextView loadViewTxt;
    protected Dialog loadingDialog;
    protected Dialog loadingDialogTxt;
    protected LoadingView loadingView;
    protected LoadingViewGreen loadingViewTxt;
    /**
     * Holds the runtime subclass's simple name, so log lines and the report in onCreate name the
     * concrete page, e.g. "CouponDetailActivity", not BaseActivity.
     */
    public String TAG = getClass().getSimpleName();
    /**
     * Created only when isBindLifeCycle returns true during onCreate; otherwise it stays null for
     * the activity's whole life.
     */
    private CompositeDisposable compositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drawing system bar backgrounds and clearing translucency are both needed for
        // setStatusBarColor to take effect; the light-status-bar flag then switches the icons to
        // dark so they stay visible on the white bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // isBindLifeCycle is called from the base onCreate, before the subclass's own onCreate
        // body runs, so an override must not depend on fields the subclass sets up there.
        if(isBindLifeCycle()){
            if(compositeDisposable == null){
                compositeDisposable = new CompositeDisposable();
            }
        }
        gson = new Gson();
        // Reports with the class-name tag and an empty event name, marking that this page was
        // opened.
        reportUtils.report(TAG,"",null);
    }

    // 绑定生命周期
    public void bindRxCycleLife(Disposable disposable) {
        // Precondition: the subclass must return true from isBindLifeCycle, since
        // compositeDisposable exists only in that case; everything added here is cleared in
        // onDestroy.
        compositeDisposable.add(disposable);
    }

    /**
     * Fixed page label sent with the upgrade alert event, so every subclass reports the same page
     * value.
     */
    private String page = "Page_Profile";
    public void gotoVipRecharge(){
        // Two reports go out before navigation: a click event, then an alert_appear event that
        // carries the alert, page and scene keys through reportUM.
        reportUtils.report("","Event_Upgrade_Main_Click",null);
        String scene = "scene_profile_upgrade_vip";
        String otherAlert = "vip_upgrade_alert";
        HashMap<String,Object> alertMap = new HashMap<>();
        alertMap.put("alert",otherAlert);
        alertMap.put("page",page);
        alertMap.put("scene",scene);

        reportUtils.reportUM(this,"alert_appear",alertMap);

        Intent intent = new Intent();
        intent.setClass(this, WebActivity.class);
        intent.putExtra("weburl", stringConfig.activityUrl);
        intent.putExtra("title", "");
        // The calling activity stays on the back stack, unlike CouponDetailActivity and
        // CouponPrizeActivity, which finish after opening the same URL.
        startActivity(intent);
    }

    public void disMissLoadingDialog() {
        L.i(TAG, "disMissLoadingDialog");
        // Does nothing unless the plain dialog has been built and is visible; the animation is
        // stopped first, and dismiss is skipped while the activity is finishing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
           if(loadingView != null){
               loadingView.stopAnimator();
           }
            if (!isFinishing()) {
                loadingDialog.dismiss();
            }
        }
    }

    public void showLoadingDialog() {
        L.i(TAG, "showLoadingDialog");
        showLoadingDialog(null, null);
    }
    /**
     * All work is posted to the UI thread, so this may be called from any thread; a null listener
     * leaves any listener set earlier in place.
     */
    public void showLoadingDialog(DialogInterface.OnCancelListener cancelListener,
                                  DialogInterface.OnKeyListener keyListener) {
        L.i(TAG, "showLoading");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When the dialog is already up, only the listeners are replaced; it is not shown
                // again and the animation is not restarted.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    if (cancelListener != null) {
                        loadingDialog.setOnCancelListener(cancelListener);
                    }
                    if (keyListener != null) {
                        loadingDialog.setOnKeyListener(keyListener);
                    }
                    return;
                }
                try {
                    // The first call builds the dialog; later calls reuse the same instance and
                    // its inflated view.
                    if(loadingDialog == null){
                        LayoutInflater layoutInflater = LayoutInflater.from(BaseActivity.this);
                        loadingDialog = new AlertDialog.Builder(BaseActivity.this).create();
                        loadingDialog.getContext().setTheme(R.style.dialogWithoutBG);
                        // The dialog is shown before setContentView because an AlertDialog
                        // installs its default layout when first shown; setting the view
                        // afterwards replaces that layout with the loading view.
                        loadingDialog.show();
                        loadingDialog.setCancelable(false);
                        View v = layoutInflater.inflate(R.layout.dialog_loading, null);
                        loadingView = v.findViewById(R.id.view_loading);
                        loadingView.startAnimator();
                        loadingDialog.setContentView(v);
                        loadingDialog.setCancelable(false);
                        // Stops the animator on any dismissal, including ones not made through
                        // disMissLoadingDialog.
                        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (loadingView != null) {
                                    loadingView.stopAnimator();
                                    loadingView.clearAnimation();
                                }
                            }
                        });
                    }else{
                        // Reuse path: the view is already inflated, so only the animation is
                        // restarted.
                        loadingDialog.show();
                        if(loadingView != null){
                            loadingView.startAnimator();
                        }
                    }
                    if (cancelListener != null) {
                        loadingDialog.setOnCancelListener(cancelListener);
                    }
                    if (keyListener != null) {
                        loadingDialog.setOnKeyListener(keyListener);
                    }
                } catch (Exception e) {
                    // Exceptions from building or showing are printed and swallowed, so callers
                    // get no signal that the dialog did not appear.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows a one-button dialog with the given title and content; no callback is attached and no
     * reference is kept, so it cannot be dismissed from code.
     */
    public void showDialog(String title, String con){
        new MaterialDialog.Builder(this)
                .content(con)
                .title(title)
                .positiveText(R.string.lab_submit)
                .show();
    }

    /**
     * Mirrors disMissLoadingDialog for the text dialog, except that any exception is swallowed
     * silently.
     */
    public void disMissLoadingDialogTxt() {
        L.i(TAG, "disMissLoadingDialog");
        try {
            if (loadingDialogTxt != null && loadingDialogTxt.isShowing()) {
                if(loadingViewTxt != null){
                    loadingViewTxt.stopAnimator();
                }
                if (!isFinishing()) {
                    loadingDialogTxt.dismiss();
                }
            }
        } catch (Exception e) {

        }

    }

    public void showLoadingDialogTxt(String txt) {
        L.i(TAG, "showLoadingDialog");
        showLoadingDialogTxt(null, null,txt);
    }
    /**
     * Unlike showLoadingDialog, this runs directly on the calling thread. The txt argument is
     * applied only when the dialog is first built; later calls reuse the dialog with its earlier
     * label, and loadViewTxt is public so callers can change that label themselves.
     */
    public void showLoadingDialogTxt( DialogInterface.OnCancelListener cancelListener,
                                     DialogInterface.OnKeyListener keyListener,String txt) {
        L.i(TAG, "showLoading");
        if (loadingDialogTxt != null && loadingDialogTxt.isShowing()) {
            if (cancelListener != null) {
                loadingDialogTxt.setOnCancelListener(cancelListener);
            }
            if (keyListener != null) {
                loadingDialogTxt.setOnKeyListener(keyListener);
            }
            return;
        }
        try {
            if(loadingDialogTxt == null){
                LayoutInflater layoutInflater = LayoutInflater.from(this);
                loadingDialogTxt = new AlertDialog.Builder(this).create();
                loadingDialogTxt.getContext().setTheme(R.style.dialogWithoutBG);
                loadingDialogTxt.show();
                loadingDialogTxt.setCancelable(false);
                View v = layoutInflater.inflate(R.layout.dialog_loading_txt, null);
                loadingViewTxt = v.findViewById(R.id.view_loading);
                loadViewTxt = v.findViewById(R.id.view_loading_txt);
                loadViewTxt.setText(txt);
                loadingViewTxt.startAnimator();
                loadingDialogTxt.setContentView(v);
                loadingDialogTxt.setCancelable(false);
                loadingDialogTxt.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (loadingViewTxt != null) {
                            loadingViewTxt.stopAnimator();
                            loadingViewTxt.clearAnimation();
                        }
                    }
                });
            }else{
                loadingDialogTxt.show();
                if(loadingViewTxt != null){
                    loadingViewTxt.startAnimator();
                }
            }
            if (cancelListener != null) {
                loadingDialogTxt.setOnCancelListener(cancelListener);
            }
            if (keyListener != null) {
                loadingDialogTxt.setOnKeyListener(keyListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded by the same flag as creation, because compositeDisposable is null when the
        // subclass did not opt in.
        if(isBindLifeCycle()){
            compositeDisposable.clear();
        }
        // Releases the app-wide AudioRecorder singleton whenever any activity is destroyed,
        // whichever activity used it.
        AudioRecorder.getInstance().onRelease();
    }

    /**
     * Subclasses override this to return true to get a CompositeDisposable for bindRxCycleLife.
     */
    protected boolean isBindLifeCycle() {
        return false;
    }
}
