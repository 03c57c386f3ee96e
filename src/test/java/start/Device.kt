package start

import android.app.Activity
import android.app.Application
import android.app.Instrumentation
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Base64
import android.webkit.MimeTypeMap
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import java.io.File
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The device's part: answers an activity that the app starts for a result and that nothing in the
 * app takes, as the phone's own apps would. Google's sign-in screen answers with the device's Google
 * account ([account], an address; null: the device has none, and the screen gives no account);
 * the picker (GET_CONTENT) and the camera (IMAGE_CAPTURE) with the file [pick], the picker as a
 * document of its own (a content uri that the app reads), the camera written into the uri the app
 * gave; with no file they are cancelled. The permission dialog is answered as a user allowing all it
 * asks (the permissions are granted). Settings of the start command: `-Dmoss.account`
 * (`none` for no account) and `-Dmoss.pick`.
 */
class Device(
    val account: String? = System.getProperty("moss.account")?.takeIf { it.isNotBlank() }.let { if (it == "none") null else it ?: DEFAULT_ACCOUNT },
    val pick: File? = System.getProperty("moss.pick")?.takeIf { it.isNotBlank() }?.let { File(it).absoluteFile },
) {
    companion object {
        /**
         * Used when `-Dmoss.account` is unset or blank; `none` gives no account instead.
         */
        const val DEFAULT_ACCOUNT = "alex.morgan@example.com"
        /**
         * The authority the picker's provider is registered under; the picked uri is built with
         * it.
         */
        const val PICKER = "start.device.documents"
        // PackageManager's (hidden) action and extras of the system's permission dialog
        const val ACTION_REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS"
        const val EXTRA_PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        const val EXTRA_PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"
    }

    /** What the device answers to [intent]; null when no app of the device answers it. */
    fun answer(context: Context, intent: Intent): Instrumentation.ActivityResult? = when (intent.action) {
        // With no account the screen is cancelled with no data, as if the user backed out.
        GoogleSignInClient.ACTION_SIGN_IN -> account?.let {
            Instrumentation.ActivityResult(Activity.RESULT_OK, Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, googleAccount(it)))
        } ?: Instrumentation.ActivityResult(Activity.RESULT_CANCELED, null)
        Intent.ACTION_GET_CONTENT -> pick?.let {
            // Registered before the uri is handed over, so the app's resolver finds the provider.
            Robolectric.setupContentProvider(Documents::class.java, PICKER)
            val uri = Uri.Builder().scheme("content").authority(PICKER).appendPath(it.path).build()
            Instrumentation.ActivityResult(Activity.RESULT_OK, Intent().setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        } ?: Instrumentation.ActivityResult(Activity.RESULT_CANCELED, null)
        MediaStore.ACTION_IMAGE_CAPTURE -> pick?.let { file ->
            @Suppress("DEPRECATION")
            val output = intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
            // With EXTRA_OUTPUT the file is written there and the result carries no data; without
            // it the result holds a bitmap under "data".
            if (output != null) {
                context.contentResolver.openOutputStream(output)!!.use { file.inputStream().use { input -> input.copyTo(it) } }
                Instrumentation.ActivityResult(Activity.RESULT_OK, null)
            } else {
                Instrumentation.ActivityResult(Activity.RESULT_OK, Intent().putExtra("data", BitmapFactory.decodeFile(file.path)))
            }
        } ?: Instrumentation.ActivityResult(Activity.RESULT_CANCELED, null)
        // The permission dialog (an activity's requestPermissions): the user allows every permission asked for.
        ACTION_REQUEST_PERMISSIONS -> {
            // Missing names give empty arrays, a dialog that granted nothing.
            val names = intent.getStringArrayExtra(EXTRA_PERMISSION_NAMES) ?: emptyArray()
            // Granted on the application, so later permission checks in the app see them.
            shadowOf(context.applicationContext as Application).grantPermissions(*names)
            Instrumentation.ActivityResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_PERMISSION_NAMES, names)
                .putExtra(EXTRA_PERMISSION_RESULTS, IntArray(names.size) { PackageManager.PERMISSION_GRANTED }))
        }
        else -> null
    }

    /** The account Google's sign-in screen gives for [address]: its id, name and a Google ID token (an unsigned JWT naming it). */
    fun googleAccount(address: String): GoogleSignInAccount {
        // Hash of the lowercased address, masked to unsigned 32 bits: the same address in any case
        // gives the same id, never negative; a hash of -1 gives 4294967295.
        val id = (address.lowercase().hashCode().toLong() and 0xffffffffL).toString()
        // The part before '@', split at . _ - + and capitalised: "a.b_c@x" gives "A B C".
        val name = address.substringBefore('@').split('.', '_', '-', '+').filter { it.isNotEmpty() }
            .joinToString(" ") { it.replaceFirstChar(Char::uppercaseChar) }
        val claims = JSONObject().put("iss", "https://accounts.google.com").put("sub", id).put("email", address).put("name", name)
        // Header and claims, each base64url without padding, joined as "header.claims." with an
        // empty signature.
        val token = listOf("{\"alg\":\"none\",\"typ\":\"JWT\"}", claims.toString())
            .joinToString(".", postfix = ".") { Base64.encodeToString(it.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) }
        return GoogleSignInAccount(id, token, name, address)
    }

    /** The picker's documents: the picked file by its path, with its name, size and type. */
    class Documents : ContentProvider() {
        /**
         * The uri holds the path as one segment, as built in answer.
         */
        private fun file(uri: Uri) = File(uri.lastPathSegment!!)

        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(file(uri).name, file(uri).length())) }

        /**
         * Type from the lowercased extension; an unknown extension gives null.
         */
        override fun getType(uri: Uri): String? = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file(uri).extension.lowercase())

        /**
         * Opened read-only whatever mode is asked.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)

        override fun insert(uri: Uri, values: ContentValues?): Uri? = null

        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0

        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
