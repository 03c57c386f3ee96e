package app.util;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.pelneren.moss.common.util";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 3001;
  public static final String VERSION_NAME = "1.19.6";
  public static final String COMMIT_HASH = "33640f9c";
  public static final int BUILD_NUMBER = 11906;
  
  public static final boolean ENABLE_BETA_FEATURES = false;
  public static final boolean ENABLE_MOCK_DATA = false;
  public static final boolean ENABLE_TRACING = true;
}
