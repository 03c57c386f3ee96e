package com.zalmevel.app.claymore

import app.sequence.ClaymoreServiceLoader

/**
 * Every implementation of [T] that the service loader resolves, in index order.
 */
inline fun <reified T : Any> loadAll(): List<T> = ClaymoreServiceLoader.loadAll(T::class.java).asSequence().toList()

/**
 * The first implementation of [T]; throws NoSuchElementException when there is none.
 */
inline fun <reified T : Any> loadFirst(): T = ClaymoreServiceLoader.loadFirst(T::class.java)
