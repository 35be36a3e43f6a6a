/*
 * Supplies a fixed two-page pager of tutorial fragments: position 0 gets a new
 * TutorialSingleOneFragment and every other position gets a new TutorialSingleTwoFragment.
 */
package com.ralrovo.phoneswitch.singlesharing.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralrovo.phoneswitch.singlesharing.ui.fragments.TutorialSingleOneFragment;
import com.ralrovo.phoneswitch.singlesharing.ui.fragments.TutorialSingleTwoFragment;

public class TutorialPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * behavior is passed straight to FragmentStatePagerAdapter, which uses it to decide which
     * page's fragment is resumed.
     */
    public TutorialPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }
    /**
     * Builds a fresh fragment on every call; FragmentStatePagerAdapter saves and restores page
     * state itself, so no instance is cached here.
     */
    @Override
    public Fragment getItem(int position) {
        if (position==0){
            return new TutorialSingleOneFragment();
        }else {
            return new TutorialSingleTwoFragment();
        }

    }

    @Override
    public int getCount() {
        return 2;
    }
}
