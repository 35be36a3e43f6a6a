package engine.app.server.v2;

/** Stand-in for the ads engine's DataHubConstant: app id and this process's launch count. */
public class DataHubConstant {
    public static String APP_ID = "";
    /** Set by EngineAppApplication when the process starts. */
    public static int APP_LAUNCH_COUNT = 0;
}
