package com.ralrovo.phoneswitch.ui.activities.dashboard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.galrifen.poleshare.Phone;
import com.galrifen.poleshare.R;
import com.ralrovo.phoneswitch.singlesharing.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** The clone-phone dashboard's storage card shows the phone's total, free and used space. */
@RunWith(RobolectricTestRunner.class)
public class DashboardModelTest {
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void storageCardShowsTotalFreeAndUsed() {
        // 16,000,000 blocks of 4 KiB, a quarter of them free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16_000_000, 4_000_000, 4_000_000);
        Phone phone = new Phone();
        phone.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Activity clone = phone.click(R.id.cv_share_info);

        assertEquals("61.04 GB", text(clone, R.id.totalSpaceCount) + " " + text(clone, R.id.totalSpaceSize));
        assertEquals("15.26 GB", text(clone, R.id.freeSpaceCount) + " " + text(clone, R.id.freeSpaceSize));
        assertEquals("45.78 GB", text(clone, R.id.usedSpaceCount) + " " + text(clone, R.id.usedSpaceSize));
        assertEquals("/61.04 GB are used", text(clone, R.id.txt_total_space));
    }
}
