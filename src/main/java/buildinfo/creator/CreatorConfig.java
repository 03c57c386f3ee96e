/*
 * Build constants for one module: package, build type, feature flags, commit and version numbers.
 * As compile-time constants, they are inlined into code that reads them.
 */
package buildinfo.creator;

public final class CreatorConfig {
  public static final String packageName = "com.pelneren.moss.business.creator.api";

  public static final String buildType = "release";

  /**
   * Debugging, mocks and the debug menu are off here, while tracing is on.
   */
  public static final boolean debuggable = false;

  public static final boolean enableMock = false;

  public static final boolean enableDebugMenu = false;

  public static final String commitHash = "33640f9c";

  public static final boolean enableTracing = true;

  public static final int versionCode = 3001;

  public static final String versionName = "1.19.6";

  public static final int buildNumber = 11906;
}
