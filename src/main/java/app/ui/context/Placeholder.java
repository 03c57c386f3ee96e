package app.ui.context;

/**
 * 空的占位类
 */
public final class Placeholder {
}
