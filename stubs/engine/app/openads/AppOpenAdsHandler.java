package engine.app.openads;

/** Stand-in for the ads engine's app-open ads: none are shown; callers only set this flag. */
public class AppOpenAdsHandler {
    public static boolean fromActivity = false;
}
