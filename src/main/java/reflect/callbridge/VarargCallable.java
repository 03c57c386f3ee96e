/*
 * Declares one type that is at once a Kotlin function of every arity from 0 through 22 and a
 * KCallable, so a single object can be passed wherever any FunctionN or a KCallable is expected.
 * All the FunctionN type parameters are Object, and because each invoke overload differs in
 * parameter count, the 23 invoke signatures coexist without clashing. The nested Invokers class
 * supplies static helpers that take such an object plus N separate arguments and route them into
 * KCallable.call, which receives a single varargs array; the helpers are the fixed-arity way into
 * that array form.
 */
package reflect.callbridge;

import kotlin.reflect.KCallable;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function10;
import kotlin.jvm.functions.Function11;
import kotlin.jvm.functions.Function12;
import kotlin.jvm.functions.Function13;
import kotlin.jvm.functions.Function14;
import kotlin.jvm.functions.Function15;
import kotlin.jvm.functions.Function16;
import kotlin.jvm.functions.Function17;
import kotlin.jvm.functions.Function18;
import kotlin.jvm.functions.Function19;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function20;
import kotlin.jvm.functions.Function21;
import kotlin.jvm.functions.Function22;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.functions.Function8;
import kotlin.jvm.functions.Function9;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Callable that accepts any arity from 0 to 22; every invocation is forwarded to {@code call}.
 */
