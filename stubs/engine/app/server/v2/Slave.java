package engine.app.server.v2;

import android.content.Context;

/**
 * Stand-in for the ads engine's server config (Slave): fixed plain values. Nothing is purchased,
 * the free single-file transfer limit (ETC_1) is 10 items, and each gated feature (more items, an
 * iPhone) has 3 free uses: its prompt offers Continue until they run out, then only premium
 * (which cannot be bought here) or a rewarded ad (none loads).
 */
public class Slave {

    public static boolean IS_PRO = false;
    public static boolean IS_WEEKLY = false;
    public static boolean IS_MONTHLY = false;
    public static boolean IS_QUARTERLY = false;
    public static boolean IS_HALFYEARLY = false;
    public static boolean IS_YEARLY = false;

    /** Items that may be sent without the rewarded prompt (parsed as an int by callers). */
    public static String ETC_1 = "10";
    /** "1" would force the full ad on platform choice. */
    public static String ETC_4 = "0";

    public static String INAPP_EXPERIMENT_STATUS = "false";
    public static String INAPP_EXPERIMENT_TYPE = "";

    public static String REWARDED_VIDEO_status = "false";
    public static String REWARDED_VIDEO_freeusecount = "3";
    public static String REWARDED_VIDEO_start_date = "0";
    public static String REWARDED_VIDEO_perdaylimit = "0";
    public static String REWARDED_VIDEO_nevigation = "0";

    public static String SHARE_TEXT = "Hi, download this app:";
    public static String MORE_APPS_URL = "https://play.google.com/store/apps";
    public static String SHARE_URL = "https://play.google.com/store/apps/details?id=com.galrifen.poleshare";

    public static boolean hasPurchased(Context context) {
        return IS_PRO || IS_WEEKLY || IS_MONTHLY || IS_QUARTERLY || IS_HALFYEARLY || IS_YEARLY;
    }
}
