/*
 * Declares string-returning get, delete and JSON-body post operations. Each takes a required
 * string, an optional map of values and an optional string-to-string header map. The interface
 * also exposes a Gson instance for the caller's own JSON work. The nested defaults class gives
 * entry points that fill omitted arguments from a bit mask before forwarding to the instance
 * method, so a caller can leave out any argument except the string.
 */
package api.raw;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

import kotlin.collections.MapsKt;

public interface RawJsonApi {
    @NotNull
    Gson getGson();

    @Nullable
    String getRaw(@NotNull String str, @Nullable Map<String, ? extends Object> map, @Nullable Map<String, String> headers);

    @Nullable
    String deleteJsonRaw(@NotNull String str, @Nullable Map<String, ? extends Object> map, @Nullable Map<String, String> headers);

    @Nullable
    String postJsonRaw(@NotNull String str, @Nullable Map<String, ? extends Object> map, @NotNull JsonObject jsonObject, @Nullable Map<String, String> headers);

    public static final class RawJsonApiDefaults {
        /**
         * Bit 2 of i replaces the value map with an empty map, bit 4 replaces the body with a new
         * empty JsonObject and bit 8 replaces the headers with an empty map. Bit 1 is never
         * checked, so str is always passed through as given. For example, i = 14 sends str with an
         * empty map, an empty body and empty headers. A non-null obj aborts with
         * UnsupportedOperationException before any call is made.
         */
        public static String postJsonRaw$default(RawJsonApi rawJsonApi, String str, Map map, JsonObject jsonObject, Map headers, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: postJsonRaw");
            }
            if ((i & 2) != 0) {
                map = MapsKt.emptyMap();
            }
            if ((i & 4) != 0) {
                jsonObject = new JsonObject();
            }
            if ((i & 8) != 0) {
                headers = MapsKt.emptyMap();
            }
            return rawJsonApi.postJsonRaw(str, map, jsonObject, headers);
        }

        /**
         * Same mask scheme with one parameter fewer: bit 2 defaults the value map and bit 4
         * defaults the headers, each to an empty map.
         */
        public static String deleteJsonRaw$default(RawJsonApi rawJsonApi, String str, Map map, Map headers, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteJsonRaw");
            }
            if ((i & 2) != 0) {
                map = MapsKt.emptyMap();
            }
            if ((i & 4) != 0) {
                headers = MapsKt.emptyMap();
            }
            return rawJsonApi.deleteJsonRaw(str, map, headers);
        }

        public static String getRaw$default(RawJsonApi rawJsonApi, String str, Map map, Map headers, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRaw");
            }
            if ((i & 2) != 0) {
                map = MapsKt.emptyMap();
            }
            if ((i & 4) != 0) {
                headers = MapsKt.emptyMap();
            }
            return rawJsonApi.getRaw(str, map, headers);
        }
    }
}
