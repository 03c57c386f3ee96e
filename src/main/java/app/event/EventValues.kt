package app.event

/**
 * A flag as event parameters carry it: 1 for true, 2 for false.
 */
fun Boolean.toEventValue(): Int = if (this) 1 else 2
