/*
 * Follows one received image from a saved received-transfer record to its preview and back out
 * through delete. ReceivedTransfer.save writes a record with an Images and a Videos category under
 * a returned key. The test opens the received files screen with that key, goes to the Images
 * folder and opens the first image. It then drives details, share and delete from the preview's
 * menu. After the delete it checks the file on disk, the open list, the saved record and the
 * MediaStore row, each of which must lose the image and nothing else.
 */
package com.ralrovo.phoneswitch.ui.activities.preview;

import static com.ralrovo.phoneswitch.ui.activities.ReceivedFilesImportTest.names;
import static com.ralrovo.phoneswitch.ui.activities.ReceivedFilesImportTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.evdadex.share.util.ReceivedFIlesPreference;
import com.example.transferdatamodel.models.CategoryData;
import com.galrifen.poleshare.HostData;
import com.galrifen.poleshare.Phone;
import com.galrifen.poleshare.R;
import com.ralrovo.phoneswitch.ui.activities.ReceivedFilesActivity;
import com.ralrovo.phoneswitch.ui.activities.ReceivedTransfer;
import com.ralrovo.phoneswitch.ui.activities.detailprompt.DetailsPromptActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/** A received image opens from the received files; its details, share and delete work. */
@RunWith(RobolectricTestRunner.class)
public class ReceivedPreviewTest {
    @Test
    public void receivedImageShowsDetailsSharesAndDeletes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Phone phone = new Phone();
        // The key names the saved record; files() reads that same record back after the delete.
        String key = ReceivedTransfer.save(app, "Images", "Videos");
        // The previewed image's path; the details text, the share URI and the existence check
        // below all use it.
        File image = new File(Environment.getExternalStorageDirectory(), "Phone Switch/DCIM/Camera/a.jpg");
        // The media scanner's row of the received image.
        HostData.providers();
        // A Files row holding only the image's path; the final query shows that the delete removes
        // it.
        Uri media = MediaStore.Files.getContentUri("external");
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, image.getPath());
        app.getContentResolver().insert(media, row);

        // Received files -> Images "View" -> the folder -> the first image.
        Activity received = phone.start(new Intent(app, ReceivedFilesActivity.class).putExtra("key", key).putExtra("fromTransferHistory", true));
        // Two rows means both saved categories are listed.
        waitFor(() -> names(received, R.id.rv_category_received).size() == 2);
        // The row is found by category name, so the order of Images and Videos in the list is not
        // assumed.
        int imagesRow = names(received, R.id.rv_category_received).indexOf("Images");
        ((RecyclerView) received.findViewById(R.id.rv_category_received)).getChildAt(imagesRow).findViewById(R.id.btn_import).performClick();
        // The View button only asks for a start; its intent is taken from the shadow and started
        // through Phone, so the next screen is live.
        Activity files = phone.start(shadowOf(received).getNextStartedActivity());
        RecyclerView folders = files.findViewById(R.id.rv_folder);
        // The first folder card shows its files in the same screen, so files is still the activity
        // used below.
        folders.getChildAt(0).findViewById(R.id.card_view).performClick();
        phone.follow();
        RecyclerView images = files.findViewById(R.id.rv_file);
        // The folder holds two images, and the first row is the one previewed.
        assertEquals(2, images.getAdapter().getItemCount());
        images.getChildAt(0).findViewById(R.id.view).performClick();
        Activity preview = phone.follow();
        assertEquals(ImagePreview.class, preview.getClass());
        Toolbar toolbar = preview.findViewById(R.id.toolbar);
        // The preview shows a back icon and, for a received file, the delete action.
        assertNotNull(toolbar.getNavigationIcon());
        assertTrue(toolbar.getMenu().findItem(R.id.action_delete).isVisible());

        shadowOf(preview).clickMenuItem(R.id.action_details);
        Activity details = phone.follow();
        assertEquals(DetailsPromptActivity.class, details.getClass());
        // "13 B" is the file's size as the details screen shows it.
        assertTrue(Phone.texts(details).containsAll(List.of("a.jpg", "13 B", image.getPath())));
        // OK closes details and returns to the same preview instance.
        assertEquals(preview, phone.click(R.id.btn_ok));

        shadowOf(preview).clickMenuItem(R.id.action_share);
        // Share starts a chooser, whose EXTRA_INTENT carries the actual send intent.
        Intent share = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The stream is a content URI from the app's file provider, with the space in "Phone
        // Switch" escaped as %20.
        assertEquals("content://com.galrifen.poleshare.provider/external_files/Phone%20Switch/DCIM/Camera/a.jpg",
                share.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // Delete asks for confirmation first; the positive button of that AlertDialog confirms it.
        shadowOf(preview).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the delete the preview closes and the files screen is back on top.
        assertEquals(files, phone.follow());
        assertFalse(image.exists());
        // The open list drops the row at once, going from 2 to 1.
        assertEquals(1, images.getAdapter().getItemCount());
        // The received-files list loses the image, and only it.
        waitFor(() -> files(key, "Images") == 1);
        // The Videos category keeps its one file.
        assertEquals(1, files(key, "Videos"));
        try (Cursor rows = app.getContentResolver().query(media, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // No rows are left, so the image's MediaStore row was removed along with the file.
            assertEquals(0, rows.getCount());
        }
    }

    /**
     * Counts the files in the first folder of the named category of the saved record. It gives -1
     * when the category is absent, so a missing category can't pass the count checks above.
     */
    private static int files(String key, String category) {
        for (CategoryData data : ReceivedFIlesPreference.INSTANCE.getReceivedFiles(key).getCategoryData()) {
            if (category.equals(data.getCategoryName())) {
                return data.getFolderList().get(0).getFileDataList().size();
            }
        }
        return -1;
    }
}
