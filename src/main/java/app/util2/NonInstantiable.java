/*
 * Both static helpers ignore their argument and always throw UnsupportedOperationException with
 * the same message, so calling either one rejects the operation outright.
 */
package app.util2;

public final class NonInstantiable {

    public static final void rejectPrivateConstruction(final Object o) {
        throw new UnsupportedOperationException("This function can only be used privately");
    }

    public static final void rejectPrivateInvocation(final Object o) {
        throw new UnsupportedOperationException("This function can only be used privately");
    }
}
