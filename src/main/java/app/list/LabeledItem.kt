package app.list

/**
 * Base item that carries a mutable label.
 */
sealed class LabeledItem(override var label: String) : ListState(label)
