package oss.upload

import account.UserBean
import account.source.LoginFrom
import account.source.LogoutFrom
import account2.AccountManager
import android.net.Uri
import app.AppHolder
import app.util.jsonObjectOf
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import network.NetworkManager
import network.response.BaseResp
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import start.AppStartRunner

/** An image goes to object storage through the real OSS SDK (policy, object, callback) and the server keeps it as a file. */
@RunWith(AppStartRunner::class)
class OSSUploadManagerTest {
    /** Signs out, which also stops the app's polling for this class's server. */
    @After
    fun signOut() = AccountManager.clearSession(LogoutFrom.Manual)

    @Test
    fun anImageUploadsThroughThePolicyAndComesBackAsAServerFile() {
        val user = NetworkManager.postJson<BaseResp<UserBean>>("/v1/api/user/login/phone", jsonObjectOf("loginType" to "3"))!!.data!!
        AccountManager.login(user, LoginFrom.Anonymous)
        // 3000 bytes in a pattern that repeats every 251, so a shifted or cut copy fails the byte
        // comparison.
        val bytes = ByteArray(3000) { (it % 251).toByte() }
        val file = File(AppHolder.application.cacheDir, "photo.png").apply { writeBytes(bytes) }

        // runBlocking because uploadFile suspends.
        val resp = runBlocking { OSSUploadManager.uploadFile(Uri.fromFile(file).toFileInfo()) }

        // The server's message is shown if the upload failed.
        assertTrue(resp?.message, resp!!.isSuccess)
        val id = resp.data!!.fileID!!
        // Downloads the stored file by its id and compares it byte for byte.
        assertArrayEquals(bytes, URL(NetworkManager.baseUrl + "/files/" + id).readBytes())
    }
}
