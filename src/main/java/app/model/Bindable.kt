package app.model

/**
 * An item a multi-type list binds; the list tells items apart by [id].
 */
interface Bindable {
    val id: Long
}
