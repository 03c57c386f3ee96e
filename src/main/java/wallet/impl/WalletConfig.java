/*
 * Compile-time build metadata constants whose flags, build number, version values and commit hash
 * all match router.api.BuildInfo; only packageName differs.
 */
package wallet.impl;

public final class WalletConfig {
  public static final boolean debug = false;

  public static final String packageName = "com.pelneren.moss.business.wallet.impl";

  public static final String buildType = "release";

  public static final int buildNumber = 3001;

  public static final String commitHash = "33640f9c";

  public static final boolean enableLogging = true;

  public static final boolean strictMode = false;

  public static final boolean enableTracing = false;

  public static final int versionCode = 11906;

  public static final String versionName = "1.19.6";
}
