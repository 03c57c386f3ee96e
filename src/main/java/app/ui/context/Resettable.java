package app.ui.context;

/**
 * 一个接口，用于恢复默认状态
 */
public interface Resettable {

    /**
     * 恢复默认状态
     */
    void reset2();
}
