package app.motion

/** The kinds of motion tab on the create page: a preset template, or free motion. */
enum class TabType {
    /**
     * The tab holding a preset template; FREE holds free motion.
     */
    TEMPLATE,
    FREE
}
