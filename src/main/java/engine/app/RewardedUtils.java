/*
 * Gates app features behind a dialog that lets the user either watch a rewarded ad or spend a
 * limited number of free uses, unless they have purchased. A config string from Slave holds one
 * token per feature key, separated by '#'. A token of "R" means the rewarded-ad path, a number is
 * a free-use limit, and "0" locks the feature outright. showRewardedAndContinuePrompt picks a path
 * with isShowIAPPrompt, builds the dialog in showRemoveAdsDialog, and routes button presses back
 * through InAppDialog into the caller's RewardedContinueCallback. Per-feature use counts and the
 * per-day rewarded count are read from and written to GCMPreferences.
 */
package engine.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.galrifen.poleshare.R;

import com.google.android.gms.ads.rewarded.RewardItem;

import engine.app.adshandler.AHandler;
import engine.app.fcm.GCMPreferences;
import engine.app.listener.OnRewardedEarnedItem;
import engine.app.server.v2.Slave;
import engine.app.serviceprovider.AdMobRewardedAds;
import engine.app.serviceprovider.Utils;

/**
 * Each instance is tied to one Activity, which hosts the dialog and is passed to the ad, network
 * and preference helpers.
 */
public class RewardedUtils {

    private final Activity activity;
    /**
     * Store for the per-feature free-use counters (REWARDED_FEATURE_1 to 23) and the per-day
     * rewarded-ad count shared by all features.
     */
    private final GCMPreferences gcmPreferences;

    public RewardedUtils(Activity activity) {
        this.activity = activity;
        gcmPreferences = new GCMPreferences(activity);
    }


