package app.playback;

import Vh.p_2;

import Gh.d_2;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

import org.json.JSONObject;

import yh.S0_2;

/**
 * Suspending stream reader; the caller supplies request parameters and two suspending handlers,
 * one for parsed JSON objects and one for plain text.
 */
public interface StreamCollector {

   // Suspending call; JSON objects and strings are handed to the two callbacks.
   @Nullable
   Object collect(
         @NotNull Map<String, String> params,
         @NotNull p_2 <? super JSONObject, ? super d_2<? super S0_2>, ? extends Object> onJson2,
         @NotNull p_2 <? super String, ? super d_2<? super S0_2>, ? extends Object> onText2,
         @NotNull d_2 <? super S0_2> $completion

   );
}
