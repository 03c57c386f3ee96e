package app.playback;

import Gh.d_2;
import il.l_2;
import il.DataBindingUtil;

import yh.S0_2;

/**
 * Read-only view of player status; every getter except isBuffering may return null when the value
 * is unknown.
 */
public interface PlaybackState {
   boolean isBuffering();
   @DataBindingUtil
   Double getVolume();
   @DataBindingUtil
   Boolean isPlaying();
   @DataBindingUtil
   wj.e_2 getSource();
   @DataBindingUtil
   Object release(@DataBindingComponent d_2<? super S0_2> $completion);

   /**
    * Fallbacks for implementations that do not override: never buffering, and release completes
    * immediately with no work.
    */
   final class PlaybackStateDefaults {
      public static boolean isBuffering(@DataBindingComponent PlaybackState $this) {
         return false;
      }

      @DataBindingUtil
      public static Object release(@DataBindingComponent PlaybackState $this, @DataBindingComponent d_2<? super S0_2> $completion) {
         return S0_2.a;
      }
   }
}
