/*
 * Holds the entry limit given to the message cache's LruCache, 100 by default.
 */
package websocket.cache

data class MessageCacheConfig(val maxCacheSize: Int = 100)
