/*
 * Sets up a two-step share screen and starts a Wi-Fi hotspot so the files passed in the intent
 * extra "fileuri" can be shared, then shows a QR code and the share URL. onCreate builds the tab
 * pager and calls requestPermissionsAndStart, which checks runtime permissions and WRITE_SETTINGS.
 * On API 26+ it then checks location settings, and success reaches onLocationEnabled and
 * turnOnHotspotOreo, which starts a local-only hotspot. Below 26, StartHotspotTask enables the
 * access point on a worker thread and reports to onHotspotCreated or showHotspotFailure. The start
 * and stop paths share hotspotManager, hotspotReservation and isStarting, and stopHotspot in
 * onDestroy releases them.
 */
package com.ZenvaVik.webshare.activities;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import app.analytics.firebase.FirebaseAnalyticsLogger;
import app.webshare.core.R;
import app.webshare.core.adapters.SharePagerAdapter;
import app.webshare.core.base.BaseActivity;
import app.webshare.core.base.HotspotCallback;
import app.webshare.core.fragments.QrCodeGenerator;
import app.webshare.core.fragments.ShareInfoFragment;
import app.webshare.core.hotspot.LocationResultListener;
import app.webshare.core.hotspot.ShareScreen;
import app.webshare.core.hotspot.WifiApManager;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.WriterException;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * The ShareScreen method showSecondStep moves the pager to its second page. The
 * LocationResultListener methods receive the outcome of the location-settings check and either
 * continue the start flow or close the screen.
 */
public class WebShareActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, ShareScreen, LocationResultListener {

    private static final String TAG = "WebShareActivity";
    public Toolbar toolbar;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public DotsIndicator dotsIndicator;
    public SharePagerAdapter tabPagerAdapter;
    /**
     * Created lazily in requestPermissionsAndStart (below API 26) or onLocationEnabled, and set
     * back to null by clearMemory, so each start path rebuilds it when needed.
     */
    public WifiApManager hotspotManager;
    /**
     * Non-null means a local-only hotspot is held: turnOnHotspotOreo returns early in that case,
     * and stopLocalOnlyHotspot closes the reservation and clears it.
     */
    public WifiManager.LocalOnlyHotspotReservation hotspotReservation;
    /**
     * Set to this only on the API 26+ path; the location callbacks null-check it, so on older
     * devices they do nothing.
     */
    public LocationResultListener resultListener;

    /**
     * Runs the legacy access-point enable off the main thread and hands a Boolean result to
     * onPostExecute on the main thread. The weak references keep a pending task from holding the
     * activity or manager in memory.
     */
    public static class StartHotspotTask extends AsyncTask {
        public final WeakReference<WifiApManager> managerRef;
        public final WeakReference<WebShareActivity> activityRef;

        public StartHotspotTask(WifiApManager manager, WebShareActivity activity) {
            this.managerRef = new WeakReference<>(manager);
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // getWifiApState is not public WifiManager API, so the state is read through
            // reflection on the manager's WifiManager.
            WifiManager wifiManager = this.managerRef.get().wifiManager;
            boolean apNotFailed;
            try {
                // 14 is the hidden WifiManager.WIFI_AP_STATE_FAILED
                apNotFailed = ((Integer) wifiManager.getClass().getMethod("getWifiApState").invoke(wifiManager)) != 14;
            } catch (Exception e) {
                Log.e(WifiApManager.class.toString(), "", e);
                // Any reflection failure counts as a failed state, so the task reports failure
                // without trying to enable the access point.
                apNotFailed = false;
            }
            // Short-circuits, so setWifiApEnabled(true) runs only when the state query succeeded
            // and did not return the failed state.
            return apNotFailed && this.managerRef.get().setWifiApEnabled(true);
        }

        @Override
        public void onPostExecute(Object o) {
            Boolean isStarted = (Boolean) o;
            super.onPostExecute(isStarted);
            // On true, the fixed string is passed as the first argument to generateQrCode; on
            // false, the failure toast is shown and progress is hidden.
            if (isStarted) {
                WebShareActivity.onHotspotCreated(this.activityRef.get(), "SHAREAall_app");
            } else {
                WebShareActivity.showHotspotFailure(this.activityRef.get());
            }
        }
    }

    /**
     * Disables the legacy access point on a worker thread and returns false when the manager
     * reference has already been cleared.
     */
    public static class StopHotspotTask extends AsyncTask {
        public final WeakReference<WebShareActivity> activityRef;
        public final WeakReference<WifiApManager> managerRef;

