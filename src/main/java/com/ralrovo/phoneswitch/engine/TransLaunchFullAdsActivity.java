/*
 * Routes a launch through onboarding screens before the main dashboard, and can show a full-screen
 * ad on the way. Tutorial, permission, language and billing-prompt screens are each started
 * through an ActivityResultLauncher, and each callback chooses the next screen from GCMPreferences
 * flags. The final step, openDashboard, reads the intent extras and either shows the "Launch" ad
 * before opening MainActivity or goes straight on. A local broadcast on "Tutorial_Mapper_For_App"
 * can also move the flow past the tutorial. The activity finishes at once when the "full_ads_type"
 * extra is missing.
 */
package com.ralrovo.phoneswitch.engine;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.application.appsrc.Activity.LanguageActivity;
import com.application.tutorial.activity.TutorialActivityTutorial;
import com.application.tutorial.activity.Utils.TutorialUtils;
import com.ralrovo.phoneswitch.singlesharing.ui.activities.MainActivity;
import com.ralrovo.phoneswitch.ui.activities.PermissionActivity;
import com.ralrovo.phoneswitch.ui.activities.splash.SplashActivity;
import com.ralrovo.phoneswitch.util.AppPreference;
import com.ralrovo.phoneswitch.util.MediaPreferences;

import engine.app.adshandler.AHandler;
import engine.app.fcm.GCMPreferences;
import engine.app.listener.AppFullAdsCloseListner;
import engine.app.server.v2.Slave;
import engine.app.serviceprovider.Utils;

public class TransLaunchFullAdsActivity extends AppCompatActivity {
    /**
     * Taken from the "full_ads_type" extra. Null makes onCreate finish, and only "Launch"
     * (case-insensitive) leads to the ad or to MainActivity in openDashboard and
     * isNetworkDisConnectedClass.
     */
    private String FullAdsType = null;
    /**
     * When true, openDashboard skips the ad and the extra checks and opens MainActivity directly;
     * the flag is also forwarded to it as "PARAM_FROM_CALL_DORADO".
     */
    private Boolean isFromCalldoRado = false;
    String type;
    String value;
    String filePath;
    String fileType;
    String fromMapperSetting;
    boolean fromNotification;
    private boolean isForce;
    ProgressBar progressBar;
    private String CallinActivity;
    private AppMapperConstant appMapperConstant;
    private GCMPreferences gcmPreferences;
    private MediaPreferences mediaPreferences;
    /**
     * Value of the "PARAM_FROM" extra, passed on unchanged by startDashboard when no click extras
     * are present.
     */
    private String calldoRadoPage;

