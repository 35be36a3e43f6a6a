/*
 * Drives the app's first start under Robolectric from the splash screen through the tutorial,
 * permission and language pages, and checks which activity each tap leads to. Phone's click
 * returns the activity reached after the tap. toLanguagePage is the shared start of the first two
 * tests. What the run stores in GCMPreferences decides later starts: a second launch lands on
 * MainActivity, and the chosen language index and locale are kept. The last test sets the
 * onboarding flags by hand and expects a navigation-type launch ad screen to close itself.
 */
package com.galrifen.poleshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.application.appsrc.Activity.LanguageActivity;
import com.application.tutorial.activity.TutorialActivityTutorial;
import com.ralrovo.phoneswitch.engine.TransLaunchFullAdsActivity;
import com.ralrovo.phoneswitch.singlesharing.ui.activities.MainActivity;
import com.ralrovo.phoneswitch.ui.activities.PermissionActivity;
import com.ralrovo.phoneswitch.ui.activities.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import engine.app.fcm.GCMPreferences;

/** A first-time user goes from the splash through the onboarding pages to the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
    /**
     * Every start uses this explicit SplashActivity intent, so only the state saved in preferences
     * decides where a start leads.
     */
    private static Intent launcher() {
        return new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
    }

    /** Runs the first start up to the language page. */
    private static Phone toLanguagePage() {
        Phone phone = new Phone();
        phone.start(launcher());
        Activity a = phone.click(R.id.btn_lets_go);
        assertEquals(TutorialActivityTutorial.class, a.getClass());
        // Three Next taps page through the tutorial, and the third leaves it for the permission
        // page, so a change in the number of pages breaks this loop.
        for (int i = 0; i < 3; i++) {
            a = phone.click(R.id.btn_next);
        }
        assertEquals(PermissionActivity.class, a.getClass());
        // Skip leaves the permission page without granting anything and leads to the language
        // page.
        a = phone.click(R.id.btn_skip);
        assertEquals(LanguageActivity.class, a.getClass());
        return phone;
    }

    @Test
    public void firstRunReachesDashboardAndLaterRunsGoStraightThere() {
        Activity a = toLanguagePage().click(R.id.select_language);
        assertEquals(MainActivity.class, a.getClass());

        // A fresh Phone started from the same launcher shows that the state the first run saved,
        // not the first Phone, sends this start straight to the dashboard.
        a = new Phone().start(launcher());
        assertEquals(MainActivity.class, a.getClass());
    }

    @Test
    public void chosenLanguageIsSavedAndApplied() {
        Phone phone = toLanguagePage();
        RecyclerView list = phone.top().findViewById(R.id.language_recycler_view);
        // The third row (index 2) is picked; the checks below expect index 2 to be stored and the
        // tag "es" to be applied, so reordering the language list breaks this test.
        list.getChildAt(2).performClick();
        phone.click(R.id.select_language);

        assertEquals(2, new GCMPreferences(RuntimeEnvironment.getApplication()).getLanguage());
        assertEquals("es", AppCompatDelegate.getApplicationLocales().toLanguageTags());
    }

    @Test
    public void tutorialPagesGoBackAndForthAndAreNotShownAgain() {
        Phone phone = new Phone();
        phone.start(launcher());
        phone.click(R.id.btn_lets_go);
        phone.click(R.id.btn_next);
        // The sequence is Next, Previous, Next, Next: back to the first page, then on to the last
        // page, where "Previous" must still show. One more Next leaves for the permission page.
        phone.click(R.id.btn_previous);
        phone.click(R.id.btn_next);
        Activity a = phone.click(R.id.btn_next);
        assertTrue(Phone.texts(a).contains("Previous"));
        a = phone.click(R.id.btn_next);
        assertEquals(PermissionActivity.class, a.getClass());
        assertEquals(3, new GCMPreferences(RuntimeEnvironment.getApplication()).getRemainingTutorialPage());
    }

    @Test
    public void aNavigationStartOfTheLaunchScreenCloses() {
        GCMPreferences preferences = new GCMPreferences(RuntimeEnvironment.getApplication());
        // The language, skip-permission and language-page-shown flags are set before the screen is
        // built, so it reads them during setup.
        preferences.setLanguage(true);
        preferences.setSkipPermission(true);
        preferences.setLanguagePageShown(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransLaunchFullAdsActivity.class)
                .putExtra("full_ads_type", "navigation");
        // setup() takes the activity through create, start and resume, so a screen that finishes
        // during that path is already finishing here.
        Activity a = Robolectric.buildActivity(TransLaunchFullAdsActivity.class, intent).setup().get();
        assertTrue(a.isFinishing());
    }
}
