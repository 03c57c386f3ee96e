/*
 * Round-trips a fully filled passkey creation request through serialize and fromByteArray. The
 * decoded copy must equal the original and keep each nested value: challenge bytes, relying party
 * name, authenticator attachment, resident-key requirement and attestation preference.
 */
package app.webauthn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A passkey registration request survives the safe-parcel bytes it travels in. */
@RunWith(RobolectricTestRunner.class)
public class CreationOptionsTest {
    @Test
    public void creationOptionsSurviveSerialization() {
        // Each section is set to a non-default value, so a value lost while decoding shows up in
        // the checks below, and null arguments inside the relying party and user also go through
        // the round trip.
        CreationOptions options = new CreationOptions.Builder()
                .setRp(new RelyingParty("example.invalid", "Example", null))
                .setUser(new BytesAndStringsValue(new byte[] {1, 2}, "ann", null, "Ann"))
                .setChallenge(new byte[] {9, 8, 7})
                .setParameters(Collections.singletonList(new CredentialParameter("public-key", CoseAlgorithm.ES256.getValue())))
                .setAuthenticatorSelection(new AuthenticatorSelectionCriteria.Builder()
                        .setAttachment(AuthenticatorAttachment.PLATFORM)
                        .setResidentKeyRequirement(ResidentKeyRequirement.RESIDENT_KEY_REQUIRED)
                        .build())
                .setAttestationConveyance(AttestationConveyance.DIRECT)
                .build();

        CreationOptions back = CreationOptions.fromByteArray(options.serialize());

        // The getters below check fields one by one beyond equals; the challenge needs
        // assertArrayEquals because assertEquals compares Java arrays by identity.
        assertEquals(options, back);
        assertArrayEquals(new byte[] {9, 8, 7}, back.getChallenge());
        assertEquals("Example", back.getRp().name);
        assertEquals(AuthenticatorAttachment.PLATFORM, back.getAuthenticatorSelection().getAttachment());
        assertEquals(ResidentKeyRequirement.RESIDENT_KEY_REQUIRED, back.getAuthenticatorSelection().getResidentKeyRequirement());
        assertEquals(AttestationConveyance.DIRECT, back.getAttestationConveyancePreference());
    }
}
