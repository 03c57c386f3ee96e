/*
 * Holds a single enabled flag that defaults to false.
 */
package app.subscribe

class ToggleFlag(val enabled: Boolean = false)
