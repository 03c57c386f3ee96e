/*
 * Enumerates where data came from; all() returns a fresh array on each call.
 */
package app.cache2;

public enum DataSource {

    /**
     * 缓存
     */
    CACHE,

    /**
     * 远程
     */
    NETWORK;

    public static final DataSource[] all() {
        return new DataSource[]{
            CACHE,
            NETWORK
        };
    }
}
