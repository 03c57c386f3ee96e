package app.alvilin;

/** Contains build info. */
public final class BuildInfo {

  /** Whether the build type is debug. */
  public static final boolean DEBUG = false;

  /** The application id. */
  public static final String APPLICATION_ID = "ai.hailuo.video";

  /** The build type. */
  public static final String BUILD_TYPE = "release";

  /** The version code. */
  public static final int VERSION_CODE = 11906;

  /** The version name. */
  public static final String VERSION_NAME = "1.19.6";

  /**
   * Compile-time constants are copied into callers, so changing any value requires recompiling
   * every user.
   */
  public static final int CHANNEL_CODE = 3001;
  public static final String CHANNEL = "gp";
  public static final String COMMIT_ID = "33640f9c";
  public static final boolean ENABLE_ANALYTICS = true;
  public static final boolean ENABLE_STRICT_MODE = false;
  /**
   * Static final flags are inlined, so code guarded by a false flag may be compiled out.
   */
  public static final boolean ENABLE_MOCK = false;
  public static final boolean IS_TEST = false;
}