        public StopHotspotTask(WifiApManager manager, WebShareActivity activity) {
            this.managerRef = new WeakReference<>(manager);
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public Object doInBackground(Object[] objects) {
            return this.managerRef.get() != null && this.managerRef.get().setWifiApEnabled(false);
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute((Boolean) o);
            // The release runs whether or not disabling succeeded: it unregisters the state
            // receiver and drops the manager.
            WebShareActivity.releaseHotspot(this.activityRef.get());
        }
    }

    public static void releaseHotspot(final WebShareActivity webShareActivity) {
        webShareActivity.clearMemory();
    }

    public static void showHotspotFailure(final WebShareActivity webShareActivity) {
        webShareActivity.hideProgress();
        Toast.makeText(webShareActivity, webShareActivity.getString(R.string.hotspot_failure_webshare), Toast.LENGTH_LONG).show();
    }

    /**
     * Steps run in this order: log the event, hide progress, draw the QR code, call startSharing
     * with fileUris, then show sharedUrl. Because sharedUrl is read only after startSharing
     * returns, any value that call sets is the one displayed.
     */
    public static void onHotspotCreated(final WebShareActivity webShareActivity, String reason) {
        FirebaseAnalyticsLogger.logEvent(webShareActivity, "FIREBASE_ReceiverPage_HotSpot_Created");
        webShareActivity.hideProgress();
        QrCodeGenerator qrCodeGenerator = webShareActivity.tabPagerAdapter.qrCodeGenerator;

        // Each pager fragment reference is null-checked and skipped when absent. A WriterException
        // is only printed and does not stop the steps that follow.
        if (qrCodeGenerator != null) {
            try {
                qrCodeGenerator.generateQrCode(reason, "");
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }

        webShareActivity.startSharing(webShareActivity.fileUris);
        SharePagerAdapter pagerAdapter = webShareActivity.tabPagerAdapter;
        String url = webShareActivity.sharedUrl;

        ShareInfoFragment fragment = pagerAdapter.shareInfoFragment;
        if (fragment != null) {
            try {
                fragment.showUrl(url);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Blocks a second startLocalOnlyHotspot call while one is pending. It is set true just before
     * the call, and within this file it is reset only when that call throws.
     */
    public boolean isStarting = false;

    /**
     * The guards run in order (existing reservation, missing manager, start already in progress),
     * and each hides progress and returns. Otherwise it registers the state receiver once and
     * requests a local-only hotspot, with HotspotCallback receiving the outcome.
     */
    public static void turnOnHotspotOreo(WebShareActivity activity) {
        Log.d(TAG, "Hello in turnOnHotspotOreo");

        if (activity.hotspotReservation != null) {
            activity.hideProgress();
            Log.d(TAG, "Hello hot spot already created");
            return;
        }

        Log.d(TAG, "Hello creating HotspotOreo");

        if (activity.hotspotManager == null) {
            activity.hideProgress();
            Log.e(TAG, "Error in turnOnHotspotOreo");
            return;
        }

        if (activity.isStarting) {
            activity.hideProgress();
            return;
        }

        Toast.makeText(activity, "Please wait...", Toast.LENGTH_SHORT).show();
        activity.isStarting = true;

        WifiApManager manager = activity.hotspotManager;
        HotspotCallback callback = new HotspotCallback(activity);
        // startLocalOnlyHotspot delivers its callbacks on this handler's thread, so
        // HotspotCallback runs on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());

        // Listen for access point state changes while the hotspot starts
        if (manager.stateReceiver == null) {
            // Registered only when no receiver exists, so repeated starts do not register twice;
            // clearMemory unregisters it and sets it to null.
            manager.stateReceiver = new WifiApManager.StateReceiver(callback);
            manager.context.registerReceiver(manager.stateReceiver,
                    new IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED"));
        }

        // startLocalOnlyHotspot throws IllegalStateException when this app already has a request
        // outstanding; that case is logged and the start state is reset.
        try {
            manager.wifiManager.startLocalOnlyHotspot(callback, handler);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            activity.isStarting = false;
            activity.hideProgress();
        }
    }

    public boolean pendingFlag;
    /**
     * Replaced in onCreate by the intent extra; getSerializableExtra returns null when "fileuri"
     * is absent, so this can end up null.
     */
    public ArrayList<File> fileUris;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_share);

        fileUris = new ArrayList<>();
        if (getIntent() != null) {
            fileUris = (ArrayList<File>) getIntent().getSerializableExtra("fileuri");
        }

        // UI Initialization
        toolbar = findViewById(R.id.toolBar);
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewPager);
        dotsIndicator = new DotsIndicator(this);

        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.step1)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.step2)));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The page count is taken from the two tabs just added, which keeps the tabs and pages in
        // step.
        tabPagerAdapter = new SharePagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(tabPagerAdapter);
        dotsIndicator.setViewPager(viewPager);

