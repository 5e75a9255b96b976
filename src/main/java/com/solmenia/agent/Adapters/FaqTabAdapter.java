/*
 * Supplies one FaqFragment page per HeaderPojo to a ViewPager. Each page gets its position and
 * that header's type, and the header's title becomes the tab label.
 */
package com.solmenia.agent.Adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.solmenia.agent.Fragments.FaqFragment;
import com.solmenia.agent.Modals.HeaderPojo;

import java.util.List;

public class FaqTabAdapter extends FragmentStatePagerAdapter {

    /**
     * The caller's list reference is kept as is, so getCount, getItem and getPageTitle always read
     * its current contents.
     */
    private List<HeaderPojo> popupTitles;

    public FaqTabAdapter(FragmentManager supportFragmentManager, List<HeaderPojo> popupTitles) {
        super(supportFragmentManager);
        this.popupTitles = popupTitles;

    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return FaqFragment.getInstance(position, popupTitles.get(position).getType());
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return popupTitles.get(position).getTitle();
    }

    @Override
    public int getCount() {
        return popupTitles.size();
    }
}
