/*
 * Holds fixed build constants: identifiers, version numbers and feature flags.
 */
package app.buildinfo;

/**
 * Build configuration constants.
 *
 */
public final class BuildInfo {

    public static final String APPLICATION_ID = "com.example.sample.common.resource";
    public static final String BUILD_TYPE = "release";
    public static final int BUILD_NUMBER = 3001;
    public static final String COMMIT_HASH = "33640f9c";

    /**
     * As static final primitives and strings these are compile-time constants copied into calling
     * classes, so changing one needs those callers recompiled.
     */
    public static final boolean ANALYTICS_ENABLED = true;
    public static final boolean LOGGING_ENABLED = false;
    public static final boolean CRASH_REPORTING_ENABLED = false;

    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 11906;
    public static final String VERSION_NAME = "1.19.6";
}
