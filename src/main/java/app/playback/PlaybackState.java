package app.playback;

import Gh.d_2;
import il.l_2;
import il.m_2;

import yh.S0_2;

/**
 * Read-only view of player status; every getter except isBuffering may return null when the value
 * is unknown.
 */
public interface PlaybackState {
   boolean isBuffering();
   @m_2
   Double getVolume();
   @m_2
   Boolean isPlaying();
   @m_2
   wj.e_2 getSource();
   @m_2
   Object release(@l_2 d_2<? super S0_2> $completion);

   /**
    * Fallbacks for implementations that do not override: never buffering, and release completes
    * immediately with no work.
    */
   final class PlaybackStateDefaults {
      public static boolean isBuffering(@l_2 PlaybackState $this) {
         return false;
      }

      @m_2
      public static Object release(@l_2 PlaybackState $this, @l_2 d_2<? super S0_2> $completion) {
         return S0_2.a;
      }
   }
}
