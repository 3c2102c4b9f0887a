/*
 * Shows one of five fixed images, chosen by the page name that create stores in the fragment
 * arguments. initView reads that name back and sets the matching drawable as the image view's
 * background.
 */
package com.prironex.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prironex.android.R;
import com.prironex.android.model.page;
import com.prironex.android.utils.L;

/**
 * Has no state of its own beyond the image view. Everything it shows comes from the arguments.
 */
public class ImgFragment extends BaseMainFragment {
    private static final String ARG_PAGE_NAME = "pageName";

    private ImageView fragment_img_img;

    /**
     * The page's name is kept in the fragment arguments, so it survives the fragment's re-creation.
     */
    public static ImgFragment create(page page) {
        ImgFragment imgFragment = new ImgFragment();
        Bundle args = new Bundle();
        // A null page stores a null name, which initView treats the same as an unknown name.
        args.putString(ARG_PAGE_NAME, page != null ? page.getPageName() : null);
        imgFragment.setArguments(args);

        return imgFragment;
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
        return R.layout.fragment_img;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void init() {

    }


    @Override
    public void initView() {
        // view is inflated by the base class before initView runs, so the lookup finds the
        // layout's image view.
        fragment_img_img = view.findViewById(R.id.fragment_img_img);
        // Only the names "1" to "5" set an image. A missing name, an empty name or any other name
        // leaves the ImageView without a background.
        String name = getArguments() != null ? getArguments().getString(ARG_PAGE_NAME) : null;
        if (!TextUtils.isEmpty(name)) {
            if (name.equals("1")){
                fragment_img_img.setBackground(getResources().getDrawable(R.mipmap.fragment_img1));
            }else if (name.equals("2")){
                fragment_img_img.setBackground(getResources().getDrawable(R.mipmap.fragment_img2));
            }else if (name.equals("3")){
                fragment_img_img.setBackground(getResources().getDrawable(R.mipmap.fragment_img3));
            }else if (name.equals("4")){
                fragment_img_img.setBackground(getResources().getDrawable(R.mipmap.fragment_img4));
            }else if (name.equals("5")){
                fragment_img_img.setBackground(getResources().getDrawable(R.mipmap.fragment_img5));
            }



        }

    }

    @Override
    public void initData() {

    }


}
