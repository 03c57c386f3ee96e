/*
 * Sealed base holding its text in an overridable property, initialised from the constructor
 * argument.
 */
package app.list

sealed class TitledItem(text: String) : ListState(text) {
    override var text = text
}
