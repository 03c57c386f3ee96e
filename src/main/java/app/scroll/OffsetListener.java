/*
 * Callback receiving offset and range when an offset change starts and ends.
 */
package app.scroll;

public interface OffsetListener {
    /**
     * 偏移改变开始
     */
    void onChangeStart(int offset, int range);

    /**
     * 偏移改变结束
     */
    void onChangeEnd(int offset, int range);

}
