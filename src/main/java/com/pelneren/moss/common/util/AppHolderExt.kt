package com.pelneren.moss.common.util

import android.content.Context
import app.AppHolder

// The application holder in the forms the common kit and its users read it: AppHolder.get() /
// instance() give the holder, getAppContext() / appContext() / context() its application context.

fun AppHolder.getAppContext(): Context = context

/**
 * All of these return the same holder or its application context; only the names differ.
 */
fun AppHolder.instance(): AppHolder = this

fun AppHolder.appContext(): Context = context

fun AppHolder.context(): Context = context

val AppHolder.instance: AppHolder
    get() = this

fun AppHolder.current(): AppHolder = this
