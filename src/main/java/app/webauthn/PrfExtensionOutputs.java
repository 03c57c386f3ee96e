/*
 * Carries the PRF extension result, a supported flag and an optional raw output buffer, through
 * safe-parcel and renders it as JSON. toJson splits the buffer into a first 32-byte value and, for
 * a 64-byte buffer, a second one. Both are encoded as unpadded base64url. equals and hashCode both
 * work on the array's content.
 */
package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

@SafeParcelable.Class(creator = "AuthenticationExtensionsPrfOutputsCreator")
public final class PrfExtensionOutputs extends AbstractSafeParcelable {
    /**
     * Reads back the id 1 and id 2 fields that writeToParcel writes.
     */
    public static final Parcelable.Creator<PrfExtensionOutputs> CREATOR = new PrfOutputsCreator();
    @SafeParcelable.Field(getter = "getSupported", id = 1)
    public final boolean supported;
    @Nullable
    @SafeParcelable.Field(getter = "getOutputs", id = 2)
    public final byte[] outputs;

    @SafeParcelable.Constructor
    public PrfExtensionOutputs(@NonNull @SafeParcelable.Param(id = 1) boolean supported, @Nullable @SafeParcelable.Param(id = 2) byte[] outputs) {
        this.supported = supported;
        this.outputs = outputs;
    }

    /**
     * Produces {"enabled": supported, "results": {...}}. When outputs is null, results is an empty
     * object.
     */
    public final JSONObject toJson() {
        try {
            final JSONObject result = new JSONObject();
            result.put("enabled", supported);

            final JSONObject prfOutputs = new JSONObject();
            byte[] truncated;
            if (outputs != null) {
                // Bytes 0 to 31 form "first". Because padding and line breaks are turned off, 32
                // bytes encode to 43 base64url characters.
                truncated = Arrays.copyOfRange(outputs, 0, 32);
                prfOutputs.put("first", Base64.encodeToString(truncated, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));

                // A 64-byte buffer carries the second result after the first.
                if (outputs.length == 64) {
                    // Bytes 32 to 63. A buffer of any other length, for example 48 bytes, gets no
                    // "second" entry.
                    truncated = Arrays.copyOfRange(outputs, 32, 64);
                    prfOutputs.put("second", Base64.encodeToString(truncated, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
                }
            }
            result.put("results", prfOutputs);

            return result;
        } catch (JSONException e) {
            // JSONException is rethrown unchecked, so callers of toJson need no checked-exception
            // handling.
            throw new RuntimeException(
                    "Error encoding AuthenticationExtensionsPrfOutputs to JSON object", e);
        }
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (!(o instanceof PrfExtensionOutputs)) {
            return false;
        }

        PrfExtensionOutputs that = (PrfExtensionOutputs) o;

        // Compares the buffers by content. Two null buffers are equal, but a null buffer and an
        // empty one are not.
        return supported == that.supported && Arrays.equals(outputs, that.outputs);
    }

    @Override
    public final int hashCode() {
        // The array is hashed by content, so equal objects hash the same.
        return Objects.hashCode(supported, Arrays.hashCode(outputs));
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        int begin = SafeParcelWriter.beginObjectHeader(dest);
        // Field 1 is always written. Field 2 is left out when outputs is null, and the creator
        // then keeps it null.
        SafeParcelWriter.writeBoolean(dest, 1, supported);
        SafeParcelWriter.writeByteArray(dest, 2, outputs, false);
        SafeParcelWriter.finishObjectHeader(dest, begin);
    }
}
