/*
 * Holds shared string constants with no behavior of their own. They fall into groups: extras keys
 * such as url, click_type and click_value; launch targets; gcm_ prefixed values; collapsible
 * banner positions; twenty-three numbered rewarded feature tags; dashboard identifiers; and deep
 * link keys. Every field is public static final. Many values do not match their field names, so
 * any code that compares or builds these strings must use the value text shown, not the name.
 */
package engine.app.fcm;

public class MapperUtils {

    public static final String keyURL = "url";
    /**
     * The key text is click_value. That differs from KEY_VALUE below, whose text is just value, so
     * the two constants are not interchangeable.
     */
    public static final String keyValue = "click_value";
    /**
     * The stored text keynotiId differs in case from the field name, with lowercase k and n.
     */
    public static final String keyNotiId = "keynotiId";
    public static final String keyType = "click_type";
    /**
     * This value and the next one repeat their field names exactly, mixed case included.
     */
    public static final String keyCDOOPEN = "keyCDOOPEN";
    public static final String keyCDdoURl = "keyCDdoURl";
    /**
     * This field and the next hold the two choices webview and browser, and the next field's name
     * is not spelled the same as its value.
     */
    public static final String KEY_WEBVIEW = "webview";
    public static final String KEY_BROSWER = "browser";
    public static final String KEY_VALUE = "value";
    public static final String keyDeeplink = "deeplink";
    /**
     * Unlike the other launch values, this one begins with an underscore. The rest are lowercase,
     * with underscores only in multiword values such as paused_list.
     */
    public static final String LAUNCH_SPLASH = "_splash_launch";
    public static final String LAUNCH_HISTORY = "history";
    public static final String LAUNCH_SETTINGS = "appsetting";
    public static final String LAUNCH_PAUSED_LIST = "paused_list";
    public static final String LAUNCH_SEND_FILES = "send_files";
    public static final String LAUNCH_RECEIVED_FILES = "received_files";
    /**
     * The value is the field name with its GA_ prefix dropped.
     */
    public static final String GA_DASHBOARD_NAVIGATION_PREMIUM = "DASHBOARD_NAVIGATION_PREMIUM";
    /**
     * The value is master_update, which is spelled differently from the field name.
     */
    public static final String MATER_UPDATE = "master_update";
    public static final String KeyFromInhouse = "from_inhouse";

    //FCM
    public static final String gcmRemoveAds = "gcm_removeads";
    public static final String gcmMoreApp = "gcm_moreapp";
    public static final String gcmAppLaunch = "gcm_applaunch";
    public static final String gcmRateApp = "gcm_rateapp";
    public static final String gcmShareApp = "gcm_shareapp";
    public static final String gcmFeedbackApp = "gcm_feedback";
    public static final String gcmForceAppUpdate = "gcm_force_appUpdate";

    //CollapsibleBanner
    public static final String CollapsibleBannerTop = "top";
    public static final String CollapsibleBannerBottom = "bottom";

    /**
     * Rewarded feature tags run from 1 to 23 without gaps, and each value is identical to its
     * field name.
     */
    public static final String REWARDED_FEATURE_1 = "REWARDED_FEATURE_1";
    public static final String REWARDED_FEATURE_2 = "REWARDED_FEATURE_2";
    public static final String REWARDED_FEATURE_3 = "REWARDED_FEATURE_3";
    public static final String REWARDED_FEATURE_4 = "REWARDED_FEATURE_4";
    public static final String REWARDED_FEATURE_5 = "REWARDED_FEATURE_5";
    public static final String REWARDED_FEATURE_6 = "REWARDED_FEATURE_6";
    public static final String REWARDED_FEATURE_7 = "REWARDED_FEATURE_7";
    public static final String REWARDED_FEATURE_8 = "REWARDED_FEATURE_8";
    public static final String REWARDED_FEATURE_9 = "REWARDED_FEATURE_9";
    public static final String REWARDED_FEATURE_10 = "REWARDED_FEATURE_10";
    public static final String REWARDED_FEATURE_11 = "REWARDED_FEATURE_11";
    public static final String REWARDED_FEATURE_12 = "REWARDED_FEATURE_12";
    public static final String REWARDED_FEATURE_13 = "REWARDED_FEATURE_13";
    public static final String REWARDED_FEATURE_14 = "REWARDED_FEATURE_14";
    public static final String REWARDED_FEATURE_15 = "REWARDED_FEATURE_15";
    public static final String REWARDED_FEATURE_16 = "REWARDED_FEATURE_16";
    public static final String REWARDED_FEATURE_17 = "REWARDED_FEATURE_17";
    public static final String REWARDED_FEATURE_18 = "REWARDED_FEATURE_18";
    public static final String REWARDED_FEATURE_19 = "REWARDED_FEATURE_19";
    public static final String REWARDED_FEATURE_20 = "REWARDED_FEATURE_20";
    public static final String REWARDED_FEATURE_21 = "REWARDED_FEATURE_21";
    public static final String REWARDED_FEATURE_22 = "REWARDED_FEATURE_22";
    public static final String REWARDED_FEATURE_23 = "REWARDED_FEATURE_23";

    /**
     * Each dashboard value repeats its field name exactly.
     */
    public static final String DASHBOARD_SETTING = "DASHBOARD_SETTING";
    public static final String DASHBOARD_CDO_SETTING = "DASHBOARD_CDO_SETTING";
    public static final String DASHBOARD_VIDEO = "DASHBOARD_VIDEO";
    public static final String DASHBOARD_CDO_TV_REMOTE = "DASHBOARD_CDO_TV_REMOTE";
    public static final String DASHBOARD_YOUTUBE = "DASHBOARD_YOUTUBE";
    public static final String DASHBOARD_IMAGES = "DASHBOARD_IMAGES";
    public static final String DASHBOARD_AUDIO = "DASHBOARD_AUDIO";
    public static final String DASHBOARD_DOCUMENT = "DASHBOARD_DOCUMENT";


    public static final String DASHBOARD_STATUS = "DASHBOARD_STATUS";

    //DeepLink
    public static final String DL_GAME_EXITPAGE = "exitpage";
    public static final String DL_KEY_APP_USAGE = "DL_APP_USAGE";
    public static final String DL_Permission_CDO = "DL_Permission_CDO";
    public static final String DL_KEY_APP_RESTORE = "DL_KEY_APP_RESTORE";
    public static final String DL_KEY_BATCH = "DL_KEY_BATCH";
    public static final String DL_KEY_DUPLICATE_IMAGE = "DL_KEY_DUPLICATE_IMAGE";
    public static final String DL_WIFI = "DL_WIFI";
    public static final String DEEPLINK_ASK_PERMISSION = "DEEPLINK_ASK_PERMISSION";
    public static final String AFTERCALL_SCREENCAST_BUTTON = "AFTERCALL_SCREENCAST_BUTTON";

}
