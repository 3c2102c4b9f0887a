/*
 * Lets the user pick one gallery image, preview it, and submit it to claim a reward. The picker
 * returns its result through onActivityResult under request code 188, which appends to selectList.
 * The grid adapter, the preview and the submit handler all read that same list. Submitting runs a
 * chain of calls: getUploadUrl asks the server for an upload and access URL, uploadVideo sends the
 * file to the upload URL, and a successful upload triggers uploadMarket and participateActivity. A
 * successful participation stores the gift flag and finishes with RESULT_OK.
 */
package com.prironex.android.activity.market;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.basic.IBridgeViewLifecycle;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.prironex.android.R;
import com.prironex.android.adapter.FunctionBackImageAdapter;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.dialog.RequestPermissionDialog;
import com.prironex.android.listener.UploadResult;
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
import com.prironex.android.utils.ImageUtils;
import com.prironex.android.utils.L;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.ScreenUtils;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.UploadUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import okhttp3.MediaType;

/**
 * Implements View.OnClickListener so the submit button can pass this activity as its listener. The
 * onClick switch then routes by view id.
 */
public class MarketActivity extends BaseActivity implements View.OnClickListener {
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private static final long lastClickTime = 0L;
    private ActivityResultLauncher<Intent> intentActivityResultLauncher;
    private RecyclerView mRecyclerView;
    /**
     * Caps the adapter through setSelectMax and the gallery through setMaxSelectNum. Only the
     * first entry of selectList is ever uploaded.
     */
    private final int MAX_SELECT_NUM = 1;
    private final int MIN_SELECT_NUM = 1;
    private final int SPAN_COUNT_NUM = 5;
    /**
     * Holds every picked image in the order it was returned. It is appended to in onActivityResult
     * and never cleared here. The same list instance is passed to the adapter, so adapter and
     * activity see the same contents.
     */
    private final List<LocalMedia> selectList = new ArrayList<>();

    private PictureSelectorStyle selectorStyle;
    private TextView title_title;
    private RelativeLayout title_back;
    private TextView tip_off_submit;
    private FunctionBackImageAdapter adapter;
    private ImageEngine imageEngine;