        // Together with the next line this syncs both ways: selecting a tab moves the pager
        // through onTabSelected, and swiping a page moves the tab selection.
        tabLayout.setOnTabSelectedListener(this);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        requestPermissionsAndStart();
    }

    public boolean isStopped = false;

    @Override
    public void onRestart() {
        super.onRestart();
        // Runs the full check again on return, for example after the user comes back from the
        // write-settings or app-details screen.
        requestPermissionsAndStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the hotspot whenever the screen is destroyed, including after finish from back,
        // "Not now" or a denied location dialog.
        stopHotspot();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    /**
     * All of these are requested together under code 201, and one denial is enough to bring up the
     * rationale dialog in onRequestPermissionsResult.
     */
    public final String[] requiredPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET,
    };

    public final void requestPermissionsAndStart() {
        hideProgressOrShow();

        int sdk = Build.VERSION.SDK_INT;

        // ANDROID OREO (8.0+)
        if (sdk >= Build.VERSION_CODES.O) {
            resultListener = this;

            if (sdk >= Build.VERSION_CODES.M) {
                boolean granted = true;
                // Stops at the first permission that is not granted; one missing permission is
                // enough to request the whole set.
                for (String p : requiredPermissions) {
                    if (checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }

                // ALL PERMISSIONS GRANTED
                if (granted) {

                    // Special system setting: WRITE_SETTINGS
                    if (!Settings.System.canWrite(this)) {
                        requestWriteSettings();
                        return;
                    }

                    hideProgress();
                    requestLocationSettings();
                    return;
                }

                // PERMISSIONS NOT GRANTED
                hideProgress();
                // Code 201 is the one matched in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, requiredPermissions, 201);

                return;
            }

            hideProgress();
            requestLocationSettings();
            return;
        }

        // ANDROID < 8.0 OLD VERSIONS

        // Handle system write setting for legacy devices
        if (sdk >= Build.VERSION_CODES.M) {
            for (String p : requiredPermissions) {
                if (checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                    hideProgress();
                    ActivityCompat.requestPermissions(this, requiredPermissions, 201);
                    return;
                }
            }
            if (!Settings.System.canWrite(this)) {
                requestWriteSettings();
                return;
            }
        }

        if (hotspotManager == null) {
            hotspotManager = new WifiApManager(this);
        }

        // The task runs on the shared thread pool rather than the default serial executor.
        new StartHotspotTask(hotspotManager, this)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
    }

    /**
     * Asks the Play services settings client whether device settings meet a high-accuracy location
     * request; no location updates are requested. Success calls onLocationEnabled. A resolvable
     * failure opens the system dialog under code 1001, which onActivityResult handles. Any other
     * failure leaves the flow where it is.
     */
    public final void requestLocationSettings() {

        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder =
                new LocationSettingsRequest.Builder()
                        .addLocationRequest(locationRequest);

        builder.setAlwaysShow(false);

        Task<LocationSettingsResponse> task =
                LocationServices.getSettingsClient(this)
                        .checkLocationSettings(builder.build());

        // SUCCESS → GPS/location services ON
        task.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                if (resultListener != null) {
                    resultListener.onLocationEnabled();
                }
            }
        });

        // FAILURE → GPS/location services OFF
        task.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {

                if (e instanceof ResolvableApiException) {
                    try {
                        // Ask user to enable location in the system dialog
                        ResolvableApiException rae = (ResolvableApiException) e;
                        // Code 1001 is matched in onActivityResult, where OK continues the start
                        // and CANCELED closes the screen.
                        rae.startResolutionForResult(WebShareActivity.this, 1001);
                    } catch (IntentSender.SendIntentException ignored) {}
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result codes other than OK and CANCELED are ignored.
        if (requestCode == 1001) { // Location dialog result

            switch (resultCode) {

                case RESULT_OK:
                    if (resultListener != null) resultListener.onLocationEnabled();
                    break;

                case RESULT_CANCELED:
                    if (resultListener != null) resultListener.onLocationDenied();
                    break;
            }
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.e(TAG, "Error in onTrimMemory " + level);
    }

    /**
     * Unregisters the state receiver, clears the manager's receiver and pendingCallback fields,
     * then drops the manager itself, so the next start builds a fresh WifiApManager.
     */
    public final void clearMemory() {
        if (hotspotManager != null) {
            if (hotspotManager.stateReceiver != null) {
                unregisterReceiver(hotspotManager.stateReceiver);
            }

            Log.e("WifiApManager", "Hello Error in clearMemory");
            hotspotManager.stateReceiver = null;
            hotspotManager.pendingCallback = null;
        }
        hotspotManager = null;
    }

    @Override
    public void showSecondStep() {
        if (viewPager != null)
            viewPager.setCurrentItem(1);
    }

    /**
     * On API 26+ the reservation is closed and the manager cleared here. Below 26, StopHotspotTask
     * disables the access point and clears memory later, in its onPostExecute.
     */
    public void stopHotspot() {
        if (Build.VERSION.SDK_INT >= 26) {
            stopLocalOnlyHotspot();
            // runOnUiThread runs at once when called on the UI thread, as it is from onDestroy, so
            // the reservation is closed before the receiver is unregistered. Called from another
            // thread, the close is posted and happens after this line.
            clearMemory();
        } else {
            new StopHotspotTask(hotspotManager, this)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 201) {
            if (grantResults.length > 0) {
                boolean allGranted = true;
                // A single denied entry marks the whole request as denied.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        allGranted = false;
                        break;
                    }
                }
                if (allGranted) {
                    int sdk = Build.VERSION.SDK_INT;
                    // After a grant, WRITE_SETTINGS is checked again. If it is already allowed,
                    // requestPermissionsAndStart runs again, now passes its checks, and goes on to
                    // the location step.
                    if (sdk >= Build.VERSION_CODES.M) {
                        // Handle system write setting for Marshmallow and above
                        if (!Settings.System.canWrite(this)) {
                            requestWriteSettings();
                        } else {
                            requestPermissionsAndStart();
                        }
                    } else {
                        requestLocationSettings();
                    }
                } else {
                    // "Enable" asks again while the system still allows a rationale. Otherwise it
                    // opens the app's details screen, because after the user refuses further
                    // prompts a new request returns denied at once.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("Application requires FINE Location permission to work properly")
                            .setPositiveButton(getResources().getString(R.string.enable), (dialog, id) -> {

                                if (ActivityCompat.shouldShowRequestPermissionRationale(
                                        WebShareActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                                    ActivityCompat.requestPermissions(WebShareActivity.this, requiredPermissions, 201);
                                } else {
                                    try {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        dialog.cancel();
                                    }
                                }
                            })
                            .setNegativeButton(getResources().getString(R.string.not_now), (dialog, id) -> {
                                // Declining closes the screen, and onDestroy then stops the
                                // hotspot.
                                dialog.cancel();
                                finish();
                            });

                    AlertDialog locationAlert = builder.create();
                    locationAlert.show();
                }
            }
        } else if (requestCode == 101) {
            // Handle WRITE_SETTINGS permission result
            if (!Settings.System.canWrite(this)) {
                // Still not granted: ask again
                requestWriteSettings();
            } else {
                requestLocationSettings();
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    // ----------------------------
// STOP LOCAL ONLY HOTSPOT
// ----------------------------
    public final void stopLocalOnlyHotspot() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (hotspotReservation != null) {
                    hotspotReservation.close();
                }
                hotspotReservation = null;
            }
        });
    }

    @Override
    public void onLocationDenied() {
        // A cancelled location dialog ends the screen, because the local-only hotspot path needs
        // location enabled.
        hideProgress();
        finish();
    }

    /**
     * Shows the failure toast, closes any reservation, then calls the hidden
     * ConnectivityManager.stopTethering(int) through reflection with argument 0. Reflection errors
     * are only printed. It reads hotspotManager.context, so the manager must still be set when
     * this is called.
     */
    public static void stopTetheringAfterFailure(final WebShareActivity webShareActivity) {
        webShareActivity.hideProgress();
        Toast.makeText(webShareActivity, webShareActivity.getString(R.string.hotspot_failure_webshare), Toast.LENGTH_LONG).show();
        webShareActivity.stopLocalOnlyHotspot();

        ConnectivityManager conMgr =
                webShareActivity.hotspotManager.context.getApplicationContext().getSystemService(ConnectivityManager.class);

        try {
            Method stopTetheringMethod = conMgr.getClass().getDeclaredMethod("stopTethering", int.class);
            if (stopTetheringMethod == null) {
                Log.e("WifiApManager", "stopTetheringMethod is null");
            } else {
                stopTetheringMethod.invoke(conMgr, 0);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationEnabled() {
        // Posted to the UI thread because it can be reached from the settings success listener or
        // from onActivityResult. The guards in turnOnHotspotOreo stop a second start when a
        // hotspot is already reserved or one is pending.
        WebShareActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only create WifiApManager when location is active
                if (hotspotManager == null) {
                    hotspotManager = new WifiApManager(WebShareActivity.this);
                }

                hideProgressOrShow();
                turnOnHotspotOreo(WebShareActivity.this);
            }
        });
    }
}
