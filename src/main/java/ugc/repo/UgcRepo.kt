/*
 * Wraps the backend calls behind media creation (subject detection, character listing and
 * confirmation, reference-image history, processing-video lookup, task read marking) and keeps
 * three consent flags in a dedicated MMKV store. Every request follows one pattern: build
 * parameters, run the call synchronously, parse the body (or the error body) into a BaseResp
 * through a TypeToken, report parsed non-success to config2, and on any thrown exception return a
 * synthetic BaseResp with status -9528 and the exception in error. The suspend methods move this
 * work to AppDispatchers.io. submitVideoProcessing and readTaskStatus run on the caller's thread.
 * detectFace is built on detectSubject.
 */
package ugc.repo

import app.executor2.AppDispatchers
import app.log.Logger
import app.media.GetProcessingVideosResp
import app.braritor.BrariTorResult as CharacterInfo
import app.braritor.FaceDetectResult
import app.braritor.HistoryRefImages
import app.braritor.BrariTorV2Resp
import app.util.jsonObjectOf
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.withContext
import app.kv.MmkvDelegates.KvPropertyCompanion as KvProperty
import network.NetworkManager
import network.callback.RequestCallback
import network.response.BaseResp
import network.response.StatusInfo

object UgcRepo {
    const val SUBJECT_DETECT_TIMEOUT = 20_000

    /**
     * Backing store for the flags below. Values persist across launches and read as false until
     * first written.
     */
    private val mmkv: MMKV = MMKV.mmkvWithID("moss_creator_config")
    /**
     * The stored key differs from the property name, so renaming the property keeps old values,
     * while changing the key string leaves earlier writes unread.
     */
    var hasConfirmS2vProtocol: Boolean by KvProperty.createPrimitiveProperty(mmkv, "s2v_guide_shown", false)
    var hasConfirmUserAuthorizationToUseFace: Boolean by KvProperty.createPrimitiveProperty(
        mmkv,
        "hasConfirmUserAuthorizationToUseFace",
        false
    )
    var hasConfirmS2IProtocol: Boolean by KvProperty.createPrimitiveProperty(mmkv, "s2i_guide_shown", false)

