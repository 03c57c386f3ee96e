/*
 * Parcelable interface that exposes a last-sign-in timestamp and a creation timestamp as longs.
 */
package auth.credential;

import safeparcel.SafeParcelable;

public interface TokenTimestamps extends SafeParcelable {

    long getLastSignInTimestamp();

    long getCreationTimestamp();
}
