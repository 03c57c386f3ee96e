package app.ui.context;

/**
 * 状态代码常量。
 */
public final class StateCode {

    /**
     * 错误状态
     */
    public static final int STATE_ERROR = -1;

    /**
     * 取消状态
     */
    public static final int STATE_CANCELLED = -2;

    /**
     * 空闲状态
     */
    public static final int STATE_IDLE = 0;

    /**
     * 就绪状态
     */
    public static final int STATE_READY = 1;
}
