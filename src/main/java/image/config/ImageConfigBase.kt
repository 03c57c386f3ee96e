package image.config

/**
 * Image module settings; an app overrides what it needs.
 */
open class ImageConfigBase {
    /**
     * Quality ratio, 0 to 1, that loaded images are compressed with; 1 keeps them as they are.
     */
    open fun getCompressRatio(): Float = 1f
}
