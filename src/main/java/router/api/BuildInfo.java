/*
 * Compile-time build metadata constants: debug, logging, strict mode and tracing flags, plus a
 * package name, build type, build and version numbers, and a commit hash.
 */
package router.api;

public final class BuildInfo {
  public static final boolean debug = false;

  public static final String packageName = "com.pelneren.moss.business.router.api";

  public static final String buildType = "release";

  public static final int buildNumber = 3001;

  public static final String commitHash = "33640f9c";

  public static final boolean enableLogging = true;

  public static final boolean strictMode = false;

  public static final boolean enableTracing = false;

  public static final int versionCode = 11906;

  public static final String versionName = "1.19.6";
}
