package app.model

/**
 * An item a multi-type list binds; the list tells items apart by [id]. StatePool matches models by
 * [key] when it is not empty, else by [id].
 */
interface Bindable {
    val id: Long

    /**
     * Empty by default, so StatePool falls back to matching by id.
     */
    val key: String
        get() = ""
}
