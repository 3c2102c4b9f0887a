/*
 * Lets the user pick one image, upload it and claim the app-market review reward. Tapping the
 * grid's add tile checks permissions and opens a bottom sheet that launches the gallery picker
 * with request code 188. onActivityResult appends the picks to selectList, which the adapter also
 * displays. Submit resolves the first pick to a file path and asks the server for an upload URL.
 * It then uploads the file, reports the access URL and registers participation, which stores the
 * gift flag and finishes with RESULT_OK. Permission requests use code 5, and a denial offers a
 * shortcut to the app's system settings through the launcher registered in onCreate.
 */
package com.prironex.android.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.basic.IBridgeViewLifecycle;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.prironex.android.R;
import com.prironex.android.adapter.FunctionBackImageAdapter;
import com.prironex.android.model.bean.participateActivityBean;
import com.prironex.android.model.sign.TryToParticipateActivitiesResponse;
import com.prironex.android.model.upload.GetUploadUrlRequest;
import com.prironex.android.model.upload.GetUploadUrlResponse;
import com.prironex.android.model.upload.fileExtensionEnum;
import com.prironex.android.model.upload.fileTypeEnum;
import com.prironex.android.model.upload.fileUploadSceneEnum;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.FileUtils;
import com.prironex.android.utils.GlideEngine;
import com.prironex.android.utils.L;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.ScreenUtils;
import com.prironex.android.utils.SpacesItemDecoration;
import com.prironex.android.utils.ToastUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Response;

/**应用市场有礼
 */
public class MarketActivity extends BaseActivity implements View.OnClickListener {
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    private RelativeLayout title_back;
    private TextView title_title;
    private TextView tip_off_submit;

    // 用来跳转到应用设置页
    private ActivityResultLauncher<Intent> intentActivityResultLauncher;

    private RecyclerView mRecyclerView;

    private FunctionBackImageAdapter adapter;
    /**
     * Passed to the adapter as its selection cap; the picker's own maximum is computed separately
     * in showSetting from the grid's child count.
     */
    private final int MAX_SELECT_NUM = 1;   // 最大选择数量
    private final int MIN_SELECT_NUM = 1;   // 最小选择数量
    private final int SPAN_COUNT_NUM = 5;   // 显示列数

    /**
     * Handed to the adapter through setList, so onActivityResult appends to the list the grid
     * displays. Submit uploads only element 0.
     */
    private List<LocalMedia> selectList = new ArrayList<>();        // 选择的照片列表

    private PictureSelectorStyle selectorStyle;                     // 主题风格selectorStyle
    private ImageEngine imageEngine;                                // 图片加载引擎

    private String contentMassege;                                  // 文本信息内容

