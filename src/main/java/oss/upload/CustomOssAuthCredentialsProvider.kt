/*
 * Fetches temporary OSS credentials by posting to the auth server URL, caches the returned bean,
 * sets the OSS SDK's server clock from its serverTime and wraps its keys in an OSSFederationToken.
 * A failed response throws ClientException with the server's code and message. Construction tries
 * one fetch through getValidFederationToken and ignores any failure, and ensureToken repeats that
 * fetch only while nothing is cached.
 */
package oss.upload

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.alibaba.sdk.android.oss.common.utils.DateUtil
import network.NetworkManager
import network.response.BaseResp
import network.response.isSuccessWithData
import network.response.requireData
import upload.model.OSSBean as OssBean
import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * 自定义 OSS 认证授权提供者
 * 用于从授权服务器获取临时凭证进行 OSS 资源的访问
 */
class CustomOssAuthCredentialsProvider(private val mAuthServerUrl: String) : OSSFederationCredentialProvider() {

    /**
     * Holds the last successful response; getCachedPolicy reads it and setCachedToken can replace
     * it.
     */
    private var federationToken: OssBean? = null

    /**
     * 尚未缓存凭证时同步获取一次
     */
    fun ensureToken(): Boolean {
        if (federationToken == null) {
            getValidFederationToken()
        }
        return true
    }

    fun getCachedPolicy(): OssBean? = federationToken

    fun setCachedToken(token: OssBean?) {
        this.federationToken = token
    }

    @Throws(ClientException::class)
    override fun getFederationToken(): OSSFederationToken {
        // A null reply becomes an empty BaseResp, so it reaches the success check below instead of
        // failing on null.
        val result: BaseResp<OssBean> = NetworkManager.postJson<BaseResp<OssBean>>(
            url = mAuthServerUrl
        ) ?: BaseResp()

        if (isSuccessWithData(result)) {
            federationToken = requireData(result)

            // 处理服务端时间同步
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            // The pattern has no zone part, so serverTime is read as UTC.
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            val gmt = sdf.parse(requireData(result).serverTime)
            gmt?.let {
                DateUtil.setCurrentServerTime(it.time)
            }

            // 构建 OSSFederationToken
            return OSSFederationToken(
                federationToken?.accessKeyId,
                federationToken?.accessKeySecret,
                federationToken?.securityToken,
                federationToken?.expiration
            )
        } else {
            val errorCode = result.info?.codeOrNull
            val errorMessage = result.info?.messageOrNull
            throw ClientException("ErrorCode: $errorCode| ErrorMessage: $$errorMessage")
        }
    }

    init {
        try {
            getValidFederationToken()
        } catch (_: Exception) {
            // 忽略初次获取失败
        }
    }
}
