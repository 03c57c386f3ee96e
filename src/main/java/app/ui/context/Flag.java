package app.ui.context;

/**
 * 标志接口，用于表示是否启用某项功能。
 */
public interface Flag {
    /**
     * 检查功能是否已启用。
     *
     * @return 如果功能已启用返回 true，否则返回 false。
     */
    boolean isEnabled();
}
