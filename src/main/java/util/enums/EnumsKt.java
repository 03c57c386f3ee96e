/*
 * Declares a generic enumEntries entry point marked for compile-time intrinsic evaluation; its
 * Java body only throws NotImplementedError when called.
 */
package util.enums;

import kotlin.internal.IntrinsicConstEvaluation;

import kotlin.NotImplementedError;
import kotlin.PublishedApi;
import kotlin.SinceKotlin;

public final class EnumsKt {
    @IntrinsicConstEvaluation
    @PublishedApi
    @SinceKotlin(
        version = "1.9"
    )
    public static final <T extends Enum<T>> EnumEntries<T> enumEntries() {
        throw new NotImplementedError();
    }
}