public interface VarargCallable
  extends
  Function0<Object>,
  Function1<Object, Object>,
  Function2<Object, Object, Object>, Function3<Object, Object, Object, Object>, Function4<Object, Object, Object, Object, Object>, Function5<Object, Object, Object, Object, Object, Object>,
  Function6<Object, Object, Object, Object, Object, Object, Object>, Function7<Object, Object, Object, Object, Object, Object, Object, Object>, Function8<Object, Object, Object, Object, Object, Object, Object, Object, Object>,
  Function9<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object>,
  Function10<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object>, Function11<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object>,
  Function12<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object>,
  Function13<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object>,
  Function14<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object>,
  Function15<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object>,
  Function16<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object>,
  Function17<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object>,
  Function18<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object>,
  Function19<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object>,
  Function20<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object>,
  Function21<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object>,
  Function22<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object>,
  KCallable<Object> {
  // Holds only static methods, one for each arity from 0 through 22; callWithN passes exactly N
  // arguments in order, so argument k lands at index k-1 of the array that call receives. None of
  // them catch anything, check the argument count or inspect the values, so whatever call returns
  // or throws reaches the caller unchanged. A null target makes the method call itself throw
  // NullPointerException; the @NotNull and @Nullable marks are annotations only and nothing in
  // this code checks them.
  public static final class Invokers {
    /**
     * Passes no arguments, so Java builds an empty Object array for call and the callable sees an
     * argument list of length 0.
     */
    public static @Nullable Object callWith0(@NotNull VarargCallable producer) {
      return producer.call();
    }

    /**
     * The single argument has static type Object, not Object[], so Java always wraps it in a new
     * one-element array; a null range arrives as [null], and an array value arrives nested, not
     * spread.
     */
    public static @Nullable Object callWith1(@NotNull VarargCallable resolver, @Nullable Object range) {
      return resolver.call(range);
    }

    /**
     * Two arguments become the array {param1, param2}; for example callWith2(d, "a", null) hands
     * call an array of length 2 whose second slot is null.
     */
    public static @Nullable Object callWith2(@NotNull VarargCallable dispatcher, @Nullable Object param1, @Nullable Object param2) {
      return dispatcher.call(param1, param2);
    }

    /**
     * Three arguments are packed in declaration order, so callWith3(t, 1, 2, 3) gives call the
     * array {1, 2, 3}, with the ints boxed to Integer first.
     */
    public static @Nullable Object callWith3(@NotNull VarargCallable target, @Nullable Object param1, @Nullable Object param2, @Nullable Object param3) {
      return target.call(param1, param2, param3);
    }

    /**
     * Four arguments; every call allocates a fresh four-element array, so the callable may keep or
     * change that array without affecting the caller's variables.
     */
    public static @Nullable Object callWith4(@NotNull VarargCallable target, @Nullable Object param1, @Nullable Object param2, @Nullable Object param3, @Nullable Object param4) {
      return target.call(param1, param2, param3, param4);
    }

    /**
     * Five arguments; the helper adds no logic of its own, so what happens when the target expects
     * a different number of parameters is decided entirely by its call implementation.
     */
    public static @Nullable Object callWith5(@NotNull VarargCallable target, @Nullable Object param1, @Nullable Object param2, @Nullable Object param3, @Nullable Object param4, @Nullable Object param5) {
      return target.call(param1, param2, param3, param4, param5);
    }

    /**
     * Six arguments, forwarded by position only; no names or defaults are applied here, so param6
     * always fills index 5 of the array.
     */
    public static @Nullable Object callWith6(@NotNull VarargCallable target, @Nullable Object param1, @Nullable Object param2, @Nullable Object param3, @Nullable Object param4, @Nullable Object param5, @Nullable Object param6) {
      return target.call(param1, param2, param3, param4, param5, param6);
    }

    /**
     * Seven arguments; nulls are passed through as array elements and never dropped, so the array
     * length stays 7 whatever the values.
     */
    public static @Nullable Object callWith7(@NotNull VarargCallable target, @Nullable Object param1, @Nullable Object param2, @Nullable Object param3, @Nullable Object param4, @Nullable Object param5, @Nullable Object param6, @Nullable Object param7) {
      return target.call(param1, param2, param3, param4, param5, param6, param7);
    }

    /**
     * Eight arguments; any exception thrown by call propagates out of this method, because nothing
     * here catches it.
     */
    public static @Nullable Object callWith8(@NotNull VarargCallable target, @Nullable Object param1, @Nullable Object param2, @Nullable Object param3, @Nullable Object param4, @Nullable Object param5, @Nullable Object param6, @Nullable Object param7, @Nullable Object param8) {
      return target.call(param1, param2, param3, param4, param5, param6, param7, param8);
    }

    /**
     * Nine arguments; the result of call is returned as is, with no cast, so a null from the
     * callable comes back as null.
     */
    public static @Nullable Object callWith9(@NotNull VarargCallable target, @Nullable Object param1, @Nullable Object param2, @Nullable Object param3, @Nullable Object param4, @Nullable Object param5, @Nullable Object param6, @Nullable Object param7, @Nullable Object param8, @Nullable Object param9) {
      return target.call(param1, param2, param3, param4, param5, param6, param7, param8, param9);
    }

    /**
     * Ten arguments, packed as param1 to param10; the target is read once and not stored, so the
     * helper keeps no state between calls.
     */
    public static @Nullable Object callWith10(@NotNull VarargCallable target, @Nullable Object param1, @Nullable Object param2, @Nullable Object param3, @Nullable Object param4, @Nullable Object param5, @Nullable Object param6, @Nullable Object param7, @Nullable Object param8, @Nullable Object param9, @Nullable Object param10) {
      return target.call(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10);
    }

    /**
     * Eleven arguments; like every helper here it is static and reads only its parameters, so
     * concurrent calls share nothing through this class.
     */
    public static @Nullable Object callWith11(@NotNull VarargCallable target, @Nullable Object param1, @Nullable Object param2, @Nullable Object param3, @Nullable Object param4, @Nullable Object param5, @Nullable Object param6, @Nullable Object param7, @Nullable Object param8, @Nullable Object param9, @Nullable Object param10, @Nullable Object param11) {
      return target.call(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11);
    }

    /**
     * Twelve arguments; the Object parameters accept any reference, and primitive arguments are
     * autoboxed before the array is built, so call never receives raw primitives.
     */
    public static @Nullable Object callWith12(@NotNull VarargCallable target, @Nullable Object param1, @Nullable Object param2, @Nullable Object param3, @Nullable Object param4, @Nullable Object param5, @Nullable Object param6, @Nullable Object param7, @Nullable Object param8, @Nullable Object param9, @Nullable Object param10, @Nullable Object param11, @Nullable Object param12) {
      return target.call(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, param12);
    }

    /**
     * Thirteen arguments; the array handed to call has length 13 even when trailing values are
     * null, because varargs packing counts positions, not non-null values.
     */
    public static @Nullable Object callWith13(@NotNull VarargCallable target, @Nullable Object param1, @Nullable Object param2, @Nullable Object param3, @Nullable Object param4, @Nullable Object param5, @Nullable Object param6, @Nullable Object param7, @Nullable Object param8, @Nullable Object param9, @Nullable Object param10, @Nullable Object param11, @Nullable Object param12, @Nullable Object param13) {
      return target.call(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, param12, param13);
    }

    /**
     * Fourteen arguments, forwarded unchanged; the effect equals calling target.call with those
     * values directly, offered as a fixed-arity static entry point.
     */
    public static @Nullable Object callWith14(@NotNull VarargCallable target, @Nullable Object param1, @Nullable Object param2, @Nullable Object param3, @Nullable Object param4, @Nullable Object param5, @Nullable Object param6, @Nullable Object param7, @Nullable Object param8, @Nullable Object param9, @Nullable Object param10, @Nullable Object param11, @Nullable Object param12, @Nullable Object param13, @Nullable Object param14) {
      return target.call(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, param12, param13, param14);
    }

    /**
     * Fifteen arguments; swapping two parameters here would silently reorder the callable's
     * inputs, since the array order is the only order call receives.
     */
    public static @Nullable Object callWith15(@NotNull VarargCallable target, @Nullable Object param1, @Nullable Object param2, @Nullable Object param3, @Nullable Object param4, @Nullable Object param5, @Nullable Object param6, @Nullable Object param7, @Nullable Object param8, @Nullable Object param9, @Nullable Object param10, @Nullable Object param11, @Nullable Object param12, @Nullable Object param13, @Nullable Object param14, @Nullable Object param15) {
      return target.call(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, param12, param13, param14, param15);
    }

    /**
     * Sixteen arguments; no array is reused across invocations, and a new one of length 16 is
     * built for each call.
     */
    public static @Nullable Object callWith16(@NotNull VarargCallable target, @Nullable Object param1, @Nullable Object param2, @Nullable Object param3, @Nullable Object param4, @Nullable Object param5, @Nullable Object param6, @Nullable Object param7, @Nullable Object param8, @Nullable Object param9, @Nullable Object param10, @Nullable Object param11, @Nullable Object param12, @Nullable Object param13, @Nullable Object param14, @Nullable Object param15, @Nullable Object param16) {
      return target.call(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, param12, param13, param14, param15, param16);
    }

    /**
     * Seventeen arguments; for example passing the values 1 through 17 yields an array whose last
     * index, 16, holds 17.
     */
    public static @Nullable Object callWith17(@NotNull VarargCallable target, @Nullable Object param1, @Nullable Object param2, @Nullable Object param3, @Nullable Object param4, @Nullable Object param5, @Nullable Object param6, @Nullable Object param7, @Nullable Object param8, @Nullable Object param9, @Nullable Object param10, @Nullable Object param11, @Nullable Object param12, @Nullable Object param13, @Nullable Object param14, @Nullable Object param15, @Nullable Object param16, @Nullable Object param17) {
      return target.call(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, param12, param13, param14, param15, param16, param17);
    }

    /**
     * Eighteen arguments; the helper does not use the FunctionN invoke overloads and goes straight
     * to call, so any separate invoke logic in the implementation is bypassed.
     */
    public static @Nullable Object callWith18(@NotNull VarargCallable target, @Nullable Object param1, @Nullable Object param2, @Nullable Object param3, @Nullable Object param4, @Nullable Object param5, @Nullable Object param6, @Nullable Object param7, @Nullable Object param8, @Nullable Object param9, @Nullable Object param10, @Nullable Object param11, @Nullable Object param12, @Nullable Object param13, @Nullable Object param14, @Nullable Object param15, @Nullable Object param16, @Nullable Object param17, @Nullable Object param18) {
      return target.call(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, param12, param13, param14, param15, param16, param17, param18);
    }

    /**
     * Nineteen arguments; the result is typed Object because VarargCallable fixes the KCallable
     * result type to Object, so callers must cast it themselves.
     */
    public static @Nullable Object callWith19(@NotNull VarargCallable target, @Nullable Object param1, @Nullable Object param2, @Nullable Object param3, @Nullable Object param4, @Nullable Object param5, @Nullable Object param6, @Nullable Object param7, @Nullable Object param8, @Nullable Object param9, @Nullable Object param10, @Nullable Object param11, @Nullable Object param12, @Nullable Object param13, @Nullable Object param14, @Nullable Object param15, @Nullable Object param16, @Nullable Object param17, @Nullable Object param18, @Nullable Object param19) {
      return target.call(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, param12, param13, param14, param15, param16, param17, param18, param19);
    }

    /**
     * Twenty arguments; each arity needs its own overload because the helpers take separate
     * parameters rather than an array, and a caller already holding an Object[] can pass it
     * straight to call instead.
     */
    public static @Nullable Object callWith20(@NotNull VarargCallable target, @Nullable Object param1, @Nullable Object param2, @Nullable Object param3, @Nullable Object param4, @Nullable Object param5, @Nullable Object param6, @Nullable Object param7, @Nullable Object param8, @Nullable Object param9, @Nullable Object param10, @Nullable Object param11, @Nullable Object param12, @Nullable Object param13, @Nullable Object param14, @Nullable Object param15, @Nullable Object param16, @Nullable Object param17, @Nullable Object param18, @Nullable Object param19, @Nullable Object param20) {
      return target.call(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, param12, param13, param14, param15, param16, param17, param18, param19, param20);
    }

    /**
     * Twenty-one arguments; the array built here is the only allocation the helper makes, apart
     * from boxing any primitive arguments.
     */
    public static @Nullable Object callWith21(@NotNull VarargCallable target, @Nullable Object param1, @Nullable Object param2, @Nullable Object param3, @Nullable Object param4, @Nullable Object param5, @Nullable Object param6, @Nullable Object param7, @Nullable Object param8, @Nullable Object param9, @Nullable Object param10, @Nullable Object param11, @Nullable Object param12, @Nullable Object param13, @Nullable Object param14, @Nullable Object param15, @Nullable Object param16, @Nullable Object param17, @Nullable Object param18, @Nullable Object param19, @Nullable Object param20, @Nullable Object param21) {
      return target.call(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, param12, param13, param14, param15, param16, param17, param18, param19, param20, param21);
    }

    /**
     * Twenty-two arguments, the highest arity, matching Function22, the last FunctionN this
     * interface extends; a larger count has no helper here and must go through call with an array.
     */
    public static @Nullable Object callWith22(@NotNull VarargCallable target, @Nullable Object param1, @Nullable Object param2, @Nullable Object param3, @Nullable Object param4, @Nullable Object param5, @Nullable Object param6, @Nullable Object param7, @Nullable Object param8, @Nullable Object param9, @Nullable Object param10, @Nullable Object param11, @Nullable Object param12, @Nullable Object param13, @Nullable Object param14, @Nullable Object param15, @Nullable Object param16, @Nullable Object param17, @Nullable Object param18, @Nullable Object param19, @Nullable Object param20, @Nullable Object param21, @Nullable Object param22) {
      return target.call(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, param12, param13, param14, param15, param16, param17, param18, param19, param20, param21, param22);
    }
  }
}
