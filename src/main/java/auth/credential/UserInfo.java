package auth.credential;

import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Profile data as supplied by one sign-in provider; only the uid and provider id are guaranteed
 * non-null.
 */
public interface UserInfo {

    /** Returns the user's unique ID. */
    @NonNull
    public String getUid();

    /**
     * Returns the provider id indicating which provider the profile data was obtained from.
     */
    @NonNull
    public String getProviderId();

    /**
     * Returns the user's display name for the corresponding provider
     */
    @Nullable
    public String getDisplayName();

    /**
     * Returns the email address for the user
     */
    @Nullable
    public String getEmail();

    /**
     * Returns the user's phone number
     */
    @Nullable
    public String getPhoneNumber();

    /**
     * URL of the user's profile photo
     */
    @Nullable
    public Uri getPhotoUri();

    /**
     * Returns whether the user's email is verified
     */
    public boolean isEmailVerified();
}
