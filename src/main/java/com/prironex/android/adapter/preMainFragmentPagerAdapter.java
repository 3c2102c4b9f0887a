package com.prironex.android.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.prironex.android.fragment.ImgFragment;
import com.prironex.android.model.page;

import java.util.List;

/**
 * Introduction pages shown before the main screen: one image fragment per page entry, chosen by the
 * page's name.
 */
public class preMainFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<page> pages;

    public preMainFragmentPagerAdapter(FragmentManager fm, List<page> info) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pages = info;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        return ImgFragment.create(pages.get(position));
    }
}
