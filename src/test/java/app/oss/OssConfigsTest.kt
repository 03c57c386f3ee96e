/*
 * Sets the server address and bucket as system properties, then checks the OSS config built from
 * them. Those properties are process-wide, so each is cleared after every test.
 */
package app.oss

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class OssConfigsTest {

    @After
    fun clear() {
        listOf("oss.endpoint", "network.baseUrl", "oss.bucket", "oss.uriPrefix").forEach { System.clearProperty(it) }
    }

    @Test
    fun endpointFollowsTheServerAddressUnlessOssEndpointIsSet() {
        System.setProperty("network.baseUrl", "http://localhost:8080/")
        System.setProperty("oss.bucket", "media")

        val config = OssConfigs.defaultConfig()

        // The base URL loses its trailing slash for the host. The URL prefix joins host, bucket
        // and the default upload/ prefix.
        assertEquals("http://localhost:8080", config.getEndpointHost())
        assertEquals("media", config.getBucketName())
        assertEquals("upload/", config.getUriPrefixValue())
        assertEquals("http://localhost:8080/media/upload/", config.getUrlPrefixValue())

        System.setProperty("oss.endpoint", "http://localhost:9000")
        // Once oss.endpoint is set, the alternate config takes its host from it rather than from
        // the server address.
        assertEquals("http://localhost:9000", OssConfigs.alternateConfig().getEndpointHost())
    }
}
