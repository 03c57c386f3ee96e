package utils

/**
 * The comparison is exact: "NULL" or " null" counts as real text.
 */
object StringUtils {
    /**
     * True for null, empty, or the text "null" that some server fields carry.
     */
    @JvmStatic
    fun isNullOrStringOfNull(value: String?): Boolean = value.isNullOrEmpty() || value == "null"
}
