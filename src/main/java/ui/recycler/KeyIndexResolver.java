package ui.recycler;

import androidx.annotation.IntRange;

/**
 * 索引 Key 处理器：根据位置和数据项给出索引
 *
 * @param <T> 数据项类型
 */
public interface KeyIndexResolver<T> {
    /**
     * 为指定数据项返回索引（不小于 0）
     *
     * @param position 数据在适配器中的位置（0 开始）
     * @param t        数据项
     * @return 索引
     */
    @IntRange(from = 0)
    public int keyIndex(int position, T t);
}
