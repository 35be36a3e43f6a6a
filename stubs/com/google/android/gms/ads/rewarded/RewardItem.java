package com.google.android.gms.ads.rewarded;

/** Stand-in for the Google Mobile Ads reward type: no rewarded ad runs, so none is ever made. */
public interface RewardItem {
}
