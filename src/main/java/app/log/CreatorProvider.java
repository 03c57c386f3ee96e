/*
 * LogChannel exposed through a shared INSTANCE whose getName always returns the fixed creatorName
 * string, "creator".
 */
package app.log;

import channel.LogChannel;

import androidx.annotation.NonNull;

public final class CreatorProvider implements LogChannel {
  @NonNull
  public static final CreatorProvider INSTANCE = new CreatorProvider();

  @NonNull
  public static final String creatorName = "creator";

  @Override
  @NonNull
  public String getName() {
    return creatorName;
  }
}
