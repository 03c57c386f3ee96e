/*
 * Enumerates the two cache strategies; all() builds a fresh array on each call, in declaration
 * order.
 */
package app.cache2;

public enum CacheStrategy {
    /**
     * 优先缓存数据
     */
    CACHE_FIRST,

    /**
     * 缓存并发起请求
     */
    CACHE_WITH_REQUEST;

    public static final CacheStrategy[] all() {
        return new CacheStrategy[]{
            CACHE_FIRST,
            CACHE_WITH_REQUEST
        };
    }
}
