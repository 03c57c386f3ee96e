/*
 * Compile-time build constants: debug off, release build type and a package name.
 */
package renrotec;

public final class AppConfig {
  public static final boolean debug = false;

  public static final String packageName = "com.lzf.renrotec";

  public static final String buildType = "release";
}
