/*
 * Wraps the multimodal video and folder HTTP endpoints in one object whose methods each build a
 * query map or a JSON body, send it through NetworkManager.httpInterface, and parse the text reply
 * into a BaseResp using a per-method TypeToken subclass declared at the bottom. Every method
 * follows the same path: execute the call, parse the body or the error body, report a parsed
 * non-success result through NetworkManager.config.reportError, and turn any exception thrown in
 * the try block into a returned BaseResp with status code -9528 and the exception attached. The
 * suspend methods run their call on AppDispatchers.io, while getProcessingStatus and getMyCursor
 * run on the caller's thread. The one piece of shared state is latestResult.
 */
package feed.asset

import app.executor2.AppDispatchers
import app.media.CreateFolderResp
import app.media.FeedListBean
import app.media.GetFolderInfoByCursorResp
import app.media.GetProcessingVideosResp
import app.util.jsonObjectOf
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.withContext
import network.NetworkManager
import network.response.BaseResp
import network.response.StatusInfo

/**
 * 素材Repository
 */
object AssetRepository {
    
    /**
     * 获取视频处理状态
     * @param batchIDList 批量ID列表
     */
    fun getProcessingStatus(batchIDList: String): BaseResp<GetProcessingVideosResp> {
        // Every value is turned into a string by the mapValues call below, so limit goes out as
        // "100". The page size is fixed here rather than taken from the caller, and batchIDList is
        // forwarded as one string without being split.
        val params = mapOf(
            "batchIDList" to batchIDList,
            "limit" to 100,
            "lastBatchID" to "",
        )
        val headers = emptyMap<String, String>()
        // The endpoint is posted with an empty JSON object as its body, so every input travels in
        // params instead.
        val body = JsonObject()
        return try {
            // mapValues calls toString on each value to fit the String map the interface takes, so
            // false becomes "false". There is no withContext in this method, so the request runs
            // on whichever thread calls it.
            val call = NetworkManager.httpInterface.postJson("/v4/api/multimodal/video/processing", params.mapValues { it.value.toString() }, body, headers, null)
            val response = call.execute()
            // The success body is used when present, otherwise the error body text, so HTTP error
            // replies are parsed into the same BaseResp shape and still reach the isSuccess check.
            // The TypeToken supplies the full generic type that erasure would otherwise hide from
            // the converter.
            val json = NetworkManager.converter.fromJson<BaseResp<GetProcessingVideosResp>>(
                (response.body() ?: response.errorBody()?.string()), ProcessingStatusType().type
            )
            // Only parsed non-success replies are reported here. Network and parse exceptions skip
            // this and go to handleError in the catch branch.
            if (!json.isSuccess) {
                NetworkManager.config.reportError(
                    "/v4/api/multimodal/video/processing",
                    json.error?.message ?: "",
                    null
                )
            }
            json
        } catch (error: Exception) {
            error.printStackTrace()
            NetworkManager.handleError(error, "/v4/api/multimodal/video/processing", null)
            // -9528 is the fixed local status used by every catch branch in this object, with no
            // data. The caught exception is stored on error so the caller can inspect the cause.
            val baseResp = BaseResp<GetProcessingVideosResp>(StatusInfo(code = -9528), null)
            baseResp.error = error
            baseResp
        }
    }
    
    /**
     * 获取文件夹信息列表
     * @param filterType 过滤类型
     * @param folderId 文件夹ID
     * @param currentId 当前ID
     * @param limit 返回数量
     * @param isOnlyPing 是否只获取ping
     * @param sortType 排序类型
     * @param type 获取类型
     * @param isBookmarked 是否只获取收藏
     */
    suspend fun getFolderList(
        folderId: String = "0",
        currentId: String = "0",
        limit: Int = 30,
        isOnlyPing: Boolean = false,
        sortType: Int = 4,
        type: String = "next",
        isBookmarked: Boolean = false,
        filterType: FilterType
    ): BaseResp<GetFolderInfoByCursorResp> = withContext(AppDispatchers.io) {
        // Kotlin parameter names map to different server keys here, for example folderId to
        // "folderID", and filterType is sent as its code. With the defaults the query holds
        // folderID=0, currentID=0, limit=30, isOnlyPing=false, sortType=4, type=next and
        // isBookmarked=false, plus the filter code.
        val params = mapOf(
            "folderID" to folderId,
            "currentID" to currentId,
            "limit" to limit,
            "isOnlyPing" to isOnlyPing,
            "sortType" to sortType,
            "type" to type,
            "filterType" to filterType.code,
            "isBookmarked" to isBookmarked
        )
        val headers = emptyMap<String, String>()
        // return@withContext makes the try/catch value the result of the IO block, and so of the
        // suspend function itself.
        return@withContext try {
            // This is a GET with every input in the query map. In every call in this object the
            // headers map is empty and the last argument is null.
            val call = NetworkManager.httpInterface.get("/v1/api/multimodal/video/folder/cursor", params.mapValues { it.value.toString() }, headers, null)
            val response = call.execute()
            // This uses the same body-or-error-body parse as the other methods, typed by
            // FolderListResultType.
            val json = NetworkManager.converter.fromJson<BaseResp<GetFolderInfoByCursorResp>>(
                (response.body() ?: response.errorBody()?.string()), FolderListResultType().type
            )
            if (!json.isSuccess) {
                NetworkManager.config.reportError(
                    "/v1/api/multimodal/video/folder/cursor",
                    json.error?.message ?: ""
                )
            }
            json
        } catch (error: Exception) {
            error.printStackTrace()
            NetworkManager.handleError(error, "/v1/api/multimodal/video/folder/cursor", null)
            // The failure result mirrors the other methods: no data, code -9528 and the exception
            // attached.
            val baseResp = BaseResp<GetFolderInfoByCursorResp>(StatusInfo(code = -9528), null)
            baseResp.error = error
            baseResp
        }
    }
    
