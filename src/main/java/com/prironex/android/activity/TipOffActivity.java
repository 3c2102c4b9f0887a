/*
 * Collects a report made of typed text and up to five attached images shown in a three-column
 * grid. Tapping the grid's add tile opens a bottom sheet whose photo button checks the permission
 * and then launches the gallery picker with request code 188. onActivityResult appends the picked
 * media to selectList, the same list the adapter shows, and redraws the grid. Tapping an image
 * opens a full-screen preview of every attached image at that position. Submitting needs non-empty
 * text, then shows a confirmation toast and closes the screen.
 */
package com.prironex.android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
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
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.GlideEngine;
import com.prironex.android.utils.ImageUtils;
import com.prironex.android.utils.ScreenUtils;
import com.prironex.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import okhttp3.MediaType;

public class TipOffActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout title_back, title_container;
    private TextView title_title;
    private RecyclerView mRecyclerView;
    private EditText et_content;
    private TextView tip_off_submit;
    private static final long lastClickTime = 0;

    private String contentMassege;

    private ActivityResultLauncher<Intent> intentActivityResultLauncher;

    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    private PictureSelectorStyle selectorStyle;

    private ImageEngine imageEngine;

    private FunctionBackImageAdapter adapter;
    /**
     * Caps the total number of attached images: the adapter gets it as its limit, and
     * startSelectImage subtracts the images already shown before passing it to the picker.
     */
    private final int MAX_SELECT_NUM = 5;
    private final int MIN_SELECT_NUM = 1;
    private final int SPAN_COUNT_NUM = 5;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate because the Activity Result API requires registration before the
        // activity reaches the started state.
        intentActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {

                });
        setContentView(R.layout.activity_tip_off);
        selectorStyle = ImageUtils.getDefaultSelectorStyle();
        imageEngine = GlideEngine.createGlideEngine();
        // initView must run first, since initWidget, reached through initData, uses mRecyclerView
        // found there.
        initView();
         initData();
    }

    protected void initView() {
        //初始化view
        title_back = findViewById(R.id.title_back);
        title_title = findViewById(R.id.title_title);
        title_title.setText("举报");
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that ClickUtil.FastClick() flags as too quick are dropped, so a double tap
                // cannot finish twice.
                if (ClickUtil.FastClick()) {
                    return;
                }
                finish();
            }
        });

        tip_off_submit = findViewById(R.id.tip_off_submit);
        title_container = findViewById(R.id.title_container);
        title_container.setBackground(null);

        mRecyclerView = findViewById(R.id.recycler_view);
        et_content = findViewById(R.id.et_content);

        // The submit button goes through this activity's own onClick, which switches on the view
        // id.
        tip_off_submit.setOnClickListener(this);
    }

    protected void initData() {
        initWidget();

    }

    /**
     * One list instance is handed to the adapter and later appended to in onActivityResult, so the
     * grid and this field always hold the same items.
     */
    private final List<LocalMedia> selectList = new ArrayList<>();

    /**
     * 初始化组件
     */
    private void initWidget() {
        {
            // Three columns for the attached-image grid; SPAN_COUNT_NUM is only the picker's own
            // column count.
            GridLayoutManager mgr = new GridLayoutManager(this, 3);
            mgr.setOrientation(OrientationHelper.VERTICAL);
            mgr.supportsPredictiveItemAnimations();
            mRecyclerView.setLayoutManager(mgr);
            // onAddPicClickListener is a field initializer, so it is already set when onCreate
            // reaches this line.
            adapter = new FunctionBackImageAdapter(this, onAddPicClickListener);
            adapter.setList(selectList);
            adapter.setSelectMax(MAX_SELECT_NUM);
            mRecyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener((position, v) -> {
                // position indexes selectList directly, so the preview is only opened when there
                // are images to show.
                if (!selectList.isEmpty()) {
                    LocalMedia media = selectList.get(position);
                    // The preview gets its own copy, so changes the preview makes to its list do
                    // not reach the grid's list.
                    ArrayList<LocalMedia> previewMedias = new ArrayList<>();
                    previewMedias.addAll(selectList);
                    PictureSelector.create(TipOffActivity.this)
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
                            .startActivityPreview(position, true, previewMedias);
                }
            });
        }
    }

    /**
     * Builds a new bottom sheet on each call from the add tile, with an outside area, a close
     * button and a cancel button that all just dismiss it.
     */
    private void showSetting() {
        // 获取底部弹窗view
        View pop_view = getLayoutInflater().inflate(R.layout.tip_off_picture, null);
        // 获取BottomSheetDialog
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.bottom_sheet_dialog);
        // 绑定popview
        dialog.setContentView(pop_view);
        // 绑定 点击外部 监听器
        pop_view.findViewById(R.id.container_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                dialog.dismiss();
            }
        });

        // 绑定标题
        TextView title_title = pop_view.findViewById(R.id.popup_title_title);
        title_title.setText("选择照片");
        // 绑定close
        RelativeLayout close_container = pop_view.findViewById(R.id.popup_title_close_container);
        close_container.setBackground(getResources().getDrawable(R.drawable.bg_white_circle));

        close_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                dialog.dismiss();
            }
        });
        // 设置展示高度
        dialog.getBehavior().setPeekHeight(ScreenUtils.getScreenHeight(this));


        // 绑定 选择照片按钮
        RelativeLayout tip_off_picture = (RelativeLayout) pop_view.findViewById(R.id.tip_off_picture);
        // 绑定 取消按钮
        RelativeLayout tip_off_cancel = (RelativeLayout) pop_view.findViewById(R.id.tip_off_cancel);

        tip_off_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.FastClick()) {
                    return;
                }

                //相册
                if (!RequestPermissionDialog.requestPermissionsIfNeeded(TipOffActivity.this, RequestPermissionDialog.PermissionType.SELECT_IMAGE, () -> {
                    startSelectImage(dialog);
                    return Unit.INSTANCE;
                }))
                    return;
                // Reached only when the permission is already held. While a request is pending,
                // the picker opens from the callback instead, so one tap never opens it
                // twice.
                startSelectImage(dialog);
            }
        });
        tip_off_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void startSelectImage(BottomSheetDialog dialog) {
        //获取当前所选数量
        int childCount = mRecyclerView.getChildCount()-1;
        Log.e("itemCount", "" + childCount);
        PictureSelector.create(TipOffActivity.this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(selectorStyle)//样式风格
                .isDisplayCamera(false)//是否显示拍照
                .setImageEngine(imageEngine)//图片加载方式
                .setMaxSelectNum(MAX_SELECT_NUM-childCount)//最大多选数量
                .setMinSelectNum(MIN_SELECT_NUM)//最小选择数量
                .setImageSpanCount(SPAN_COUNT_NUM)//每行数量
                .isOriginalSkipCompress(true)//是否跳过原图
                .setSelectionMode(SelectModeConfig.MULTIPLE)// 单选或多选
                .forResult(188);
        // The sheet is dismissed right after the picker is launched, so it is gone when the user
        // returns.
        dialog.dismiss();
    }

    /**
     * Opens the photo bottom sheet whenever the adapter reports a tap on its add tile.
     */
    private final FunctionBackImageAdapter.onAddPicClickListener onAddPicClickListener = new FunctionBackImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showSetting();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        if (ClickUtil.FastClick()) {
            return;
        }
        // Only the submit button is handled; any other id falls through to default and does
        // nothing.
        switch (view.getId()) {
            case R.id.tip_off_submit:
                contentMassege = et_content.getText().toString();

                // Empty text stops submission with a hint toast; text made only of spaces passes,
                // since it is not trimmed.
                if (contentMassege == null || "".equals(contentMassege)) {
                    ToastUtils.showShort(this, "请填写举报内容");
                    break;
                }

                if (System.currentTimeMillis() >= lastClickTime + 1000) {
                    ToastUtils.showShort(this, "提交成功，我们会尽快核实相关情况");
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // 188 matches the code passed to forResult in startSelectImage.
            case (188):
                if (resultCode == RESULT_OK) {
                    // Appends rather than replaces, so images from earlier picks stay in the grid.
                    selectList.addAll(PictureSelector.obtainSelectorList(data));
                    // setList gets the same list the adapter already holds; notifyDataSetChanged
                    // is what makes the grid redraw.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();

                    // Logs the compressed file path of each image that the picker marked as
                    // compressed.
                    for (int i = 0; i < selectList.size(); i++) {
                        if (selectList.get(i).isCompressed()) {
                            Log.e("url", selectList.get(i).getCompressPath());
                        }
                    }
                }
                break;
        }
    }
}
