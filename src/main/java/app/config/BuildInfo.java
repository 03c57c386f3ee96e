/*
 * Describes this build and its feature switches as compile-time constants; Java inlines such
 * static final primitives and strings into each class that reads them, so a changed value reaches
 * only recompiled readers.
 */
package app.config;

public final class BuildInfo {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.pelneren.moss.business.home.impl";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 3001;
    public static final String VERSION_NAME = "1.19.6";
    public static final int BUILD_NUMBER = 11906;
    public static final String GIT_HASH = "33640f9c";
    public static final boolean ENABLE_ANALYTICS = true;
    public static final boolean ENABLE_LOGGING = false;
    public static final boolean USE_MOCK_DATA = false;
}
