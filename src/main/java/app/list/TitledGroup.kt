/*
 * Sealed group whose text getter and setter both go through label.
 */
package app.list

sealed class TitledGroup(label: String) : TitledItem(label) {
    override var text: String
        get() = label
        set(value) {
            label = value
        }
}
