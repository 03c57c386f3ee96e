/*
 * Converts a nullable integer code to its FilterType, returning null when unmatched.
 */
package feed.asset

 /**
  * A null receiver or any code other than the three known ones returns null. Codes are compared in
  * order All, Image, Video.
  */
 fun Int?.fromCode(): FilterType? {
    return when (this) {
        FilterType.All.code -> FilterType.All
        FilterType.Image.code -> FilterType.Image
        FilterType.Video.code -> FilterType.Video
        else -> null
    }
}
