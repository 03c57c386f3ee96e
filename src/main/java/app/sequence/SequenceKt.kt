/*
 * Kotlin extension shortcuts over ClaymoreServiceLoader for both KClass and Class receivers;
 * KClass versions forward their java class.
 */
package app.sequence

import kotlin.reflect.KClass

public fun <T : Any> KClass<T>.sequenceIterator(): Iterator<T> = ClaymoreServiceLoader.loadAll(java)

public fun <T : Any> Class<T>.sequenceIterator(): Iterator<T> = ClaymoreServiceLoader.loadAll(this)

public fun <T : Any> KClass<T>.first(): T = ClaymoreServiceLoader.loadFirst(java)

/**
 * Loads every instance and scans them lazily, stopping at the first match; throws
 * NoSuchElementException if none matches, while firstOrNull returns null.
 */
public fun <T : Any> KClass<T>.first(predicate: (T) -> Boolean): T = ClaymoreServiceLoader.loadAll(java).asSequence().first(predicate)

public fun <T : Any> Class<T>.first(): T = ClaymoreServiceLoader.loadFirst(this)

public fun <T : Any> Class<T>.first(predicate: (T) -> Boolean): T = ClaymoreServiceLoader.loadAll(this).asSequence().first(predicate)

public fun <T : Any> KClass<T>.firstOrNull(): T? = ClaymoreServiceLoader.loadFirstOrNull(java)

public fun <T : Any> KClass<T>.firstOrNull(predicate: (T) -> Boolean): T? = ClaymoreServiceLoader.loadAll(java).asSequence().firstOrNull(predicate)

public fun <T : Any> Class<T>.firstOrNull(): T? = ClaymoreServiceLoader.loadFirstOrNull(this)
