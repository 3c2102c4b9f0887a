/*
 * Sets up a screen that shows a title bar reading "分享" and a back area that closes the screen.
 */
package com.prironex.android.activity.share;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prironex.android.R;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.utils.ClickUtil;

public class shareActivity extends BaseActivity {

    private RelativeLayout title_back;
    private TextView title_title;

    /**
     * Listener for the back area; initObject creates it before initView attaches it.
     */
    private View.OnClickListener backClick;






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // initObject must run before initView, or title_back would receive a null listener and the
        // back area would do nothing.
        initObject();
        initView();
    }
    private void initObject(){

        backClick=new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // When ClickUtil.FastClick() reports a rapid repeat tap, the click is ignored; any
                // other tap closes this screen.
                if(ClickUtil.FastClick()){

                }else{
                    shareActivity.this.finish();
                }

            }
        };


    }
    private void initView(){
        title_back=(RelativeLayout)findViewById(R.id.title_back);
        title_title=(TextView)findViewById(R.id.title_title);
        title_title.setText("分享");
        title_back.setOnClickListener(backClick);
    }
}
