/*
 * Checks that the running app is signed with the certificate whose fingerprint GuardHost expects.
 * computeSignatureHash reads the first signing certificate, takes its SHA-1 digest and formats it
 * with toHex. getSignature caches that result in signatureHash, and isSignatureValid compares the
 * cached, trimmed value with config.signature.
 */
package app.guard.check

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import app.guard.host.GuardHost
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Locale

class IntegrityChecker(
    val config: GuardHost,
) {
    val context: Context = config.context
    var signatureHash: String? = null
    /**
     * Formats bytes as uppercase two-digit hex joined by colons, e.g. 0x0A and 0xAB give "0A:AB".
     * Integer.toHexString of a negative byte yields eight digits such as ffffffab, so only the
     * last two are kept; single digits get a leading zero.
     */
    fun toHex(bytes: ByteArray): String {
        val buffer = StringBuilder(bytes.size * 2)
        for ((i, b) in bytes.withIndex()) {
            var str = Integer.toHexString(b.toInt())
            val size = str.length
            if (size == 1) {
                str = "0$str"
            }
            if (size > 2) {
                str = str.substring(size - 2, size)
            }
            buffer.append(str.uppercase(Locale.ROOT))
            if (i < bytes.size - 1) {
                buffer.append(':')
            }
        }
        return buffer.toString()
    }

    /**
     * False when no hash can be computed or config.signature is empty; true only on an exact match
     * after trimming.
     */
    fun isSignatureValid(): Boolean {
        if (getSignature().isEmpty()) {
            return false
        }
        if (config.signature.isNotEmpty()) {
            signatureHash = signatureHash?.trim()
            if (config.signature == signatureHash) {
                return true
            }
        }
        return false
    }

    fun computeSignatureHash(): String? {
        val packageManager = context.packageManager
        val packageName = context.packageName
        val packageInfo: PackageInfo
        packageInfo = try {
            // GET_SIGNATURES fills the signatures array of the returned PackageInfo.
            packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        } catch (e: PackageManager.NameNotFoundException) {
            return null
        }
        val signatures = packageInfo.signatures ?: return null
        // Only the first signature is hashed.
        val signatureBytes = signatures[0].toByteArray()
        val input: InputStream = ByteArrayInputStream(signatureBytes)
        val certificateFactory: CertificateFactory?
        certificateFactory = try {
            CertificateFactory.getInstance("X509")
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        var x509Certificate: X509Certificate? = null
        x509Certificate = try {
            certificateFactory?.generateCertificate(input) as? X509Certificate
        } catch (e: Exception) {
            e.printStackTrace()
            return null;
        }

        return try {
            val digest = MessageDigest.getInstance("SHA1")
            // The digest covers the whole encoded certificate: 20 bytes, so 59 characters after
            // toHex.
            val publicKey = digest.digest(x509Certificate!!.encoded)
            toHex(publicKey)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Computes once and caches; a failed computation stays null, so it is retried on the next
     * call, and an empty string is returned meanwhile.
     */
    fun getSignature(): String {
        if (signatureHash == null) {
            signatureHash = computeSignatureHash()
        }
        return signatureHash ?: ""
    }
}
