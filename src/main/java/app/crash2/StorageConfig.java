/*
 * Stores int values by string key, plus a separate commit call.
 */
package app.crash2;

import androidx.annotation.NonNull;

public interface StorageConfig {

  void commit();

  int getInt(@NonNull String key, int defaultValue);

  void putInt(@NonNull String key, int value);
}
