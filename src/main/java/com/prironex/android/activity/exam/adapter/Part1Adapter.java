/*
 * Shows a list of UserMessage chat items, picking a layout for each from its KetTypeEnum value.
 * convert fills in only the AI, MINE and FOLLOW rows; the other registered types show their
 * layouts unchanged. AI and MINE bubbles get a width scaled from the text length and a voice icon
 * that animates when isAutoPlay is set. FOLLOW rows get their text and a delete button that
 * reports to the OnFollowReadListener.
 */
package com.prironex.android.activity.exam.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prironex.android.R;
import com.prironex.android.listener.OnFollowReadListener;
import com.prironex.android.model.ket.KetTypeEnum;
import com.prironex.android.model.message.UserMessage;
import com.prironex.android.utils.L;

import java.util.List;

public class Part1Adapter extends BaseMultiItemQuickAdapter<UserMessage, BaseViewHolder> {

    /**
     * Maps each KetTypeEnum int value to the layout used for items of that type; convert branches
     * on the same values.
     */
    public Part1Adapter(List<UserMessage> data) {
        super(data);
        addItemType(KetTypeEnum.PART1.getValue(), R.layout.item_part_1);
        addItemType(KetTypeEnum.PART2_KET.getValue(), R.layout.item_ket_part_2);
        addItemType(KetTypeEnum.PART2.getValue(), R.layout.item_pet_part_2);
        addItemType(KetTypeEnum.PART3_AND_4.getValue(), R.layout.item_pet_part_3_and_4);
        addItemType(KetTypeEnum.AI.getValue(), R.layout.item_ket_ai);
        addItemType(KetTypeEnum.MINE.getValue(), R.layout.item_ket_me);
        addItemType(KetTypeEnum.FOLLOW.getValue(), R.layout.rv_item_chat_msg_follow);
    }

    /**
     * Read when a delete button is clicked, not when the row is bound, so a listener set after
     * binding still takes effect; while null, clicks do nothing.
     */
    private OnFollowReadListener onFollowReadListener;

    public void setOnFollowReadListener(OnFollowReadListener onFollowReadListener) {
        this.onFollowReadListener = onFollowReadListener;

    }

    @Override
    protected void convert(BaseViewHolder helper, UserMessage item) {
        if (item.getItemType() == KetTypeEnum.AI.getValue()) {
            helper.setText(R.id.tv_name, item.getMessageRoleName());
            ImageView voice = helper.getView(R.id.img);
            LinearLayout layout = helper.getView(R.id.layout);
            // The cast holds only while R.id.layout's parent in item_ket_ai is a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
            // Width in pixels is five per character, clamped to 160..700: 10 characters give 50,
            // raised to 160; 50 give 250; 200 give 1000, cut to 700. getContent must not be null
            // here.
            int num = item.getContent().length() * 5;
            L.i("ai计算的宽度为：" +num);
            if (num < 160) {
                num = 160;
            } else if (num > 700) {
                num = 700;
            }
            L.i("计算的宽度为：" +num);
            params.width = num;
            layout.setLayoutParams(params);
            // The background is set again on every bind because row views are reused; left_voice
            // must be an animation drawable for the cast below. With autoplay off, the animation
            // stops and a still icon replaces it.
            voice.setBackgroundResource(R.drawable.left_voice);
            AnimationDrawable animationDrawable = (AnimationDrawable) voice.getBackground();
            if (item.isAutoPlay()) {
                animationDrawable.start();
            } else {
                animationDrawable.stop();
                voice.setBackgroundResource(R.drawable.icon_left_voice_3);
            }
        } else if (item.getItemType() == KetTypeEnum.FOLLOW.getValue()) {
            helper.setText(R.id.follow_content, item.getContent());
            helper.getView(R.id.talk_follow_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onFollowReadListener != null) {
                        onFollowReadListener.onDeleteFollow();
                    }
                }
            });
        } else if (item.getItemType() == KetTypeEnum.MINE.getValue()) {
            ImageView voice = helper.getView(R.id.img);
            voice.setBackgroundResource(R.drawable.right_voice);
            RelativeLayout layout = helper.getView(R.id.layout_me);
            // layout_me sits in a ConstraintLayout, hence this params type; the width uses the
            // same 5-per-character, 160..700 rule as the AI bubble.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layout.getLayoutParams();
            int num = item.getContent().length() * 5;
            L.i("用户计算的宽度为：" +num);
            if (num < 160) {
                num = 160;
            } else if (num > 700) {
                num = 700;
            }
            L.i("计算的宽度为：" +num);
            params.width = num;
            layout.setLayoutParams(params);

            AnimationDrawable animationDrawable = (AnimationDrawable) voice.getBackground();
            if (item.isAutoPlay()) {
                animationDrawable.start();
            } else {
                animationDrawable.stop();
                voice.setBackgroundResource(R.drawable.icon_right_voice_3);
            }
        }
    }
}