    /**
     * This is the only call here with custom timeouts, 20,000 ms each. The same RequestCallback is
     * handed to postJson, report and handleError, so all three see one set of settings.
     */
    suspend fun detectSubject(fileID: String): BaseResp<BrariTorV2Resp> = withContext(
        AppDispatchers.io
    ) {
        val param = jsonObjectOf("fileID" to fileID)
        val headers = RequestCallback(
            connectTimeoutMille = 20_000,
            readTimeoutMille = 20_000,
            writeTimeoutMille = 20_000,
            true
        )
        // resp is checked for null below, so the parsed result is treated as possibly null rather
        // than assumed present.
        val resp = try {
            NetworkManager.`interface`.postJson(
                "v2/api/multimodal/subject/detect",
                emptyMap(),
                param,
                emptyMap(),
                headers
            ).execute().let {
                // When the HTTP status is not successful, Retrofit's body() is null, so the error
                // body text is parsed instead. This lets the server's status info reach the caller
                // rather than a bare failure.
                NetworkManager.converter.fromJson(
                    it.body() ?: it.errorBody()?.string(),
                    object : TypeToken<BaseResp<BrariTorV2Resp>>() {}
                )
            }.also {
                // Only responses that parsed but report failure are sent here. Thrown failures
                // take the catch path to handleError instead.
                if (it.isSuccess.not()) {
                    NetworkManager.config2.report(
                        "v2/api/multimodal/subject/detect",
                        it.info?.messageOrNull ?: "",
                        headers
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.handleError(e, "v2/api/multimodal/subject/detect", headers)
            // The synthetic response carries no data. The exception is kept in error so callers
            // can tell a local failure from a server-side one.
            BaseResp<BrariTorV2Resp>(
                statusInfo = StatusInfo(
                    -9528,

                ),
                data = null
            ).also {
                it.error = e
            }
        }
        // The log message is built lazily in a lambda, and only for null or unsuccessful results,
        // including the synthetic -9528 one.
        if (resp == null || resp.isSuccess.not()) {
            Logger.e("UgcRepo") { "detectSubject failed: $resp" }
        }
        resp
    }

    suspend fun fetchCharacterList(): BaseResp<List<CharacterInfo>> = withContext(
        AppDispatchers.io
    ) {
        // Only the first page of up to 50 entries is requested. Characters beyond that are never
        // fetched by this method.
        val params = mapOf(
            "page" to 1,
            "pageSize" to 50
        )
        val resp = try {
            // The query map needs string values, so each value is converted, for example 50
            // becomes "50".
            NetworkManager.`interface`.get(
                "v2/api/multimodal/video/character/list",
                params.mapValues { it.value.toString() },
                emptyMap(),
                null
            ).execute().let {
                NetworkManager.converter.fromJson(
                    it.body() ?: it.errorBody()?.string(),
                    object : TypeToken<BaseResp<List<CharacterInfo>>>() {}
                )
            }.also {
                if (it.isSuccess.not()) {
                    // Unlike the other calls, report is called here with two arguments and no
                    // header settings.
                    NetworkManager.config2.report(
                        "v2/api/multimodal/video/character/list",
                        it.info?.messageOrNull ?: ""
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.handleError(e, "v2/api/multimodal/video/character/list", null)
            BaseResp<List<CharacterInfo>>(
                statusInfo = StatusInfo(
                    -9528
                ),
                data = null
            ).also {
                it.error = e
            }
        }
        if (resp == null || resp.isSuccess.not()) {
            Logger.e("UgcRepo") { "fetchCharacterList failed: $resp" }
        }
        resp
    }

    suspend fun fetchHistoryRefImages(): BaseResp<HistoryRefImages> = withContext(AppDispatchers.io) {
        // Fixed query values: scene 10 and a cap of 50 entries. There is no paging, so older files
        // past the cap are not returned.
        val params = mapOf(
            "file_scene" to 10,
            "limit" to 50
        )
        val resp = try {
            NetworkManager.`interface`.get(
                "v1/api/files/listByScence",
                params.mapValues { it.value.toString() },
                emptyMap(),
                null
            ).execute().let {
                NetworkManager.converter.fromJson(
                    it.body() ?: it.errorBody()?.string(),
                    object : TypeToken<BaseResp<HistoryRefImages>>() {}
                )
            }.also {
                if (it.isSuccess.not()) {
                    NetworkManager.config2.report(
                        "v1/api/files/listByScence",
                        it.info?.messageOrNull ?: ""
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.handleError(e, "v1/api/files/listByScence", null)
            BaseResp<HistoryRefImages>(
                statusInfo = StatusInfo(-9528),
                data = null
            ).also {
                it.error = e
            }
        }
        if (resp == null || resp.isSuccess.not()) {
            Logger.e("UgcRepo") { "fetchHistoryRefImages failed: $resp" }
        }
        resp
    }

    /**
     * This is not a suspend function and execute() blocks, so it must be called off the main
     * thread. Failures are returned but not logged through Logger, unlike the suspend methods.
     */
    fun submitVideoProcessing(): BaseResp<GetProcessingVideosResp> {
        // The request always sends currentID "0" and type 1, so each call asks from the same
        // starting point.
        val param = jsonObjectOf("currentID" to "0", "type" to 1)
        return try {
            NetworkManager.`interface`.postJson(
                "/v4/api/multimodal/video/processing",
                emptyMap(),
                param,
                emptyMap(),
                null
            ).execute().let {
                NetworkManager.converter.fromJson(
                    it.body() ?: it.errorBody()?.string(),
                    object : TypeToken<BaseResp<GetProcessingVideosResp>>() {}
                )
            }.also {
                if (it.isSuccess.not()) {
                    NetworkManager.config2.report(
                        "/v4/api/multimodal/video/processing",
                        it.info?.messageOrNull ?: "",
                        null
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.handleError(e, "/v4/api/multimodal/video/processing", null)
            BaseResp<GetProcessingVideosResp>(
                statusInfo = StatusInfo(
                    code = -9528,
                ),
                null
            ).also {
                it.error = e
            }
        }
    }

    /**
     * This also blocks the calling thread. The ids go out as a JSON array under videoList, and an
     * empty list is sent unchanged.
     */
    fun readTaskStatus(processedIds: List<String>): BaseResp<Any> {
        val param = jsonObjectOf("videoList" to processedIds)
        return try {
            NetworkManager.`interface`.postJson(
                "/v1/api/multimodal/task/read",
                emptyMap(),
                param,
                emptyMap(),
                null
            ).execute().let {
                // The payload is typed Any, so callers should rely only on the status info.
                NetworkManager.converter.fromJson(
                    it.body() ?: it.errorBody()?.string(),
                    object : TypeToken<BaseResp<Any>>() {}
                )
            }.also {
                if (it.isSuccess.not()) {
                    NetworkManager.config2.report(
                        "/v1/api/multimodal/task/read",
                        it.info?.messageOrNull ?: "",
                        null
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.handleError(e, "/v1/api/multimodal/task/read", null)
            BaseResp<Any>(
                statusInfo = StatusInfo(
                    code = -9528,
                ),
                null
            ).also {
                it.error = e
            }
        }
    }

    /**
     * Sends the chosen ids as characterIDList. An empty list is posted as is, with no local check.
     */
    suspend fun saveToCharacterLib(characterIds: List<String>): BaseResp<Any> = withContext(AppDispatchers.io) {
        val params = jsonObjectOf(
            "characterIDList" to characterIds
        )
        val resp = try {
            NetworkManager.`interface`.postJson(
                "/v2/api/multimodal/video/character/confirm",
                emptyMap(),
                params,
                emptyMap(),
                null
            ).execute().let {
                NetworkManager.converter.fromJson(
                    it.body() ?: it.errorBody()?.string(),
                    object : TypeToken<BaseResp<Any>>() {}
                )
            }.also {
                if (it.isSuccess.not()) {
                    NetworkManager.config2.report(
                        "/v2/api/multimodal/video/character/confirm",
                        it.info?.messageOrNull ?: "",
                        null
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.handleError(e, "/v2/api/multimodal/video/character/confirm", null)
            BaseResp<Any>(
                statusInfo = StatusInfo(
                    code = -9528
                ),
                null
            ).also {
                it.error = e
            }
        }
        if (resp == null || resp.isSuccess.not()) {
            Logger.e("UgcRepo") { "saveToCharacterLib failed: $resp" }
        }
        resp
    }

    /**
     * The path argument is passed straight through as detectSubject's fileID. The response is then
     * narrowed to a single face URL.
     */
    suspend fun detectFace(path: String) = withContext(AppDispatchers.io) {
        val resp = detectSubject(path)
        // On success, only the first entry's CDN URL is kept. For example, a list of three
        // detections yields the first URL, and an empty or missing list yields
        // FaceDetectResult(null) while still reporting success.
        if (resp != null && resp.isSuccess) {
            BaseResp(resp.info, FaceDetectResult(resp.payload?.brariTorInfoListValue?.firstOrNull()?.cdnUrlValue))
        } else {
            // On failure, the status info is copied over but data is null. The exception stored in
            // resp.error is not carried into this new response.
            BaseResp<FaceDetectResult>(resp?.info, null)
        }
    }
}
