package app.cache2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Key-value string cache. A missing key makes getEntry return null rather than throw.
 */
public interface Cache {

    /**
     * 存入缓存
     *
     * @param key   key
     * @param value 缓存数据
     */
    void put(
        @NotNull String key,
        @NotNull String value
    );

    /**
     * 读取缓存数据
     *
     * @param key key
     * @return 缓存数据，没有则返回null
     */
    @Nullable
    CacheEntry getEntry(
        @NotNull String key
    );

    /**
     * May return null when the implementation keeps no statistics.
     */
    @Nullable
    CacheStats stats();

    /**
     * 删除所有缓存
     */
    void clear();

    /**
     * 删除某一个 key 的缓存
     *
     * @param key key
     */
    void remove(
        @NotNull String key
    );

    /**
     * Fallback stats() for implementations that don't override it; it always returns null.
     */
    final class CacheDefaults {
        @Nullable
        public static CacheStats stats(
            @NotNull Cache cache
        ) {
            return null;
        }
    }
}
