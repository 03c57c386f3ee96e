package app.webauthn;

import l.O_2;
import x5.a_2;

/**
 * Shared base for responses; an implementation may throw from getClientDataBytes when it has no
 * client data.
 */
public abstract class AuthenticatorResponse extends a_2 {
    @O_2
    public abstract byte[] getClientDataBytes();

    @O_2
    public abstract byte[] serializeToBytes();
}
