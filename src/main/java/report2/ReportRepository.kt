/*
 * Sends video reports to the server as JSON bodies through NetworkManager.post, and extracts file
 * extensions from paths.
 */
package report2

import app.util.jsonObjectOf
import network.NetworkManager
import network.response.BaseResp

object ReportRepository {

    // A failed request comes back as an error response instead of throwing.
    fun reportVideo(videoID: String, content: String = ""): BaseResp<Any>? {
        return NetworkManager.post<BaseResp<Any>>(
            path = "/api/multimodal/video/report",
            body = jsonObjectOf(
                "videoID" to videoID,
                "content" to content
            )
        )
    }

    /**
     * Keeps the dot and uses only the last one, so "clip.tar.gz" gives ".gz". A path with no dot
     * gives an empty string.
     */
    fun getExtension(path: String): String {
        return if (path.contains('.')) {
            path.substring(path.lastIndexOf('.'))
        } else {
            ""
        }
    }

    /**
     * Posts to the v2 endpoint, sending the ids list under "type" and the text under "desc".
     */
    fun reportVideoByTypes(ids: List<Int>, videoID: String, desc: String): BaseResp<Any>? {
        return NetworkManager.post<BaseResp<Any>>(
            path = "/v2/api/multimodal/video/report",
            body = jsonObjectOf(
                "type" to ids,
                "desc" to desc,
                "videoID" to videoID
            )
        )
    }
}
