/*
 * Holds compile-time build constants for the statekit module; as static final primitives and
 * strings they are inlined into callers at compile time, so changing one requires recompiling
 * those callers.
 */
package app.state2;

public final class StatekitBuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.example.chat.statekit";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 3001;

  public static final String GIT_HASH = "33640f9c";

  public static final boolean ENABLE_ANALYTICS = true;

  public static final boolean ENABLE_MOCK = false;

  public static final boolean ENABLE_DEBUG_MENU = false;

  public static final int BUILD_NUMBER = 11906;

  public static final String VERSION_NAME = "1.19.6";
}