    /**
     * 获取我的视频列表（游标方式）
     * @param currentId 当前ID
     * @param cursorDirection 游标类型
     * @param limit 返回数量
     * @param scene 场景
     * @param isBookmarked 是否只获取收藏
     */
    fun getMyCursor(
        currentId: String = "0",
        cursorDirection: String = "next",
        limit: Int = 30,
        scene: String = "create",
        isBookmarked: Boolean,
        filterType: FilterType
    ): BaseResp<FeedListBean> {
        // cursorDirection is sent under the key "type", and scene defaults to "create". Both
        // strings are passed through as given, so any other value reaches the server unchanged.
        val params = mapOf(
            "currentID" to currentId,
            "type" to cursorDirection,
            "limit" to limit,
            "scene" to scene,
            "filterType" to filterType.code,
            "isBookmarked" to isBookmarked
        )
        val headers = emptyMap<String, String>()
        // Like getProcessingStatus, this is not a suspend function and does not switch
        // dispatchers, so execute runs on the caller's thread.
        return try {
            val call = NetworkManager.httpInterface.get("/v3/api/multimodal/video/my/cursor", params.mapValues { it.value.toString() }, headers, null)
            val response = call.execute()
            val json = NetworkManager.converter.fromJson<BaseResp<FeedListBean>>(
                (response.body() ?: response.errorBody()?.string()), MyCursorType().type
            )
            if (!json.isSuccess) {
                NetworkManager.config.reportError(
                    "/v3/api/multimodal/video/my/cursor",
                    json.error?.message ?: ""
                )
            }
            json
        } catch (error: Exception) {
            error.printStackTrace()
            NetworkManager.handleError(error, "/v3/api/multimodal/video/my/cursor", null)
            // Exceptions never escape the try block to the caller; they are returned inside this
            // BaseResp instead.
            val baseResp = BaseResp<FeedListBean>(StatusInfo(code = -9528), null)
            baseResp.error = error
            baseResp
        }
    }
    
    /**
     * 批量收藏/取消收藏
     * @param type 操作类型
     * @param videoIds 视频ID列表
     */
    suspend fun batchBookmark(type: Int, videoIds: List<String>): BaseResp<Any?> = 
        withContext(AppDispatchers.io) {
            // The body holds the keys type and videoIDs, built with jsonObjectOf. The type value
            // is sent as the Int given, and videoIds is sent as passed, even when empty.
            val body = jsonObjectOf(
                "type" to type,
                "videoIDs" to videoIds
            )
            // params is empty, so the mapValues conversion below yields an empty map and adds no
            // query values. Every input for this endpoint is in the JSON body.
            val params = emptyMap<String, Any?>()
            val headers = emptyMap<String, String>()
            return@withContext try {
                val call = NetworkManager.httpInterface.postJson("/v2/api/multimodal/video/batch_bookmark", params.mapValues { it.value.toString() }, body, headers, null)
                val response = call.execute()
                // BaseResp<Any?> applies no model class to the payload, so only the status and
                // error fields are meaningful to read.
                val json = NetworkManager.converter.fromJson<BaseResp<Any?>>(
                    (response.body() ?: response.errorBody()?.string()), BatchBookmarkResultType().type
                )
                if (!json.isSuccess) {
                    NetworkManager.config.reportError(
                        "/v2/api/multimodal/video/batch_bookmark",
                        json.error?.message ?: "",
                        null
                    )
                }
                json
            } catch (error: Exception) {
                error.printStackTrace()
                NetworkManager.handleError(error, "/v2/api/multimodal/video/batch_bookmark", null)
                val baseResp = BaseResp<Any?>(StatusInfo(code = -9528), null)
                baseResp.error = error
                baseResp
            }
        }
    
