/*
 * Constants giving this messaging library's package name, debug flag, build type and version
 * label.
 */
package app.messaging;

public final class FcmBuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.google.firebase.messaging.ktx";

  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "unspecified";
}
