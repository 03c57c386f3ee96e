package websocket.cache

import android.util.LruCache
import app.model.TransportMessage
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import network.sdk.Logger2

class MessageCache(private val config: MessageCacheConfig = MessageCacheConfig()) {

    companion object {
        const val TAG = "MessageCache"
    }

    /**
     * Entries beyond maxCacheSize evict the least recently used message; a size of zero or less
     * makes the LruCache constructor throw.
     */
    private val cache = LruCache<String, TransportMessage>(config.maxCacheSize)
    private val mutex = Mutex()

    /**
     * One lock covers the whole batch, so readers never see it half applied; a repeated messageId
     * keeps the last message.
     */
    /** The same as [cacheMessage] of a list. */
    suspend fun cacheMessages(messages: List<TransportMessage>): Boolean = cacheMessage(messages)

    suspend fun cacheMessage(messages: List<TransportMessage>): Boolean = mutex.withLock {
        messages.forEach { message ->
            cache.put(message.messageId, message)
            Logger2.getInstance().d(TAG, "cacheMessage: ${message.messageId}, size: ${cache.size()}")
        }
        true
    }

    suspend fun cacheMessage(message: TransportMessage): Boolean = mutex.withLock {
        cache.put(message.messageId, message)
        Logger2.getInstance().d(TAG, "cacheMessage: ${message.messageId}, size: ${cache.size()}")
        true
    }

    /**
     * Clears all cached messages.
     */
    suspend fun clear(): Unit = mutex.withLock {
        cache.evictAll()
        Logger2.getInstance().d(TAG, "clear cacheMessage")
    }

    /**
     * Returns a copy of all cached messages.
     */
    suspend fun getAllMessages(): List<TransportMessage> = mutex.withLock {
        val list = mutableListOf<TransportMessage>()
        // The snapshot is ordered from least to most recently used, and the returned list is
        // detached from the cache.
        list.addAll(cache.snapshot().values)
        list
    }

    /**
     * Returns the cached message with the given id, or null.
     */
    suspend fun getMessage(messageId: String): TransportMessage? = mutex.withLock {
        // A hit counts as a use and protects the message from eviction.
        cache[messageId]
    }

    /**
     * Removes the cached message with the given id and returns it, or null.
     */
    suspend fun removeMessage(messageId: String): TransportMessage? = mutex.withLock {
        cache.remove(messageId)
    }
}
