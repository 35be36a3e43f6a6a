/*
 * Serves the pages of NotificationActivity's pager: position 0 gets a PauseListFragment and
 * position 1 gets a PendingReceivedFragment, and the caller supplies the page count.
 */
package com.ralrovo.phoneswitch.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralrovo.phoneswitch.ui.fragments.PauseListFragment;
import com.ralrovo.phoneswitch.ui.fragments.PendingReceivedFragment;

public class PagerAdapter extends FragmentStatePagerAdapter {
    int tabCount;
    PauseListFragment pauseListFragment;
    PendingReceivedFragment pendingReceivedFragment;

    public PagerAdapter(FragmentManager supportFragmentManager, int tabCount) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, and the
        // other pages stay merely started.
        super(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call creates a new fragment and overwrites the matching field, so that field holds
        // the latest instance. Positions other than 0 and 1 fall through to null, so tabCount must
        // not exceed 2.
        switch (position) {
            case 0:

                pauseListFragment = new PauseListFragment();
                return pauseListFragment;
            case 1:

                pendingReceivedFragment = new PendingReceivedFragment();
                return pendingReceivedFragment;


        }

        return null;
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
