/*
 * Constants naming the phone text watcher library's package, debug flag and build type.
 */
package phone.textwatcher;

public final class PhoneTextWatcherBuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.jay.phone_text_watcher";

  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";
}
