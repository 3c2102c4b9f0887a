/*
 * Supplies the pages of a fragment pager from a list of page models, creating a new fragment for
 * each position according to that model's id. Only the visible fragment is resumed, and every
 * data-set change rebuilds all pages.
 */
package com.prironex.android.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.prironex.android.fragment.BaseMainFragment;
import com.prironex.android.fragment.LearningToolsFragment;
import com.prironex.android.fragment.MenuFragment;
import com.prironex.android.fragment.MineFragment;
import com.prironex.android.model.page;

import java.util.List;

public class MainFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<page> pages;

    public MainFragmentPagerAdapter(FragmentManager fm, List<page> info) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pages = info;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        int tagId = pages.get(position).getId();
        BaseMainFragment fragment = null;
        // Ids 1, 2 and 4 map to the three main fragments; any other id, such as 3, yields a bare
        // Fragment that gets no arguments bundle.
        switch (tagId) {
            case 1:
                fragment = new MenuFragment();
                break;
            case 2:
                fragment = new LearningToolsFragment();
                break;
            case 4:
                fragment = new MineFragment();
                break;
            default:
                return new Fragment();
        }
        // The arguments bundle is always empty here.
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting POSITION_NONE for every page makes notifyDataSetChanged destroy and recreate
        // all pages, so a changed page list takes effect at once.
        return POSITION_NONE;
    }
}