    private static long lastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before the activity starts, as AndroidX requires for result launchers. The
        // callback is empty because nothing is read back from the settings page; after granting
        // there, the user taps the add tile again.
        intentActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                }
        );

        setContentView(R.layout.activity_market);

        selectorStyle = new PictureSelectorStyle();
        //图片加载引擎
        imageEngine = GlideEngine.createGlideEngine();

        // initView must run first because initWidget, reached through initData, uses
        // mRecyclerView, which initView looks up.
        initView();
        initData();
    }

    protected void initView() {
        title_back = findViewById(R.id.title_back);
        title_title = findViewById(R.id.title_title);
        title_title.setText("确认领取奖励");

        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when FastClick reports true, so a rapid second tap does not call
                // finish twice; the same guard precedes every click handler here.
                if (ClickUtil.FastClick()) return;

                finish();
            }
        });

        tip_off_submit = findViewById(R.id.tip_off_submit);
        mRecyclerView = findViewById(R.id.recycler_view);

        tip_off_submit.setOnClickListener(this);
    }

    protected void initData() {
        initWidget();
    }


    /**
     * 初始化控件
     */
    private void initWidget() {
        // 设置图片列表相关参数
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        // 设置滑动方向
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.supportsPredictiveItemAnimations();
        mRecyclerView.setLayoutManager(manager);

        // 设置 item 之间的间隔
        SpacesItemDecoration decoration = new SpacesItemDecoration(0, (int)(this.getResources().getDimension(R.dimen.m10) ), 0, 0);
        mRecyclerView.addItemDecoration(decoration);

        // 设置 adapter 适配器
        adapter = new FunctionBackImageAdapter(this, onAddPicClickListener);
        // The list and the cap are set before setAdapter so the first layout already reflects
        // them.
        adapter.setList(selectList);
        adapter.setSelectMax(MAX_SELECT_NUM);
        mRecyclerView.setAdapter(adapter);

        /**
         * 给 adapter 中的每一项设置点击事件
         */
        adapter.setOnItemClickListener(new FunctionBackImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // 如果选中图片不为空，则进行预览
                if (selectList.size() > 0) {
                    // position indexes selectList directly, so the grid's item order must match
                    // the list. The preview receives a fresh ArrayList holding the same items, so
                    // the picker does not work on selectList itself.
                    LocalMedia media = selectList.get(position);

                    ArrayList<LocalMedia> selectListTemp = new ArrayList<>();
                    selectListTemp.addAll(selectList);
                    PictureSelector.create(MarketActivity.this)
                            .openPreview()
                            .setImageEngine(imageEngine)
                            .setSelectorUIStyle(selectorStyle)
                            .isPreviewFullScreenMode(true)
                            .setAttachViewLifecycle(new IBridgeViewLifecycle() {
                                @Override
                                public void onViewCreated(Fragment fragment, View view, Bundle savedInstanceState) {

                                }

                                @Override
                                public void onDestroy(Fragment fragment) {
                                }
                            })
                            .startActivityPreview(position, true, selectListTemp);
                }
            }
        });
    }

    //  实现 adapter 里面的点击增加按钮接口
    private FunctionBackImageAdapter.onAddPicClickListener onAddPicClickListener = new FunctionBackImageAdapter.onAddPicClickListener() {

        @Override
        public void onAddPicClick() {
            // 点击增加按钮，动态权限申请
            if (checkPermission()) {
                showSetting();
            }
        }
    };

    /**
     * 弹出配置项
     */
    private void showSetting() {

        // Inflated with a null root because the BottomSheetDialog supplies the parent when
        // setContentView is called.
        View customView = getLayoutInflater().inflate(R.layout.tip_off_picture, null);
        // 设置弹窗样式及布局
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.bottom_sheet_dialog);
        dialog.setContentView(customView);

        customView.findViewById(R.id.container_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) return;
                dialog.dismiss();
            }
        });

        TextView title = (TextView) customView.findViewById(R.id.popup_title_title);
        title.setText("选择照片");

        RelativeLayout rel = (RelativeLayout) customView.findViewById(R.id.popup_title_close_container);
        rel.setBackground(getResources().getDrawable(R.drawable.bg_white_circle));
        rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) return;
                dialog.dismiss();
            }
        });

        // Making the peek height equal to the screen height shows the sheet at full height instead
        // of partly collapsed.
        dialog.getBehavior().setPeekHeight(ScreenUtils.getScreenHeight(this));//设置弹窗高度为屏幕高度

        // 获取布局控件
        RelativeLayout tip_off_picture = (RelativeLayout) customView.findViewById(R.id.tip_off_picture);
        RelativeLayout tip_off_cancel = (RelativeLayout) customView.findViewById(R.id.tip_off_cancel);

        tip_off_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) return;

                // Counts the grid's visible children minus one. With a single child this gives 0,
                // so the picker maximum below is 1 - 0 = 1.
                int itemCount = mRecyclerView.getChildCount() - 1;

                Log.e("itemCount", "" + itemCount);
                // forResult(188) must match the request code checked in onActivityResult, or the
                // picks are never added to selectList.
                PictureSelector.create(MarketActivity.this)
                        .openGallery(SelectMimeType.ofImage())          // 选择图片
                        .setSelectorUIStyle(selectorStyle)
                        .setImageEngine(imageEngine)                    // 加载图片引擎
                        .setMaxSelectNum(1 - itemCount)               // 最大选择数量
                        .setMinSelectNum(MIN_SELECT_NUM)               // 最小选择数量
                        .setImageSpanCount(SPAN_COUNT_NUM)             // 每行显示个数
                        .isOriginalSkipCompress(true)
                        .setSelectionMode(2)    //多选
                        .forResult(188);

                // The sheet is dismissed right after the picker launches; results arrive later
                // through onActivityResult.
                dialog.dismiss();
            }
        });

        tip_off_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) return;
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 6.0 动态权限相关。
     * 检查动态权限, 权限申请
     * @return
     */
    public boolean checkPermission() {
        // 适配 Android 13

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 the granular READ_MEDIA_IMAGES and READ_MEDIA_VIDEO permissions
            // replace storage access, and the camera is not requested on this branch.
            if (!hasPermissions(this, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)) {
                new MaterialDialog.Builder(this)
                        .content("为了选择上传内容图片文件，可栗口语即将向系统申请文件及相机权限，您可以根据实际情况选择是否授予权限，如需管理已授予权限，请前往系统设置管理。")
                        .title("获取授权提醒")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                if (ClickUtil.FastClick()) return;
                                // Request code 5 is the one onRequestPermissionsResult handles.
                                // This method has already returned false, so nothing continues
                                // automatically after the grant.
                                ActivityCompat.requestPermissions(MarketActivity.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}, 5);
                            }
                        }).cancelable(false)
                        .positiveText("同意")
                        .negativeText("不允许")
                        .show();
                return false;
            } else {
                return true;
            }
        } else {
            // Below Android 13 the legacy read and write storage permissions plus the camera are
            // all required, and any one missing triggers the rationale dialog.
            if (!hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                new MaterialDialog.Builder(this)
                        .content("为了选择上传内容图片文件，可栗口语即将向系统申请文件及相机权限，您可以根据实际情况选择是否授予权限，如需管理已授予权限，请前往系统设置管理。")
                        .title("获取授权提醒")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                if (ClickUtil.FastClick()) return;
                                ActivityCompat.requestPermissions(MarketActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 5);
                            }
                        }).cancelable(false)
                        .positiveText("同意")
                        .negativeText("不允许")
                        .show();
                return false;
            }
            return true;
        }
    }

    /**
     * 权限检查
     * @param context
     * @param permissions
     * @return
     */
    private boolean hasPermissions(Context context, String... permissions) {
        // A null context or permission array counts as granted. Otherwise the loop stops at the
        // first permission not granted, toasts its name and returns false.
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showShort(this, "permission " + " denied:" + permission);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 权限申请结果回调
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 5 is handled; results for any other code fall through to the
        // superclass alone.
        if (requestCode == 5) {
            boolean hasPermission = true;
            // A single denied entry clears the flag, so partial grants are treated the same as a
            // full refusal.
            for (int p : grantResults) {
                if (p != PackageManager.PERMISSION_GRANTED) {
                    hasPermission = false;
                }
            }

            // An empty result array, which Android delivers when the request is interrupted, is
            // also treated as a denial.
            if (grantResults == null || grantResults.length <= 0 || !hasPermission) {
                new MaterialDialog.Builder(this)
                        .content("请确保授予相机、存储权限后，继续使用该功能")
                        .title("获取权限失败")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                if (ClickUtil.FastClick()) return;

                                Intent intent = new Intent();
                                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // A "package:" URI built from this app's package name makes the
                                // settings screen open on this app's details page.
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);

                                intentActivityResultLauncher.launch(intent);
                            }
                        }).cancelable(false)
                        .positiveText("确定")
                        .negativeText("取消")
                        .show();

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.FastClick()) return;
        // Only the submit button is routed here; the back button has its own listener.
        if (v.getId() == R.id.tip_off_submit) {
            if (selectList.size() < 1) {
                ToastUtils.showShort(this, "请至少选择一张图片");
            } else {
                // Only the first selected item is uploaded, even if more were appended.
                String myImageUrl = selectList.get(0).getPath();

                L.e("lihua", "myImageUrl：" + myImageUrl);
                String img_path = myImageUrl;
                // content: URIs are resolved to a file path through MediaStore, and plain paths
                // are used as they are. The resolved path can be null if the lookup finds nothing.
                if (myImageUrl.contains("content:")) {
                    img_path = getPathFromURI(this, Uri.parse(myImageUrl));
                }
                L.e("lihua", "myImageUrl：img_path：" + img_path);
                // The request always declares extension jpg, type image and scene
                // market_evaluation, using the enum constant names as strings.
                getUploadUrl(img_path, fileExtensionEnum.jpg.name(), fileTypeEnum.image.name(), fileUploadSceneEnum.market_evaluation.name());
            }
        }
    }

    /**
     * 获取本地图片的真实地址
     *
     * @param context
     * @param uri
     * @return
     */
    public String getPathFromURI(Context context, Uri uri) {
        // Queries only the MediaStore DATA column and returns the first row's value. It returns
        // null when there is no row, the cursor is null or the query throws.
        String result = null;
        Cursor cursor = null;
        try {
            L.e("lihua", "myImageUrl：uri：" + uri.getPath());
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query( uri, proj,  null, null, null);
            if(cursor != null && cursor.moveToFirst()){
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                result = cursor.getString(column_index);
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally {
            // Closed in finally so the cursor is released whether the lookup succeeded, found
            // nothing or threw.
            if(cursor != null){
                cursor.close();
            }
        }

        return result;
    }

    /**
     * 处理图片选择结果
     *
     * @param requestCode
     * @param resultCode
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignored unless the picker finished with RESULT_OK under code 188, so cancelling leaves
        // selectList unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {

            // Appends rather than replaces, so earlier picks stay. notifyDataSetChanged then
            // redraws the whole grid.
            selectList.addAll(PictureSelector.obtainSelectorList(data));       // 添加单选、多选图片结果
            adapter.setList(selectList);

            adapter.notifyDataSetChanged();
            // Logs the compressed path of each item the picker marked as compressed; items without
            // compression are skipped.
            for (int i = 0; i < selectList.size(); i++) {
                if (selectList.get(i).isCompressed()) {
                    Log.e("url", selectList.get(i).getCompressPath());
                }
            }
        }
    }

    /**
     * 查询文件上传地址接口  即将上传的文件路径，附件格式，类型，上传场景
     */
    private void getUploadUrl(String img_path, String fileExtension, String fileType, String fileUploadScene) {

        // The request carries only extension, type and scene. img_path stays local and is captured
        // by onData for the upload step.
        GetUploadUrlRequest request = new GetUploadUrlRequest();
        request.setFileExtension(fileExtension);
        request.setFileType(fileType);
        request.setFileUploadScene(fileUploadScene);

        // onEnd hides this dialog when the URL request completes. The upload callbacks in
        // uploadVideo also dismiss it on their own outcome.
        showLoadingDialog();
        ServerManager.GetUploadUrl(request, new MyObserver<GetUploadUrlResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                    // The disposable goes to bindRxCycleLife; isBindLifeCycle below returns true.
                    bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetUploadUrlResponse reportBooksMeta) {
                // Joins type and extension into the content type for the upload, for example
                // "image" + "/" + "jpg" gives "image/jpg".
                String fileTypeFull = fileType + "/" + fileExtension;
                String local_PATH = img_path;

                uploadVideo(local_PATH, fileTypeFull, reportBooksMeta.getUploadUrl(), reportBooksMeta.getAccessUrl());
            }

            @Override
            protected void onEnd() {
                disMissLoadingDialog();
            }

            @Override
            protected void onError(ErrorResult errorResult) {

                // An empty server message gets a generic retry toast; otherwise the message is
                // appended to the toast text.
                if (errorResult.getMsg().isEmpty()){
                    ToastUtils.showShort(MarketActivity.this, "获取上传地址出错,请重试");
                }else{
                    ToastUtils.showShort(MarketActivity.this, "获取上传地址出错:" + errorResult.getMsg());
                }
            }
        });
    }

    /**
     * 调用okhttp3 手动上传文件
     */
    private void uploadVideo(String path, String fileTypeFull, String uploadUrl, String accessUrl) {
        try {
            // A size of zero or less is reported as a damaged file and nothing is uploaded. A null
            // path makes new File throw a NullPointerException, which the catch below turns into
            // an error toast.
            long file_lenght = FileUtils.getFileSize(new File(path));
            if (file_lenght <= 0) {
                ToastUtils.showShort(MarketActivity.this, "文件损坏，请重新发送");
            }else {
                //手动直接上传
                ServerManager.UploadVideo(MarketActivity.this, fileTypeFull, path, uploadUrl, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.showShort(MarketActivity.this, "上传文件失败:" + e.getMessage());
                        disMissLoadingDialog();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read before the status check so its text can be shown in the
                        // failure toast.
                        String string = response.body().string();
                        disMissLoadingDialog();
                        // Only HTTP 200 counts as success. The access URL is then reported and
                        // participation is requested; any other code shows the body text and
                        // stops.
                        if (response.code() == 200) {

                            ServerManager.uploadMarket(accessUrl, MarketActivity.this);
                            participateActivity();
                        } else {
                            ToastUtils.showShort(MarketActivity.this, "上传文件出错,请重试：response:" + string);
                        }
                    }
                });
            }
        } catch (Exception e) {
            disMissLoadingDialog();
            ToastUtils.showShort(MarketActivity.this, "上传文件出错,请重试：" + e.getMessage());
        }
    }

    //参与活动
    private void participateActivity() {
        participateActivityBean participateActivityBean = new participateActivityBean();
        // This activity-type string identifies the market-evaluation VIP reward to the server.
        participateActivityBean.setActivityType("ACTIVITY_TYPE_APP_MARKET_EVALUATION_GRANT_VIP");
        ServerManager.participateActivity(participateActivityBean,new MyObserver<TryToParticipateActivitiesResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);

            }
            @Override
            protected void onData(TryToParticipateActivitiesResponse reportBooksMeta) {
                // The gift flag is stored before finishing, and RESULT_OK with an empty intent
                // tells the caller that the reward was claimed.
                SPManager.INSTANCE.setMarketGift(true);
                Intent intent = new Intent();
                MarketActivity.this.setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                // On failure the activity stays open and only the server message is shown, so the
                // user can submit again.
                ToastUtils.showShort(MarketActivity.this, "上传文件失败:" + errorResult.getMsg());

            }
            @Override
            protected void onEnd() {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true, and both Rx requests above pass their disposables to bindRxCycleLife.
     */
    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

}
