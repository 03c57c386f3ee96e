/*
 * String constants for the attestation conveyance values none, indirect and direct.
 */
package app.webauthn;

import androidx.annotation.NonNull;

public @interface AttestationConveyance2 {
    @NonNull
    String NONE = "none";

    @NonNull
    String INDIRECT = "indirect";

    @NonNull
    String DIRECT = "direct";
}
