package app.reflect.jvm

import kotlin.reflect.KClass as d_2

/**
 * The JVM name of the class this class reference describes, as given by [Class.getName].
 */
public val d_2<*>.jvmName: String
    get() = this.java.name