    /**
     * 批量删除视频
     * @param videoIds 视频ID列表
     */
    suspend fun batchDelete(videoIds: List<String>): BaseResp<Any?> = 
        withContext(AppDispatchers.io) {
            // Only the id list is sent. An empty list still produces a request.
            val body = jsonObjectOf("videoIDs" to videoIds)
            val params = emptyMap<String, Any?>()
            val headers = emptyMap<String, String>()
            return@withContext try {
                // The path string appears at the call, at reportError and at handleError, so a
                // change to the endpoint has to update all three.
                val call = NetworkManager.httpInterface.postJson("/v2/api/multimodal/video/batch_delete", params.mapValues { it.value.toString() }, body, headers, null)
                val response = call.execute()
                val json = NetworkManager.converter.fromJson<BaseResp<Any?>>(
                    (response.body() ?: response.errorBody()?.string()), BatchDeleteResultType().type
                )
                if (!json.isSuccess) {
                    NetworkManager.config.reportError(
                        "/v2/api/multimodal/video/batch_delete",
                        json.error?.message ?: "",
                        null
                    )
                }
                json
            } catch (error: Exception) {
                error.printStackTrace()
                NetworkManager.handleError(error, "/v2/api/multimodal/video/batch_delete", null)
                val baseResp = BaseResp<Any?>(StatusInfo(code = -9528), null)
                baseResp.error = error
                baseResp
            }
        }
    
    /**
     * 创建文件夹
     * @param name 文件夹名称
     */
    suspend fun createFolder(name: String): BaseResp<CreateFolderResp> = 
        withContext(AppDispatchers.io) {
            // parentDirID is always sent as "0" here; this method gives the caller no way to
            // choose a parent. The name is sent as given.
            val body = jsonObjectOf(
                "name" to name,
                "parentDirID" to "0"
            )
            val params = emptyMap<String, Any?>()
            val headers = emptyMap<String, String>()
            return@withContext try {
                val call = NetworkManager.httpInterface.postJson("/v1/api/multimodal/folder/create", params.mapValues { it.value.toString() }, body, headers, null)
                val response = call.execute()
                // Among the folder and batch methods, this is the only one that parses its payload
                // into a model class (CreateFolderResp). The others use BaseResp<Any?>.
                val json = NetworkManager.converter.fromJson<BaseResp<CreateFolderResp>>(
                    (response.body() ?: response.errorBody()?.string()), CreateFolderResultType().type
                )
                if (!json.isSuccess) {
                    NetworkManager.config.reportError(
                        "/v1/api/multimodal/folder/create",
                        json.error?.message ?: "",
                        null
                    )
                }
                json
            } catch (error: Exception) {
                error.printStackTrace()
                NetworkManager.handleError(error, "/v1/api/multimodal/folder/create", null)
                val baseResp = BaseResp<CreateFolderResp>(StatusInfo(code = -9528), null)
                baseResp.error = error
                baseResp
            }
        }
    
    /**
     * 重命名文件夹
     * @param folderId 文件夹ID
     * @param name 新名称
     */
    suspend fun renameFolder(folderId: String, name: String): BaseResp<Any?> = 
        withContext(AppDispatchers.io) {
            // The folder is identified by folderID, and name is its new name. The request goes to
            // the folder/update path.
            val body = jsonObjectOf(
                "folderID" to folderId,
                "name" to name
            )
            val params = emptyMap<String, Any?>()
            val headers = emptyMap<String, String>()
            return@withContext try {
                val call = NetworkManager.httpInterface.postJson("/v1/api/multimodal/folder/update", params.mapValues { it.value.toString() }, body, headers, null)
                val response = call.execute()
                val json = NetworkManager.converter.fromJson<BaseResp<Any?>>(
                    (response.body() ?: response.errorBody()?.string()), RenameFolderResultType().type
                )
                if (!json.isSuccess) {
                    NetworkManager.config.reportError(
                        "/v1/api/multimodal/folder/update",
                        json.error?.message ?: "",
                        null
                    )
                }
                json
            } catch (error: Exception) {
                error.printStackTrace()
                NetworkManager.handleError(error, "/v1/api/multimodal/folder/update", null)
                val baseResp = BaseResp<Any?>(StatusInfo(code = -9528), null)
                baseResp.error = error
                baseResp
            }
        }
    
