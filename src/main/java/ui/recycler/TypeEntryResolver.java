package ui.recycler;

import com.drakeet.multitype.ItemViewDelegate;

import androidx.annotation.NonNull;

/**
 * Implementations must never return null; the result picks the ParamDraft subclass.
 */
public interface TypeEntryResolver<T> {

    /**
     * 根据列表位置和数据对象，解析并返回对应的 ParamDraft 子类类型。
     *
     * @param position 当前数据在列表中的索引。
     * @param t        当前要展示的数据对象。
     * @return 处理该数据的 ParamDraft 子类类型。
     */
    @NonNull
    Class<? extends ItemViewDelegate<T, ?>> entryClass(int position, T t);
}
