/*
 * An enum of three file categories, with no fields or methods.
 */
package app.mime

/**
 * 文件大类：识别文件类型时只在该类的签名里匹配。
 */
enum class FileCategory {
    Video,
    Image,
    Document,
}
