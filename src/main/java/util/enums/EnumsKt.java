package util.enums;

import internal.Intrinsic;

import kotlin.NotImplementedError;
import kotlin.PublishedApi;
import kotlin.SinceKotlin;

public final class EnumsKt {
    @Intrinsic
    @PublishedApi
    @SinceKotlin(
        version = "1.9"
    )
    public static final <T extends Enum<T>> EnumEntries<T> enumEntries() {
        // Call sites are expected to be replaced by the compiler intrinsic, so this body always
        // throws when run.
        throw new NotImplementedError(null, 1, null);
    }
}
