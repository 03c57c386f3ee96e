package app.reflect.jvm

import fi.d_2
import reflect.callbridge.b0_2

/**
 * The JVM name of the class this class reference describes, as given by [Class.getName].
 */
public val d_2<*>.jvmName: String
    get() = (this as b0_2).c().name
