/*
 * Checks the clone-phone dashboard's storage figures against a faked data partition. ShadowStatFs
 * registers block counts for the data directory before any screen opens, so each displayed GB
 * value can be worked out exactly. The first test opens MainActivity, follows the share-info card
 * to the clone screen, and reads its count and unit views in pairs. The second also writes two
 * media rows into the MediaStore before MainActivity starts, then reads the pie chart's entries
 * through reflection.
 */
package com.ralrovo.phoneswitch.ui.activities.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import com.galrifen.poleshare.HostData;
import com.galrifen.poleshare.Phone;
import com.galrifen.poleshare.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.ralrovo.phoneswitch.singlesharing.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;
import java.util.List;

/** The clone-phone dashboard's storage card shows the phone's total, free and used space. */
@RunWith(RobolectricTestRunner.class)
public class DashboardModelTest {
    /**
     * Text of one view by id; the storage checks join a count view and its unit view with a space.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void storageCardShowsTotalFreeAndUsed() {
        // 16,000,000 blocks of 4 KiB, a quarter of them free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16_000_000, 4_000_000, 4_000_000);
        Phone phone = new Phone();
        phone.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The card click gives back the clone screen, whose storage card is read below.
        Activity clone = phone.click(R.id.cv_share_info);

        // 16,000,000 × 4096 = 65,536,000,000 bytes, and divided by 1024³ that is 61.035, shown as
        // 61.04 GB.
        assertEquals("61.04 GB", text(clone, R.id.totalSpaceCount) + " " + text(clone, R.id.totalSpaceSize));
        // 4,000,000 × 4096 = 16,384,000,000 bytes, which is 15.259 GB, shown as 15.26.
        assertEquals("15.26 GB", text(clone, R.id.freeSpaceCount) + " " + text(clone, R.id.freeSpaceSize));
        // Used is total minus free: 49,152,000,000 bytes, or 45.776 GB, shown as 45.78.
        assertEquals("45.78 GB", text(clone, R.id.usedSpaceCount) + " " + text(clone, R.id.usedSpaceSize));
        // The total also appears in a label of its own, with a leading slash.
        assertEquals("/61.04 GB are used", text(clone, R.id.txt_total_space));
    }

    /**
     * Inserts one Files row of the given media type and size into a "Camera" bucket; the display
     * name is the part after the last slash, e.g. "pano.jpg".
     */
    private static void media(int mediaType, String path, long size) {
        ContentValues row = new ContentValues();
        row.put("media_type", mediaType);
        row.put("bucket_id", "1");
        row.put("bucket_display_name", "Camera");
        row.put("_data", path);
        row.put("_display_name", path.substring(path.lastIndexOf('/') + 1));
        row.put("_size", size);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Files.getContentUri("external"), row);
    }

    @Test
    public void storageChartShowsTheImagesAndVideosOnceTheScanHasRun() throws Exception {
        // The same storage as the first test, so the chart's shares are taken out of the same
        // 61.04 GB.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16_000_000, 4_000_000, 4_000_000);
        HostData.providers();
        // 3L << 30 is 3 × 2³⁰ = 3,221,225,472 bytes, exactly 3 GB in the 1024-based units the
        // screen shows; 2L << 30 is 2 GB.
        media(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, "/sdcard/DCIM/Camera/pano.jpg", 3L << 30);
        media(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, "/sdcard/DCIM/Camera/clip.mp4", 2L << 30);
        // Granted after the rows are written and before MainActivity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        Activity main = new Phone().start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));

        // The chart's data is read straight from its field, through reflection.
        Field data = PieChart.class.getDeclaredField("data");
        data.setAccessible(true);
        List<PieEntry> slices = ((PieData) data.get(main.findViewById(R.id.pieChart))).getDataSet().getEntries();
        // Shares of the 61.04 GB the phone holds: 3 GB of images, 2 GB of videos, 15.26 GB free.
        assertEquals("Images", slices.get(0).getLabel());
        // Slice values are percents: 100 × 3 / 61.04 ≈ 4.91, written here as 300 / 61.04, with a
        // tolerance of 0.01.
        assertEquals(300 / 61.04f, slices.get(0).getValue(), 0.01f);
        assertEquals(200 / 61.04f, slices.get(1).getValue(), 0.01f);
        // The third slice is the used space that is neither images nor videos: 61.04 − 3 − 2 −
        // 15.26 = 40.78 GB, about 66.8 percent.
        assertEquals(100 * (61.04f - 3 - 2 - 15.26f) / 61.04f, slices.get(2).getValue(), 0.01f);
    }
}
