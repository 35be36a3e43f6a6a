/*
 * Lists ad provider identifiers in parallel groups: twelve plain ADS_ constants, FULL_ADS_
 * counterparts for the same twelve providers, one rewarded entry, two app open entries and a
 * separate initialization failure marker.
 */
package engine.app.enginev4;

public enum AdsEnum {
    ADS_ADMOB,
    ADS_ADMOB_MEDIATION,
    ADS_FACEBOOK,
    ADS_STARTUP,
    ADS_INHOUSE,
    ADS_UNITY,
    ADS_VUNGLE,
    ADS_APPLOVIN,
    ADS_APPLOVIN_MAX,
    ADS_APPNEXT,
    ADS_IRON_SOURCE,
    ADS_HCM,


    FULL_ADS_ADMOB,
    FULL_ADS_ADMOB_MEDIATION,
    FULL_ADS_FACEBOOK,
    FULL_ADS_STARTUP,
    FULL_ADS_INHOUSE,
    FULL_ADS_UNITY,
    FULL_ADS_VUNGLE,
    FULL_ADS_APPLOVIN,
    FULL_ADS_APPLOVIN_MAX,
    FULL_ADS_APPNEXT,
    FULL_ADS_IRON_SOURCE,
    FULL_ADS_HCM,

    //Rewarded
    ADS_REWARDED_ADMOB,

    //App Open
    FULL_OPEN_ADS_ADMOB,
    APP_OPEN_ADS_APPLOVIN,

    FULL_ADS_INITIALIZE_FAIL,
}
