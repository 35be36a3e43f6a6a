/*
 * Runs an in-between screen that may show a full-screen ad before moving to the next screen
 * (launch) or closing the app (exit). onCreate reads the ad type and sign-in flag from the intent.
 * It then compares the shared AdsCounter.count with the server-set positions and repeat interval
 * in ServerConfig to decide whether an ad is due. Each branch ends in a listener's onAdClosed,
 * called by AdManager after the ad or called directly when no ad is due, which finishes this
 * screen and starts the login or dashboard screen or exits the app. routeFullAds does the same
 * routing without any ad, and is used when offline and on back press.
 */
package com.galrifen.poleshare.enginelauncher;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;

import app.main.core.ads.AdsConfig;

import com.galrifen.poleshare.R;
import com.galrifen.poleshare.ui.activities.DashboardActivity;
import com.galrifen.poleshare.ui.activities.LoginActivity;

import engine.ads.AdManager;
import engine.listener.FullAdsListener;
import engine.server.data.AdsCounter;
import engine.server.data.ExitFullAds;
import engine.server.data.LaunchFullAds;
import engine.server.data.ServerConfig;
import engine.util.Utils;

import i.b.k.m_2;

import java.util.ArrayList;

public class TransLaunchFullAdsActivity extends m_2 {
    /**
     * Set from the IsFromSignIn extra; when true, the launch path goes to LoginActivity instead of
     * DashboardActivity.
     */
    public boolean fromSignIn;

    public ProgressBar progressBar;
    public AdsConfig adsConfig;
    /**
     * Compared case-insensitively with "Launch" and "Exit"; null or any other value only finishes
     * this screen.
     */
    public String fullAdsType;


    /**
     * Forwards click_type and click_value, tagged with full_ads_type "Launch", only when both
     * extras are present; if the activity has no intent, nothing is started.
     */
    public final void launchActivity(Class<?> mClass) {
        Intent intent = getIntent();
        if (intent != null) {
            String url = intent.getStringExtra("click_type");
            String catId = intent.getStringExtra("click_value");
            try {
                if (url != null && catId != null) {
                    startActivity(new Intent(TransLaunchFullAdsActivity.this, mClass).putExtra("click_type", url).putExtra("click_value", catId).putExtra("full_ads_type", "Launch"));
                } else {
                    startActivity(new Intent(TransLaunchFullAdsActivity.this, mClass));
                }
            } catch (Exception e) {
                // If building or starting the first intent throws, it tries again with just the
                // type tag and no click extras.
                startActivity(new Intent(TransLaunchFullAdsActivity.this, mClass).putExtra("full_ads_type", "Launch"));
            }

        }
    }

    /**
     * Routes straight to the next step with no ad: the launch type opens the next screen, the exit
     * type closes the app, anything else just finishes.
     */
    public final void routeFullAds() {
        System.out.println("TransLaunchFullAdsActivity.isNetworkConnected.." + fullAdsType + "  ");
        Log.d("TransLaunchivity", "Hello isNetworkDisConnectedClass  "+fullAdsType);

        if (fullAdsType != null && fullAdsType.equalsIgnoreCase("Launch")) {
            if(fromSignIn)
            {
                launchActivity(LoginActivity.class);
                finish();
            } else {
                launchActivity(DashboardActivity.class);
                finish();
            }

        } else if (fullAdsType != null && fullAdsType.equalsIgnoreCase("Exit")) {
            AdManager.getInstance().exitApp(TransLaunchFullAdsActivity.this);
            finish();

        } else {
            if (fullAdsType != null && fullAdsType.equalsIgnoreCase("navigation")) {

            }
            finish();
        }
    }

    /**
     * Back does not simply close this screen; it moves on the same way as the ad-free path, so the
     * user still reaches the next screen or exits.
     */
    @Override
    public void onBackPressed() {
        routeFullAds();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trans_full_ads_activity);
        adsConfig = AdsConfig.getInstance();

