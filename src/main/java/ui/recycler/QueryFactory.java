package ui.recycler;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

/**
 * Both results are CheckedReturn, so a discarded converter gets flagged.
 */
public interface QueryFactory<T> {

    @NonNull
    @CheckResult
    UserJsonConverter<T> select(@NonNull ImageType<T, ?>... fields);

    @NonNull
    @CheckResult
    UserJsonConverter<T> where(@NonNull ParamDraft<T, ?>... conditions);
}
