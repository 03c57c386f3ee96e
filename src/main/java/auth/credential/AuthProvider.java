package auth.credential;

import android.app.Activity;
import androidx.annotation.NonNull;

/**
 * Common interface for auth-related authCredential providers.
 */
public interface AuthProvider {

  /**
   * Returns the Provider ID associated with the {@link AuthProvider}.
   *
   * @return Provider ID
   */
  @NonNull
  String getProviderId();

  /**
   * Signs in with the given email and code.
   *
   * @param email
   *          email of the account
   *
   * @param code
   *          passcode for the account
   *
   * @param components
   *          activity the sign-in runs in
   */
  void signIn(@NonNull final String email, @NonNull final String code,
              @NonNull final Activity components);

  /**
   * Verifies the given code.
   * @param code
   *     code to verify
   */
  void verify(@NonNull final String code);
  /**
   * Exchanges the given values for a token.
   * @param redirectUri
   *    redirect address
   * @param grantType
   *    requested grant type
   * @return String - resulting token
   */
  @NonNull
  String exchangeToken(@NonNull final String redirectUri, @NonNull final String grantType);
  /**
   * Returns the Id token associated with the {@link AuthProvider}.
   *
   * @return
   *    Id token
   */
  @NonNull
  String getIdToken();
  /**
   * Returns the secret associated with the {@link AuthProvider}.
   *
   * @return
   *    Secret
   */
  @NonNull
  String getSecret();
  /**
   * Returns the status code associated with the {@link AuthProvider}.
   *
   * @return
   *    Status Code
   */
  int getStatusCode();
  /**
   * Returns the type associated with the {@link AuthProvider}.
   *
   * @return
   *    Provider Type
   */
  int getProviderType();

  /**
   * Returns the user ID associated with the {@link AuthProvider}.
   *
   * @return
   *    User ID
   */
  @NonNull
  String getUserId();
  /**
   * Returns the expiration time associated with the {@link AuthProvider}.
   *
   * @return
   *    Expiration time
   */
  long getExpiration();
}
