/*
 * Drives the send screen opened by HostData.openSend, from category rows and folder lists through
 * the Share button and the platform sheet. The test then checks which screen comes next and what
 * DataShare holds. Setup reloads the Contacts row and clicks select-all; after that nothing is
 * chosen, and each test chooses what it needs. The iPhone tests also read and preset the stored
 * free-use count under REWARDED_FEATURE_2, which decides whether the Continue prompt lets the user
 * through.
 */
package com.ralrovo.phoneswitch.ui.activities.send;

import static com.galrifen.poleshare.HostData.row;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.evdadex.share.Helper.DataShare;
import com.evdadex.share.activity.ReceiverShareActivity;
import com.evdadex.share.activity.SenderDeviceActivity;
import com.evdadex.share.models.FileData;
import com.galrifen.poleshare.HostData;
import com.galrifen.poleshare.Phone;
import com.galrifen.poleshare.ProgramStart;
import com.galrifen.poleshare.R;
import com.ralrovo.phoneswitch.ui.activities.preview.AudioPreview;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import engine.app.fcm.GCMPreferences;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** "Send files" hands the chosen files to the transfer screen of the chosen platform. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class SendActivityTest {
    /**
     * Starts and follows screens; a new one is made before each test.
     */
    private Phone phone;
    /**
     * The send screen that every test here starts from.
     */
    private Activity send;

    @Before
    public void chooseNothing() throws IOException {
        // Rx io work runs on the calling thread through the trampoline scheduler, so results are
        // ready when each click returns; @After puts the normal schedulers back.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        HostData.phone();
        phone = new Phone();
        send = HostData.openSend(phone);
        // Reload the Contacts row, then click select-all. Afterwards Share only asks for files, as
        // choosingNothingAsksToSelectFilesFirst checks.
        row(send, R.id.rv_category, "Contacts").findViewById(R.id.btn_reload).performClick();
        phone.follow();
        phone.click(R.id.tv_cat_select_all);
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    @Test
    public void theChosenFilesGoToTheAndroidSender() {
        row(send, R.id.rv_category, "Contacts").findViewById(R.id.cb_selection).performClick();
        // The Images card opens its folder list in the same screen.
        row(send, R.id.rv_category, "Images").findViewById(R.id.card_view).performClick();
        phone.follow();
        row(send, R.id.rv_folder, "Camera").findViewById(R.id.cb_selection).performClick();
        // Back leads from the folder list to the categories again.
        send.onBackPressed();
        phone.follow();

        phone.click(R.id.txt_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_android).performClick();
        Activity sender = phone.follow();

        assertEquals(SenderDeviceActivity.class, sender.getClass());
        List<String> names = new ArrayList<>();
        for (FileData file : DataShare.getInstance(RuntimeEnvironment.getApplication()).getFileDataList()) {
            names.add(new File(file.getFilePath()).getName());
        }
        // Natural order puts the contacts file first, because capital "C" sorts before lower-case
        // "a".
        names.sort(null);
        assertEquals(3, names.size());
        // Only the first nine characters of the contacts file name are fixed.
        assertEquals("Contacts_", names.get(0).substring(0, 9));
        // The Camera folder's two images.
        assertEquals(List.of("a.jpg", "b.jpg"), names.subList(1, 3));
    }

    @Test
    public void aFingerOnAFolderOrFileNameOpensItsRowAndTheDetailsImageItsSheet() {
        row(send, R.id.rv_category, "Audio").findViewById(R.id.card_view).performClick();
        phone.follow();
        // A tap on the folder's title shows its file rows in the same screen.
        tap(row(send, R.id.rv_folder, "Music").findViewById(R.id.txt_category_title));
        View song = row(send, R.id.rv_file, "s.mp3");
        // The info icon opens a sheet with the file name; trim drops the padding around it.
        tap(song.findViewById(R.id.mgMoreInfo));
        assertEquals("s.mp3", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_FileName)).getText().toString().trim());
        tap(song.findViewById(R.id.txt_category_title));
        // A tap on the file's title opens the audio preview on top.
        assertEquals(AudioPreview.class, phone.top().getClass());
    }

    /** A finger's tap on the middle of the view, as the start command makes it. */
    private void tap(View view) {
        // The tap is made through ProgramStart, then Phone follows any screen it opened.
        ProgramStart.tap(view);
        phone.follow();
    }

    /** Chooses to send the contacts to an iPhone and gives back the free-use prompt that opens. */
    private Dialog chooseIphone() {
        // Contacts are chosen so that Share goes on to the platform sheet.
        row(send, R.id.rv_category, "Contacts").findViewById(R.id.cb_selection).performClick();
        phone.click(R.id.txt_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ios).performClick();
        // After the iOS choice, the latest dialog is the free-use prompt.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theIphoneChoiceAsksTwiceAndSpendsTwoFreeUsesToReachTheSharingScreen() {
        Dialog gate = chooseIphone();
        // "0/3" means none of the three free uses has been spent yet.
        assertEquals("0/3", ((TextView) gate.findViewById(R.id.tvButtonLimit)).getText().toString());
        gate.findViewById(R.id.rlContinue).performClick();
        // The send screen's own prompt follows the platform sheet's.
        ShadowDialog.getLatestDialog().findViewById(R.id.rlContinue).performClick();

        // Two Continue clicks, one in each prompt, reach ReceiverShareActivity, and the stored
        // count goes from 0 to 2.
        assertEquals(ReceiverShareActivity.class, phone.follow().getClass());
        assertEquals(2, new GCMPreferences(RuntimeEnvironment.getApplication()).getFeatureValue("REWARDED_FEATURE_2"));
    }

    @Test
    public void onceTheFreeUsesAreSpentTheIphoneChoiceStaysClosed() {
        // Preset to 3, the limit, before the prompt opens.
        new GCMPreferences(RuntimeEnvironment.getApplication()).setFeatureValue("REWARDED_FEATURE_2", 3);
        Dialog gate = chooseIphone();
        // With all three uses spent, both Continue and Watch Ads are hidden, leaving Premium.
        assertEquals(View.GONE, gate.findViewById(R.id.rlContinue).getVisibility());
        assertEquals(View.GONE, gate.findViewById(R.id.rlWatchAds).getVisibility());
        gate.findViewById(R.id.rlPremium).performClick();

        // Premium doesn't reach the sharing screen; the send screen is still the one on top.
        assertEquals(SendActivity.class, phone.follow().getClass());
    }

    @Test
    public void choosingNothingAsksToSelectFilesFirst() {
        phone.click(R.id.txt_share);
        // With nothing chosen, Share shows only this toast.
        assertEquals("Select Files First", ShadowToast.getTextOfLatestToast());
    }
}
