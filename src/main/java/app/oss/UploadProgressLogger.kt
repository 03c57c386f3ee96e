/*
 * Logs each SDK progress callback as a percentage with byte counts, using the uploader's tag.
 */
package app.oss

import android.util.Log
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest

object UploadProgressLogger : OSSProgressCallback<PutObjectRequest> {

    override fun onProgress(request: PutObjectRequest, currentSize: Long, totalSize: Long) {
        // 计算并记录进度百分比
        val progress = (currentSize.toDouble() / totalSize) * 100
        Log.d("MMOSSUploader", "上传进度: ${"%.1f".format(progress)}% ($currentSize/$totalSize bytes)")
    }
}
