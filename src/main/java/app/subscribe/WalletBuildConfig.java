/*
 * Holds compile-time constants for the wallet module: build type and debug flag, version and
 * channel numbers, the API package name and feature switches. Java inlines these into callers, so
 * code that reads them must be recompiled after a change.
 */
package app.subscribe;

public final class WalletBuildConfig {
  public static final boolean DEBUG = false;
  public static final String API_PACKAGE = "com.pelneren.moss.business.wallet.api";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 11906;
  public static final String VERSION_NAME = "1.19.6";
  public static final int CHANNEL_CODE = 3001;
  public static final String COMMIT_ID = "33640f9c";
  public static final boolean ENABLE_ANALYTICS = true;
  public static final boolean ENABLE_STRICT_MODE = false;
  public static final boolean ENABLE_MOCK = false;
}
