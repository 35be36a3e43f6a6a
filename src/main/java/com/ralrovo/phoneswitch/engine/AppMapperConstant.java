package com.ralrovo.phoneswitch.engine;

/** Names of the extras that tell TransLaunchFullAdsActivity which start it handles. */
public class AppMapperConstant {
    private static AppMapperConstant instance;

    public final String FULLADSTYPE = "full_ads_type";
    public final String Launch_FullAds = "Launch";

    public static AppMapperConstant getInstance() {
        if (instance == null) {
            instance = new AppMapperConstant();
        }
        return instance;
    }
}
