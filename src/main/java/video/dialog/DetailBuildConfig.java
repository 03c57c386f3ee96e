/*
 * Release build constants for this module: identifiers, version numbers and three boolean flags.
 * As compile-time constants they are copied into any class that reads them, so changed values need
 * those classes recompiled.
 */
package video.dialog;

public final class DetailBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.pelneren.moss.business.detail.api";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 3001;
    public static final String COMMIT_HASH = "33640f9c";
    public static final boolean FLAG_1 = true;
    public static final boolean FLAG_2 = false;
    public static final boolean FLAG_3 = false;
    public static final int BUILD_NUMBER = 11906;
    public static final String VERSION_NAME = "1.19.6";


}
