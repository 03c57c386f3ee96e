package app.avatar.model;

/**
 * 构建配置常量。
 */
public final class CommonBuildConfig {
  /** 调试版本的编译调试常数 */
  public static final boolean DEBUG = false;

  /** 应用 ID (命名空间) */
  public static final String APPLICATION_ID = "com.example.chat.common.bean";

  /** 构建类型 (发布或调试) */
  public static final String BUILD_TYPE = "release";

  /** 版本号 */
  public static final int VERSION_CODE = 3001;

  /** 构建 Git 哈希 */
  public static final String GIT_HASH = "33640f9c";

  /** 是否启用分析 */
  public static final boolean ENABLE_ANALYTICS = true;

  /** 是否启用 mock 数据 */
  public static final boolean ENABLE_MOCK = false;

  /** 是否启用调试菜单 */
  public static final boolean ENABLE_DEBUG_MENU = false;

  /** 构建号 */
  public static final int BUILD_NUMBER = 11906;

  /** 版本名称 */
  public static final String VERSION_NAME = "1.19.6";
}
