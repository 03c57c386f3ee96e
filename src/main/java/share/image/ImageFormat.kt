package share.image

/**
 * 保存分享图片时的文件格式：文件扩展名与 MediaStore 的 MIME 类型。
 */
enum class ImageFormat(val extension: String, val mimeType: String) {
    /**
     * The extension is jpg but the MIME type is image/jpeg.
     */
    JPG("jpg", "image/jpeg"),
    PNG("png", "image/png"),
}