        Intent intent = getIntent();
        if (intent != null) {
            fullAdsType = intent.getStringExtra("full_ads_type");
            fromSignIn= intent.getBooleanExtra("IsFromSignIn",false);
            if (fullAdsType != null && fullAdsType.equalsIgnoreCase("navigation")) {
                String targetActivity = intent.getStringExtra("activity_after_fullads");
                boolean isForced = intent.getBooleanExtra("is_Force", false);
            }
        }
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        // With no network, no ad is tried and routing happens at once.
        if (!Utils.isNetworkConnected(this)) {
            routeFullAds();
        } else {
            if (fullAdsType != null && fullAdsType.equalsIgnoreCase("Launch")) {
                AdManager adManager = AdManager.getInstance();
                // Used both as AdManager's close callback and called directly when no ad is due,
                // so both cases end on the same screen.
                FullAdsListener launchListener = new FullAdsListener() {
                    @Override
                    public void onAdClosed() {
                        // finish() does not stop this method, so the next screen is still started
                        // after it.
                        finish();
                        Log.d("AHandler", "TransLaunchFullAdsActivity onClosedFullAds adclosed >>>>>> 00223");
                        if(fromSignIn)
                            launchActivity(LoginActivity.class);
                        else
                            launchActivity(DashboardActivity.class);

                    }
                };
                // Show the ad when the counter hits one of the configured launch positions
                ArrayList<LaunchFullAds> launchList = ServerConfig.launchFullAdsList;
                // Example: with launch counts 1 and 5 and AdsCounter.count equal to 5, the second
                // entry matches and the ad is shown.
                if (launchList != null && launchList.size() > 0) {
                    for (int i = 0; i < ServerConfig.launchFullAdsList.size(); i++) {
                        int launchCount = Utils.parseInt(ServerConfig.launchFullAdsList.get(i).launchCount);
                        System.out.println("handle launch trans fullads  " + AdsCounter.count + " " + launchCount);
                        if (AdsCounter.count == launchCount) {
                            System.out.println("handle launch trans fullads non repeat..");
                            adManager.showLaunchFullAds(this, launchListener);
                            // Returning here keeps the repeat check below from showing a second ad
                            // or routing at once.
                            return;
                        }
                    }
                }
                System.out.println("handle launch trans prompt repease " + AdsCounter.count + " " + ServerConfig.launchFullAdsRepeat);
                // Otherwise show it on every multiple of the repeat interval
                String launchRepeat = ServerConfig.launchFullAdsRepeat;
                // Example: repeat "3" with count 6 gives 6 % 3 == 0, so the ad shows; count 7
                // falls through. The != 0 check stops a modulo by zero when the repeat value
                // parses to 0.
                if (launchRepeat != null && !launchRepeat.equalsIgnoreCase("") && Utils.parseInt(ServerConfig.launchFullAdsRepeat) != 0 && AdsCounter.count % Utils.parseInt(ServerConfig.launchFullAdsRepeat) == 0) {
                    System.out.println("handle launch trans fullads repeat..");
                    adManager.showLaunchFullAds(this, launchListener);
                    return;
                }
                // No position or interval matched, so the screen moves on with no ad.
                launchListener.onAdClosed();
            } else if (fullAdsType != null && fullAdsType.equalsIgnoreCase("Exit")) {
                AdManager adManager = AdManager.getInstance();
                FullAdsListener exitListener = new FullAdsListener() {
                    @Override
                    public void onAdClosed() {
                        Log.d("AHandler", "TransLaunchFullAdsActivity onClosedFullAds adclosed on exit >>>>>> 00223..");
                        finish();
                        AdManager.getInstance().exitApp(TransLaunchFullAdsActivity.this);

                    }
                };
                ArrayList<ExitFullAds> exitList = ServerConfig.exitFullAdsList;
                if (exitList != null && exitList.size() > 0) {
                    for (int i = 0; i < ServerConfig.exitFullAdsList.size(); i++) {
                        int exitCount = Utils.parseInt(ServerConfig.exitFullAdsList.get(i).exitCount);
                        System.out.println("handle exit trans fullads. " + AdsCounter.count + " " + exitCount);
                        if (AdsCounter.count == exitCount) {
                            System.out.println("handle exit trans fullads inside 3 fullads");
                            // The string compare is case-sensitive; when the position matches but
                            // exit ads are off, the app still exits, just with no ad.
                            if (ServerConfig.exitFullAdsEnabled.equals("true")) {
                                adManager.showExitFullAds(this, exitListener);
                            } else {
                                exitListener.onAdClosed();
                            }
                            return;
                        }
                    }
                }
                System.out.println("handle exit trans fullads repeat check " + AdsCounter.count + " " + ServerConfig.exitFullAdsRepeat);
                String exitRepeat = ServerConfig.exitFullAdsRepeat;
                // Same interval rule as the launch path, but an ad is shown only if exit ads are
                // set to "true".
                if (exitRepeat != null && !exitRepeat.equalsIgnoreCase("") && Utils.parseInt(ServerConfig.exitFullAdsRepeat) != 0 && AdsCounter.count % Utils.parseInt(ServerConfig.exitFullAdsRepeat) == 0) {
                    System.out.println("handle exit trans fullads inside 13 fullads " + ServerConfig.exitFullAdsEnabled);
                    if (ServerConfig.exitFullAdsEnabled.equals("true")) {
                        adManager.showExitFullAds(this, exitListener);
                        return;
                    }
                }
                // Reached when no ad is due or exit ads are off, and closes the app without an ad.
                exitListener.onAdClosed();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("TransLaunchFullAdsActivityOn Destroy called");
    }
}
