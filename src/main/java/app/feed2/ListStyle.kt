package app.feed2

/** How the folder list lays out its folders: rows (in the pick-a-folder dialog) or a grid (assets tab). */
enum class ListStyle(val value: String) {
    /**
     * value is the style written as text: "list" or "grid".
     */
    List("list"),
    Grid("grid")
}
