/*
 * Contract for a playback source in Kotlin calling form: release is a suspend function taking a
 * Continuation. PlaybackStateDefaults holds default bodies for isBuffering and release.
 */
package app.playback;

import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;

public interface PlaybackState {
   boolean isBuffering();
   @Nullable
   Double getVolume();
   @Nullable
   Boolean isPlaying();
   @Nullable
   androidx.media3.common.MediaItem getSource();
   @Nullable
   Object release(@NotNull Continuation<? super Unit> $completion);

   final class PlaybackStateDefaults {
      public static boolean isBuffering(@NotNull PlaybackState $this) {
         return false;
      }

      @Nullable
      public static Object release(@NotNull PlaybackState $this, @NotNull Continuation<? super Unit> $completion) {
         // Returns Unit at once, meaning completion without suspending.
         return Unit.INSTANCE;
      }
   }
}