    /**
     * Acts only on RESULT_OK, and any other result leaves this activity open. Unlike the onCreate
     * chain, this step never checks the language page: it goes to permission if that is not
     * skipped, else to billing or the dashboard.
     */
    ActivityResultLauncher<Intent> tutorialActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK){
                        if (!gcmPreferences.isSkipPermission()){
                            openPermissionActivity();
                        }
                        else {
                            if (AHandler.getInstance().isBillingPage(TransLaunchFullAdsActivity.this)){
                                openBillingActivity();
                            }else {
                                openDashboard();
                            }
                        }
                    }
                }
            });

    /**
     * A result other than RESULT_OK finishes this activity and ends the flow. On OK, the language
     * page comes next unless it was already shown.
     */
    ActivityResultLauncher<Intent> permissionActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK){
                        if (!gcmPreferences.isLanguagePageShown()){
                            openLanguageActivity();
                        }
                        else {
                            if (AHandler.getInstance().isBillingPage(TransLaunchFullAdsActivity.this)){
                                openBillingActivity();
                            }else {
                                openDashboard();
                            }
                        }
                    }else {
                        finish();
                    }
                }
            });

    /**
     * The result code is ignored, so leaving the language screen in any way still moves on to
     * billing or the dashboard.
     */
    ActivityResultLauncher<Intent> languageActivityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    System.out.println("TransLaunchFullAdsActivity.onCreate ololoolooo>>> 002");
                    if (AHandler.getInstance().isBillingPage(TransLaunchFullAdsActivity.this)){
                        openBillingActivity();
                    }else {
                        openDashboard();
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.evdadex.R.layout.trans_full_ads_activity);
        appMapperConstant = AppMapperConstant.getInstance();

        gcmPreferences = new GCMPreferences(this);
        mediaPreferences = new MediaPreferences(this);
        // Both extras are forwarded to MainActivity later. The boolean decides whether
        // openDashboard bypasses the ad.
        calldoRadoPage = getIntent().getStringExtra("PARAM_FROM");
        isFromCalldoRado = getIntent().getBooleanExtra("PARAM_FROM_CALL_DORADO", false);

        appMapperConstant = AppMapperConstant.getInstance();

        if (gcmPreferences == null) {
            gcmPreferences = new GCMPreferences(this);
        }

        // Registered before the early finish below, so the unregister in onDestroy always has a
        // matching registration.
        addBroadcastForTutorial();

        Intent intent = getIntent();
        if (intent != null) {
            if (appMapperConstant != null) {
                FullAdsType = intent.getStringExtra("full_ads_type");
            }
        }

        // Without a "full_ads_type" extra the flow does not start at all.
        if (FullAdsType != null && appMapperConstant != null) {
        }else {
            finish();
            return;
        }

        TutorialUtils tutorialUtils = new TutorialUtils(TransLaunchFullAdsActivity.this);
        int totalTuturialQty = tutorialUtils.getTutorialCount();
        int remainTuturialPage = gcmPreferences.getRemainingTutorialPage();

        System.out.println("TransLaunchFullAdsActivity.onCreate ololoolooo>>> "+totalTuturialQty);

        // Walk through tutorial, permission, language and billing pages before the dashboard
        if (totalTuturialQty > remainTuturialPage && (!gcmPreferences.isLanguage())){
            openTutorialActivity();
        }else {
            if (!gcmPreferences.isSkipPermission()){
                openPermissionActivity();
            }
            else if (!gcmPreferences.isLanguagePageShown()){
                openLanguageActivity();
            }
            else {
                if (AHandler.getInstance().isBillingPage(TransLaunchFullAdsActivity.this)){
                    openBillingActivity();
                }else {
                    openDashboard();
                }
            }
        }

    }

    void openTutorialActivity(){

        Intent i = new Intent(TransLaunchFullAdsActivity.this , TutorialActivityTutorial.class);
        // The result goes to tutorialActivityResultLauncher, which picks the next step.
        tutorialActivityResultLauncher.launch(i);
    }

    void openPermissionActivity(){
        Intent i = new Intent(TransLaunchFullAdsActivity.this , PermissionActivity.class);
        permissionActivityResultLauncher.launch(i);
    }
    void openLanguageActivity(){
        // The "come_from" extra is set to true for the language screen.
        languageActivityLauncher.launch(new Intent(TransLaunchFullAdsActivity.this , LanguageActivity.class).putExtra("come_from" , true));
    }

    /**
     * Receives the billing prompt's result and opens the dashboard only on RESULT_OK. The field is
     * set to null in onDestroy.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK){
                    openDashboard();
                }
            }
    );

    /**
     * Uses the AppPreference permission flag instead of GCMPreferences, then opens permission or
     * goes to billing or the dashboard.
     */
    private void checkTutorial() {
        if (!AppPreference.INSTANCE.getPermissionPage()) {
            permissionActivityResultLauncher.launch(new Intent(TransLaunchFullAdsActivity.this, PermissionActivity.class));
        } else {
            openInAppDash();
        }
    }


    private void openInAppDash() {
        if (AHandler.getInstance().isBillingPage(this)) {
            openBillingActivity();
        } else {
            openDashboard();
        }
    }

    /**
     * Clearing the language flag means the next onCreate decides on the tutorial from the page
     * counts alone.
     */
    private void openBillingActivity() {
        // getShowRemoveAdsPrompt
        gcmPreferences.setLanguage(false);
        // The prompt intent is built by AHandler with "true" and "TRANSLAUNCH_PAGE". Its result is
        // handled by someActivityResultLauncher.
        Intent intent = AHandler.getInstance().getShowRemoveAdsPrompt(this, "true", "TRANSLAUNCH_PAGE");

        someActivityResultLauncher.launch(intent);
    }

    /**
     * Clears the language flag on the non-call path, the same as openBillingActivity does.
     */
    private void openDashboard() {
        if (isFromCalldoRado) {
            onStartNavigationActivity();
        }else {
            gcmPreferences.setLanguage(false);
            Intent intent = getIntent();
            if (intent != null) {
                if (appMapperConstant != null) {
                    // Extras are read again here because this method is also reached from the
                    // launcher callbacks and the broadcast, after onCreate.
                    type = intent.getStringExtra("click_type");
                    value = intent.getStringExtra("click_value");
                    FullAdsType = intent.getStringExtra("full_ads_type");

                    if (FullAdsType!=null){
                        if (FullAdsType.equalsIgnoreCase("navigation")){
                            CallinActivity = intent.getStringExtra("activity_after_fullads");
                            isForce = intent.getBooleanExtra("is_Force",false);
                        }
                    }
                }
            }
            progressBar = findViewById(com.evdadex.R.id.progress_bar);
            // With no ad type, the app falls back to SplashActivity and this activity finishes.
            if (FullAdsType == null || appMapperConstant == null) {
                Intent intent2 = new Intent(this, SplashActivity.class);
                startActivity(intent2);
                finish();
            }

            // The ad is shown only when Slave.hasPurchased is false, a network is connected and
            // the type is "Launch". Every other case goes through isNetworkDisConnectedClass.
            if (!Slave.hasPurchased(this)) {
                if (Utils.isNetworkConnected(this)) {

                    if (FullAdsType != null) {
                        if (FullAdsType.equalsIgnoreCase("Launch")) {
                            // MainActivity opens only after the ad-close callback fires.
                            AHandler.getInstance().handle_launch_For_FullAds(this, "Launch", new AppFullAdsCloseListner() {
                                @Override
                                public void onFullAdClosed() {
                                    onStartNavigationActivity();
                                }
                            });

                        } else {
                            // A type such as "navigation" reaches this call and closes the
                            // activity without opening MainActivity.
                            isNetworkDisConnectedClass();
                        }
                    }


                } else {
                    isNetworkDisConnectedClass();
                }

            } else {
                isNetworkDisConnectedClass();
            }
        }
    }

    /**
     * When both "click_type" and "click_value" are present, the mapper path is used. Otherwise the
     * PARAM_FROM extras are forwarded. Because any exception from the launch is caught, the caller
     * still reaches finish().
     */
    private void startDashboard(Class<?> navigateTOClass) {
        Intent intent = getIntent();
        String clickType = intent.getStringExtra("click_type");
        String clickValue = intent.getStringExtra("click_value");
        try {
            if (clickType != null && clickValue != null) {
                launchAppWithMapper(navigateTOClass, clickType, clickValue);
            } else {
                startActivity(new Intent(this, navigateTOClass).putExtra("PARAM_FROM", calldoRadoPage).putExtra("PARAM_FROM_CALL_DORADO", isFromCalldoRado));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Copies "keyCDOOPEN" and the click extras into the new intent and always sets "full_ads_type"
     * to "Launch", whatever the incoming type was. The PARAM_FROM extras are not forwarded on this
     * path.
     */
    private void launchAppWithMapper(Class<?> navigateTOClass, String clickType, String clickValue) {
        Intent intent = getIntent();
        String key = intent.getStringExtra("keyCDOOPEN");

        Intent intentDashboard = new Intent(this, navigateTOClass).putExtra("keyCDOOPEN", key);
        intentDashboard.putExtra("click_type", clickType).putExtra("click_value", clickValue);

        intentDashboard.putExtra("full_ads_type", "Launch");
        startActivity(intentDashboard);
    }

    /**
     * For example, "Launch" opens MainActivity and then finishes, while "navigation" or null only
     * finishes.
     */
    private void isNetworkDisConnectedClass() {
        if (FullAdsType != null){
            if (FullAdsType.equalsIgnoreCase("Launch")){
                onStartNavigationActivity();
            }
        }
        finish();
    }

    private void onStartNavigationActivity() {
        startDashboard(MainActivity.class);
        // Finishing removes this activity from the back stack, so Back from MainActivity does not
        // return to it.
        finish();
    }


    @Override
    public void onBackPressed() {
        // Back follows the same path as the no-ad case: MainActivity opens only for the "Launch"
        // type, and otherwise the activity just closes.
        isNetworkDisConnectedClass();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onCreate through addBroadcastForTutorial.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        someActivityResultLauncher = null;
    }

    private void addBroadcastForTutorial(){
        LocalBroadcastManager.getInstance(TransLaunchFullAdsActivity.this).registerReceiver(broadcastReceiver,new IntentFilter("Tutorial_Mapper_For_App"));
    }

    /**
     * Fires on the local "Tutorial_Mapper_For_App" action. Like the tutorial callback, it checks
     * the permission flag and then billing, without checking the language page.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!gcmPreferences.isSkipPermission()){
                openPermissionActivity();
            }
            else {
                if (AHandler.getInstance().isBillingPage(TransLaunchFullAdsActivity.this)){
                    openBillingActivity();
                }else {
                    openDashboard();
                }
            }
        }
    };
}
