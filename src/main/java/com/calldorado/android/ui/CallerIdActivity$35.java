/*
 * Once the ad container has been laid out, this listener parses the ad-overlay JSON array from the
 * client config into an AdOverlayList. It picks the first entry whose provider matches the loaded
 * ad's provider, ignoring case. A clickable FrameLayout is then pinned to the bottom of the ad
 * container, and its height is the container height times that entry's coverage. The duration is
 * stored on the model and passed to toggleAdOverlay, either at once or through
 * pendingOverlayToggle when the device is not interactive. The listener removes itself at the end
 * of its run.
 */
package com.calldorado.android.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import outline.helper.text.log.StringExtensions;

import com.calldorado.analytics.StatsReceiver;
import com.calldorado.android.CalldoradoApplication;
import com.calldorado.android.ClientConfig;
import com.calldorado.android.DebugLog;
import com.calldorado.android.ad.AdResultSet;
import com.calldorado.data.AdOverlayList;
import com.calldorado.data.AdOverlayModel;
import com.calldorado.data.AdProfileModel;
import com.calldorado.util.Country;
import com.calldorado.util.DeviceUtil;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CallerIdActivity$35 implements ViewTreeObserver.OnGlobalLayoutListener
{
    /**
     * Enclosing activity, whose adContainer, adOverlayModel and pendingOverlayToggle fields this
     * listener reads and writes.
     */
    public final CallerIdActivity this$0;
    /**
     * Ad result that the overlay is matched against; it may be null, which leads to the
     * "adResultset null" branch and no overlay.
     */
    public final AdResultSet val$adResultSet;

    public CallerIdActivity$35(CallerIdActivity calleridactivity, AdResultSet adresultset)
    {
        this$0 = calleridactivity;
        val$adResultSet = adresultset;
    }

    /**
     * Sends a stat on every click. getAndIncrement returns the count before this click, so the
     * first click gives 0. With a limit of 2, the third click calls toggleAdOverlay(0, ...). The
     * test is equality, so later clicks do not call it again.
     */
    private void onOverlayClicked(AtomicInteger clickCounter, View view)
    {
        StatsReceiver.sendStat(this$0, "mrect_overlay_clicked");
        int i = clickCounter.getAndIncrement();
        ClientConfig config = this$0.clientConfig;
        int clickLimit = config.adOverlayClickLimit;
        // Obfuscation counters; the throwing branch is never taken while branchSeed stays even
        int seed = ClientConfig.branchSeed + 19;
        ClientConfig.branchState = seed % 128;
        int next = ClientConfig.branchState + 99;
        ClientConfig.branchSeed = next % 128;
        if (next % 2 != 0)
        {
            throw new NullPointerException();
        }
        if (i == clickLimit)
        {
            this$0.toggleAdOverlay(0, "click count reached");
        }
        DebugLog.debug(CallerIdActivity.TAG, "adoverlay onGlobalLayout stat recorded");
    }

    @Override
    public final void onGlobalLayout()
    {
        // k is the overlay time (debug mode sets 8000 for "8s", so milliseconds) and d1 is the
        // fraction of container height to cover; both stay 0 when no overlay matches.
        int k = 0;
        double d1;
        DebugLog.debug(CallerIdActivity.TAG, "adoverlay onGlobalLayout()");
        // Build the overlay list from the JSON array in the client config
        AdOverlayList adOverlayList = new AdOverlayList();
        // If the app instance, the client config or the overlay JSON is null, the list stays empty
        // and no overlay is built.
        if (CalldoradoApplication.getInstance(this$0) != null && CalldoradoApplication.getInstance(this$0).getClientConfig() != null && CalldoradoApplication.getInstance(this$0).getClientConfig().getAdOverlayJson() != null)
        {
            JSONArray jsonarray = null;
            try
            {
                jsonarray = new JSONArray(CalldoradoApplication.getInstance(this$0).getClientConfig().getAdOverlayJson());
                DebugLog.debug(AdOverlayList.TAG, "jsonArray");
            }
            catch (JSONException jsonexception)
            {
                // A malformed JSON string leaves jsonarray null, so the list stays empty rather
                // than the listener failing.
                jsonexception.printStackTrace();
            }
            if (jsonarray != null)
            {
                for (int j = 0; j < jsonarray.length(); j++)
                {
                    JSONObject jsonobject;
                    try
                    {
                        jsonobject = jsonarray.getJSONObject(j);
                    }
                    catch (JSONException jsonexception)
                    {
                        jsonexception.printStackTrace();
                        jsonobject = null;
                    }
                    // Each key is read in its own try, so a missing key leaves only that field at
                    // its default, and the model is added either way.
                    AdOverlayModel model = new AdOverlayModel();
                    try
                    {
                        model.provider = jsonobject.getString("provider");
                    }
                    catch (JSONException jsonexception)
                    {
                        jsonexception.printStackTrace();
                    }
                    try
                    {
                        model.coverage = jsonobject.getDouble("coverage");
                    }
                    catch (JSONException jsonexception)
                    {
                        jsonexception.printStackTrace();
                    }
                    try
                    {
                        model.duration = jsonobject.getInt("duration");
                    }
                    catch (JSONException jsonexception)
                    {
                        jsonexception.printStackTrace();
                    }
                    try
                    {
                        model.continued = jsonobject.getBoolean("continued");
                    }
                    catch (JSONException jsonexception)
                    {
                        jsonexception.printStackTrace();
                    }
                    adOverlayList.add(model);
                }
            }
        }
        // Cleared before matching, so a model from an earlier pass is not reused when nothing
        // matches this time.
        this$0.adOverlayModel = null;
        if (!adOverlayList.isEmpty())
        {
            String provider;
            AdProfileModel adprofilemodel;
            DebugLog.debug(CallerIdActivity.TAG, "adoverlay onGlobalLayout: adOverlayList is ok");
            if (val$adResultSet != null)
            {
                adprofilemodel = val$adResultSet.adProfileModel;
            } else
            {
                adprofilemodel = null;
            }
            if (adprofilemodel != null)
            {
                provider = adprofilemodel.provider;
            } else
            {
                provider = null;
            }
            if (provider != null)
            {
                // First overlay whose provider matches the ad's provider
                String s = provider.toLowerCase();
                AdOverlayModel match = null;
                Iterator<AdOverlayModel> iterator = adOverlayList.iterator();
                while (iterator.hasNext())
                {
                    AdOverlayModel model = iterator.next();
                    // Only the first matching entry is used; later entries for the same provider
                    // are ignored.
                    if (s.equalsIgnoreCase(model.provider))
                    {
                        match = model;
                        break;
                    }
                }
                this$0.adOverlayModel = match;
                if (this$0.adOverlayModel != null)
                {
                    Country country = DeviceUtil.getCountry(this$0);
                    if (country != null)
                    {
                        String tag = CallerIdActivity.TAG;
                        StringExtensions.appendAndLog(new StringBuilder("adoverlay onGlobalLayout: countryCode = "), country.code, tag);
                    }
                    // In debug mode on a device reporting country code DK, the configured duration
                    // is replaced by 8000.
                    if (CalldoradoApplication.getInstance(this$0) != null && CalldoradoApplication.getInstance(this$0).getClientConfig() != null && CalldoradoApplication.getInstance(this$0).getClientConfig().isDebugMode() && country != null && country.code != null && "DK".equals(country.code.toUpperCase()))
                    {
                        DebugLog.debug(CallerIdActivity.TAG, "Setting ad overlay to 8s for debug mode");
                        k = 8000;
                    } else
                    {
                        k = this$0.adOverlayModel.duration;
                    }
                    // Coverage is a fraction of the container height; for example 0.3 on a 250 px
                    // container gives an overlay of 75 px.
                    d1 = this$0.adOverlayModel.coverage;
                } else
                {
                    DebugLog.debug(CallerIdActivity.TAG, "adoverlay onGlobalLayout: adOverModel is null");
                    d1 = 0.0D;
                }
            } else
            {
                DebugLog.debug(CallerIdActivity.TAG, "adoverlay onGlobalLayout: adResultset null or adprofilemodel invalid");
                d1 = 0.0D;
            }
        } else
        {
            DebugLog.debug(CallerIdActivity.TAG, "adoverlay onGlobalLayout: adOverlayList is empty");
            d1 = 0.0D;
        }
        if (this$0.adOverlayModel != null)
        {
            this$0.adOverlayModel.overlayView = new FrameLayout(this$0);
        }
        // The height is read here because this runs after layout, when getHeight reflects the real
        // size; with d1 = 0 the overlay height is 0.
        int i = this$0.adContainer.getHeight();
        double d3 = (double)i * d1;
        DebugLog.debug(CallerIdActivity.TAG, (new StringBuilder()).append("Adoverlay onGlobalLayout: timeToDismiss = ").append(k).append(",  percentageToCover = ").append(d1).append(" currentHeight = ").append(i).append(", heightOfOverlay = ").append(d3).toString());
        // Width is MATCH_PARENT and height is truncated to int; gravity 80 is Gravity.BOTTOM, so
        // the overlay covers the lower part of the container.
        android.widget.FrameLayout.LayoutParams layoutparams = new android.widget.FrameLayout.LayoutParams(-1, (int)d3);
        layoutparams.gravity = 80;
        if (this$0.adOverlayModel != null)
        {
            if (this$0.clientConfig.isDebugMode())
            {
                // In debug mode the overlay gets a translucent red tint so its area can be seen.
                this$0.adOverlayModel.overlayView.setBackgroundColor(Color.parseColor("#88ff0000"));
            }
            this$0.adOverlayModel.overlayView.setClickable(true);
            // A new counter for each overlay, so every layout-built overlay counts its clicks from
            // zero.
            final AtomicInteger clickCounter = new AtomicInteger();
            this$0.adOverlayModel.overlayView.setOnClickListener(view -> onOverlayClicked(clickCounter, view));
            this$0.adContainer.addView(this$0.adOverlayModel.overlayView, layoutparams);
            this$0.adOverlayModel.timeToDismiss = k;
            this$0.adOverlayModel.timeLeft = k;
        }
        DebugLog.debug(CallerIdActivity.TAG, (new StringBuilder("adoverlay onGlobalLayout: isDeviceInteractiveNoKeyguard = ")).append(this$0.isDeviceInteractiveNoKeyguard()).toString());
        // toggleAdOverlay is reached even when no model matched, and then k is 0.
        if (this$0.isDeviceInteractiveNoKeyguard())
        {
            this$0.toggleAdOverlay(k, "Toggle global 1");
        } else
        {
            // Deferred until the device becomes interactive
            final int _time = k;
            // The stored Runnable sets pendingOverlayToggle to null after it runs, so the deferred
            // toggle fires only once.
            this$0.pendingOverlayToggle = () -> {
                CallerIdActivity.toggleAdOverlayFor(this$0, _time, "Toggle global 2");
                this$0.pendingOverlayToggle = null;
            };
        }
        // Without removal, every later layout pass would add another overlay view to the
        // container.
        this$0.adContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
