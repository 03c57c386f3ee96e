package setting.repository

import com.pelneren.moss.network.http.HttpInterface
import network.callback.RequestCallback
import retrofit2.Call

/*
 * The settings requests build their header and form maps as Map<String, Any>; the HTTP interface
 * takes string maps. These forms turn each value into its string and make the same call.
 */

/** [HttpInterface.get] with the header values given as any objects (sent as their strings). */
internal fun HttpInterface.get(
    url: String?,
    params: Map<String, String>?,
    headerParams: Map<String, Any>?,
    callback: RequestCallback?
): Call<String> = get(url, params, headerParams?.asStrings(), callback)

/** [HttpInterface.postForm] with the form and header values given as any objects. */
internal fun HttpInterface.postForm(
    url: String?,
    params: Map<String, String>?,
    fieldParams: Map<String, Any>?,
    headerParams: Map<String, Any>?,
    callback: RequestCallback?
): Call<String> = postForm(url, params, fieldParams?.asStrings(), headerParams?.asStrings(), callback)

/**
 * Each value becomes its toString, e.g. 12 gives "12" and true gives "true"; keys and their order
 * stay as given.
 */
private fun Map<String, Any>.asStrings(): Map<String, String> = mapValues { it.value.toString() }