    /**
     * 删除文件夹
     * @param folderIds 文件夹ID列表
     * @param isDeleteFile 是否同时删除文件
     */
    suspend fun deleteFolder(folderIds: List<String>, isDeleteFile: Boolean = false): BaseResp<Any?> = 
        withContext(AppDispatchers.io) {
            // Several folder ids are sent in one request. isDeleteFile defaults to false and is
            // included in the body on every call.
            val body = jsonObjectOf(
                "folderIDs" to folderIds,
                "isDeleteFile" to isDeleteFile
            )
            val params = emptyMap<String, Any?>()
            val headers = emptyMap<String, String>()
            return@withContext try {
                val call = NetworkManager.httpInterface.postJson("/v1/api/multimodal/folder/delete", params.mapValues { it.value.toString() }, body, headers, null)
                val response = call.execute()
                val json = NetworkManager.converter.fromJson<BaseResp<Any?>>(
                    (response.body() ?: response.errorBody()?.string()), DeleteFolderResultType().type
                )
                if (!json.isSuccess) {
                    NetworkManager.config.reportError(
                        "/v1/api/multimodal/folder/delete",
                        json.error?.message ?: "",
                        null
                    )
                }
                json
            } catch (error: Exception) {
                error.printStackTrace()
                NetworkManager.handleError(error, "/v1/api/multimodal/folder/delete", null)
                val baseResp = BaseResp<Any?>(StatusInfo(code = -9528), null)
                baseResp.error = error
                baseResp
            }
        }
    
    /**
     * 添加视频到文件夹
     * @param parentDirId 父文件夹ID
     * @param videoIds 视频ID列表
     */
    suspend fun addVideoToFolder(parentDirId: String, videoIds: List<String>): BaseResp<Any?> = 
        withContext(AppDispatchers.io) {
            // Each video id is wrapped in its own object under data: ["v1","v2"] becomes two
            // entries, one with videoID "v1" and one with videoID "v2". An empty list gives an
            // empty data collection.
            val body = jsonObjectOf(
                "parentDirID" to parentDirId,
                "data" to videoIds.map { jsonObjectOf("videoID" to it) }
            )
            val params = emptyMap<String, Any?>()
            val headers = emptyMap<String, String>()
            return@withContext try {
                // parentDirId is sent under the key "parentDirID", the same key createFolder fills
                // with "0".
                val call = NetworkManager.httpInterface.postJson("/v1/api/multimodal/folder/add/file", params.mapValues { it.value.toString() }, body, headers, null)
                val response = call.execute()
                val json = NetworkManager.converter.fromJson<BaseResp<Any?>>(
                    (response.body() ?: response.errorBody()?.string()), AddVideoResultType().type
                )
                if (!json.isSuccess) {
                    NetworkManager.config.reportError(
                        "/v1/api/multimodal/folder/add/file",
                        json.error?.message ?: "",
                        null
                    )
                }
                json
            } catch (error: Exception) {
                error.printStackTrace()
                NetworkManager.handleError(error, "/v1/api/multimodal/folder/add/file", null)
                val baseResp = BaseResp<Any?>(StatusInfo(code = -9528), null)
                baseResp.error = error
                baseResp
            }
        }
    
    // 类型定义
    class ProcessingStatusType : TypeToken<BaseResp<GetProcessingVideosResp>>()
    /**
     * Each token is a subclass, so its generic argument is recorded in the class signature and can
     * be read at runtime through .type. The methods above pass that type to the converter.
     */
    class FolderListResultType : TypeToken<BaseResp<GetFolderInfoByCursorResp>>()
    class MyCursorType : TypeToken<BaseResp<FeedListBean>>()
    /**
     * This token and the four below all describe BaseResp<Any?>, so any of them yields the same
     * parse; they differ only by name.
     */
    class BatchBookmarkResultType : TypeToken<BaseResp<Any?>>()
    class BatchDeleteResultType : TypeToken<BaseResp<Any?>>()
    /**
     * If CreateFolderResp changes shape, this token needs no change, but the parse in createFolder
     * follows the new fields.
     */
    class CreateFolderResultType : TypeToken<BaseResp<CreateFolderResp>>()
    class RenameFolderResultType : TypeToken<BaseResp<Any?>>()
    class DeleteFolderResultType : TypeToken<BaseResp<Any?>>()
    class AddVideoResultType : TypeToken<BaseResp<Any?>>()
    
    /**
     * This is a public mutable field on the singleton, typed like getFolderList's result.
     * getFolderList returns its response without writing here, so whatever this holds was assigned
     * by code that calls this object.
     */
    var latestResult: BaseResp<GetFolderInfoByCursorResp>? = null
}
