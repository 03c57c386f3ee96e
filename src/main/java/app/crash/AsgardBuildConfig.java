/*
 * Compile-time release build constants: debug off, an application id and the build type.
 */
package app.crash;

public final class AsgardBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.pelneren.moss.asgard";
    public static final String BUILD_TYPE = "release";

}
