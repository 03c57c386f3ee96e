/*
 * Sealed base of a closed set of options, each labeled "Refresh".
 */
package app.list

sealed class RefreshMode(id: Boolean) : LabeledItem("Refresh")
