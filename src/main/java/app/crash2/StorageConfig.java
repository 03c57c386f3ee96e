package app.crash2;

import nullness.NonNull;

/**
 * Integer settings keyed by non-null strings, with commit() as a separate call.
 */
public interface StorageConfig {

  void commit();

  int getInt(@NonNull String key, int defaultValue);

  void putInt(@NonNull String key, int value);
}
