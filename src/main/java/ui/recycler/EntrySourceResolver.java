package ui.recycler;

import com.drakeet.multitype.ItemViewDelegate;
import kotlin.reflect.KClass;

import androidx.annotation.NonNull;

/**
 * Same role as TypeEntryResolver, but yields a ClassRef, never null.
 */
public interface EntrySourceResolver<T> {
    /**
     * 根据列表位置和数据对象，解析对应的 ParamDraft 子类类型
     * @param position 项在适配器中的位置
     * @param t 项数据
     * @return 处理该数据的 ParamDraft 子类类型
     */
    @NonNull
    KClass<? extends ItemViewDelegate<T, ?>> entrySource(int position, T t);
}
