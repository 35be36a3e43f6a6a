package engine.app.listener;

import com.google.android.gms.ads.rewarded.RewardItem;

/** Stand-in for the ads engine's listener: events of a rewarded ad. */
public interface OnRewardedEarnedItem {
    void onRewardedLoaded();

    void onRewardedFailed(String errorCode);

    void onUserEarnedReward(RewardItem rewardItem);

    void onRewardedDismiss();
}
