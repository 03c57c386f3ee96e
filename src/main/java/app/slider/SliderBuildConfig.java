package app.slider;

/**
 * 构建配置常量。
 */
public final class SliderBuildConfig {
    /**
     * 标识应用是否运行于 Debug 模式。
     */
    public static final boolean DEBUG = false;
    /**
     * 应用包名。
     */
    public static final String PACKAGE_NAME = "com.litao.slider";
    /**
     * 应用构建类型。
     */
    public static final String BUILD_TYPE = "release";
}
