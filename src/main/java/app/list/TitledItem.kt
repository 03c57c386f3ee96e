package app.list

/**
 * The text passed in seeds both the base class and this overridable property.
 */
sealed class TitledItem(text: String) : DataBindingBase(text) {
    override var text = text
}
