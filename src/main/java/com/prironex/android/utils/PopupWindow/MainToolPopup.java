/*
 * Shows a list of sortBean options in a popup near a touch point and passes the tapped row's
 * position to a MainToolClick listener. The constructor inflates the list layout, sets up a
 * vertical RecyclerView with wordSpinnerAdapter, sizes the window to the content's measured width
 * and stores an offset anchor. showAtLocation() then displays it over the activity's decor view.
 * The listener must be set with setMainToolClick before any row is tapped.
 */
package com.prironex.android.utils.PopupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.adapter.word.wordSpinnerAdapter;
import com.prironex.android.listener.MainToolClick;
import com.prironex.android.model.vocabulary.sortBean;

import java.util.List;

public class MainToolPopup extends PopupWindow {


    private final Activity activity;
    private final List<sortBean> optionEntities;
    /**
     * Not final: it can be set after construction, because the adapter's click callback reads this
     * field only when a row is tapped.
     */
    private MainToolClick mainToolClick;
    private final float rawX;
    private final float rawY;

    public void setMainToolClick(MainToolClick mainToolClick) {
        this.mainToolClick = mainToolClick;
    }


    public MainToolPopup(Context context,List<sortBean> optionEntities,float mRawX,float mRawY) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException; the activity is
        // kept so its decor view can anchor the popup.
        this.activity= (Activity) context;
        this.optionEntities=optionEntities;
        View contentView = View.inflate(context, R.layout.word_spinner, null);
        RecyclerView word_spinner_item_list=contentView.findViewById(R.id.word_spinner_item_list);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        word_spinner_item_list.setLayoutManager(linearLayoutManager);
        wordSpinnerAdapter wordSpinnerAdapter=new wordSpinnerAdapter(context,optionEntities);
        wordSpinnerAdapter.setOnClickListener(new wordSpinnerAdapter.OnPolishItemEvent() {
            @Override
            public void onItemClick(int position) {
                mainToolClick.onToolClick(position);
            }
        });
        word_spinner_item_list.setAdapter(wordSpinnerAdapter);
        // Measuring with UNSPECIFIED specs makes the content report its natural width, which
        // becomes the fixed popup width while the height wraps the content.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int measuredWidth = contentView.getMeasuredWidth();
        contentView.getMeasuredHeight();
        setContentView(contentView);
        setWidth(measuredWidth);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches together with a non-null background let a tap outside the popup dismiss
        // it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        //设置popupWindow的使用动画
        setAnimationStyle(R.style.AnimPopupScale);

        // The offsets place the popup below and to the right of the touch, so a touch at (100,
        // 300) gives (120, 350).
        this.rawX = mRawX + 20;
        this.rawY = mRawY + 50;

    }

    public void showAtLocation() {
        // With NO_GRAVITY the stored coordinates are offsets from the window's top-left corner,
        // and the floats are truncated to int.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, (int)rawX, (int)rawY);
    }

}
