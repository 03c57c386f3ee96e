package app.media

/**
 * What a feed card or a generated asset holds, by the server's generatorType / cardType value.
 * Values the app does not know resolve to NOT_SUPPORTED.
 */
enum class AssetType(val value: Int) {
    VIDEO(1),
    IMAGE(2),
    TEMPLATE(3),
    /**
     * The fallback for unknown codes; isSupported is false only for this value.
     */
    NOT_SUPPORTED(-1);

    fun isSupported(): Boolean = this != NOT_SUPPORTED
}
