/*
 * Abstract response type whose subclasses must supply their result both as a Uri and as raw bytes.
 */
package app.webauthn;

import android.net.Uri;

import androidx.annotation.NonNull;

public abstract class FidoResponse extends RequestOptions {
    @NonNull
    public abstract Uri getUri();

    @NonNull
    public abstract byte[] getBytes();
}
