// Part of the stand-in for the app's backend server (see MockServer.kt): offline web bundles. The
// app asks which bundles are newer than the ones it has (get_offline_bundle, answered at the top
// level as {items}, as the app reads it) and downloads each bundle's zip, made here at start: a
// plain placeholder page under each name the app's pages load (index.html, mine.html, create.html and
// agent.html for creation, logoff.html for deleting the account) and the
// bundle's manifest (offline_package.json: the address its pages are served at, its entry page).
package server

import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** A bundle the server offers: its name, version and zip. */
class OfflineBundle(val name: String, val version: Int, val zip: ByteArray) {
    val md5: String = BigInteger(1, MessageDigest.getInstance("MD5").digest(zip)).toString(16).padStart(32, '0')
}

/** The entry pages the app opens in a bundle. */
private val pages = listOf("index", "mine", "create", "agent", "logoff")

fun bundleZip(name: String, version: Int, url: String): ByteArray = ByteArrayOutputStream().also { out ->
    ZipOutputStream(out).use { zip ->
        zip.putNextEntry(ZipEntry("offline_package.json"))
        zip.write(jobj("version" to "$version", "urls" to jobj("debugUrl" to url, "releaseUrl" to url), "entryPath" to "index.html",
            "pages" to pages).toString().toByteArray())
        zip.closeEntry()
        for (page in pages.map { "$it.html" }) {
            zip.putNextEntry(ZipEntry(page))
            zip.write("<html><body><h1>$name $version</h1><p>$page</p></body></html>".toByteArray())
            zip.closeEntry()
        }
    }
}.toByteArray()

fun offlineRoutes(s: MockServer) {
    val bundles = listOf("videoApp_android", "videoApp").associateWith { OfflineBundle(it, 1, bundleZip(it, 1, "https://web.example/$it")) }
    s.route("/resource/api/v1/settings/get_offline_bundle", auth = false) { c ->
        // Each asked-for bundle the server has in a newer version than the app's.
        val items = c.body.getAsJsonArray("bundle_meta")?.mapNotNull { meta ->
            val o = meta.asJsonObject
            val have = o.get("bundle_version")?.takeIf { !it.isJsonNull }?.asInt ?: 0
            bundles[o.get("bundle_name")?.asString]?.takeIf { it.version > have }
        }.orEmpty().map { b ->
            jobj("bundle_name" to b.name, "bundle_version" to b.version, "bundle_md5" to b.md5,
                "bundle_url" to "${s.baseUrl}/resource/offline/${b.name}_${b.version}.zip")
        }
        Raw(200, "application/json; charset=utf-8", s.gson.toJson(jobj("items" to jarr(items))).toByteArray())
    }
    s.prefix("/resource/offline/") { c ->
        val b = bundles.values.firstOrNull { c.path.endsWith("/${it.name}_${it.version}.zip") } ?: throw ApiError(404, "no such bundle", 404)
        Raw(200, "application/zip", b.zip)
    }
}
