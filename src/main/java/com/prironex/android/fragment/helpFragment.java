/*
 * Shows one of five help images, chosen by a banner's type. The banner is handed to the
 * constructor, which keeps it in a field and also stores it as a serializable argument. When the
 * system recreates the fragment through the no-argument constructor, init restores the banner from
 * those arguments before initView reads its type.
 */
package com.prironex.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prironex.android.R;
import com.prironex.android.model.banner.Banner;
import com.prironex.android.utils.L;

public class helpFragment extends BaseMainFragment {

    private Banner banner;

    /**
     * Used by the system when it recreates the fragment; the banner then comes from the
     * arguments, in init.
     */
    public helpFragment() {
    }

    /**
     * The field serves the first creation directly, and the arguments copy serves any later
     * re-creation.
     */
    public helpFragment(Banner banner) {
        this.banner =  banner;
        Bundle args = new Bundle();
        args.putSerializable("banner", banner);
        setArguments(args);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        L.i("mineFragment", "onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        L.i("mineFragment", "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        L.i("zhangsan", "onPause");
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_help;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void init() {
        // Reads the arguments only when the field is empty, which is the case after re-creation
        // through the no-argument constructor.
        if (banner == null && getArguments() != null) {
            banner = (Banner) getArguments().getSerializable("banner");
        }
    }


    @Override
    public void initView() {
        ImageView imageView = view.findViewById(R.id.fragment_help_img);
        // Types 1 to 5 each set one help drawable as the background. Any other type leaves the
        // image view without one.
        switch (banner.getType()){
            case 1:
                imageView.setBackground(getResources().getDrawable(R.mipmap.help1));
                break;
            case 2:
                imageView.setBackground(getResources().getDrawable(R.mipmap.help2));
                break;
            case 3:
                imageView.setBackground(getResources().getDrawable(R.mipmap.help3));
                break;
            case 4:
                imageView.setBackground(getResources().getDrawable(R.mipmap.help4));
                break;
            case 5:
                imageView.setBackground(getResources().getDrawable(R.mipmap.help5));
                break;
        }
    }

    @Override
    public void initData() {

    }

}
