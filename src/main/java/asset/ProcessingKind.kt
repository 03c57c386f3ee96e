/*
 * The two kinds of in-progress asset, Video and Image, in that declared order.
 */
package asset

/**
 * 生成中资产的种类：视频或图片。
 */
enum class ProcessingKind {
    Video,
    Image,
}
