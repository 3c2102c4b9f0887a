/*
 * A bottom sheet that lists reply suggestions for a chat scenario. Building it reports a
 * reply-suggestions click event with the scenario id, then builds the list. setData and
 * setVoiceParams pass values straight to the adapter, which exists once the constructor has run.
 * Tapping a word in a tip opens the word lookup dialog, unless the word contains Chinese. dismiss
 * releases the adapter and cancels subscriptions, and show creates a new CompositeDisposable if an
 * earlier dismiss set it to null.
 */
package com.prironex.android.dialog;

import android.app.Activity;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.adapter.InspireAdapter;
import com.prironex.android.databinding.EnsureInspireBinding;
import com.prironex.android.databinding.PopupTitleViewBinding;
import com.prironex.android.listener.dialogMissListener;
import com.prironex.android.model.reply.GenerateReplyTipsResponse_Tip;
import com.prironex.android.utils.L;
import com.prironex.android.utils.SpacesItemDecoration;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.Utils;
import com.prironex.android.utils.reportUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InspireDialog extends BottomSheetDialog {

    public EnsureInspireBinding binding;
    private Activity activity;
    private PopupTitleViewBinding popupTitleViewBinding;
    private InspireAdapter adapter;
    private List<GenerateReplyTipsResponse_Tip> data;
    private Gson gson;
    private dialogMissListener listener;
    private String scenario;//场景id
    private CompositeDisposable compositeDisposable;
    private String page = "Page_Chat";
    private String pageName;
    private boolean isTop = true;
    private float lastScrollY;

    @Override
    public void show() {
        // A dialog shown again after dismiss finds compositeDisposable null, so a new one is
        // created here.
        super.show();
        if (compositeDisposable == null)
            compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void dismiss() {
        L.i("回复弹窗执行 dismiss");
        // The adapter is created in the constructor through initView, so it is never null here.
        adapter.release();
        if (compositeDisposable != null) {
            compositeDisposable.clear();
            compositeDisposable = null;
        }
        super.dismiss();
    }

    public void setPage(String page) {
        this.page = page;
    }

    public InspireDialog(Activity context, String scenario, dialogMissListener listener, String pageName) {
        super(context);
        this.scenario = scenario;
        this.activity = context;
        this.listener = listener;
        this.pageName = pageName;
        gson = new Gson();
        // Must exist before initView, because the adapter receives this CompositeDisposable when
        // it is built.
        compositeDisposable = new CompositeDisposable();
        HashMap<String, String> param = new HashMap<>();
        param.put("scenario", scenario);
        // Analytics event with the scenario id as its only parameter, sent once per dialog
        // instance.
        reportUtils.report("", "Event_ReplySuggestionsButton_Click", param);

        initView();
    }

    /**
     * Hands the voice and provider to the adapter, then redraws every row so the new values take
     * effect.
     */
    public void setVoiceParams(String voice, String provider) {
        adapter.setVoice(voice);
        adapter.setProvider(provider);
        adapter.notifyDataSetChanged();

    }

    public void setData(List<GenerateReplyTipsResponse_Tip> generateReplyTipsResponse_tips) {
        adapter.setTips(generateReplyTipsResponse_tips);
    }

    private void initView() {
        binding = EnsureInspireBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The title bar is part of the same inflated layout, so it is bound from the same root
        // view.
        popupTitleViewBinding = PopupTitleViewBinding.bind(binding.getRoot());
        popupTitleViewBinding.popupTitleTitle.setText("回复提示");
        popupTitleViewBinding.popupTitleCloseContainer.setOnClickListener(v -> {
            dismiss();
        });
        LinearLayoutManager lm = new LinearLayoutManager(activity);
        lm.setOrientation(RecyclerView.VERTICAL);

        binding.layout_2.setOnClickListener(v -> adapter.resetPosition());
        // On ACTION_DOWN, stores the raw Y position and asks parent views not to intercept, so a
        // drag inside the list scrolls the list. Returning false lets the list still handle the
        // event itself.
        binding.inspireList.setOnTouchListener((v, event) -> {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                lastScrollY = event.getRawY();
                binding.inspireList.requestDisallowInterceptTouchEvent(true);
            }

            return false;
        });

        // Starts with an empty list. Tips arrive later through setData, and the adapter shares
        // this dialog's CompositeDisposable.
        adapter = new InspireAdapter(listener, activity, new ArrayList<>(), compositeDisposable);
        adapter.setOnRecyclerViewItemLongClick(new InspireAdapter.OnRecyclerViewItemEvent() {
            @Override
            public void onItemSingleClick(int position, String word) {
                if (Utils.containsChinese(word)) {
                    ToastUtils.showShort(activity, "暂时不支持中文查询");
                    return;
                }
                WordDialog.showWordDialog(activity, false, R.style.bottom_sheet_dialog, word, null, "", null, page, pageName);
            }
        });
        binding.inspireList.setLayoutManager(lm);
        // Adds m20 of spacing below each item and none on the other sides.
        binding.inspireList.addItemDecoration(new SpacesItemDecoration(0, 0, 0, (int) activity.getResources().getDimension(R.dimen.m20)));
        binding.inspireList.setAdapter(adapter);
    }

}