    private String contentMassege;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Registers a launcher whose result callback does nothing. The image picker's result
        // instead arrives through onActivityResult.
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {

        });

        setContentView(R.layout.activity_market);

        // Builds the picker style and image engine once, before initData, because initWidget's
        // preview and startSelectImage both read these fields.
        selectorStyle = ImageUtils.getDefaultSelectorStyle();
        imageEngine = GlideEngine.createGlideEngine();

        initView();
        initData();
    }

    /**
     * Finds the title bar, submit button and grid. It must run before initData, because initWidget
     * uses mRecyclerView.
     */
    @SuppressLint("NotifyDataSetChanged")
    protected void initView() {
        title_back = findViewById(R.id.title_back);

        title_title = findViewById(R.id.title_title);
        title_title.setText("确认领取奖励");


        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickUtil.FastClick returns true for a click that should be ignored. Every
                // listener in this class checks it first, so a double tap does not finish or
                // submit twice.
                if (ClickUtil.FastClick()) {
                    return;
                }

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
     * Sets up a three-column vertical grid backed by selectList. Tapping an item opens a
     * full-screen preview of all picked images, starting at the tapped position.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void initWidget() {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.supportsPredictiveItemAnimations();
        mRecyclerView.setLayoutManager(manager);

        // The adapter receives onAddPicClickListener, which opens the photo bottom sheet. It also
        // shares selectList, so changes made in onActivityResult appear after
        // notifyDataSetChanged.
        adapter = new FunctionBackImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(MAX_SELECT_NUM);

        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new FunctionBackImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Returns early on an empty list, so selectList.get(position) below is only
                // reached when at least one image exists.
                if (selectList.isEmpty()) {
                    return;
                }
                LocalMedia media = selectList.get(position);


                // The preview receives a new list holding the same items, rather than selectList
                // itself.
                ArrayList<LocalMedia> selectedImages = new ArrayList<>();

                selectedImages.addAll(selectList);

                PictureSelector.create(MarketActivity.this)
                        .openPreview()
                        .setImageEngine(imageEngine)
                        .setSelectorUIStyle(selectorStyle)
                        .isPreviewFullScreenMode(true)
                        .setAttachViewLifecycle(new IBridgeViewLifecycle() {
                            @Override
                            public void onViewCreated(@NonNull Fragment fragment, @NonNull View view, @Nullable Bundle savedInstanceState) {

                            }

                            @Override
                            public void onDestroy(@NonNull Fragment fragment) {

                            }
                        })
                        .startActivityPreview(position, true, selectedImages);

            }

        });

    }

    /**
     * Links the adapter's add tile to showSetting. This field is initialised at construction,
     * before initWidget hands it to the adapter.
     */
    private FunctionBackImageAdapter.onAddPicClickListener onAddPicClickListener = new FunctionBackImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showSetting();
        }
    };




    /**
     * Shows a bottom sheet with a picture option and a cancel option. The outside area, the close
     * button and cancel all dismiss it. The picture option checks permission before opening the
     * gallery.
     */
    @SuppressLint("SetTextI18n")
    private void showSetting() {

        View popupView = getLayoutInflater().inflate(R.layout.tip_off_picture, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.bottom_sheet_dialog);
        dialog.setContentView(popupView);

        View container_out = popupView.findViewById(R.id.container_out);
        container_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }

                dialog.dismiss();
            }

        });

        TextView popup_title_title = (TextView) popupView.findViewById(R.id.popup_title_title);
        popup_title_title.setText("选择照片");

        RelativeLayout popup_title_close_container = popupView.findViewById(R.id.popup_title_close_container);

        popup_title_close_container.setBackground(getResources().getDrawable(R.drawable.bg_white_circle));
        popup_title_close_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }

                dialog.dismiss();
            }

        });

        // Sets the peek height to the full screen height, so the sheet's collapsed state already
        // shows all of its content.
        dialog.getBehavior().setPeekHeight(ScreenUtils.getScreenHeight(this));

        RelativeLayout tip_off_picture = (RelativeLayout) popupView.findViewById(R.id.tip_off_picture);

        RelativeLayout tip_off_cancel = (RelativeLayout) popupView.findViewById(R.id.tip_off_cancel);

        tip_off_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ClickUtil.FastClick()) {
                    return;
                }

                // requestPermissionsIfNeeded returns whether permission is already held. The
                // lambda opens the gallery once permission is granted later, and it returns
                // Unit.INSTANCE because it is typed as a Kotlin function.
                boolean permissionGranted = RequestPermissionDialog.requestPermissionsIfNeeded(
                        MarketActivity.this,
                        RequestPermissionDialog.PermissionType.SELECT_IMAGE,
                        () -> {
                            // 权限已经被允许，直接执行选择图片操作
                            startSelectImage(dialog);
                            return Unit.INSTANCE;
                        });

                // When false is returned, the picker is left to the callback above, so this
                // handler does not open it a second time.
                if (!permissionGranted) {
                    // 如果还没有权限，直接返回，等待权限请求回调
                    return;
                }

                startSelectImage(dialog);
            }

        });

        tip_off_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (ClickUtil.FastClick()) {
                    return;
                }

                dialog.dismiss();

            }

        });
        dialog.show();

    }

    /**
     * Opens the image-only gallery without a camera tile, asking for at least MIN_SELECT_NUM
     * images. The bottom sheet is dismissed right after the picker starts.
     */
    private void startSelectImage(BottomSheetDialog dialog) {
        // Counts the grid's current children minus one. For example, with one child, itemCount is
        // 0 and setMaxSelectNum gets 1 - 0 = 1.
        int itemCount = mRecyclerView.getChildCount() - 1;
        Log.e("itemCount",itemCount+"");
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(selectorStyle)
                .isDisplayCamera(false)
                .setImageEngine(imageEngine)
                .setMaxSelectNum(MAX_SELECT_NUM - itemCount)
                .setMinSelectNum(MIN_SELECT_NUM)
                .setImageSpanCount(SPAN_COUNT_NUM)
                .isOriginalSkipCompress(true)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .forResult(188);
        dialog.dismiss();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

    /**
     * Only tip_off_submit is handled. An empty selection stops with a toast. Otherwise the first
     * image's path is resolved and passed to getUploadUrl as a jpg image for the market_evaluation
     * scene.
     */
    @Override
    public void onClick(View v) {

        if (ClickUtil.FastClick()){
            return;
        }

        switch (v.getId()){
                case R.id.tip_off_submit:
                    if(selectList.size() < 1){
                        ToastUtils.showShort(this,"请至少选择一张图片");
                        return;
                    }
                    String myImageUrl = selectList.get(0).getPath();
                    L.e("tester", "myImageUrl："+myImageUrl);
                    // Paths holding "content:" are content URIs and are turned into file paths
                    // through MediaStore. If that lookup yields null, new File(null) in
                    // uploadVideo throws, and its catch shows the error toast.
                    if (myImageUrl.contains("content:")) {
                        myImageUrl = getPathFromURI(MarketActivity.this, Uri.parse(myImageUrl));
                    }
                    L.e("tester", "myImageUrl："+"img_path："+myImageUrl );

                    getUploadUrl(myImageUrl, fileExtensionEnum.jpg.name(), fileTypeEnum.image.name(), fileUploadSceneEnum.market_evaluation.name());
                    break;

        }
    }

    // 从Uri中获取真实路径
    public String getPathFromURI(Context context, Uri uri) {
        // Queries only the MediaStore DATA column for the URI and reads it from the first row. It
        // returns null when the cursor is null, has no rows or the query throws. The finally block
        // closes the cursor on every path.
        Cursor cursor = null;
        try {
            L.e("tester", "myImageUrl："+"uri："+uri.getPath());
            String[] projection = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            String filePath = null;
            // 如果游标不为空，则移动到第一行
            if (cursor != null && cursor.moveToFirst()) {
                //选择Images.Media.DATA列的数据
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                filePath = cursor.getString(columnIndex);
            }
            // 返回获取到的文件路径
            return filePath;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        } finally {
            // 如果游标不为空，则关闭游标
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result with request code 188 is handled. A cancelled picker leaves
        // selectList unchanged.
        if (resultCode== Activity.RESULT_OK){
            if (requestCode == 188){
                List<LocalMedia> list = PictureSelector.obtainSelectorList(data);
                // New picks are added after any earlier ones rather than replacing them.
                // notifyDataSetChanged then redraws the whole grid from the shared list.
                selectList.addAll(list);
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();

                // Logs the compressed path of each picked item that reports isCompressed.
                for (int i = 0;i<selectList.size();i++){
                    if (selectList.get(i).isCompressed()) {
                        Log.e("url",selectList.get(i).getCompressPath());
                    }
                }

            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);

    }
    //获取上传地址并上传图片
    private void getUploadUrl(String img_path, String fileExtension, String fileType, String fileUploadScene) {

        // Builds the request from the three enum names passed in by onClick and shows the loading
        // dialog. Each failure path later shows a toast.
        GetUploadUrlRequest getUploadUrlRequest = new GetUploadUrlRequest();
        getUploadUrlRequest.setFileExtension(fileExtension);
        getUploadUrlRequest.setFileType(fileType);
        getUploadUrlRequest.setFileUploadScene(fileUploadScene);

        showLoadingDialog();

        ServerManager.GetUploadUrl(getUploadUrlRequest, new MyObserver<GetUploadUrlResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetUploadUrlResponse getUploadUrlResponse) {

                // Rebuilds the content type from the request arguments. For example, "image" and
                // "jpg" give "image/jpg", which is passed to the upload along with both URLs from
                // the response.
                String contentType = fileType + "/" + fileExtension;
                uploadVideo(img_path, contentType, getUploadUrlResponse.getUploadUrl(), getUploadUrlResponse.getAccessUrl());

            }

            @Override
            protected void onEnd() {
                disMissLoadingDialog();
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                // Shows a generic retry message when the server message is empty, and otherwise
                // appends that message.
                if (errorResult.getMsg().isEmpty()) {
                    ToastUtils.showShort(MarketActivity.this, "获取上传地址出错,请重试");
                } else {
                    ToastUtils.showShort(MarketActivity.this, "获取上传地址出错:" + errorResult.getMsg());
                }
            }
        });
    }

    /**
     * Checks that the local file is non-empty, then uploads it to the URL from getUploadUrl. Every
     * failure path dismisses the loading dialog and shows a toast.
     */
    private void uploadVideo(String img_path, String contentType, String uploadUrl, String AccessUrl) {
        try {
            File file = new File(img_path);
            long size = FileUtils.getFileSize(file);
            // A size of zero or less is rejected before any network call. For example, a 0-byte
            // file stops here with the "file damaged" toast.
            if (size <= 0) {
                ToastUtils.showShort(this, "文件损坏，请重新发送");
                return;
            }

            // The fifth argument is passed as 1. uploadSuccess and uploadFail report the outcome.
            UploadUtils.getInstance().upload(this, contentType, uploadUrl, img_path, 1, new UploadResult() {
                @Override
                public void uploadFail() {
                    ToastUtils.showShort(MarketActivity.this, "上传文件失败");
                    disMissLoadingDialog();
                }

                @Override
                public void uploadSuccess() {

                    //上传到我们的服务器
                    disMissLoadingDialog();
                    // After the file upload succeeds, the access URL is sent to the server and the
                    // reward claim starts. The claim needs the upload to have finished first.
                    ServerManager.uploadMarket(AccessUrl,MarketActivity.this);

                    participateActivity();

                }
            });
        } catch (Exception e) {
            disMissLoadingDialog();
            ToastUtils.showShort(this, "上传文件出错,请重试：" + e.getMessage());
        }
    }

    //参与领取
    private void participateActivity(){
        // Asks the server to enter this user into the activity whose type is the fixed
        // market-evaluation string.
        participateActivityBean participateActivityBean = new participateActivityBean();
        participateActivityBean.setActivityType("ACTIVITY_TYPE_APP_MARKET_EVALUATION_GRANT_VIP");
        ServerManager.participateActivity(participateActivityBean, new MyObserver<TryToParticipateActivitiesResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(TryToParticipateActivitiesResponse responseBody) {
                //领取成功
                SPManager.INSTANCE.setMarketGift(true);

                // Stores the gift flag locally, then returns RESULT_OK with an empty intent and
                // closes the screen.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            protected void onEnd() {
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                // A failed claim only shows a toast. The activity stays open and selectList is
                // kept, so the user can submit again.
                ToastUtils.showShort(MarketActivity.this, "上传文件失败:" + errorResult.getMsg());
            }
        });
    }

}