    /**
     * Entry point for a feature tap: the callback gets onFeatureAccess at once when no prompt is
     * needed, otherwise only after a dialog button leads there. The featureValue argument is
     * passed on to showRemoveAdsDialog.
     */
    public void showRewardedAndContinuePrompt(String keyName, int featureValue, final RewardedContinueCallback callback) {

        // Read before the dialog opens so it can show progress; it is -1 for a key outside the 23
        // known names.
        int getCountIndex = getFeatureCount(keyName);
        System.out.println("Devon RewardedUtils.showRewardedAndContinuePrompt " + isShowIAPPrompt(activity, keyName) + " " + isShowRewardedAds(activity));
        // isShowIAPPrompt may call isShowRewardedAds, which writes the stored rewarded-ads count,
        // and the log line above calls both methods as well, so adding or removing calls here
        // changes that count.
        if (isShowIAPPrompt(activity, keyName)) {
            showRemoveAdsDialog(activity, keyName, getCountIndex, featureValue, new InAppDialog() {
                @Override
                public void onContinueClicked() {
                    // Update count and allow feature
                    setFeatureCount(keyName);
                    callback.onFeatureAccess();
                }

                @Override
                public void onExploreClicked() {
                    // The dialog is not dismissed here, so it is still showing if the user comes
                    // back from the remove-ads prompt.
                    AHandler.getInstance().showRemoveAdsPrompt(activity,"REWARDED_PROMPT");
                }

                @Override
                public void onCrossClicked() {
                    // The dialog has already been dismissed by its click handler before this runs.
                    callback.onCrossAccess();
                }

                @Override
                public void onWatchAdsClicked(Dialog dialog) {
                    // The dialog stays open while the ad loads and plays; it is closed only in
                    // onRewardedDismiss below. On failure the failure callback only logs, so the
                    // dialog stays up and the user can try again.
                    AHandler.getInstance().showRewardedVideoOrFullAds(activity, "REWARDED_PROMPT", false, new OnRewardedEarnedItem() {
                        @Override
                        public void onRewardedLoaded() {
                            Log.d("RewardedUtils", "onRewardedLoaded: ");
                        }

                        @Override
                        public void onRewardedFailed(String errorCode) {
                            Log.d("RewardedUtils", "onRewardedFailed: "+errorCode);

                        }

                        // Only logs; access is granted on dismissal further down, not here.
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            Log.d("RewardedUtils", "onUserEarnedReward: ");
                        }

                        // Dismissal closes the dialog, raises the shared per-day count by one, and
                        // grants access. For example, a count of 2 becomes 3 and is compared with
                        // REWARDED_VIDEO_perdaylimit the next time the dialog is built.
                        @Override
                        public void onRewardedDismiss() {
                            Log.d("RewardedUtils", "onRewardedDismiss: ");
                            dialog.dismiss();
                            gcmPreferences.setLastPerDayCount(gcmPreferences.getLastPerDayCount() + 1);
                            callback.onFeatureAccess();
                        }
                    });
                }

            });

        } else {
            // Purchased users, "F" tokens and unreadable config all skip the dialog and get direct
            // access.
            callback.onFeatureAccess();
        }
    }


    /**
     * Builds a full-screen dialog whose visible buttons depend on the feature token. The rewarded
     * branch shows Watch Ads with per-day progress; the count branch shows Continue with
     * per-feature progress; either can be hidden once its limit is reached.
     */
    private void showRemoveAdsDialog(final Activity context, String keyName, int currentCount, int featureValue, final InAppDialog listener) {

        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.inapp_binding_dialog_rewarded);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
        );
        // Back and outside taps cannot close it, so the user can leave only through Watch Ads,
        // Continue, the cross or the premium row.
        dialog.setCancelable(false);
        RelativeLayout rlWatch = dialog.findViewById(R.id.rlWatchAds);
        View disabled = dialog.findViewById(R.id.disableView);
        RelativeLayout rlContinue = dialog.findViewById(R.id.rlContinue);
        LinearLayout rlPremium = dialog.findViewById(R.id.rlPremium);
        LinearLayout llOr = dialog.findViewById(R.id.llOr);
        ImageView cross_icon = dialog.findViewById(R.id.cross_icon);
        AppCompatImageView iv_banner = dialog.findViewById(R.id.iv_top_image);
        TextView tvSubText = dialog.findViewById(R.id.tv_subtext);
        TextView buttonText = dialog.findViewById(R.id.tvButton);
        TextView tvButtonLimit = dialog.findViewById(R.id.tvButtonLimit);
        ProgressBar progressBar = dialog.findViewById(R.id.progress_bar);
        ProgressBar progressLimit = dialog.findViewById(R.id.progress_bar_limit);
        iv_banner.setBackground(context.getDrawable(R.drawable.app_icon));

        LinearLayout adsLayout = dialog.findViewById(R.id.adsLayout);

        // A rectangle banner from AHandler is added to the ads container every time the dialog is
        // built.
        View vRectangle =AHandler.getInstance().getBannerRectangle(context,"INAPP_PROMPT_");
        adsLayout.addView(vRectangle);


        System.out.println("Devon AHandler.showRemoveAdsDialog "+isShowRewardedAds(context));
        // isShowRewardedAds is evaluated again here, with the same side effect on the stored count
        // as in isShowIAPPrompt.
        if (isFreeOrNot(keyName).equals("R") && isShowRewardedAds(context)) {
            rlContinue.setVisibility(View.GONE);
            rlWatch.setVisibility(View.VISIBLE);
            // disableView covers the Watch button until a rewarded ad is ready; if none is loaded
            // yet, a load is started and the cover is removed in its callback.
            if (AdMobRewardedAds.getInstance(activity).isRewardedLoaded()) {
                disabled.setVisibility(View.GONE);
            } else {
                AHandler.getInstance().cacheNavigationRewardedAds(activity, () -> {
                    disabled.setVisibility(View.GONE);
                });
            }
            // Once the per-day count reaches the configured limit, the Watch button and the "or"
            // row are hidden. With a limit of 5 and a count of 5, only the premium row and the
            // cross remain.
            if (gcmPreferences.getLastPerDayCount() >= Utils.getStringtoInt(Slave.REWARDED_VIDEO_perdaylimit)) {

                llOr.setVisibility(View.GONE);
                rlWatch.setVisibility(View.GONE);
                tvSubText.setText(context.getResources().getString(R.string.you_are_using_the_free));
            } else {
                tvSubText.setText(context.getResources().getString(R.string.you_are_using_per_day_limit));
                // Progress uses the same limit as the check above. A limit of "5" and a count of 2
                // gives a bar at 2 of 5 and the label "2/5".
                progressBar.setMax(Utils.getStringtoInt(Slave.REWARDED_VIDEO_perdaylimit));
                progressBar.setProgress(gcmPreferences.getLastPerDayCount());
                buttonText.setText(gcmPreferences.getLastPerDayCount() + "/" + Slave.REWARDED_VIDEO_perdaylimit);
            }
        } else {
            // Count path: the token is read as a number of free uses; an "R" token lands here when
            // isShowRewardedAds returned false.
            rlWatch.setVisibility(View.GONE);
            int countLimit = Utils.getStringtoInt(isFreeOrNot(keyName));
            // A limit of 0 hides Continue and shows the direct-lock text, while the "or" row and
            // the premium option stay visible.
            if (countLimit == 0) {
                tvSubText.setText(context.getResources().getString(R.string.direct_lock_rewarded_inapp));
                rlContinue.setVisibility(View.GONE);
            } else if (currentCount >= countLimit) {
                llOr.setVisibility(View.GONE);
                rlContinue.setVisibility(View.GONE);
                tvSubText.setText(context.getResources().getString(R.string.you_are_using_the_free));
            } else {
                // Uses are left. With a limit of 3 and a current count of 1, the bar shows 1 of 3
                // and the label reads "1/3"; Continue then raises the count to 2.
                rlContinue.setVisibility(View.VISIBLE);
                tvSubText.setText(context.getResources().getString(R.string.you_are_using_count_limit, countLimit));
                progressLimit.setMax(countLimit);
                progressLimit.setProgress(currentCount);
                tvButtonLimit.setText(currentCount + "/" + countLimit);
            }
        }
        Dialog finalDialog = dialog;
        // Watch Ads needs a network connection; without one a toast is shown and the dialog stays
        // open.
        rlWatch.setOnClickListener(view -> {
            if (Utils.isNetworkConnected(activity))
            {
                listener.onWatchAdsClicked(finalDialog);
            }
            else {
                Toast.makeText(context,"Please check your internet connection!!",Toast.LENGTH_SHORT).show();
            }

        });

        // Continue and the cross dismiss the dialog before calling the listener, so the listener
        // never has to close it.
        rlContinue.setOnClickListener(view -> {
            finalDialog.dismiss();
            listener.onContinueClicked();
        });

        cross_icon.setOnClickListener(view -> {
            finalDialog.dismiss();
            listener.onCrossClicked();
        });
        // The premium row leaves the dialog open and calls neither caller callback.
        rlPremium.setOnClickListener(view -> listener.onExploreClicked());

        finalDialog.show();
    }

    /**
     * Maps the 23 known feature keys to their stored counters; any other key, including an empty
     * one, returns -1 without touching preferences.
     */
    private int getFeatureCount(String keyName) {
        switch (keyName) {
            case "REWARDED_FEATURE_1":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_1");
            case "REWARDED_FEATURE_2":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_2");
            case "REWARDED_FEATURE_3":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_3");
            case "REWARDED_FEATURE_4":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_4");
            case "REWARDED_FEATURE_5":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_5");
            case "REWARDED_FEATURE_6":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_6");
            case "REWARDED_FEATURE_7":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_7");
            case "REWARDED_FEATURE_8":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_8");
            case "REWARDED_FEATURE_9":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_9");
            case "REWARDED_FEATURE_10":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_10");
            case "REWARDED_FEATURE_11":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_11");
            case "REWARDED_FEATURE_12":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_12");
            case "REWARDED_FEATURE_13":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_13");
            case "REWARDED_FEATURE_14":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_14");
            case "REWARDED_FEATURE_15":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_15");
            case "REWARDED_FEATURE_16":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_16");
            case "REWARDED_FEATURE_17":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_17");
            case "REWARDED_FEATURE_18":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_18");
            case "REWARDED_FEATURE_19":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_19");
            case "REWARDED_FEATURE_20":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_20");
            case "REWARDED_FEATURE_21":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_21");
            case "REWARDED_FEATURE_22":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_22");
            case "REWARDED_FEATURE_23":
                return gcmPreferences.getFeatureValue("REWARDED_FEATURE_23");
            default:
                return -1;
        }
    }

    /**
     * Adds one to the stored counter for a known key; an unknown key falls through every case and
     * nothing is written.
     */
    private void setFeatureCount(String keyName) {
        switch (keyName) {
            case "REWARDED_FEATURE_1":
                gcmPreferences.setFeatureValue("REWARDED_FEATURE_1",gcmPreferences.getFeatureValue("REWARDED_FEATURE_1")+1);
                break;
            case "REWARDED_FEATURE_2":
                gcmPreferences.setFeatureValue("REWARDED_FEATURE_2",gcmPreferences.getFeatureValue("REWARDED_FEATURE_2")+1);
                break;
            case "REWARDED_FEATURE_3":
                gcmPreferences.setFeatureValue("REWARDED_FEATURE_3",gcmPreferences.getFeatureValue("REWARDED_FEATURE_3")+1);
                break;
            case "REWARDED_FEATURE_4":
                gcmPreferences.setFeatureValue("REWARDED_FEATURE_4",gcmPreferences.getFeatureValue("REWARDED_FEATURE_4")+1);
                break;
            case "REWARDED_FEATURE_5":
                gcmPreferences.setFeatureValue("REWARDED_FEATURE_5",gcmPreferences.getFeatureValue("REWARDED_FEATURE_5")+1);
                break;
            case "REWARDED_FEATURE_6":
                gcmPreferences.setFeatureValue("REWARDED_FEATURE_6",gcmPreferences.getFeatureValue("REWARDED_FEATURE_6")+1);
                break;
            case "REWARDED_FEATURE_7":
                gcmPreferences.setFeatureValue("REWARDED_FEATURE_7",gcmPreferences.getFeatureValue("REWARDED_FEATURE_7")+1);
                break;
            case "REWARDED_FEATURE_8":
                gcmPreferences.setFeatureValue("REWARDED_FEATURE_8",gcmPreferences.getFeatureValue("REWARDED_FEATURE_8")+1);
                break;
            case "REWARDED_FEATURE_9":
                gcmPreferences.setFeatureValue("REWARDED_FEATURE_9",gcmPreferences.getFeatureValue("REWARDED_FEATURE_9")+1);
                break;
            case "REWARDED_FEATURE_10":
                gcmPreferences.setFeatureValue("REWARDED_FEATURE_10",gcmPreferences.getFeatureValue("REWARDED_FEATURE_10")+1);
                break;
            case "REWARDED_FEATURE_11":
                gcmPreferences.setFeatureValue("REWARDED_FEATURE_11",gcmPreferences.getFeatureValue("REWARDED_FEATURE_11")+1);
                break;
            case "REWARDED_FEATURE_12":
                gcmPreferences.setFeatureValue("REWARDED_FEATURE_12",gcmPreferences.getFeatureValue("REWARDED_FEATURE_12")+1);
                break;
            case "REWARDED_FEATURE_13":
                gcmPreferences.setFeatureValue("REWARDED_FEATURE_13",gcmPreferences.getFeatureValue("REWARDED_FEATURE_13")+1);
                break;
            case "REWARDED_FEATURE_14":
                gcmPreferences.setFeatureValue("REWARDED_FEATURE_14",gcmPreferences.getFeatureValue("REWARDED_FEATURE_14")+1);
                break;
            case "REWARDED_FEATURE_15":
                gcmPreferences.setFeatureValue("REWARDED_FEATURE_15",gcmPreferences.getFeatureValue("REWARDED_FEATURE_15")+1);
                break;
            case "REWARDED_FEATURE_16":
                gcmPreferences.setFeatureValue("REWARDED_FEATURE_16",gcmPreferences.getFeatureValue("REWARDED_FEATURE_16")+1);
                break;
            case "REWARDED_FEATURE_17":
                gcmPreferences.setFeatureValue("REWARDED_FEATURE_17",gcmPreferences.getFeatureValue("REWARDED_FEATURE_17")+1);
                break;
            case "REWARDED_FEATURE_18":
                gcmPreferences.setFeatureValue("REWARDED_FEATURE_18",gcmPreferences.getFeatureValue("REWARDED_FEATURE_18")+1);
                break;
            case "REWARDED_FEATURE_19":
                gcmPreferences.setFeatureValue("REWARDED_FEATURE_19",gcmPreferences.getFeatureValue("REWARDED_FEATURE_19")+1);
                break;
            case "REWARDED_FEATURE_20":
                gcmPreferences.setFeatureValue("REWARDED_FEATURE_20",gcmPreferences.getFeatureValue("REWARDED_FEATURE_20")+1);
                break;
            case "REWARDED_FEATURE_21":
                gcmPreferences.setFeatureValue("REWARDED_FEATURE_21",gcmPreferences.getFeatureValue("REWARDED_FEATURE_21")+1);
                break;
            case "REWARDED_FEATURE_22":
                gcmPreferences.setFeatureValue("REWARDED_FEATURE_22",gcmPreferences.getFeatureValue("REWARDED_FEATURE_22")+1);
                break;
            case "REWARDED_FEATURE_23":
                gcmPreferences.setFeatureValue("REWARDED_FEATURE_23",gcmPreferences.getFeatureValue("REWARDED_FEATURE_23")+1);
                break;

        }
    }



    /**
     * Internal bridge between the dialog's click handlers and showRewardedAndContinuePrompt;
     * onWatchAdsClicked receives the dialog so the ad callback can close it later.
     */
    private interface InAppDialog {

        void onContinueClicked();

        void onExploreClicked();

        void onWatchAdsClicked(Dialog dialog);

        void onCrossClicked();
    }

    /**
     * Decides whether the rewarded-ad path is open. Purchase, a status of "true", enough days
     * passed since the configured start, and a nonzero per-day limit are all required before the
     * navigation counter is checked.
     */
    private boolean isShowRewardedAds(Activity activity) {
        if (Slave.hasPurchased(activity)) {
            return false;
        }
        try {
            if (Slave.REWARDED_VIDEO_status.equals("true")) {
                if (Utils.getDaysDiff(activity) >= Utils.getStringtoInt(Slave.REWARDED_VIDEO_start_date) && !Slave.REWARDED_VIDEO_perdaylimit.equals("0")) {

                    // The stored count is written with -1 before it is read, and reset to 0 when
                    // it reaches REWARDED_VIDEO_nevigation, so each call that gets this far
                    // changes stored state.
                    Utils.setRewardedAdsCount(activity, -1);
                    if (Utils.getRewardedAdsCount(activity) >= Utils.getStringtoInt(Slave.REWARDED_VIDEO_nevigation)) {
                        Utils.setRewardedAdsCount(activity, 0);
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // A null config field or any helper exception ends here, and the method returns false.
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Returns the config token for one feature: the nth '#'-separated piece for
     * REWARDED_FEATURE_n. With "3#R#0" the keys map to "3", "R" and "0" for features 1 to 3.
     */
    private String isFreeOrNot(String keyName) {

        if (Slave.REWARDED_VIDEO_freeusecount != null) {
            // Without a '#', the whole string is returned for every key; a null config is returned
            // as null.
            if (Slave.REWARDED_VIDEO_freeusecount.contains("#")) {
                try {
                    String freeList = Slave.REWARDED_VIDEO_freeusecount;
                    String[] split = freeList.split("#");
                    // A config of only '#' characters splits into an empty array, so "" is
                    // returned.
                    if (split.length > 0) {
                        switch (keyName) {
                            case "REWARDED_FEATURE_1":
                                freeList = split[0];
                                break;
                            case "REWARDED_FEATURE_2":
                                freeList = split[1];
                                break;
                            case "REWARDED_FEATURE_3":
                                freeList = split[2];
                                break;
                            case "REWARDED_FEATURE_4":
                                freeList = split[3];
                                break;
                            case "REWARDED_FEATURE_5":
                                freeList = split[4];
                                break;
                            case "REWARDED_FEATURE_6":
                                freeList = split[5];
                                break;
                            case "REWARDED_FEATURE_7":
                                freeList = split[6];
                                break;
                            case "REWARDED_FEATURE_8":
                                freeList = split[7];
                                break;
                            case "REWARDED_FEATURE_9":
                                freeList = split[8];
                                break;
                            case "REWARDED_FEATURE_10":
                                freeList = split[9];
                                break;
                            case "REWARDED_FEATURE_11":
                                freeList = split[10];
                                break;
                            case "REWARDED_FEATURE_12":
                                freeList = split[11];
                                break;
                            case "REWARDED_FEATURE_13":
                                freeList = split[12];
                                break;
                            case "REWARDED_FEATURE_14":
                                freeList = split[13];
                                break;
                            case "REWARDED_FEATURE_15":
                                freeList = split[14];
                                break;
                            case "REWARDED_FEATURE_16":
                                freeList = split[15];
                                break;
                            case "REWARDED_FEATURE_17":
                                freeList = split[16];
                                break;
                            case "REWARDED_FEATURE_18":
                                freeList = split[17];
                                break;
                            case "REWARDED_FEATURE_19":
                                freeList = split[18];
                                break;
                            case "REWARDED_FEATURE_20":
                                freeList = split[19];
                                break;
                            case "REWARDED_FEATURE_21":
                                freeList = split[20];
                                break;
                            case "REWARDED_FEATURE_22":
                                freeList = split[21];
                                break;
                            case "REWARDED_FEATURE_23":
                                freeList = split[22];
                                break;
                            // An unknown key leaves freeList as the whole config string, and that
                            // string is returned.
                            default:
                        }
                        return freeList;
                    } else {
                        return "";
                    }
                } catch (Exception e) {
                    // A key whose index is past the end, such as REWARDED_FEATURE_5 with "3#R#0",
                    // throws out of bounds and returns "".
                    e.printStackTrace();
                    return "";
                }

            } else {
                return Slave.REWARDED_VIDEO_freeusecount;
            }
        } else {
            return Slave.REWARDED_VIDEO_freeusecount;
        }


    }

    /**
     * Gives -1 for null or non-numeric text such as "R" or "F"; a literal "-1" also gives -1, so
     * callers cannot tell it apart from a parse failure.
     */
    private int convertRewardedCount(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return -1;
        }
    }


    /**
     * True only for users who have not purchased and whose token is exactly "0". Unlike
     * isFreeOrNot, a config without '#' gives false here even if it is "0".
     */
    public boolean isDirectLock(String keyName, Context context) {
        if (!Slave.hasPurchased(context)) {
            if (Slave.REWARDED_VIDEO_freeusecount != null)
                if (Slave.REWARDED_VIDEO_freeusecount.contains("#")) {
                    try {
                        String freeList = Slave.REWARDED_VIDEO_freeusecount;
                        String[] split = freeList.split("#");
                        if (split.length > 0) {
                            switch (keyName) {
                                case "REWARDED_FEATURE_1":
                                    return split[0].equals("0");
                                case "REWARDED_FEATURE_2":
                                    return split[1].equals("0");
                                case "REWARDED_FEATURE_3":
                                    return split[2].equals("0");
                                case "REWARDED_FEATURE_4":
                                    return split[3].equals("0");
                                case "REWARDED_FEATURE_5":
                                    return split[4].equals("0");
                                case "REWARDED_FEATURE_6":
                                    return split[5].equals("0");
                                case "REWARDED_FEATURE_7":
                                    return split[6].equals("0");
                                case "REWARDED_FEATURE_8":
                                    return split[7].equals("0");
                                case "REWARDED_FEATURE_9":
                                    return split[8].equals("0");
                                case "REWARDED_FEATURE_10":
                                    return split[9].equals("0");
                                case "REWARDED_FEATURE_11":
                                    return split[10].equals("0");
                                case "REWARDED_FEATURE_12":
                                    return split[11].equals("0");
                                case "REWARDED_FEATURE_13":
                                    return split[12].equals("0");
                                case "REWARDED_FEATURE_14":
                                    return split[13].equals("0");
                                case "REWARDED_FEATURE_15":
                                    return split[14].equals("0");
                                case "REWARDED_FEATURE_16":
                                    return split[15].equals("0");
                                case "REWARDED_FEATURE_17":
                                    return split[16].equals("0");
                                case "REWARDED_FEATURE_18":
                                    return split[17].equals("0");
                                case "REWARDED_FEATURE_19":
                                    return split[18].equals("0");
                                case "REWARDED_FEATURE_20":
                                    return split[19].equals("0");
                                case "REWARDED_FEATURE_21":
                                    return split[20].equals("0");
                                case "REWARDED_FEATURE_22":
                                    return split[21].equals("0");
                                case "REWARDED_FEATURE_23":
                                    return split[22].equals("0");
                                default:
                                    return false;
                            }
                        } else {
                            return false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                }
        }
        return false;
    }

    /**
     * True when the feature's token is exactly "R". It does not check purchase status or whether
     * rewarded ads are currently allowed; failures return false as in isDirectLock.
     */
    public boolean isRewarded(String keyName) {

        if (Slave.REWARDED_VIDEO_freeusecount != null)
            if (Slave.REWARDED_VIDEO_freeusecount.contains("#")) {
                try {
                    String freeList = Slave.REWARDED_VIDEO_freeusecount;
                    String[] split = freeList.split("#");
                    if (split.length > 0) {
                        switch (keyName) {
                            case "REWARDED_FEATURE_1":
                                return split[0].equals("R");
                            case "REWARDED_FEATURE_2":
                                return split[1].equals("R");
                            case "REWARDED_FEATURE_3":
                                return split[2].equals("R");
                            case "REWARDED_FEATURE_4":
                                return split[3].equals("R");
                            case "REWARDED_FEATURE_5":
                                return split[4].equals("R");
                            case "REWARDED_FEATURE_6":
                                return split[5].equals("R");
                            case "REWARDED_FEATURE_7":
                                return split[6].equals("R");
                            case "REWARDED_FEATURE_8":
                                return split[7].equals("R");
                            case "REWARDED_FEATURE_9":
                                return split[8].equals("R");
                            case "REWARDED_FEATURE_10":
                                return split[9].equals("R");
                            case "REWARDED_FEATURE_11":
                                return split[10].equals("R");
                            case "REWARDED_FEATURE_12":
                                return split[11].equals("R");
                            case "REWARDED_FEATURE_13":
                                return split[12].equals("R");
                            case "REWARDED_FEATURE_14":
                                return split[13].equals("R");
                            case "REWARDED_FEATURE_15":
                                return split[14].equals("R");
                            case "REWARDED_FEATURE_16":
                                return split[15].equals("R");
                            case "REWARDED_FEATURE_17":
                                return split[16].equals("R");
                            case "REWARDED_FEATURE_18":
                                return split[17].equals("R");
                            case "REWARDED_FEATURE_19":
                                return split[18].equals("R");
                            case "REWARDED_FEATURE_20":
                                return split[19].equals("R");
                            case "REWARDED_FEATURE_21":
                                return split[20].equals("R");
                            case "REWARDED_FEATURE_22":
                                return split[21].equals("R");
                            case "REWARDED_FEATURE_23":
                                return split[22].equals("R");
                            default:
                                return false;
                        }
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

        return false;
    }


    /**
     * Returns true when the dialog should open. That happens for an "R" token while rewarded ads
     * are allowed, or for any numeric token, including "0".
     */
    private boolean isShowIAPPrompt(final Context context, String keyName) {

        try {
            String freeCountStatus = isFreeOrNot(keyName);
            System.out.println("Devon RewardedUtils.isShowIAPPrompt " + freeCountStatus);
            // The token is read and logged before the purchase check, but a purchased user always
            // gets false.
            if (Slave.hasPurchased(context)) {
                return false;
            }
            // If rewarded ads are not allowed, "R" is not numeric and not "F", so it ends at the
            // final false and access is granted without a dialog.
            if (freeCountStatus.equals("R")) {
                if (isShowRewardedAds((Activity) context)) {
                    return true;
                }
            }
            // Any parsable number opens the dialog whatever its value; showRemoveAdsDialog then
            // decides between locked, spent and remaining uses.
            int counterCount = convertRewardedCount(freeCountStatus);
            if(counterCount != -1)
            {
                return true;
            }

            if (freeCountStatus.equals("F")) {

                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        // Reached for "F", empty or unknown tokens, or after an exception, such as a null token
        // failing on equals.
        return false;


    }


    /**
     * Result of a prompt for the caller: onFeatureAccess after Continue or a dismissed ad,
     * onCrossAccess after the cross; neither is called after a failed ad load or the premium row
     * alone.
     */
    public interface RewardedContinueCallback {

        void onFeatureAccess();

        void onCrossAccess();
    }


}
