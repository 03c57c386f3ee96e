package moss.build;

public final class BuildConfig {
    public static final boolean betaEnabled = false;
    public static final int buildNumber = 11906;
    public static final String buildType = "release";
    public static final String commitHash = "33640f9c";
    public static final boolean debugMode = false;
    public static final boolean logEnabled = true;
    public static final String packageName = "com.pelneren.moss.business.setting.impl";
    public static final boolean strictModeEnabled = false;
    public static final int versionCode = 3001;
    public static final String versionName = "1.19.6";

}
