package ui.recycler;

import com.drakeet.multitype.Type;

import androidx.annotation.NonNull;

/**
 * 类型注册表接口
 */
public interface TypeRegistry {

    /**
     * 注册新的类型
     */
    <T> void register(@NonNull Type<T> type);

    /**
     * 获取指定位置的类型
     */
    @NonNull
    <T> Type<T> getType(int viewType);

    /**
     * 获取类型总数
     */
    int count();

    /**
     * 检查是否支持指定类型
     */
    boolean supportsType(@NonNull Class<?> type);

    /**
     * 根据类型获取索引
     */
    int indexOfType(@NonNull Class<?> type);
}
