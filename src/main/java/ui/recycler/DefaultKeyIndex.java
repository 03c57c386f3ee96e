package ui.recycler;

/**
 * 默认索引 Key 处理类：所有项共享同一个 Key（适用于扁平化列表）
 */
public final class DefaultKeyIndex<T> implements KeyIndexResolver<T> {

    /**
     * Returns 0 for every position and item, including null items.
     */
    @Override
    public int keyIndex(int position, T t) {
        // 默认所有项的 Key 都是 0
        return 0;
    }
}
