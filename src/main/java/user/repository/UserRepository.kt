/*
 * Groups the app's user-account HTTP calls and two persisted settings in one singleton. The
 * settings are kept in an MMKV store through KvProperty delegates. Each request method builds a
 * JSON or multipart body and sends it through NetworkManager. It returns the parsed BaseResp, or
 * null when NetworkManager returns null. The profile-update and avatar-upload methods first check
 * connectivity and, when offline, return a local code -1 response without sending anything.
 */
package user.repository

import account.AvatarUploadResultBean
import account.IpLocationBean
import account.VideoCountResp
import android.net.Uri
import app.AppHolder
import app.kv.KvProperty
import app.util.jsonObjectOf
import com.google.gson.JsonObject
import com.tencent.mmkv.MMKV
import com.pelneren.moss.business.user.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import network.NetworkManager
import network.response.BaseResp
import network.response.StatusInfo
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.BufferedSink
import okio.source

object UserRepository {
    private const val TAG = "UserRepository"
    private val banMessage = ResourceUtils.getString(R.string.cn)

    /**
     * Opened in MULTI_PROCESS_MODE so every process of the app shares these keys; both delegated
     * properties below read and write this store.
     */
    private val store = MMKV.mmkvWithID("UserRepository", MMKV.MULTI_PROCESS_MODE)
    private val mmkv
        get() = store
    /**
     * 是否已经自动获取过国家区号
     */
    var hasAutoFetchedRegionCode: Boolean by KvProperty.of(mmkv, "HAS_AUTO_FETCHED_REGION_CODE", false)

    /**
     * 手机号国家/地区代码
     */
    var regionCode: String by KvProperty.of(mmkv, "REGION_CODE_KEY", "+86")

    /**
     * Posts the phone number to the appeal endpoint and returns the response as received, so a
     * null or failed result reaches the caller with no toast.
     */
    fun submitBanAppeal(phoneNumber: String): BaseResp<String>? {
        val requestBody = jsonObjectOf(
            "phone" to phoneNumber
        )
        return NetworkManager.postJson<BaseResp<String>>(
            url = "/public/app/ban_user_appeal",
            body = requestBody
        )?.apply {
            // The toast appears only on success; apply keeps the response itself as the return
            // value.
            if (isSuccess) {
                ResourceUtils.showToast("申诉成功")
            }
        }
    }

    /**
     * 获取IP国家地区
     */
    fun fetchIpLocation(): BaseResp<IpLocationBean>? {
        return NetworkManager.get<BaseResp<IpLocationBean>>(
            url = "/v1/api/location/get_ip_location",
        )
    }

    fun getVideoCount(): BaseResp<VideoCountResp>? {
        val requestBody = jsonObjectOf(
            "scene" to "post"
        )
        return NetworkManager.postJson<BaseResp<VideoCountResp>>(
            url = "/v2/api/multimodal/video/count",
            body = requestBody
        )
    }

    /**
     * 修改头像或昵称
     */
    fun updateUserInfo(
        userId: Long = 0,
        name: String = ""
    ): BaseResp<Any>? {
        // Offline, the caller gets a synthesized failure with code -1 and banMessage instead of
        // null, and no request is made.
        if (!ResourceUtils.isNetworkAvailable()) {
            return BaseResp<Any>(
                statusInfo = StatusInfo(
                    code = -1,
                    message = banMessage
                )
            )
        }
        val requestBody = JsonObject()
        // userId is sent under the "avatar" key and only when positive, and name only when
        // non-empty, so calling with both defaults posts an empty JSON object.
        userId.takeIf { it > 0 }?.let {
            val idStr = it.toString()
            requestBody.addProperty("avatar", idStr)
        }
        if (name.isNotEmpty()){
            requestBody.addProperty("name", name)
        }
        return NetworkManager.postJson<BaseResp<Any>>(
            url = "/v1/api/user/info/update",
            body = requestBody
        )
    }

    /**
     * 上传头像
     */
    fun uploadAvatar(file: Uri): BaseResp<AvatarUploadResultBean>? {
        if (!ResourceUtils.isNetworkAvailable()) {
            return BaseResp<AvatarUploadResultBean>(
                statusInfo = StatusInfo(
                    code = -1,
                    message = banMessage
                )
            )
        }
        // The file part is always named "user_avatar.jpeg" with type image/jpeg, whatever the Uri
        // actually holds.
        val filePrefix = "user_avatar"
        val extraForm = mapOf(
            "filePrefix" to filePrefix.toRequestBody(),
            "appId" to "3001".toRequestBody()
        )
        val part = MultipartBody.Part.createFormData("file", "${filePrefix}.jpeg", object :
            RequestBody() {
            // Returning -1 tells OkHttp the length is unknown, so the body is streamed without
            // being sized first.
            override fun contentLength(): Long {
                return -1L
            }

            override fun contentType(): MediaType? {
                return "image/jpeg".toMediaType()
            }

            override fun writeTo(sink: BufferedSink) {
                // The Uri is reopened on every writeTo call, so writing the body again reads the
                // content afresh; use closes the source after the copy.
                val inputStream =
                    AppHolder.application.contentResolver.openInputStream(file)!!
                inputStream.source().use { sink.writeAll(it) }
            }
        })
        // formData is left empty; filePrefix and appId are sent as separate parts through
        // formDataPart alongside the file part.
        return NetworkManager.postMultiPart<BaseResp<AvatarUploadResultBean>>(
            url = "/v1/api/files/upload",
            formData = emptyMap(),
            formDataPart = extraForm,
            part = part
        )
    }
}
