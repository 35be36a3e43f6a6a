package com.evdadex.share.activity;

import com.galrifen.poleshare.R;
import com.evdadex.share.fragment.DeviceDetailFragment;
import com.evdadex.share.fragment.DeviceHistoryFragment;

import i.n.d.p_2;
import i.n.d.x;

/**
 * Keeps the parent's onCreate and history load, but after each load it adds a DeviceDetailFragment
 * instead of building tabs, clearing dataChanged as the parent does.
 */
public class DeviceDetailActivity extends DeviceAndHistoryActivity {
    @Override
    public void setLayout() {
        setContentView(R.layout.activity_device_detail);
    }

    @Override
    public void setupViewPager() {
        DeviceHistoryFragment.dataChanged = false;
        p_2 fragmentManager = getSupportFragmentManager();
        x fragmentTransaction = new i.n.d.a(fragmentManager);
        fragmentTransaction.f = 4099; /* fade transition */
        fragmentTransaction.a(R.id.fragment_container, new DeviceDetailFragment());
        fragmentTransaction.a();
    }
}
