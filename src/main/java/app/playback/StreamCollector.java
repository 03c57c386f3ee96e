/*
 * Contract for a suspending collector that takes a map of string parameters and feeds items to
 * caller-supplied suspend callbacks, one for JSONObject values and one for String values.
 */
package app.playback;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

import org.json.JSONObject;

import kotlin.Unit;

public interface StreamCollector {

   // Suspending call; JSON objects and strings are handed to the two callbacks.
   @Nullable
   Object collect(
         @NotNull Map<String, String> params,
         @NotNull Function2<? super JSONObject, ? super Continuation<? super Unit>, ? extends Object> onJson2,
         @NotNull Function2<? super String, ? super Continuation<? super Unit>, ? extends Object> onText2,
         @NotNull Continuation<? super Unit> $completion

   );
}
